/*
 * Asks the server whether a newer version code exists and, if one does, offers an update dialog.
 * When the user confirms, it starts and binds the download service and hands the pending update
 * info to the service's binder. mUpdataApkInfo holds that info between the tap and the binder's
 * arrival, so the download starts from whichever comes last: an existing binder or
 * onServiceConnected. The owning activity must call onDestroy to cancel the request and unbind.
 */
package com.video.newqu.manager;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.IBinder;

import com.kk.securityhttp.engin.HttpCoreEngin;
import com.video.newqu.R;
import com.video.newqu.bean.UpdataApkInfo;
import com.video.newqu.dialog.UpdataDialog;
import com.video.newqu.service.UpdateApkService;
import com.video.newqu.util.Logger;
import com.video.newqu.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 版本更新：向服务器查询最新版本，比本机新时弹窗，确认后由绑定的下载服务下载安装
 */
public class AppUpdataManager {

    private static final String TAG = AppUpdataManager.class.getSimpleName();
    private final Activity mActivity;
    private Subscription mSubscription;
    private UpdateApkService.DownloadAPKBinder mDownloadAPKBinder;
    private UpdataApkInfo mUpdataApkInfo;
    private boolean isBind = false;

    /**
     * On connect, the binder is cached so later confirms skip binding, and any pending download
     * starts right away.
     */
    private final ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mDownloadAPKBinder = (UpdateApkService.DownloadAPKBinder) service;
            startDownload();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mDownloadAPKBinder = null;
        }
    };

    public AppUpdataManager(Activity activity) {
        mActivity = activity;
    }

    /**
     * @param showNewest 已是最新版本或查询失败时是否提示
     */
    public void checkUpdata(final boolean showNewest) {
        // The installed version code is both sent to the server and compared with its reply.
        final int versionCode = getVersionCode();
        Map<String, String> params = new HashMap<>();
        params.put("version_code", String.valueOf(versionCode));
        // The reply is handled on the main thread because it shows toasts and dialogs. The
        // subscription is kept so onDestroy can cancel it.
        mSubscription = HttpCoreEngin.get(mActivity).rxpost("http://app.videoshare.example/api/index/check_update", UpdataApkInfo.class, params, true, true, true)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UpdataApkInfo>() {
                    @Override
                    public void call(UpdataApkInfo data) {
                        // A reply counts only with code 1 and a data object. Otherwise, as when
                        // already current, the user is told only if showNewest is set.
                        if (data == null || 1 != data.getCode() || data.getData() == null) {
                            if (showNewest) {
                                ToastUtils.shoCenterToast("检查更新失败，请稍后重试");
                            }
                        } else if (Integer.parseInt(data.getData().getVersion_code()) > versionCode) {
                            // Example: installed 12 and server 13 shows the dialog. Server 12
                            // shows the up-to-date toast, and only when showNewest is true.
                            showUpdataDialog(data);
                        } else if (showNewest) {
                            ToastUtils.shoCenterToast("已是最新版本");
                        }
                    }
                });
    }

    private void showUpdataDialog(final UpdataApkInfo data) {
        // The reply can arrive after the user has left, so no dialog is built for a finishing
        // activity.
        if (mActivity.isFinishing()) {
            return;
        }
        UpdataDialog updataDialog = new UpdataDialog(mActivity, R.style.MenuDialog);
        updataDialog.setUpdataData("v" + data.getData().getVersion(), data.getData().getDesp());
        updataDialog.setOnUpdataListener(new UpdataDialog.OnUpdataListener() {
            @Override
            public void onUpdata() {
                // Stored before either branch so startDownload finds it, whether it is called now
                // or later from onServiceConnected.
                mUpdataApkInfo = data;
                if (mDownloadAPKBinder != null) {
                    startDownload();
                } else {
                    // 先启动再绑定，界面关闭解绑后下载继续
                    Intent intent = new Intent(mActivity, UpdateApkService.class);
                    mActivity.startService(intent);
                    // isBind records whether bindService succeeded, so onDestroy unbinds only a
                    // real binding.
                    isBind = mActivity.bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE);
                }
            }

            @Override
            public void onCanel() {
            }
        });
        updataDialog.show();
    }

    private void startDownload() {
        // Nothing happens when no confirm is pending, for instance on a reconnect without a new
        // tap.
        if (mUpdataApkInfo != null) {
            ToastUtils.shoCenterToast("正在后台下载新版本");
            mDownloadAPKBinder.setNotifaction(true);
            mDownloadAPKBinder.download(mUpdataApkInfo);
            // Cleared so that a reconnect cannot start the same download a second time.
            mUpdataApkInfo = null;
        }
    }

    private int getVersionCode() {
        try {
            return mActivity.getPackageManager().getPackageInfo(mActivity.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.e(TAG, "getVersionCode: " + e);
            // Falling back to 0 makes every positive server version count as newer.
            return 0;
        }
    }

    /**
     * 界面销毁时调用：取消查询，解绑下载服务
     */
    public void onDestroy() {
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        // unbindService throws for a connection that is not bound, hence the flag check and reset.
        if (isBind) {
            mActivity.unbindService(mServiceConnection);
            isBind = false;
        }
    }
}
