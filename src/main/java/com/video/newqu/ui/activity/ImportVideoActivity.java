/*
 * Lists local videos from the media store on a pool thread, newest first. On a tap it copies the
 * chosen file into a work folder off the main thread and then opens VideoPreviewSendActivity with
 * the copy's path. It registers with ActivityCollector so the publish flow can close it, and
 * onDestroy takes the query out of the queue if it has not started yet.
 */
package com.video.newqu.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.video.newqu.R;
import com.video.newqu.adapter.ImportVideoSelectionAdapter;
import com.video.newqu.contants.Constant;
import com.video.newqu.manager.ActivityCollector;
import com.video.newqu.manager.ThreadManager;
import com.video.newqu.util.FileUtils;
import com.video.newqu.util.Logger;
import com.video.newqu.util.ToastUtils;
import com.video.newqu.util.Utils;
import com.yixia.camera.demo.po.Video;

import java.io.File;
import java.util.ArrayList;

/**
 * 发布入口：本地视频列表，选中后进入发布界面
 */
public class ImportVideoActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {

    private static final String TAG = ImportVideoActivity.class.getSimpleName();
    private ImportVideoSelectionAdapter mAdapter;
    private View mEmptyView;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ImportVideoActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_import_video);
        // 发布成功后随发布界面一起关闭
        ActivityCollector.addActivity(this);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mEmptyView = findViewById(R.id.tv_empty);
        GridView gridView = (GridView) findViewById(R.id.grid_view);
        // Starts with an empty list; the query fills it later on the UI thread.
        mAdapter = new ImportVideoSelectionAdapter(this, new ArrayList<Video>());
        gridView.setAdapter(mAdapter);
        gridView.setOnItemClickListener(this);
        // Runs on the shared long pool, so it may wait behind other queued tasks.
        ThreadManager.getInstance().createLongPool().execute(mQueryRunnable);
    }

    /**
     * 在子线程查询媒体库中的视频，新的在前
     */
    private Runnable mQueryRunnable = new Runnable() {
        @Override
        public void run() {
            final ArrayList<Video> videoList = new ArrayList<>();
            Cursor cursor = null;
            try {
                // Reads only ID, file path and duration, in the order the getLong(0), getString(1)
                // and getLong(2) calls below expect.
                cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        new String[]{MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION},
                        null, null, MediaStore.Video.Media.DATE_MODIFIED + " DESC");
                // A null cursor ends the loop at once, leaving the list empty.
                while (cursor != null && cursor.moveToNext()) {
                    Video video = new Video();
                    video._id = cursor.getLong(0);
                    video.url = cursor.getString(1);
                    video.duration = cursor.getLong(2);
                    // 媒体库里有记录但文件已删除的不显示
                    if (video.url != null && new File(video.url).isFile()) {
                        videoList.add(video);
                    }
                }
            } catch (Exception e) {
                // On a failure, the rows read before it are still shown.
                Logger.e(TAG, "query: " + e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            // The adapter and the empty view are touched only on the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mAdapter.setNewData(videoList);
                    mAdapter.notifyDataSetChanged();
                    // The empty text shows only when no playable file was found.
                    mEmptyView.setVisibility(videoList.isEmpty() ? View.VISIBLE : View.GONE);
                }
            });
        }
    };

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 发布界面和上传会删除交给它们的文件：在子线程复制一份到工作目录，交出副本，本地视频不动
        final String videoPath = mAdapter.getData().get(position).url;
        // The copy's name carries the current millisecond time, so picking the same video again
        // gives a different work path.
        final String workPath = Constant.BASE_CACHE_PATH + "Work/" + System.currentTimeMillis() + "_" + Utils.getFileName(videoPath);
        ThreadManager.getInstance().createLongPool().execute(new Runnable() {
            @Override
            public void run() {
                final boolean isCopySuceess = FileUtils.copyFile(videoPath, workPath);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // After a failed copy the user stays on this screen and sees a toast.
                        if (isCopySuceess) {
                            Intent intent = new Intent(ImportVideoActivity.this, VideoPreviewSendActivity.class);
                            intent.putExtra("video_path", workPath);
                            startActivity(intent);
                        } else {
                            ToastUtils.shoCenterToast("读取视频失败");
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Only takes the query out if it is still queued. A query that is already running still
        // posts its result.
        ThreadManager.getInstance().createLongPool().cancel(mQueryRunnable);
        // Removed here so a later finlishAllActivity does not hold this destroyed screen.
        ActivityCollector.removeActivity(this);
        super.onDestroy();
    }
}
