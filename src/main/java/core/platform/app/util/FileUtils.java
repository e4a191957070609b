package core.platform.app.util;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** File lookups. */
public final class FileUtils {

    private FileUtils() {
    }

    /** The files in a folder (the file itself when it is one, else parentDir) ending with suffix. */
    public static List<File> findFiles(File file, String parentDir, String suffix) throws IOException {
        File dir = file.isDirectory() ? file : new File(parentDir);
        File[] files = dir.listFiles();
        if (files == null) {
            throw new IOException("not a folder: " + dir);
        }
        List<File> found = new ArrayList<>();
        for (File f : files) {
            if (f.isFile() && f.getName().endsWith(suffix)) {
                found.add(f);
            }
        }
        return found;
    }
}
