/*
 * Shows and edits five preference flags held in the application-wide config, reports and clears
 * two caches, runs an update check and offers logout. onCreate copies each stored flag into its
 * switch before any listener is attached. After that, a tap on a switch or on its row ends in
 * onCheckedChanged, which writes the new value back to the shared config. Cache clearing empties
 * Glide's memory cache on the UI thread, does the disk work on a worker thread, then returns to
 * the UI thread to show the new size. The update manager is built at the end of onCreate and
 * released in onDestroy.
 */
package com.video.newqu.ui.activity;

import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.CompoundButton;

import com.bumptech.glide.Glide;
import com.video.newqu.ConfigSet;
import com.video.newqu.R;
import com.video.newqu.VideoApplication;
import com.video.newqu.contants.Constant;
import com.video.newqu.databinding.FragmentSettingsBinding;
import com.video.newqu.manager.AppUpdataManager;
import com.video.newqu.util.FileSizeUtil;
import com.video.newqu.util.ToastUtils;

import java.io.File;
import java.util.Locale;

/**
 * 设置：五个开关、清除缓存、检查更新、退出登录
 */
public class SettingsActivity extends AppCompatActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private static final String TAG = SettingsActivity.class.getSimpleName();
    /**
     * Bound once in onCreate; every switch, row and text view below is reached through it.
     */
    private FragmentSettingsBinding mBindingView;
    /**
     * Used by the refresh row and released in onDestroy without a null check, so onDestroy relies
     * on onCreate having reached its last line.
     */
    private AppUpdataManager mAppUpdataManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBindingView = DataBindingUtil.setContentView(this, R.layout.fragment_settings);
        ConfigSet configSet = VideoApplication.mConfigSet;
        // No listener is attached yet, so these setChecked calls do not reach onCheckedChanged and
        // write nothing back to the config.
        mBindingView.swWifiAutoPlay.setChecked(configSet.isWifiAutoPlayer());
        mBindingView.swWifiUpload.setChecked(configSet.isWifiUpload());
        mBindingView.swWifiDownload.setChecked(configSet.isWifiDownload());
        mBindingView.swAutoAddWatermark.setChecked(configSet.isVideoAddWatermark());
        mBindingView.swSaveVideoLocation.setChecked(configSet.isVideoSaveLocation());
        mBindingView.swWifiAutoPlay.setOnCheckedChangeListener(this);
        mBindingView.swWifiUpload.setOnCheckedChangeListener(this);
        mBindingView.swWifiDownload.setOnCheckedChangeListener(this);
        mBindingView.swAutoAddWatermark.setOnCheckedChangeListener(this);
        mBindingView.swSaveVideoLocation.setOnCheckedChangeListener(this);
        // 点整行也切换开关
        mBindingView.reWifiAutoPlay.setOnClickListener(this);
        mBindingView.reWifiUpload.setOnClickListener(this);
        mBindingView.reWifiDownload.setOnClickListener(this);
        mBindingView.reAutoAddWatermark.setOnClickListener(this);
        mBindingView.reSaveVideoLocation.setOnClickListener(this);
        mBindingView.reEmptyCache.setOnClickListener(this);
        mBindingView.reRefresh.setOnClickListener(this);
        mBindingView.btSubmit.setOnClickListener(this);
        // The logout button appears only while user data is present; a logged-out user never sees
        // it.
        mBindingView.btSubmit.setVisibility(VideoApplication.getInstance().getUserData() != null ? View.VISIBLE : View.GONE);
        // Measures the size synchronously on the UI thread, so large cache folders delay the first
        // draw.
        showCacheSize();
        mAppUpdataManager = new AppUpdataManager(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mAppUpdataManager.onDestroy();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Both routes land here: a direct tap on a switch and a row tap that calls toggle. Each
        // switch id writes only its own flag, and any other id changes nothing.
        ConfigSet configSet = VideoApplication.mConfigSet;
        switch (buttonView.getId()) {
            case R.id.sw_wifi_auto_play:
                configSet.setWifiAutoPlayer(isChecked);
                break;
            case R.id.sw_wifi_upload:
                configSet.setWifiUpload(isChecked);
                break;
            case R.id.sw_wifi_download:
                configSet.setWifiDownload(isChecked);
                break;
            case R.id.sw_auto_add_watermark:
                configSet.setVideoAddWatermark(isChecked);
                break;
            case R.id.sw_save_video_location:
                configSet.setVideoSaveLocation(isChecked);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.re_wifi_auto_play:
                // toggle flips the switch, which fires onCheckedChanged, so row taps and switch
                // taps share one write path.
                mBindingView.swWifiAutoPlay.toggle();
                break;
            case R.id.re_wifi_upload:
                mBindingView.swWifiUpload.toggle();
                break;
            case R.id.re_wifi_download:
                mBindingView.swWifiDownload.toggle();
                break;
            case R.id.re_auto_add_watermark:
                mBindingView.swAutoAddWatermark.toggle();
                break;
            case R.id.re_save_video_location:
                mBindingView.swSaveVideoLocation.toggle();
                break;
            case R.id.re_empty_cache:
                emptyCache();
                break;
            case R.id.re_refresh:
                mAppUpdataManager.checkUpdata(true);
                break;
            case R.id.bt_submit:
                logout();
                break;
        }
    }

    /**
     * 缓存：图片缓存和下载缓存目录
     */
    private void showCacheSize() {
        // Adds the byte totals of Glide's photo cache directory and the app's own cache path into
        // one figure.
        long size = FileSizeUtil.getSize(Glide.getPhotoCacheDir(this)) + FileSizeUtil.getSize(new File(Constant.CACHE_PATH));
        // Divides by 1048576 (1024 × 1024) to get megabytes. Locale.US keeps the decimal point a
        // dot. For example, 3,670,016 bytes shows as "3.50MB".
        mBindingView.tvCacheCount.setText(String.format(Locale.US, "%.2fMB", size / 1048576d));
    }

    private void emptyCache() {
        // Glide requires clearMemory on the main thread and clearDiskCache off it, which is why
        // the two calls are split across threads.
        Glide.get(this).clearMemory();
        // This is a plain thread with no link to the activity's lifecycle, so it keeps running if
        // the screen closes.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(SettingsActivity.this).clearDiskCache();
                deleteFiles(new File(Constant.CACHE_PATH));
                // View updates and toasts must run on the UI thread, so the refreshed size and the
                // message are posted back.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showCacheSize();
                        ToastUtils.shoCenterToast("缓存已清除");
                    }
                });
            }
        }).start();
    }

    /**
     * Deletes depth-first, so each directory is already empty when its own delete runs. The
     * starting directory itself is kept. listFiles returns null for plain files or missing paths,
     * which ends the recursion. Failed deletes are ignored.
     */
    private void deleteFiles(File file) {
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                deleteFiles(child);
                child.delete();
            }
        }
    }

    private void logout() {
        // The negative button performs the logout and the positive button cancels; a null listener
        // on the positive button only dismisses the dialog.
        new AlertDialog.Builder(this)
                .setTitle(R.string.hint)
                .setMessage("确定退出登录吗？")
                .setNegativeButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 主界面回到前台时按退出状态刷新
                        VideoApplication.getInstance().setUserData(null);
                        // Clearing the user data is the whole logout here; finish then closes the
                        // settings screen.
                        ToastUtils.shoCenterToast("已退出登录");
                        finish();
                    }
                })
                .setPositiveButton("取消", null)
                .show();
    }
}
