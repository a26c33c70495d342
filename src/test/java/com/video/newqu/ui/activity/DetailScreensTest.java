/*
 * Starts the details, author and topic screens from a plain host activity through their static
 * start methods. Each screen is then built from the intent the host recorded, after checking that
 * the intent targets the expected class. Every test sets user 1001 as logged in and uses Await to
 * wait until the screen shows data from AppServer. It then compares list sizes or ids with what
 * AppServer.api returns for the same request. Teardown stops the server and closes the database.
 */
package com.video.newqu.ui.activity;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.video.newqu.R;
import com.video.newqu.VideoApplication;
import com.video.newqu.adapter.VideoGridListAdapter;
import com.video.newqu.bean.UserData;
import com.video.newqu.manager.VideoDBDaoManager;
import com.video.newqu.server.AppServer;
import com.video.newqu.server.Await;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Video details, author page and topic list as the lists start them, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailScreensTest {

    /**
     * Only starts other screens; open() consumes the intents it records.
     */
    private Activity mHost;

    @Before
    public void setUp() throws Exception {
        AppServer.start();
        UserData user = new UserData();
        user.setId("1001");
        user.setStatus("0");
        VideoApplication.getInstance().setUserData(user);
        mHost = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        AppServer.stop();
        VideoDBDaoManager.getInstance().closeDataBase();
    }

    private <T extends Activity> T open(Class<T> type) {
        // Pops the next intent the host started, so each start call is matched by one open().
        Intent intent = shadowOf(mHost).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The server's list for the same request, as the screen asks it */
    private static JsonArray videos(String action, String key, String value) {
        // Asks for page 1 with page_size 50. Requiring more than one entry keeps the size
        // comparison from passing on a trivially short list.
        JsonArray lists = AppServer.api(action, "user_id", "1001", key, value, "page", "1", "page_size", "50")
                .getAsJsonObject("data").getAsJsonArray("lists");
        assertTrue(lists.size() > 1);
        return lists;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void detailsShowTheVideoAndASentCommentRaisesTheCount() throws Exception {
        VideoDetailsActivity.start(mHost, "1", "1002", true);
        final VideoDetailsActivity details = open(VideoDetailsActivity.class);
        // Waits for the comment count to load at 2, the server's count before the new comment.
        Await.until(() -> "评论 2".equals(text(details, R.id.tv_coment_count)));
        assertEquals("旅行的猫", text(details, R.id.tv_item_user_name));
        assertEquals("#旅行#海边的日落", text(details, R.id.video_item_list_title));
        JCVideoPlayerStandard player = (JCVideoPlayerStandard) details.findViewById(R.id.video_player);
        // The same title must also reach the player's title view.
        assertEquals("#旅行#海边的日落", player.titleTextView.getText().toString());

        // the caller asked for the keyboard: the input popup is open at once
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) popup.getContentView().findViewById(R.id.input_edit_text)).setText("真好看");
        // Sending posts the comment; the count then moves to 3.
        popup.getContentView().findViewById(R.id.input_btn_send).performClick();
        Await.until(() -> "评论 3".equals(text(details, R.id.tv_coment_count)));
        JsonArray comments = AppServer.api("comment_list", "video_id", "1").getAsJsonObject("data").getAsJsonArray("lists");
        // The newest comment is first in the server list and is attributed to the logged-in user
        // 1001.
        assertEquals("真好看", comments.get(0).getAsJsonObject().get("comment").getAsString());
        assertEquals("1001", comments.get(0).getAsJsonObject().get("user_id").getAsString());
    }

    @Test
    public void authorPageListsTheVideosAndItsMenuCopiesAndReports() throws Exception {
        AuthorDetailsActivity.start(mHost, "1002");
        final AuthorDetailsActivity author = open(AuthorDetailsActivity.class);
        final RecyclerView list = (RecyclerView) author.findViewById(R.id.recycler_view);
        // The expected count comes from AppServer for author 1002 with the same paging the screen
        // uses.
        final int count = videos("user_videos", "author_id", "1002").size();
        // Polls because the list loads asynchronously; list and count are final so the lambda can
        // capture them.
        Await.until(() -> list.getAdapter().getItemCount() == count);
        assertEquals("旅行的猫", text(author, R.id.tv_title));

        author.findViewById(R.id.iv_menu).performClick();
        // The menu opens as a dialog, so the latest dialog is the one this click created.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) author.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy puts the author id 1002 on the clipboard.
        assertEquals("1002", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        author.findViewById(R.id.iv_menu).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_report).performClick();
        // Uses MainActivityTest's polling toast wait for the text shown after the report.
        MainActivityTest.toast("举报成功");
    }

    @Test
    public void topicScreenListsItsVideosAndOpensOne() throws Exception {
        TopicVideoListActivity.start(mHost, "#旅行#", null, null, 0);
        final TopicVideoListActivity topic = open(TopicVideoListActivity.class);
        final RecyclerView list = (RecyclerView) topic.findViewById(R.id.recycler_view);
        JsonArray videos = videos("topic_videos", "topic", "#旅行#");
        final int count = videos.size();
        // Also waits for the first row's view holder, which the click below needs.
        Await.until(() -> list.getAdapter().getItemCount() == count && list.findViewHolderForAdapterPosition(0) != null);
        assertEquals("#旅行#", text(topic, R.id.tv_title));
        String first = videos.get(0).getAsJsonObject().get("video_id").getAsString();
        // The adapter's first video matches the server's first, so the screen keeps the server's
        // order.
        assertEquals(first, ((VideoGridListAdapter) list.getAdapter()).getData().get(0).getVideo_id());

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = shadowOf(topic).getNextStartedActivity();
        assertEquals(VideoDetailsActivity.class.getName(), intent.getComponent().getClassName());
        // Clicking a row opens details with that row's video_id as the extra.
        assertEquals(first, intent.getStringExtra("video_id"));
    }
}
