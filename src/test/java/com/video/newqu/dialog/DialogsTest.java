/*
 * Drives the app's dialogs and input popup in a Robolectric activity created before each test.
 * Every listener callback appends a marker to the shared mCalls builder, so an assertion on its
 * full text checks both which callbacks ran and in what order. The builder is cleared between
 * dialogs within a test. The menu, about and update dialogs are shown, clicked and expected to
 * close. The input popup is checked for blank rejection and trimming, and the upload progress
 * dialog is checked across its finished and reset states.
 */
package com.video.newqu.dialog;

import android.graphics.Color;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.video.newqu.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    private AppCompatActivity mActivity;
    /**
     * Collects callback markers. JUnit 4 creates a new test object per test method, so each test
     * starts with an empty builder.
     */
    private final StringBuilder mCalls = new StringBuilder();

    @Before
    public void setUp() {
        mActivity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    /** Clicks the view with this id in the shown dialog, then checks it closed. */
    private void clickAndCheckDismissed(android.app.Dialog dialog, int id) {
        // Showing the dialog before each click lets one dialog be reused for several buttons,
        // since every click is expected to dismiss it.
        dialog.show();
        dialog.findViewById(id).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void menuDialogsRouteButtonsAndDismiss() {
        MenuVideoDialog menu = new MenuVideoDialog(mActivity);
        menu.setOnMenuClickListener(new MenuVideoDialog.OnMenuClickListener() {
            public void onMenuAction1Click() { mCalls.append("action1,"); }
            public void onMenuAction2Click() { mCalls.append("action2,"); }
            public void onMenuCancelClick() { mCalls.append("cancel,"); }
        });
        clickAndCheckDismissed(menu, R.id.bt_chanage_madin);
        clickAndCheckDismissed(menu, R.id.bt_exit);
        clickAndCheckDismissed(menu, R.id.bt_delete);
        clickAndCheckDismissed(menu, R.id.bt_cancel);
        // Trace: bt_chanage_madin gives action1, bt_exit gives action2, bt_delete gives action1
        // again and bt_cancel gives cancel. The delete button therefore shares the first callback.
        assertEquals("action1,action2,action1,cancel,", mCalls.toString());

        mCalls.setLength(0);
        AboutIntentDialog about = new AboutIntentDialog(mActivity, 0);
        about.setUserID("12");
        // setUserID prefixes the id with "ID:", shows the id row and leaves tv_seize_text hidden,
        // as the next two assertions check.
        assertEquals("ID:12", ((TextView) about.findViewById(R.id.tv_user_id)).getText().toString());
        assertEquals(View.VISIBLE, about.findViewById(R.id.ll_user_id).getVisibility());
        assertEquals(View.GONE, about.findViewById(R.id.tv_seize_text).getVisibility());
        about.setOnMenuClickListenet(new AboutIntentDialog.OnMenuClickListenet() {
            public void onReport() { mCalls.append("report,"); }
            public void onCopyString() { mCalls.append("copy,"); }
            public void onPicture() { mCalls.append("picture,"); }
        });
        clickAndCheckDismissed(about, R.id.tv_report);
        clickAndCheckDismissed(about, R.id.tv_copy);
        // performClick runs the click listener even though this view was asserted GONE above, so
        // the picture callback is still reached.
        clickAndCheckDismissed(about, R.id.tv_seize_text);
        clickAndCheckDismissed(about, R.id.tv_canel);
        // Four clicks but three markers: tv_canel dismisses the dialog without calling any
        // listener method.
        assertEquals("report,copy,picture,", mCalls.toString());

        mCalls.setLength(0);
        UpdataDialog updata = new UpdataDialog(mActivity, R.style.MenuDialog);
        updata.setUpdataData("V1.2", "修复问题");
        updata.setOnUpdataListener(new UpdataDialog.OnUpdataListener() {
            public void onUpdata() { mCalls.append("updata,"); }
            public void onCanel() { mCalls.append("canel,"); }
        });
        clickAndCheckDismissed(updata, R.id.bt_updata);
        clickAndCheckDismissed(updata, R.id.iv_close);
        // The update button and the close icon each dismiss the dialog and report exactly once, in
        // click order.
        assertEquals("updata,canel,", mCalls.toString());
    }

    @Test
    public void inputPopupRejectsEmptyMessageAndSendsTrimmed() {
        InputPopupWindow popup = new InputPopupWindow(mActivity);
        popup.setOnInputListener(new InputPopupWindow.OnInputListener() {
            public void onSendMessage(String content) { mCalls.append("send:").append(content).append(','); }
            public void onDismiss(String content) { mCalls.append("dismiss:").append(content).append(','); }
        });
        // The popup must be showing so that its dismissal on a valid send can be asserted at the
        // end.
        popup.showAtLocation(mActivity.getWindow().getDecorView(), android.view.Gravity.BOTTOM, 0, 0);
        TextView edit = (TextView) popup.getContentView().findViewById(R.id.input_edit_text);
        View send = popup.getContentView().findViewById(R.id.input_btn_send);

        edit.setText("   ");
        send.performClick();
        // Idling the main looper lets the posted toast register before its text is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("留言消息不能为空", ShadowToast.getTextOfLatestToast());
        // A whitespace-only message reaches neither callback, so the popup stays open.
        assertEquals("", mCalls.toString());

        edit.setText("  好看  ");
        send.performClick();
        // Order matters: onDismiss fires first with the raw text, spaces included, and then
        // onSendMessage receives the trimmed text.
        assertEquals("dismiss:  好看  ,send:好看,", mCalls.toString());
        assertFalse(popup.isShowing());
    }

    @Test
    public void uploadProgressSwitchesToFinishedStateAndResetsOnSubmit() {
        UploadProgressView progress = new UploadProgressView(mActivity, true);
        progress.show();
        progress.setProgressNotInUiThread(40);
        // After a progress update of 40, finishing swaps the circular progress for the finish view
        // and the submit row, with the given message and button label.
        progress.uploadFinlishCompletes("上传成功", "知道了", Color.GREEN, true);
        assertEquals(View.INVISIBLE, progress.findViewById(R.id.circleProgressbar).getVisibility());
        assertEquals(View.VISIBLE, progress.findViewById(R.id.payfinlish_view).getVisibility());
        assertEquals(View.VISIBLE, progress.findViewById(R.id.ll_submit).getVisibility());
        assertEquals("上传成功", ((TextView) progress.findViewById(R.id.tv_loading_message)).getText().toString());
        TextView submit = (TextView) progress.findViewById(R.id.tv_submit);
        assertEquals("知道了", submit.getText().toString());

        // Submit both dismisses the dialog and restores the starting layout: progress visible,
        // finish view invisible and submit row gone.
        submit.performClick();
        assertFalse(progress.isShowing());
        assertEquals(View.VISIBLE, progress.findViewById(R.id.circleProgressbar).getVisibility());
        assertEquals(View.INVISIBLE, progress.findViewById(R.id.payfinlish_view).getVisibility());
        assertEquals(View.GONE, progress.findViewById(R.id.ll_submit).getVisibility());
    }
}
