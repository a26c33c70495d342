package com.video.newqu.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.Environment;
import android.os.IBinder;
import android.support.v7.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.video.newqu.R;
import com.video.newqu.bean.UpdataApkInfo;
import com.video.newqu.contants.Constant;
import com.video.newqu.util.ToastUtils;
import com.video.newqu.util.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * 下载并安装新版本apk的服务
 */
public class UpdateApkService extends Service {

    // 更新版本要用到的一些信息：更新的文件存储路径，存储在本地的apk文件名称
    private String apkPath;//
    /**
     * Obtained in onCreate; every notification post and cancel below goes through it.
     */
    private NotificationManager manager;

    /**
     * Set to true only while a 200 response body is being streamed in doInBackground; while it is
     * true, CanceledReceiver refuses to restart or install.
     */
    private boolean isDownload = false;// 标志是否处于下载状态
    private int lastProgress = 0;// 记录上一次上传的更新进度
    /**
     * unDownloadAPK sets this on the caller's thread while doInBackground reads it on the task's
     * worker thread; volatile makes the change visible to the loop.
     */
    private volatile boolean keepDownloading = true;// 标志是否继续下载
    private String apkName;
    /**
     * Controls two things: progress notifications, and on completion whether the file is installed
     * directly (true) or a broadcast is sent instead (false). onDestroy resets it.
     */
    private boolean isShowNotifaction = false;// 是否显示下载通知
    private static final String TAG = UpdateApkService.class.getSimpleName();
    public static final String INTENT_ACTION_DOWNLOAD = "action_download";
    private String mUrl;
    private File mFileApkPath;
    /**
     * Version code from the server; a saved file with this version code is reused instead of
     * fetched again, and the receiver installs only a file that matches it.
     */
    private int mNetVerstionCode;
    private CanceledReceiver mCanceledReceiver;

    /**
     * Two notification ids: 0 carries the start, finished and failed status, 1 carries the live
     * progress bar; REFRESH_PREGRESS is also the PendingIntent request code.
     */
    private static final int NOTIFACATION_ID_UPDATA = 0;
    private static final int REFRESH_PREGRESS = 1;
    /**
     * Recreated by each onResetNotifaction call and reused by onProgressUpdate; it stays null
     * until the first status notification is posted.
     */
    private NotificationCompat.Builder builder;

    @Override
    public IBinder onBind(Intent intent) {
        // Every bind gets a fresh binder, but all binders act on the same service fields.
        return new DownloadAPKBinder();
    }

    public class DownloadAPKBinder extends Binder {

        /**
         * 执行从Activity传递下来的绑定服务的下载事件
         *
         * @param updaData
         */
        public void download(UpdataApkInfo updaData) {
            if (updaData != null) {

                Log.d(TAG, "download: 中间代理手里下载事件");
                // The version code must parse as a decimal int, otherwise NumberFormatException is
                // thrown before any download starts.
                mNetVerstionCode = Integer.parseInt(updaData.getData().getVersion_code());
                mUrl = updaData.getData().getDownload();
                // mNetVerstionCode and mUrl are set first because the task's cache check and later
                // retries read them.
                toDownloadAPK(updaData.getData().getDownload());
            }
        }

        /**
         * 取消下载
         */
        public void unDownloadAPK() {
            keepDownloading = false;
        }

        /**
         * 停止服务
         */
        public void stopSerivce() {
            // While clients are still bound, the service is not destroyed until they unbind as
            // well.
            stopSelf();//停止服务
        }

        /**
         * @param isShowNotifaction true为显示通知，反之不显示通知
         */
        public void setNotifaction(boolean isShowNotifaction) {
            Log.d(TAG, "setNotifaction: 是否显示通知=" + isShowNotifaction);
            UpdateApkService.this.isShowNotifaction = isShowNotifaction;
        }

        /**
         * 安装apk文件
         */
        public void instalApk() {
            // The check only controls logging; installApk runs either way and refuses a missing
            // file. mFileApkPath is null before any download finishes.
            if (mFileApkPath != null && mFileApkPath.exists() && mFileApkPath.isFile() && Utils.getAPKPathVerstion(UpdateApkService.this, mFileApkPath) != 0) {
                Log.d(TAG, "instalApk: 安装软件");
            }
            installApk(mFileApkPath);
        }

