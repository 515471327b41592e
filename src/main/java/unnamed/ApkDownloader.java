/*
 * Downloads APK files through the system DownloadManager, opens the installer when a download
 * finishes, and can launch the app once its package broadcast arrives. getInstance builds a
 * singleton that registers two receivers. downloadAsync runs startDownload on a new thread, which
 * enqueues the request and records its id and notify name in three shared collections. Each
 * receiver removes what it handled and calls releaseIfIdle. When all three collections are empty,
 * that unregisters both receivers and clears the singleton, so the next getInstance builds and
 * registers a fresh one.
 */
package unnamed;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.xm.ark.base.common.BaseConstants;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xmiles.step_xmiles.StringDecoder;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class ApkDownloader {
    /**
     * Maps each enqueued download id to its notify name, or to an empty string when none was
     * given. This lets the completion receiver tell its own downloads (a non-null value) from
     * others (null).
     */
    private ConcurrentHashMap<Long, String> downloadIdToName;

    /**
     * Launch is triggered only when an entry equals the package name in the broadcast, so
     * auto-launch works only if notifyName is that package name.
     */
    private List<String> autoInstallNames;
    /**
     * Notify names whose download has not yet completed; this list keeps the receivers registered.
     */
    private List<String> pendingNames;
    private BroadcastReceiver packageReceiver;
    private Context context;
    private DownloadManager downloadManager;
    private BroadcastReceiver downloadReceiver;

    /**
     * volatile so the double-checked read in getInstance sees a fully built object.
     */
    private static volatile ApkDownloader instance = null;

    /**
     * The application context is stored, so the long-lived singleton does not hold the caller's
     * context alive. Receivers are registered as soon as the object exists.
     */
    private ApkDownloader(Context ctx) {
        this.context = ctx.getApplicationContext();
        pendingNames = Collections.synchronizedList(new ArrayList<String>());
        autoInstallNames = Collections.synchronizedList(new ArrayList<String>());
        downloadIdToName = new ConcurrentHashMap<>();
        registerReceivers();
    }

    private void startDownload(final String appName, String downloadUri, String notifyName, boolean autoInstall) {
        if (downloadManager == null) {
            downloadManager = (DownloadManager) context.getSystemService(StringDecoder.decode(""));
        }
        try {
            Uri uri = Uri.parse(downloadUri);
            DownloadManager.Request request = new DownloadManager.Request(uri);
            // A null appName falls back to the current time in milliseconds as the file name. The
            // suffix is appended only when the name does not already end with it.
            String saneName = appName;
            if (saneName == null) {
                saneName = String.valueOf(System.currentTimeMillis());
            }
            if (!saneName.endsWith(StringDecoder.decode(""))) {
                saneName = saneName + StringDecoder.decode("");
            }
            request.setDestinationInExternalPublicDir(BaseConstants.Path.DOWNLOAD_APP_PATH, saneName);

            String desc = appName;
            if (desc == null) {
                desc = "";
            }
            desc = desc + StringDecoder.decode("");
            request.setDescription(desc);
            //在通知栏中显示，下载完成后也显示
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setMimeType(StringDecoder.decode(""));
            request.allowScanningByMediaScanner();
            //在系统下载管理界面中显示
            request.setVisibleInDownloadsUi(true);
            // The returned id is the key the completion broadcast carries back, and it is matched
            // in downloadIdToName.
            long downloadId = downloadManager.enqueue(request);

            // Without a notify name, the download is tracked only by id; autoInstall is ignored
            // and no launch can follow.
            downloadIdToName.put(downloadId, TextUtils.isEmpty(notifyName) ? "" : notifyName);
            if (!TextUtils.isEmpty(notifyName)) {
                pendingNames.add(notifyName);
                if (autoInstall) {
                    autoInstallNames.add(notifyName);
                }
            }
        } catch (Exception ex) {
            // show a toast on the main thread when the download cannot be started
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // Toasts must be shown from the main looper, while this method runs on the
                    // thread started by downloadAsync.
                    ToastUtils.makeText(context, appName + StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    private void registerReceivers() {
        packageReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                // For package broadcasts, the data URI's scheme-specific part is the package name.
                if (intent.getAction().equals(StringDecoder.decode(""))) {
                    String packageName = intent.getData().getSchemeSpecificPart();
                    // The name is removed after launching, so the app is launched at most once per
                    // recorded name.
                    if (autoInstallNames.contains(packageName)) {
                        AppUtils.launchApp(context, packageName);
                        autoInstallNames.remove(packageName);
                        releaseIfIdle();
                    }
                }
            }
        };

        IntentFilter filter = new IntentFilter();
        filter.addAction(StringDecoder.decode(""));

        filter.addDataScheme(StringDecoder.decode(""));
        context.registerReceiver(packageReceiver, filter);

        downloadReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context ctx, Intent intent) {
                PushAutoTrackHelper.onBroadcastReceiver(this, ctx, intent);
                String action = intent.getAction();
                if (action.equals(StringDecoder.decode(""))) {
                    long downloadApkId = intent.getLongExtra(StringDecoder.decode(""), -1);
                    // remove both finds the name and makes sure each id is handled once; ids this
                    // object never enqueued return null and are ignored.
                    String notifyName = downloadIdToName.remove(downloadApkId);
                    if (notifyName == null) {
                        return;
                    }

                    //检查下载状态
                    DownloadManager.Query query = new DownloadManager.Query();
                    query.setFilterById(downloadApkId);
                    Cursor cursor = null;
                    String filePath = null;
                    try {
                        cursor = downloadManager.query(query);
                        if (cursor.moveToFirst()) {
                            // Newer releases read a URI column and convert it to a path, while
                            // older ones read a path column directly.
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                                String uriString = cursor.getString(cursor
                                        .getColumnIndex(StringDecoder.decode("")));

                                if (uriString != null) {
                                    filePath = Uri.parse(uriString).getPath();
                                }

                            } else {
                                //旧版本文件名
                                filePath = cursor
                                        .getString(cursor
                                                .getColumnIndex(StringDecoder.decode("")));
                            }
                        }
                    } catch (Exception e) {
                        // Any query failure leaves filePath null, so the installer is skipped but
                        // the bookkeeping below still runs.
                        e.printStackTrace();
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                    if (filePath != null) {
                        AppUtils.gotoInstall(context, new File(filePath));
                    }
                    // The name is cleared whether or not a file was found, so a failed download
                    // does not keep the receivers registered.
                    pendingNames.remove(notifyName);
                    releaseIfIdle();
                }
            }
        };
        context.registerReceiver(downloadReceiver, new IntentFilter(StringDecoder.decode("")));
    }

    /**
     * Once instance is null, the next getInstance constructs a new object that registers its
     * receivers again.
     */
    private void release() {
        context.unregisterReceiver(packageReceiver);
        context.unregisterReceiver(downloadReceiver);
        pendingNames.clear();
        autoInstallNames.clear();
        downloadIdToName.clear();
        instance = null;
    }

    /**
     * All three collections must be empty. For example, after an auto-install download completes,
     * pendingNames is empty but autoInstallNames still holds the name, so the receivers stay until
     * the package broadcast arrives.
     */
    private void releaseIfIdle() {
        if (pendingNames.isEmpty() && autoInstallNames.isEmpty() && downloadIdToName.isEmpty()) {
            release();
        }
    }

    /**
     * Double-checked locking: the unsynchronized check avoids locking once an instance exists, and
     * the second check stops two threads from both constructing one.
     */
    public static ApkDownloader getInstance(Context context) {
        if (instance == null) {
            synchronized (ApkDownloader.class) {
                if (instance == null) {
                    instance = new ApkDownloader(context);
                }
            }
        }
        return instance;
    }

    /**
     * Each call starts its own thread, so setting up and enqueuing the request never runs on the
     * caller's thread.
     */
    public void downloadAsync(final String appName, final String downloadUri, final String notifyName, final boolean autoInstall) {
        //开启一个新的线程 处理下载任务
        new Thread(new Runnable() {
            @Override
            public void run() {
                startDownload(appName, downloadUri, notifyName, autoInstall);
            }
        }).start();
    }
}
