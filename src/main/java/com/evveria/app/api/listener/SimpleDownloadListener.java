/*
 * Gives FileDownloadListener an empty body for each of its abstract callbacks, so a subclass
 * overrides only the events it needs. Any event a subclass does not override is ignored, including
 * error, which then passes without notice.
 */
package com.evveria.app.api.listener;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;

/**
 * FileDownloadListener with empty callbacks, so users override only the ones they need.
 */
public class SimpleDownloadListener extends FileDownloadListener {

    @Override
    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
    }

    @Override
    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
    }

    @Override
    protected void completed(BaseDownloadTask task) {
    }

    @Override
    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
    }

    /**
     * An empty body here means a failed download reports nothing unless a subclass overrides this
     * method.
     */
    @Override
    protected void error(BaseDownloadTask task, Throwable e) {
    }

    @Override
    protected void warn(BaseDownloadTask task) {
    }
}