        /**
         * 清除通知栏
         */
        public void cancelNotifaction() {
            cancelNotifactions();
        }

    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The receiver is registered here so that notification taps are handled for as long as the
        // service lives.
        manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);// 获取系统的通知管理相关服务
        registerBroader();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The intent is ignored; downloads start only through the binder.
        return START_REDELIVER_INTENT;//被系统杀死之后重启，并且带回Intent
    }

    /**
     * 使用异步任务下载
     *
     * @param url
     */
    private void toDownloadAPK(String url) {
        // 每次下载都重新开始：清除上次的取消和进度
        keepDownloading = true;
        lastProgress = 0;
        DownloadApkAsyncTask apkAsyncTask = new DownloadApkAsyncTask();
        apkAsyncTask.execute(url);
    }

    /**
     * 下载更新文件并安装
     */
    private class DownloadApkAsyncTask extends AsyncTask<String, Integer, File> {

        @Override
        protected void onPreExecute() {
            if (isShowNotifaction) {
                // This posts on id 0 and creates builder; if notifications are off at this point,
                // builder may stay null and onProgressUpdate then posts nothing.
                onResetNotifaction("发现新版本", "新趣 正在下载中", "安装包下载中...请稍后", 0, false);
            }
        }

        @Override
        protected File doInBackground(String... params) {
            File apkDowloadPath = null;
            // A null or empty URL skips all work and returns null, which leads to the failure
            // notification.
            if (!TextUtils.isEmpty(params[0])) {
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {// 判断SDCARD是否存在，存在则进入更新
                    apkPath = Constant.DOWNLOAD_PATH;
                    // The local name is derived from the URL, so the same URL maps to the same
                    // file and the version check below can reuse an earlier download.
                    apkName = Utils.getFileName(params[0]);
                    apkDowloadPath = new File(apkPath, apkName);
                    // 判断apk是否已经下载,是否跟服务器版本一样，如果一样，则不需要重新下载，文件安装即可
                    if (apkDowloadPath.exists() && apkDowloadPath.isFile() && Utils.getAPKPathVerstion(UpdateApkService.this, apkDowloadPath) == mNetVerstionCode) {
                    } else {
                        try {
                            URL url = new URL(params[0]);
                            Log.d(TAG, "doInBackground: params[0]=" + params[0]);

                            // 创建连接
                            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                            // Both timeouts are 1000 * 60 * 15 = 900000 ms, i.e. 15 minutes.
                            conn.setReadTimeout(1000 * 60 * 15);
                            conn.setConnectTimeout(1000 * 60 * 15);
                            conn.setDoInput(true);
                            conn.setRequestMethod("GET");
                            // The first getResponseCode call sends the request; the second call
                            // below reuses the same response.
                            Log.d(TAG, "doInBackground: conn.getResponseCode()=" + conn.getResponseCode());

                            // Any status other than 200 is treated as failure and yields null.
                            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                                isDownload = true;
                                // Example: with length 2048000 bytes, count 20480 gives (20480 /
                                // 2048000) * 100 = 1, which rises above lastProgress 0 and is
                                // published.
                                int length = conn.getContentLength();// 获取文件大小
                                File file = new File(apkPath);
                                // 判断文件目录是否存在
                                if (!file.exists()) {
                                    file.mkdirs();
                                }
                                apkDowloadPath = new File(file, apkName);
                                InputStream is = conn.getInputStream();
                                // Opening the stream overwrites any older file at the same path,
                                // such as a stale version.
                                FileOutputStream fos = new FileOutputStream(apkDowloadPath);
                                int count = 0;
                                byte[] buffer = new byte[1024];
                                while (true) {
                                    // read returns -1 at the end of the stream, which ends the
                                    // loop below.
                                    int numread = is.read(buffer);
                                    count += numread;
                                    // 计算进度条位置
                                    int progress = (int) (((float) count / length) * 100);
                                    // Publishes only when the percent rises by at least one point,
                                    // so the notification is refreshed at most about 100 times per
                                    // download; lastProgress starts at 0 for each download.
                                    if (progress >= (lastProgress + 1)) {
                                        lastProgress = progress;
                                        publishProgress(progress);
                                    }
                                    if (numread <= 0) {
                                        break;
                                    }
                                    // 写入文件
                                    fos.write(buffer, 0, numread);
                                    // Checked after a chunk is written; a cancelled download
                                    // returns no file, so the partial one is not taken for a
                                    // damaged package and fetched again.
                                    if (keepDownloading == false) {
                                        apkDowloadPath = null;
                                        break;
                                    }
                                }
                                is.close();
                                fos.close();
                                // Cleared only after both streams are closed, so a tap on the
                                // notification cannot act on a file that is still open.
                                isDownload = false;
                            } else {
                                isDownload = false;
                                apkDowloadPath = null;
                            }
                        } catch (MalformedURLException e) {
                            e.printStackTrace();
                            isDownload = false;
                            apkDowloadPath = null;
                        } catch (IOException e) {
                            e.printStackTrace();
                            isDownload = false;
                            apkDowloadPath = null;
                        }
                    }
                } else {
                    // When no external storage is mounted, the task returns null without trying
                    // the network.
                    ToastUtils.shoCenterToast("下载安装包失败，请检查SD卡");
                    apkDowloadPath = null;
                }
            } else {
                apkDowloadPath = null;
            }
            return apkDowloadPath;
        }

        // 刷新用户界面
        @Override
        protected void onProgressUpdate(Integer... values) {
            if (isShowNotifaction) {
                if (builder != null) {
                    builder.setContentText("下载进度：" + values[0] + "%");
                    // The bar's maximum is fixed at 100 to match the percentage computed in
                    // doInBackground.
                    builder.setProgress(100, values[0], false);
                    Notification notification = builder.build();
                    // FLAG_ONGOING_EVENT keeps the progress notification from being swiped away.
                    notification.flags = Notification.FLAG_ONGOING_EVENT;
                    // Posted under id 1, separate from the status notification on id 0 that
                    // onPreExecute posted.
                    manager.notify(REFRESH_PREGRESS, notification);
                }
            }
        }

        /**
         * @param result
         */
        @Override
        protected void onPostExecute(File result) {
            // Stored so that the binder's instalApk and CanceledReceiver can act on the same file
            // later.
            mFileApkPath = result;
            if (mFileApkPath != null) {
                // A version code of 0 from Utils.getAPKPathVerstion is taken to mean the package
                // cannot be read, which sends the flow to the delete-and-retry branch.
                if (mFileApkPath.exists() && mFileApkPath.isFile() && Utils.getAPKPathVerstion(UpdateApkService.this, mFileApkPath) != 0) {
                    // The progress notification is removed before the finished status replaces the
                    // one on id 0.
                    manager.cancel(REFRESH_PREGRESS);
                    onResetNotifaction("新版本下载完成", "新趣新版本下载更新", "下载完成，点击安装。", 100, true);
                    if (!isShowNotifaction) {
                        Log.d(TAG, "onPostExecute: 发生送通知通知界面弹窗");
                        Intent intent = new Intent();
                        // Sent only when notifications are off, so some other component can prompt
                        // the user instead.
                        intent.setAction("com.video.newqu.download");
                        sendBroadcast(intent);
                    }else {
                        installApk(mFileApkPath);//当确认更新时，直接安装
                    }
                } else {
                    ToastUtils.shoCenterToast("文件已损坏，将会重新下载");
                    // A new download starts only when the delete reports success; otherwise the
                    // flow ends here with no further notification.
                    if (Utils.deleteFile(mFileApkPath)) {
                        toDownloadAPK(mUrl);
                    }
                }
            } else {
                // Tapping this notification reaches CanceledReceiver, which finds no usable
                // mFileApkPath, deletes and downloads mUrl again.
                onResetNotifaction("安装包下载失败", "新趣 下载失败", "下载失败，点击重新下载。", 0, false);
            }
        }
    }

    /**
     * 点击下载
     *
     * @param title
     * @param message
     * @param isDownloadFinlish
     */
    private void onResetNotifaction(String ticker, String title, String message, int progress, boolean isDownloadFinlish) {
        Intent intent = new Intent(INTENT_ACTION_DOWNLOAD);
        // The extra is what CanceledReceiver checks, so broadcasts that carry the action but lack
        // this extra are ignored.
        intent.putExtra(INTENT_ACTION_DOWNLOAD, INTENT_ACTION_DOWNLOAD);
        // FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent with the same
        // request code instead of creating a second one.
        PendingIntent contentIntent = PendingIntent.getBroadcast(UpdateApkService.this, REFRESH_PREGRESS, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder = new NotificationCompat.Builder(this);
        builder.setTicker(ticker);
        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setContentTitle(title);
        builder.setContentText(message);
        builder.setProgress(100, progress, isDownloadFinlish);
        builder.setPriority(Notification.PRIORITY_MAX);
        builder.setContentIntent(contentIntent);
        builder.setLargeIcon(BitmapFactory.decodeResource(getResources(),R.mipmap.ic_launcher));
        Notification notification = builder.build();
        // DEFAULT_ALL turns on the default sound, vibration and lights each time a status
        // notification is posted.
        notification.defaults = Notification.DEFAULT_ALL;
        manager.notify(NOTIFACATION_ID_UPDATA, notification);
    }

    /**
     * 注册广播
     */
    public void registerBroader() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(INTENT_ACTION_DOWNLOAD);
        mCanceledReceiver = new CanceledReceiver();
        registerReceiver(mCanceledReceiver, filter);
    }

    class CanceledReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String extra = intent.getStringExtra(INTENT_ACTION_DOWNLOAD);
            if (INTENT_ACTION_DOWNLOAD.equals(extra)) {
                // A tap during streaming only shows a toast, so a second download of the same file
                // cannot start.
                if (!isDownload) {
                    // Installs only a file whose version code equals the server's. Otherwise it
                    // deletes the file and downloads again; with mUrl still null, doInBackground
                    // gets an empty URL and the failure notification comes back.
                    if (mFileApkPath != null && mFileApkPath.exists() && mFileApkPath.isFile() && Utils.getAPKPathVerstion(UpdateApkService.this, mFileApkPath) == mNetVerstionCode) {
                        installApk(mFileApkPath);
                    } else {
                        Utils.deleteFile(mFileApkPath);
                        toDownloadAPK(mUrl);
                    }
                } else {
                    ToastUtils.shoCenterToast("正在下载中，不可重复点击");
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This pairs with registerBroader in onCreate; unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        unregisterReceiver(mCanceledReceiver);
        isShowNotifaction = false;
        if (manager != null) {
            // Only the status notification on id 0 is removed; a progress notification on id 1
            // stays unless cancelNotifactions ran.
            manager.cancel(NOTIFACATION_ID_UPDATA);
        }
        Log.d(TAG, "onDestroy: ");
    }

    /**
     * 清空通知栏通知
     */
    private void cancelNotifactions() {
        if (manager != null) {
            Log.d(TAG, "cancelNotifactions: 清空通知栏");
            // cancelAll removes every notification this app has posted, including both ids used
            // here.
            manager.cancelAll();//清空通知
        }

    }

    /**
     * 安装应用程序
     */
    private void installApk(File mApkPath) {
        // The package is checked before any install; a file that fails the check is deleted so
        // that the next tap or download fetches it again.
        if (!isSignedLikeInstalledApp(mApkPath)) {
            Log.d(TAG, "installApk: 安装包签名校验失败");
            Utils.deleteFile(mApkPath);
            ToastUtils.shoCenterToast("安装包校验失败，请重新下载");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a Service context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setDataAndType(Uri.parse("file://" + mApkPath.toString()), "application/vnd.android.package-archive");
        startActivity(intent);
    }

    /**
     * 校验安装包的包名和签名是否与当前应用一致
     */
    private boolean isSignedLikeInstalledApp(File apkFile) {
        // A null path or a path that is not a regular file fails at once; this covers mFileApkPath
        // being null.
        if (apkFile == null || !apkFile.isFile()) {
            return false;
        }
        try {
            PackageManager pm = getPackageManager();
            // getPackageArchiveInfo parses the APK file itself and returns null if it cannot be
            // parsed.
            PackageInfo archiveInfo = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            if (archiveInfo == null || archiveInfo.signatures == null || archiveInfo.signatures.length == 0
                    || !getPackageName().equals(archiveInfo.packageName)) {
                return false;
            }
            PackageInfo installedInfo = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (installedInfo.signatures == null || installedInfo.signatures.length == 0) {
                return false;
            }
            // Signatures are compared as sets, so order does not matter but the sets must match
            // exactly: archive {A} against installed {A} passes, while {A, B} against {A} fails.
            Set<Signature> archiveSignatures = new HashSet<>(Arrays.asList(archiveInfo.signatures));
            Set<Signature> installedSignatures = new HashSet<>(Arrays.asList(installedInfo.signatures));
            return archiveSignatures.equals(installedSignatures);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

}
