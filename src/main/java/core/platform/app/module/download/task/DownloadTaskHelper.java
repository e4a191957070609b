/*
 * Builds the address list and the target folder on the caller's thread, returns a DownloadItem at
 * once, and queues the transfer on a single worker thread. The worker creates the folder, fetches
 * each file in turn under its last path segment and advances the item's file count after each. On
 * full success it writes the course and its local path to the download database; any failure
 * reports onFailure and stops.
 */
package core.platform.app.module.download.task;

import android.net.Uri;
import android.text.TextUtils;

import com.lidroid.xutils.exception.DbException;
import com.sylefen.saas_reconfiguration.modules.course.bean.CourseVo;
import com.sylefen.saas_reconfiguration.modules.usercenter_download.bean.DownloadItem;
import com.sylefen.saas_reconfiguration.modules.usercenter_download.db.DownloadInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import core.platform.app.util.DownloadDbUtils;
import core.platform.app.util.StoragePaths;

/**
 * Downloads a course's files into offline/courseId (a PDF or PPT course: its page images; a
 * packaged HTML course: its page; else its one file) one at a time, then records the course in the
 * download database.
 */
public class DownloadTaskHelper {

    /** Told of a download's progress and end, on a worker thread. */
    public interface Listener {
        void onSuccess(DownloadItem item);

        void onFailure(DownloadItem item);

        void onProgress(DownloadItem item, long total, long current);

        void onPause(DownloadItem item);
    }

    /**
     * One thread serves all courses, so downloads started together run one after another in start
     * order.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private DownloadTaskHelper() {
    }

    /** Starts downloading a course; null when it has nothing to download. */
    public static DownloadItem start(final CourseVo courseVo, final Listener listener) {
        if (TextUtils.isEmpty(courseVo.getResUrl())) {
            return null;
        }
        final File dir = new File(StoragePaths.getBaseDir(), "offline" + File.separator + courseVo.getCourseId());
        final List<String> urls = new ArrayList<>();
        String type = courseVo.getResTypeId();
        // Paged types list pages 1 to getPages as numbered images: resUrl ".../r" with 3 pages
        // gives r/1.jpg, r/2.jpg and r/3.jpg. getPages must parse as an integer, or start itself
        // throws.
        if ("3".equals(type) || "4".equals(type)) {
            for (int i = 1; i <= Integer.parseInt(courseVo.getPages()); i++) {
                urls.add(courseVo.getResUrl() + "/" + i + ".jpg");
            }
        } else if ("5".equals(type)) {
            urls.add(courseVo.getResUrl() + "/" + courseVo.getResName() + ".html");
        } else {
            urls.add(courseVo.getResUrl());
        }
        final DownloadItem item = new DownloadItem();
        item.setCourseId(courseVo.getCourseId());
        item.setUrl(courseVo.getResUrl());
        boolean paged = urls.size() > 1 || "3".equals(type) || "4".equals(type);
        // Paged courses record the folder; other courses record the single file's path inside it.
        item.setPath(paged ? dir.getAbsolutePath() : new File(dir, Uri.parse(urls.get(0)).getLastPathSegment()).getAbsolutePath());
        // Progress counts files, not bytes, so a single-file course goes straight from 0 to 1.
        item.setTotal(urls.size());
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!dir.isDirectory() && !dir.mkdirs()) {
                        throw new IOException("cannot make " + dir);
                    }
                    for (String url : urls) {
                        fetch(url, new File(dir, Uri.parse(url).getLastPathSegment()));
                        item.setCurrent(item.getCurrent() + 1);
                        // The listener runs on the worker thread, not the main thread.
                        listener.onProgress(item, item.getTotal(), item.getCurrent());
                    }
                    record(courseVo, item);
                    listener.onSuccess(item);
                } catch (IOException | DbException | RuntimeException e) {
                    e.printStackTrace();
                    listener.onFailure(item);
                }
            }
        });
        return item;
    }

    private static void fetch(String url, File target) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // Responses of 400 and above fail before any bytes are written, so no error page is
            // saved as the file.
            if (connection.getResponseCode() >= 400) {
                throw new IOException("HTTP " + connection.getResponseCode() + " " + url);
            }
            // FileOutputStream truncates an existing file, so a repeated download overwrites it,
            // and both streams close even when copying fails.
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
        } finally {
            connection.disconnect();
        }
    }

    private static void record(CourseVo courseVo, DownloadItem item) throws DbException {
        // An existing row is reused, so downloading a course again updates its path instead of
        // adding a second row.
        DownloadInfo info = DownloadDbUtils.findDownloaded(courseVo.getCourseId());
        if (info == null) {
            info = new DownloadInfo();
            info.setCourseId(courseVo.getCourseId());
        }
        info.setLocalPath(item.getPath());
        info.setFinished(true);
        DownloadDbUtils.get().saveOrUpdate(info);
        DownloadDbUtils.get().saveOrUpdate(courseVo);
    }
}
