/*
 * A bound Android service that gives every binding screen the same binder object. The binder's one
 * call passes a course and a progress listener straight on to DownloadTaskHelper.start and returns
 * that call's DownloadItem unchanged. The service keeps no state of its own beyond the binder.
 */
package com.sylefen.saas_reconfiguration.modules.usercenter_download.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.sylefen.saas_reconfiguration.modules.course.bean.CourseVo;
import com.sylefen.saas_reconfiguration.modules.usercenter_download.bean.DownloadItem;

import core.platform.app.module.download.task.DownloadTaskHelper;

/** Downloads courses for offline use while screens bind to it. */
public class DownloadService extends Service {

    /** What a bound screen calls. */
    public class DownloadBinder extends Binder {
        /** Starts downloading a course; null when it cannot be downloaded. */
        public DownloadItem startDownload(CourseVo courseVo, DownloadTaskHelper.Listener listener) {
            return DownloadTaskHelper.start(courseVo, listener);
        }
    }

    /**
     * One binder for the service's whole life, so every onBind hands out the same object.
     */
    private final DownloadBinder binder = new DownloadBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
