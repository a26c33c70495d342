/*
 * Screen where a recorded or edited video is described, given a cover and a privacy choice, and
 * then queued for upload or copied into the gallery. onCreate reads the video path and cover path
 * from the launching intent and probes the file through FFmpeg. It closes at once if that probe
 * returns nothing. initViews wires the controls, and the description watcher keeps a character
 * counter and a styled topic preview in step with the input. Cover, topic and login screens return
 * through onActivityResult by request code. The send path ends in upload(), which hands an
 * UploadVideoInfo to the application's upload manager and then closes every collected activity.
 */
package com.video.newqu.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.video.newqu.R;
import com.video.newqu.VideoApplication;
import com.video.newqu.base.BaseActivity;
import com.video.newqu.bean.MoiveInfo;
import com.video.newqu.bean.TopicList;
import com.video.newqu.bean.UploadVideoInfo;
import com.video.newqu.bean.VideoThbumImfo;
import com.video.newqu.contants.Constant;
import com.video.newqu.databinding.ActivityPreviewSendBinding;
import com.video.newqu.manager.ActivityCollector;
import com.video.newqu.manager.ThreadManager;
import com.video.newqu.util.CommonUtils;
import com.video.newqu.util.EditTextTopicSpan;
import com.video.newqu.util.FileSizeUtil;
import com.video.newqu.util.FileUtils;
import com.video.newqu.util.InputTools;
import com.video.newqu.util.Logger;
import com.video.newqu.util.ToastUtils;
import com.video.newqu.util.Utils;
import com.video.newqu.util.VideoUtils;
import com.yixia.videoeditor.adapter.UtilityAdapter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.channels.FileChannel;

public class VideoPreviewSendActivity extends BaseActivity<ActivityPreviewSendBinding> implements View.OnClickListener, View.OnLayoutChangeListener {

    private static final String TAG = VideoPreviewSendActivity.class.getSimpleName();
    /**
     * Description text read from the input at send time; upload() URL-encodes it, so upLoadVideo
     * must fill it first.
     */
    private String mVideoDesp;
    private String mVideoPath;
    /**
     * Cover image path, first from the intent and replaced by the chosen frame path when the cover
     * selector returns.
     */
    private String mVideoCover;
    private Animation mInputAnimation;
    /**
     * Whether the soft keyboard is taken to be open, inferred only by onLayoutChange from root
     * height jumps.
     */
    private boolean keyBord;
    /**
     * Height change, in pixels, that counts as a keyboard opening or closing: one third of the
     * display height.
     */
    private int mKeyHeight;
    /**
     * This is the description length limit.
     */
    private final int content_charMaxNum = 50;
    /**
     * Text seen by beforeTextChanged, whose length afterTextChanged compares against the
     * 50-character limit.
     */
    private CharSequence content_temp;
    private int content_editStart;
    private int content_editEnd;
    private static final int INTENT_VIDEO_THBUM = 100;
    private static final int INTENT_ADD_TOPIC = 103;
    /**
     * Frame data from the cover selector; it stays null until that screen returns result 109, and
     * upload() then sends a frame value of 0.
     */
    private VideoThbumImfo mVideoThbumImfo;
    /**
     * Video metadata parsed from the FFmpeg info JSON; upload() uses its fps to compute the frame
     * value.
     */
    private MoiveInfo mMoiveInfo;
        /**
         * Description snapshot taken by setTopsic before a topic is appended.
         */
        String despContent;

    /**
     * The intent is read before setContentView so that a missing or unreadable video can finish
     * the screen before any cover or probe work runs. An empty FFmpeg info string is treated as an
     * unusable file, so the screen shows a toast and finishes.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //保持屏幕不休眠
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        initIntent();
        setContentView(R.layout.activity_preview_send);
        if (!TextUtils.isEmpty(mVideoPath)) {
            //判断文件是否存在
            if (TextUtils.isEmpty(UtilityAdapter.FFmpegVideoGetInfo(mVideoPath))) {
                ToastUtils.shoCenterToast("错误,请检查SD卡");
                finish();
                return;
            }
            String info = UtilityAdapter.FFmpegVideoGetInfo(mVideoPath);

            if (!TextUtils.isEmpty(info)) {
                mMoiveInfo = new Gson().fromJson(info, MoiveInfo.class);
            }
        } else {
            ToastUtils.shoCenterToast("错误,请检查SD卡");
            finish();
            return;
        }
        mInputAnimation =
                AnimationUtils.loadAnimation(this, R.anim.shake);
        Log.d(TAG, "onCreate: mMoiveInfo--->height=" + mMoiveInfo.getHeight() + ",width=" + mMoiveInfo.getWidth());

    }

    /**
     * Both extras may be absent; a null path is caught in onCreate, and a null cover makes
     * setThbum fall back to a generated thumbnail.
     */
    private void initIntent() {
        mVideoPath = getIntent().getStringExtra("video_path");
        mVideoCover = getIntent().getStringExtra("video_cover_path");
    }

