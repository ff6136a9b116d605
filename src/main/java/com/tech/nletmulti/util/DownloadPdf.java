/*
 * All work happens in the constructor, so creating the object starts the download; the instance
 * keeps no state.
 */
package com.tech.nletmulti.util;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

/**
 * Queues the file at url with the device's DownloadManager. A url that is not http(s) throws.
 */
public class DownloadPdf {

    public DownloadPdf(Context context, String url) {
        Uri uri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        // The title and the saved file name both come from the last path segment. A path ending in
        // /notes/unit1.pdf saves as unit1.pdf in the public Downloads folder.
        request.setTitle(uri.getLastPathSegment());
        // The notification shows while the file downloads and stays after it completes.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, uri.getLastPathSegment());
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        manager.enqueue(request);
        // The toast shows as soon as the request is queued, before any bytes arrive, and does not
        // report the outcome.
        Toast.makeText(context, "Downloading...", Toast.LENGTH_SHORT).show();
    }
}
