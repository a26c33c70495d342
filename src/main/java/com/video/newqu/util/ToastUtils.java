/*
 * Shows short toasts centred on screen using the application instance. Error toasts join title and
 * message into one text and pass it through the same centred toast.
 */
package com.video.newqu.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.video.newqu.VideoApplication;

/**
 * 吐司
 */
public class ToastUtils {

    /**
     * 屏幕中间显示一条吐司，可在任意线程调用
     */
    public static void shoCenterToast(final String message) {
        // The toast is built inside the Runnable, so both creation and show happen on the thread
        // that runOnUiThread hands it to.
        VideoApplication.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast toast = Toast.makeText(VideoApplication.getInstance(), message, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        });
    }

    /**
     * 错误提示，有标题时显示在消息前面
     */
    public static void showErrorToast(Context context, String title, String buttonText, String message) {
        // An empty or null title drops the prefix; title "上传" with message "失败" gives "上传：失败".
        shoCenterToast(TextUtils.isEmpty(title) ? message : title + "：" + message);
    }
}