    /**
     * Registers this activity as the click listener for every control, so onClick dispatches by
     * view id. It derives the keyboard threshold, for example 1920 / 3 = 640 px on a
     * 1920-pixel-high display, and then loads the cover.
     */
    @Override
    public void initViews() {
        bindingView.etInput.setGravity(Gravity.TOP);
        bindingView.etInput.setHorizontallyScrolling(false);
        bindingView.btSend.setOnClickListener(this);
        bindingView.btSave.setOnClickListener(this);
        bindingView.reThbum.setOnClickListener(this);
        bindingView.etInput.addTextChangedListener(despTextChangeListener);
        bindingView.tvTitle.setText("发布视频");
        bindingView.tvNum.setText(content_charMaxNum + "");
        bindingView.tvAddTopic.setOnClickListener(this);
        bindingView.ivBack.setOnClickListener(this);
        bindingView.checkedTextView.setOnClickListener(this);
        bindingView.tvContent.setOnClickListener(this);
        bindingView.root.addOnLayoutChangeListener(this);
        mKeyHeight = this.getWindowManager().getDefaultDisplay().getHeight() / 3;
        setThbum();
    }

    /**
     * Shows the frame chosen in the cover selector; it skips the memory cache but keeps the disk
     * cache.
     */
    private void setImageLogo() {
        Glide.with(this)
                .load(mVideoThbumImfo.getVideoframePath())
                .crossFade()
                .animate(R.anim.item_alpha_in)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop().skipMemoryCache(true)
                .into(bindingView.ivLogo);
    }

    @Override
    public void initData() {

    }

    /**
     * 获取封面信息
     */
    private void setThbum() {
        // An intent cover wins; otherwise a 480x480 MINI_KIND thumbnail is taken from the video,
        // and if that returns null the image view is left unchanged.
        if (!TextUtils.isEmpty(mVideoCover)) {
            //视频封面存在
            Glide.with(this)
                    .load(mVideoCover)
                    .crossFade()
                    .animate(R.anim.item_alpha_in)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop().skipMemoryCache(true)
                    .into(bindingView.ivLogo);
        } else {
            //获取视频缩略图
            Bitmap thumbnail = VideoUtils.getVideoThumbnail(mVideoPath, 480, 480, MediaStore.Video.Thumbnails.MINI_KIND);
            if (thumbnail != null) {
                bindingView.ivLogo.setImageBitmap(thumbnail);
            }
        }
    }

