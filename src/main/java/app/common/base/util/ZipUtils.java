/*
 * Walks the zip's entries in order and writes each one under destDir. The ZipFile is closed by
 * try-with-resources even when a write throws, and the IOException reaches the caller.
 */
package app.common.base.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/** Unpacks zip files. */
public final class ZipUtils {

    private ZipUtils() {
    }

    /** Unpacks every entry of the zip under destDir, keeping the entries' folders. */
    public static void unzip(File zip, String destDir) throws IOException {
        try (ZipFile zipFile = new ZipFile(zip)) {
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                // The entry name is read as a path relative to destDir, so folders inside the zip
                // become subfolders there.
                File out = new File(destDir, entry.getName());
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                // Parent folders are made here too, since a file entry can come before its folder
                // entry or without one.
                out.getParentFile().mkdirs();
                try (InputStream in = zipFile.getInputStream(entry); OutputStream os = new FileOutputStream(out)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        os.write(buffer, 0, n);
                    }
                }
            }
        }
    }
}
