/*
 * Started service that uploads a list of local files. startSrvice puts the paths in the start
 * intent, and onStartCommand hands them to an UploadVideoRunnable on ThreadManager's long pool, or
 * stops at once if the list is empty. The runnable uploads the files one after another with
 * SocketBigFileUpload. It counts attempts and successes, and stops the service when every file has
 * succeeded or when the last file attempted fails. onDestroy cancels the most recent runnable.
 */
package com.video.newqu.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.kk.utils.LogUtil;
import com.video.newqu.VideoApplication;
import com.video.newqu.manager.ThreadManager;
import com.video.newqu.upload.IBigFileUpload;
import com.video.newqu.upload.SocketBigFileUpload;
import com.video.newqu.util.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 上传文件服务
 *
 */

public class UploadFileService extends Service {

    private static final String TAG = UploadFileService.class.getSimpleName();
    private static final String FILE_PATH_LIST = "file_path_list";
    /**
     * Only the runnable from the latest start command is kept, so onDestroy can cancel only that
     * one.
     */
    private UploadVideoRunnable mUploadVideoRunnable;

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null makes this a start-only service; binding gives no interface.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    public static void startSrvice(Context context, List<String> filePath) {
        Intent intent = new Intent(context, UploadFileService.class);
        // The cast requires the caller to pass an ArrayList; any other List type throws
        // ClassCastException.
        intent.putStringArrayListExtra(FILE_PATH_LIST, (ArrayList<String>) filePath);
        context.startService(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        ArrayList<String> filePaths = intent.getStringArrayListExtra(FILE_PATH_LIST);
        if(filePaths!=null&&filePaths.size()>0){
            mUploadVideoRunnable = new UploadVideoRunnable(filePaths);
            // Each start command queues a new runnable, and a runnable from an earlier start is
            // not stopped here.
            ThreadManager.getInstance().createLongPool().execute(mUploadVideoRunnable);
        }else {
            stopSelf();
        }
        return START_REDELIVER_INTENT;
    }

    private class UploadVideoRunnable implements Runnable {

        private final ArrayList<String> filePaths;
        // 每个上传列表各自计数，再次启动服务时不会沿用上一个列表的计数
        private int fileCount=0;
        /**
         * Incremented before each upload, so it equals the number of uploads begun. With 3 files,
         * a failure on the third sees 3 and stops the service; a failure on the first sees 1 and
         * the loop goes on.
         */
        private int uploadCount = 0;

        public UploadVideoRunnable(ArrayList<String> filePaths) {
            this.filePaths = filePaths;
        }

        @Override
        public void run() {
            for (int i = 0; i < filePaths.size(); i++) {
                String filePath = filePaths.get(i);
                uploadCount++;
                new SocketBigFileUpload.Builder()
                        .setFile(new File(filePath))
                        .setContext(UploadFileService.this)
                        .setListener(new IBigFileUpload.
                                BigFileUploadListener() {

                            @Override
                            public void success(IBigFileUpload.ResonseInfo<String> info) {
                                // With 3 files, the third success brings fileCount to 3, which
                                // equals the list size and stops the service.
                                fileCount++;
                                LogUtil.msg("------->成功,fileCount="+fileCount);
                                // upload() calls back on this runnable's thread, so only it
                                // touches its counters.
                                if(fileCount==filePaths.size()){
                                    UploadFileService.this.stopSelf();
                                }
                            }

                            @Override
                            public void failure(IBigFileUpload.
                                    ResonseInfo<String> info) {
                                LogUtil.msg("------->失败");
                                if(uploadCount==filePaths.size()){
                                    UploadFileService.this.stopSelf();
                                }
                            }

                            @Override
                            public void process(float percent) {
                                LogUtil.msg("------->"+percent);
                            }
                        })
                        .build("upload.example", 2348, VideoApplication.mUuid,
                                VideoApplication.getLoginUserID(), "", "0", "0")
                        .upload();
            }

        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The cancel goes through the same long pool that ran the runnable.
        if(mUploadVideoRunnable!=null)
            ThreadManager.getInstance().createLongPool().cancel(mUploadVideoRunnable);
        Logger.d(TAG, "onDestroy: 服务已结束");
    }
}
