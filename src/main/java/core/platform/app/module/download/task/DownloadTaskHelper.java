package core.platform.app.module.download.task;

import com.sylefen.saas_reconfiguration.modules.usercenter_download.bean.DownloadItem;

/** Downloads a course's files. */
public class DownloadTaskHelper {

    /** Told of a download's progress and end, on a worker thread. */
    public interface Listener {
        void onSuccess(DownloadItem item);

        void onFailure(DownloadItem item);

        void onProgress(DownloadItem item, long total, long current);

        void onPause(DownloadItem item);
    }
}
