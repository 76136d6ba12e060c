/*
 * Downloads an update package in the background for UpdateService and reports progress through the
 * service's shared notification with id 0. onPreExecute posts a start notice. The worker streams
 * the response to a temp file while publishing percent progress. onPostExecute then either offers
 * installation through a notification and a popup, or posts a notification that restarts
 * UpdateService to retry. Every outcome, including cancellation, ends by stopping the service. The
 * service's notification, notificationManager and pendingIntent must be set before execute is
 * called.
 */
package com.oblalin.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Button;
import android.widget.TextView;

import com.oblalin.BootApp;
import com.oblalin.R;
import com.oblalin.helper.PopupHolder;
import com.oblalin.helper.SdCardFiles;
import com.oblalin.helper.WindowUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import org.apache.http.HttpResponse;

final class DownloadTask extends AsyncTask {

    final UpdateService service;

    DownloadTask(final UpdateService service) {
        super();
        this.service = service;
    }

    /**
     * Returns the absolute path of the finished file. It returns null when the request gives no
     * response, when an exception occurs, or when the task was cancelled.
     */
    private String downloadFile(final String... urls) {
        HttpResponse response = BootApp.helper.download(urls[0], true);
        if (response == null) {
            return null;
        }

        String path = null;

        try {
            final InputStream is = response.getEntity().getContent();
            final long total = response.getEntity().getContentLength();

            // Data goes to a fixed temp name first. It is renamed to the versioned name only after
            // a complete read that was not cancelled.
            File tempFile = SdCardFiles.ensureFile("oblalin", "oblalin.apk", true);
            FileOutputStream fos = new FileOutputStream(tempFile);

            byte[] buf = new byte[5000];
            int count, dlcount = 0;
            // The loop ends at end of stream, or at the next chunk of up to 5000 bytes after
            // cancel is requested.
            while ((count = is.read(buf)) > 0 && !this.isCancelled()) {
                fos.write(buf, 0, count);

                dlcount += count;
                // The percent uses long arithmetic so the multiplication cannot overflow an int;
                // for example, 250000 of 1000000 bytes gives 25.
                publishProgress(new Integer[] { (int) (dlcount * 100L / total) });
            }
            fos.close();

            if (!this.isCancelled()) {
                File dstFile = SdCardFiles.ensureFile("oblalin", "oblalin" + service.versionCode + ".apk", true);
                tempFile.renameTo(dstFile);
                path = dstFile.getAbsolutePath();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return path;
    }

    @Override
    protected final Object doInBackground(final Object... objs) {
        // The URL array passed to execute comes through as the varargs and is forwarded unchanged.
        return downloadFile((String[]) objs);
    }

    @Override
    protected final void onCancelled() {
        super.onCancelled();
        // A cancelled task never reaches onPostExecute, so the service is stopped here instead.
        service.stopSelf();
    }

    @Override
    protected final void onPostExecute(final Object obj) {
        final String downloadedPath = (String) obj;
        // The progress notification is removed before the result notification is posted under the
        // same id.
        service.notificationManager.cancel(0);
        if (downloadedPath != null) {
            final Intent installIntent = UpdateService.createInstallIntent(new File(downloadedPath));
            // The install intent replaces the pending intent, so tapping the notification opens
            // the package installer for the downloaded file.
            service.pendingIntent = PendingIntent.getActivity(service, 0, installIntent, 0);

            service.notification.defaults = Notification.DEFAULT_SOUND;
            service.notification.tickerText = "下载完毕";
            service.notification.setLatestEventInfo(service, "豆芽软件升级", "下载完成,点击安装。",
                                            service.pendingIntent);
            service.notificationManager.notify(0, service.notification);

            final PopupHolder dialog = WindowUtils.showPopup(service,
                                            R.layout.dialog_update, BootApp.radioTab);
            TextView text = (TextView) dialog.findView(R.id.text);
            Button cancel = (Button) dialog.findView(R.id.cancel);
            Button confirm = (Button) dialog.findView(R.id.confirm);
            text.setText("下载完毕，是否马上安装？");
            cancel.setText("稍后安装");
            confirm.setText("马上安装");
            // Both listeners get the popup so either button can dismiss it. Only the confirm
            // button launches the install.
            cancel.setOnClickListener(new DismissClickListener(this, dialog));
            confirm.setOnClickListener(new InstallClickListener(this, installIntent, dialog));
        } else {
            // On failure, tapping the notification restarts UpdateService. The retry intent
            // carries only the src extra.
            final Intent serviceIntent = new Intent(service, UpdateService.class);
            serviceIntent.putExtra("src", service.downloadUrl);

            service.pendingIntent = PendingIntent.getService(service, 0, serviceIntent, 0);
            service.notification.tickerText = "下载失败";
            service.notification.setLatestEventInfo(service, "豆芽软件升级失败", "点击重试", service.pendingIntent);
            service.notificationManager.notify(0, service.notification);
        }

        // The service stops whether the download succeeded or failed; the posted notification
        // stays behind for the user.
        service.stopSelf();
    }

    @Override
    protected final void onPreExecute() {
        service.notification.tickerText = "开始下载";
        service.notification.setLatestEventInfo(service, "豆芽软件升级-开始下载", "0%",
                                        service.pendingIntent);
        service.notificationManager.notify(0, service.notification);
    }

    @Override
    protected final void onProgressUpdate(final Object... objs) {
        final Integer progress = ((Integer[]) objs)[0];
        // Only values up to 100 are shown in the notification text.
        if (progress <= 100) {
            service.notification
                                                .setLatestEventInfo(service, "豆芽软件升级-正在下载", progress
                                                                                                + "%", service.pendingIntent);
            service.notificationManager.notify(0, service.notification);
        }
    }
}