    /**
     * Enforces the 50-character description limit and mirrors the text into tvContent with topic
     * styling.
     */
    private TextWatcher despTextChangeListener = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            content_temp = s;
        }

        // The counter shows what is left, for example 50 - 12 = "38" after twelve characters, and
        // tvContent is cleared when the input is empty.
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            bindingView.tvNum.setText(content_charMaxNum - s.length() + "");
            if (!TextUtils.isEmpty(s) && s.length() > 0) {
                SpannableString spannableString = EditTextTopicSpan.getTopicStyleContent(s.toString(), CommonUtils.getColor(R.color.app_text_style));
                bindingView.tvContent.setText(spannableString);
            } else {
                bindingView.tvContent.setText("");
            }

        }

        // When the recorded length is over 50, it deletes from one before the selection start to
        // the selection end, which is the character just typed when nothing is selected. It then
        // writes the text back and restores the cursor, and that write passes through this watcher
        // again.
        @Override
        public void afterTextChanged(Editable s) {
            content_editStart = bindingView.etInput.getSelectionStart();
            content_editEnd = bindingView.etInput.getSelectionEnd();
            if (content_temp.length() > content_charMaxNum) {
                bindingView.etInput.setError("字数过长");
                s.delete(content_editStart - 1, content_editEnd);
                int tempSelection = content_editEnd;
                bindingView.etInput.setText(s);
                bindingView.etInput.setSelection(tempSelection);
            }
        }
    };

    /**
     * Checks run in order: a logged-in user, account status "0", a non-empty description, and an
     * existing regular file. Only then is the size checked and upload() called. A missing user
     * opens the login screen; after a successful login the user must press send again, because
     * onActivityResult does not resume the upload.
     */
    private void upLoadVideo() {

        if (VideoApplication.getInstance().getUserData() != null) {//判断是否登录
            if ("0".equals(VideoApplication.getInstance().getUserData().getStatus())) {//账户是否存在异常
                mVideoDesp = bindingView.etInput.getText().toString();
                if (TextUtils.isEmpty(mVideoDesp)) {
                    bindingView.etInput.startAnimation(mInputAnimation);
                    showErrorToast(null, null, "(*_*) 一句话介绍下你的视频吧");
                } else {
                    File videoFile = new File(mVideoPath);
                    if (videoFile.exists() && videoFile.isFile()) {
                        FileInputStream fis = null;
                        try {
                            fis = new FileInputStream(videoFile);
                            FileChannel fc = fis.getChannel();
                            // The size is compared in kilobytes: a 51,700,000-byte file gives
                            // 51,700,000 / 1024 + 1 = 50489, which is over 50480, so the size
                            // dialog is shown instead of uploading.
                            if ((fc.size() / 1024 + 1) > 50480) {
                                showTips(fc.size());
                            } else {
                                upload();
                                unClick(true);
                            }
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        } finally {
                            if (fis != null) {
                                try {
                                    fis.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    } else {
                        showErrorToast(null, null, "请检查SD卡设置");
                    }
                }
            } else {
                showErrorToast(null, null, "您的账号存在异常，请联系客服解决");
            }
        } else {
            ToastUtils.shoCenterToast("发布视频需要登录账号");
            login();
        }
    }

    /**
     * Non-cancelable dialog with one dismiss button; the size shown is recomputed from the path,
     * not taken from the argument.
     */
    private void showTips(long size) {
        new AlertDialog.Builder(this)
                .setTitle(R.string.hint)
                .setMessage("当前视频大小为" + FileSizeUtil.getFileOrFilesSize(mVideoPath, 3) + ",已超过最大10M限制，请重新剪辑")
                .setNegativeButton("好", null)
                .setCancelable(false)
                .show();
    }

    /**
     * true attaches this activity as the listener of the send and cover buttons, and false
     * detaches both so they ignore taps.
     */
    private void unClick(boolean isClick) {
        bindingView.btSend.setOnClickListener(isClick ? this : null);
        bindingView.reThbum.setOnClickListener(!isClick ? null : this);
    }

    /**
     * Builds the queue entry and inserts it into the application-wide upload manager. A false
     * result is reported as a duplicate video; on success it sets the upload flag and closes all
     * activities.
     */
    private void upload() {
        try {
            // UTF-8 is a supported charset, so the catch below only reports a failure to queue.
            String desp = URLEncoder.encode(mVideoDesp, "UTF-8");
            // Frame value = frameSum × fps − (fps − 1); for example, 10 frames at 25 fps gives 250
            // − 24 = 226. It is 0 when no cover was picked or no metadata was parsed.
            int length = mVideoThbumImfo == null || mMoiveInfo == null ? 0 : (mVideoThbumImfo.getFrameSum() * mMoiveInfo.getFps() - (mMoiveInfo.getFps() - 1));
            UploadVideoInfo uploadVideoInfo = new UploadVideoInfo();
            uploadVideoInfo.setCreatrTime(System.currentTimeMillis());
            // Id and creation time come from two separate clock reads.
            uploadVideoInfo.setId(System.currentTimeMillis());
            uploadVideoInfo.setFileLenth(new File(mVideoPath).length());
            uploadVideoInfo.setFrame(length + "");
            uploadVideoInfo.setUploadLocation(0);
            uploadVideoInfo.setUploadState(false);
            uploadVideoInfo.setVideoDesp(desp);
            // The file's MD5 is used as the video key.
            uploadVideoInfo.setVideoFileKey(Utils.getFileMD5(new File(mVideoPath)));
            uploadVideoInfo.setVideoName(new File(mVideoPath).getName());
            uploadVideoInfo.setVideoThbum(mVideoCover);
            uploadVideoInfo.setFilePath(mVideoPath);
            uploadVideoInfo.setFileExist(true);
            uploadVideoInfo.setIsPrivate(bindingView.checkedTextView.isChecked());
            boolean isInsert = VideoApplication.mUploadVideoManager.insertNewUploadVideoInfo(uploadVideoInfo);
            if (isInsert) {
                showFinlishToast(null, null, "已添加至上传队列!首页-关注 查看");
                VideoApplication.isUpload = true;
                close();
            } else {
                showErrorToast(null, null, "同样的视频不能重复上传!");
            }
        } catch (UnsupportedEncodingException e) {
            showErrorToast(null, null, "添加至上传队列失败!请重试");
            e.printStackTrace();
        }
    }


    @Override
    public void onDestroy() {
        // Cancels a gallery copy still queued on the long pool so that it does not run against a
        // finished screen.
        ThreadManager.getInstance().createLongPool().cancel(CopyFileRunnable);
        if (mInputAnimation != null)
            mInputAnimation = null;
        if (mMoiveInfo != null)
            mMoiveInfo = null;
        super.onDestroy();
    }


    /**
     * Hides the keyboard, then finishes this screen and every activity tracked by
     * ActivityCollector.
     */
    private void close() {
        InputTools.closeKeybord(bindingView.etInput);
        finish();
        ActivityCollector.finlishAllActivity();
    }

    /**
     * The selector receives the same video path and answers with result 109 and a "videoDrameData"
     * extra.
     */
    private void changeThbumPhoto() {
        Intent intent = new Intent(this, VideoThbumSelectorActivity.class);
        intent.putExtra("video_path", mVideoPath);
        startActivityForResult(intent, INTENT_VIDEO_THBUM);//选择封面
    }

    /**
     * Three choices: return to editing, which finishes only this screen; go home, which closes
     * every collected activity; or keep publishing, which just dismisses the dialog.
     */
    @Override
    public void onBackPressed() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.hint)
                .setMessage("(*_*) 视频还未上传到个人中心,真的要放弃上传了吗？")
                .setNegativeButton("返回制作", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // The recorded file is deleted on "back to editing" unless the
                        // save-location flag is set. Saving to the gallery sets that flag in
                        // checkedLocationVideFile, so a saved video is kept.
                        if (!VideoApplication.mConfigSet.isVideoSaveLocation()) {
                            Utils.deleteFile(new File(mVideoPath));
                        }
                        finish();
                    }
                })
                .setNeutralButton("回到首页", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        close();
                    }
                })
                .setPositiveButton("继续发布", null)
                .setCancelable(false)
                .show();

    }

    /**
     * The flag is set before the copy starts, so even a failed copy keeps the recording when the
     * user returns to editing.
     */
    private void checkedLocationVideFile() {
        VideoApplication.mConfigSet.setVideoSaveLocation(true);
        showProgressDialog("保存中，请稍后..", true);
        ThreadManager.getInstance().createLongPool().execute(CopyFileRunnable);
    }

    /**
     * Runs on a background pool and copies the video into the cache "Video/" folder. Every outcome
     * posts back to the UI thread, which closes the progress dialog and shows the result.
     */
    private Runnable CopyFileRunnable = new Runnable() {

        @Override
        public void run() {
            try {
                final boolean isCopySuceess = FileUtils.copyFile(mVideoPath, Constant.BASE_CACHE_PATH + "Video/" + Utils.getFileName(mVideoPath));
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        closeProgressDialog();
                        if (isCopySuceess) {
                            // A media-scanner broadcast for the copied file lets the gallery list
                            // it.
                            Uri fileUri = Uri.parse("file://" + Constant.BASE_CACHE_PATH + "Video/" + Utils.getFileName(mVideoPath));
                            Logger.d(TAG, "run: file=" + Constant.BASE_CACHE_PATH + Utils.getFileName(mVideoPath));
                            Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            scanIntent.setData(fileUri);
                            sendBroadcast(scanIntent);
                            showFinlishToast(null, null, "保存至相册成功");
                        } else {
                            showErrorToast(null, null, "保存至相册失败");
                        }
                    }
                });

            } catch (Exception e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        closeProgressDialog();
                        showErrorToast(null, null,"保存至相册失败");
                    }
                });
            }
        }
    };

    /**
     * Each case is keyed by view id; the send and cover cases only fire while unClick has left
     * their listeners attached.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.re_thbum:
                changeThbumPhoto();
                break;
            case R.id.tv_content:
                showKeyBoard();
                break;
            case R.id.tv_add_topic:
                addTopic();
                break;
            // The selected state is mirrored from the checked state for drawing; the checked value
            // becomes the upload's private flag.
            case R.id.checkedTextView:
                bindingView.checkedTextView.setChecked(!bindingView.checkedTextView.isChecked());
                bindingView.checkedTextView.setSelected(bindingView.checkedTextView.isChecked());
                break;
            case R.id.bt_send:
                upLoadVideo();
                break;
            case R.id.bt_save:
                checkedLocationVideFile();
                break;
        }
    }

    /**
     * Toggles the keyboard using the state inferred by onLayoutChange, so a wrong guess there
     * opens instead of closes.
     */
    private void showKeyBoard() {
        if (keyBord) {
            InputTools.closeKeybord(bindingView.etInput);
        } else {
            InputTools.openKeybord(bindingView.etInput);
        }
    }

    /**
     * A topic is refused when the text already has 50 or more characters or holds too many topics.
     * The keyboard is closed before the topic picker opens, and the picker answers with result
     * 212.
     */
    private void addTopic() {
        String content = bindingView.etInput.getText().toString();
        if (content.length() >= content_charMaxNum) {
            showErrorToast(null, null, "字数已超过限制");
            return;
        }
        //检查话题数量是否超过限制
        if (Utils.exceedTopicCount(content)) {
            ToastUtils.shoCenterToast("话题数量超过限制");
            return;
        }
        if (keyBord) {
            InputTools.closeKeybord(bindingView.etInput);
        }
        Intent intent = new Intent(this, TopsicActivity.class);
        startActivityForResult(intent, INTENT_ADD_TOPIC);
        // Disables the transition animation for the topic picker.
        overridePendingTransition(0, 0);
    }

    /**
     * 登录
     */
    public void login() {
        // Request code 111 is matched in onActivityResult, where result 222 with a true
        // "login_state" sets the global login flag.
        Intent intent = new Intent(this, LoginActivity.class);
        startActivityForResult(intent, 111);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each request code is paired with a fixed result code, and other results, such as a
        // cancel, are ignored.
        if (111 == requestCode && resultCode == 222) {
            if (data != null) {
                boolean isLogin = data.getBooleanExtra("login_state", false);
                Logger.d(TAG, "登录成功");
                if (isLogin) {
                    VideoApplication.isLogin = true;
                }
            }
        } else if (INTENT_VIDEO_THBUM == requestCode && 109 == resultCode) {
            if (data != null) {
                mVideoThbumImfo = (VideoThbumImfo) data.getSerializableExtra("videoDrameData");
                if (mVideoThbumImfo != null) {
                    setImageLogo();
                    // The chosen frame becomes the cover used by upload().
                    mVideoCover = mVideoThbumImfo.getVideoframePath();
                }
            }
        } else if (INTENT_ADD_TOPIC == requestCode && 212 == resultCode) {
            if (data != null) {
                setResultTopic(data);
            }
        }
    }

    /**
     * 设置话题
     *
     * @param data
     */
    private void setResultTopic(Intent data) {
        // Topic item returned by the picker under "topic"; a null extra does nothing.
        TopicList.DataBean topic = (TopicList.DataBean) data.getSerializableExtra("topic");
        if (topic != null) {
            setTopsic(topic);
        }
    }

    /**
     * 设置话题
     *
     * @param topic
     */
    private void setTopsic(TopicList.DataBean topic) {
        despContent = bindingView.etInput.getText().toString();
        // A topic must fit in the remaining room: with 45 characters and a 6-character topic, 50 −
        // 45 = 5 < 6, so it is refused.
        if (content_charMaxNum - despContent.length() < topic.getTopic().length()) {
            ToastUtils.shoCenterToast("剩余编辑字数长度不足！");
            return;
        }
        //已经有该话题，如果有 不添加
        if (Utils.topicCountEquals(despContent, topic.getTopic())) {
            // A topic that topicCountEquals reports as already present is not added again.
            return;
        }
        // Rewriting the text runs the description watcher, which updates the counter and preview,
        // and the cursor is moved to the end.
        bindingView.etInput.setText("");
        String newContent = despContent + topic.getTopic();
        bindingView.etInput.setText(newContent);
        bindingView.etInput.setSelection(newContent.length());
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Zero bottoms are ignored. A drop in bottom greater than mKeyHeight marks the keyboard as
        // shown, for example from 1920 to 1100 with a threshold of 640, and a rise of the same
        // size marks it hidden.
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > mKeyHeight) {
            keyBord = true;
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > mKeyHeight) {
            keyBord = false;
        }
    }
}
