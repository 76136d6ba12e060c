/*
 * Downloads an application update and offers it for installation. Callers start it with an intent
 * carrying the download URL in src and the version number in versionCode. onStart stores these in
 * fields, builds a notification and hands off to DownloadTask, which reads those fields and stops
 * the service when done. Starts received while a download is running are ignored. fetchUpdateInfo
 * is a separate static helper that fetches and parses the update description XML.
 */
package com.oblalin.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.IBinder;
import android.util.Log;

import com.oblalin.BootApp;
import com.oblalin.R;
import com.oblalin.TabHostActivity;
import com.oblalin.helper.MetaDataReader;

import java.io.File;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.http.HttpResponse;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class UpdateService extends Service {

    private DownloadTask  downloadTask;

    /**
     * These fields are package-visible so DownloadTask can read and replace them directly.
     */
    String                downloadUrl;
    int                   versionCode;
    NotificationManager   notificationManager;
    Notification          notification;
    PendingIntent         pendingIntent;

    /**
     * Builds a view intent typed as an Android package, so the system installer opens the file.
     * The new-task flag lets it start from a service or notification.
     */
    public static Intent createInstallIntent(final File src) {
        Intent installIntent = new Intent(Intent.ACTION_VIEW);
        installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        installIntent.setDataAndType(Uri.fromFile(src), "application/vnd.android.package-archive");
        return installIntent;
    }

    /**
     * Returns null when the request gives no response. It also returns null when any exception
     * occurs while parsing, such as a missing root element, attribute or child node.
     */
    public static UpdateInfo fetchUpdateInfo(final Context context, final boolean forImmediate) {
        final String updateConfig = MetaDataReader.getMetaString(context, "UPDATE_CONFIG");

        // The metadata URL comes from the UPDATE_CONFIG meta-data entry. forImmediate is passed
        // straight to the download helper.
        HttpResponse response = BootApp.helper.download(updateConfig, forImmediate);
        if (response == null)
            return null;

        UpdateInfo updateInfo = null;

        try {
            InputStream is = response.getEntity().getContent();

            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            // 禁止DOCTYPE声明，防止外部实体注入；解析器不支持该特性时保持原有行为
            try {
                dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            } catch (ParserConfigurationException ignored) {
            }
            DocumentBuilder db = dbf.newDocumentBuilder();
            Document doc = db.parse(is);
            Element root = (Element) doc.getElementsByTagName("root").item(0);

            updateInfo = new UpdateInfo();

            // The description is the value of the root's first child node, so the text must be the
            // first thing inside the root element. If an element comes first, its node value is
            // null.
            Node child = root.getChildNodes().item(0);
            updateInfo.description = child.getNodeValue();

            updateInfo.src = root.getAttribute("src");
            // A missing or non-numeric versionCode attribute throws, and the whole result becomes
            // null.
            updateInfo.versionCode = Integer.valueOf(root.getAttribute("versionCode"));
            updateInfo.versionName = root.getAttribute("versionName");
        } catch (Exception e) {
            e.printStackTrace();
            updateInfo = null;
        }

        return updateInfo;
    }

    @Override
    public IBinder onBind(final Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        Log.i("UDS", "onCreate");
        
        super.onCreate();
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Clears any notification with id 0 left from an earlier run, since DownloadTask reuses
        // that id.
        notificationManager.cancel(0);

        setForeground(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i("UDS", "onDestroy");
    }

    @Override
    public void onStart(final Intent intent, final int startId) {
        Log.i("UDS", "onStart");
        
        // A new download starts only when no task exists or the previous one is no longer running,
        // so repeated starts during a download never create a second task.
        if (downloadTask == null || downloadTask.getStatus() != AsyncTask.Status.RUNNING) {
            super.onStart(intent, startId);

            downloadUrl = intent.getStringExtra("src");
            // A missing versionCode extra defaults to 0.
            versionCode = intent.getIntExtra("versionCode", 0);

            notification = new Notification();
            Intent activityIntent = new Intent(UpdateService.this, TabHostActivity.class);
            // Until the download finishes, tapping the notification opens TabHostActivity.
            pendingIntent = PendingIntent.getActivity(UpdateService.this, 0, activityIntent, 0);
            notification.icon = R.drawable.icon;

            downloadTask = new DownloadTask(this);
            downloadTask.execute(new String[] { downloadUrl });
        }
    }
}
