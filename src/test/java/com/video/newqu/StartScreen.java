package com.video.newqu;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.video.newqu.server.AppServer;
import com.video.newqu.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Start command (README): runs the launcher with the server stand-in up, saves the screen to
 * target/launcher.png and prints the visible texts of every window. Not part of the test suite
 * (its name does not end in Test): mvn -B test -Dtest=StartScreen
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScreen {

    @Test
    public void start() throws Exception {
        // Started before the activity so its update check reaches the server.
        AppServer.start();
        View screen = Robolectric.buildActivity(MainActivity.class).setup().get().getWindow().getDecorView();
        // 等服务器的回答（更新检查）
        for (int i = 0; i < 40; i++) {
            // Each round runs posted main-thread work, then gives background replies 50ms, up to
            // about 2s in all.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // NATIVE graphics mode makes draw produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/launcher.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen saved to target/launcher.png; visible texts:");
        // Walks every root window, so dialogs and popups over the activity are listed too.
        for (String name : WindowManagerGlobal.getInstance().getViewRootNames()) {
            printTexts(WindowManagerGlobal.getInstance().getRootView(name));
        }
        AppServer.stop();
    }

    private static void printTexts(View view) {
        // isShown is false if any ancestor is hidden, so hidden texts are skipped.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
