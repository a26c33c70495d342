/*
 * Keeps five on/off user settings in memory and mirrors each one to SharedPreferencesUtil under
 * its own fixed key. Each setter writes the preference first and then updates the field, so stored
 * and in-memory values stay in step. init() reloads all five fields from storage, so the getters
 * only reflect saved values after it has run. setSeletorTrue() writes a preset combination through
 * the same setters.
 */
package com.video.newqu;

import com.video.newqu.util.SharedPreferencesUtil;

public class ConfigSet {
    /**
     * Public, static and not final, so any code can change this flag while the app is running.
     */
    public static boolean DEBUG = true;
    private boolean wifiAutoPlayer;// 自动播放
    private boolean wifiUpload;// 上传视频
    private boolean videoAddWatermark; // 自动添加水印
    private boolean videoSaveLocation; // 保存到本地
    private boolean wifiDownload; // 下载Apk

    public boolean isWifiAutoPlayer() {
        return wifiAutoPlayer;
    }

    public void setWifiAutoPlayer(boolean wifiAutoPlayer) {
        // This key must match the one read in init(), or a saved value would never be loaded back.
        SharedPreferencesUtil.getInstance().putBoolean("setting_sw_wifi_auto_play", wifiAutoPlayer);
        this.wifiAutoPlayer = wifiAutoPlayer;
    }

    public boolean isWifiUpload() {
        return wifiUpload;
    }

    public void setWifiUpload(boolean wifiUpload) {
        SharedPreferencesUtil.getInstance().putBoolean("setting_sw_wifi_upload", wifiUpload);
        this.wifiUpload = wifiUpload;
    }

    public boolean isVideoAddWatermark() {
        return videoAddWatermark;
    }

    public void setVideoAddWatermark(boolean videoAddWatermark) {
        SharedPreferencesUtil.getInstance().putBoolean("setting_sw_auto_add_watermark", videoAddWatermark);
        this.videoAddWatermark = videoAddWatermark;
    }


    public boolean isVideoSaveLocation() {
        return videoSaveLocation;
    }

    public void setVideoSaveLocation(boolean videoSaveLocation) {
        SharedPreferencesUtil.getInstance().putBoolean("setting_sw_save_video_location", videoSaveLocation);
        this.videoSaveLocation = videoSaveLocation;
    }


    public boolean isWifiDownload() {
        return wifiDownload;
    }

    public void setWifiDownload(boolean wifiDownload) {
        SharedPreferencesUtil.getInstance().putBoolean("setting_sw_download_apk", wifiDownload);
        this.wifiDownload = wifiDownload;
    }

    /**
     * Reads every setting from storage without writing anything back.
     */
    public void init() {
        this.wifiAutoPlayer = SharedPreferencesUtil.getInstance().getBoolean("setting_sw_wifi_auto_play");
        this.wifiUpload = SharedPreferencesUtil.getInstance().getBoolean("setting_sw_wifi_upload");
        this.videoAddWatermark = SharedPreferencesUtil.getInstance().getBoolean("setting_sw_auto_add_watermark");
        this.videoSaveLocation = SharedPreferencesUtil.getInstance().getBoolean("setting_sw_save_video_location");
        this.wifiDownload = SharedPreferencesUtil.getInstance().getBoolean("setting_sw_download_apk");
    }


    /**
     * Each setter persists its value at once, so after this call all settings are on except the
     * Wi-Fi upload one, both in memory and in storage.
     */
    public void setSeletorTrue() {
        setWifiAutoPlayer(true);
        setWifiUpload(false);
        setVideoAddWatermark(true);
        setVideoSaveLocation(true);
        setWifiDownload(true);
    }
}
