/*
 * Shows each pending upload task as a row with a state label, matching text colours, a percentage
 * and a progress bar. The upload and delete buttons pass the row's UploadVideoInfo to
 * OnUploadClickListener. The listener is read only when a button is pressed, so it can be set
 * before or after rows are bound.
 */
package com.video.newqu.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.video.newqu.R;
import com.video.newqu.bean.UploadVideoInfo;
import com.video.newqu.comadapter.BaseQuickAdapter;
import com.video.newqu.comadapter.BaseViewHolder;
import com.video.newqu.util.CommonUtils;

import java.util.List;

public class HomeUploadListAdapter extends BaseQuickAdapter<UploadVideoInfo, BaseViewHolder> {


    /**
     * Stays null until setOnUploadClickListener is called; taps made before that are ignored.
     */
    private OnUploadClickListener mOnUploadClickListener;

    public void setOnUploadClickListener(OnUploadClickListener onUploadClickListener) {
        mOnUploadClickListener = onUploadClickListener;
    }

    public HomeUploadListAdapter(List<UploadVideoInfo> uploadVideoList) {
        super(R.layout.upload_video_item, uploadVideoList);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final UploadVideoInfo item) {

        ProgressBar progressBar = helper.getView(R.id.pb_progress);
        ((ImageView) helper.getView(R.id.iv_item_icon)).setImageResource(R.drawable.load_err);

        helper.setOnClickListener(R.id.iv_upload, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnUploadClickListener != null)
                    mOnUploadClickListener.upLoadVideo(item);
            }
        });
        helper.setOnClickListener(R.id.iv_delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnUploadClickListener != null)
                    mOnUploadClickListener.deteleVideoTask(item);
            }
        });
        // Used as-is for upload types other than 0, 1 and 2; those types also leave the text
        // colours and the upload button's visibility untouched.
        String state = "上传";
        switch (item.getUploadType()) {
            case 0: // 上传失败
                state = "上传失败";
                helper.setTextColor(R.id.tv_item_title, CommonUtils.getColor(R.color.tips_color));
                helper.setTextColor(R.id.tv_upload_progress, CommonUtils.getColor(R.color.tips_color));
                // Of the three known states, only a failed task shows the upload button, so it can
                // be started again.
                helper.setVisible(R.id.iv_upload, true);
                break;
            case 1: // 等待中
                state = "等待中";
                helper.setTextColor(R.id.tv_item_title, CommonUtils.getColor(R.color.app_style));
                helper.setTextColor(R.id.tv_upload_progress, CommonUtils.getColor(R.color.app_style));
                helper.setVisible(R.id.iv_upload, false);
                break;
            case 2:// 正在上传中
                state = "正在上传中";
                helper.setTextColor(R.id.tv_item_title, CommonUtils.getColor(R.color.green));
                helper.setTextColor(R.id.tv_upload_progress, CommonUtils.getColor(R.color.green));
                helper.setVisible(R.id.iv_upload, false);
                break;
        }
        // The same value feeds the label and the bar; for example, 45 shows "45%" and sets the
        // bar's progress to 45.
        helper.setText(R.id.tv_upload_progress, item.getUploadLocation() + "%").
                setText(R.id.tv_item_title, state);
        progressBar.setProgress(item.getUploadLocation());

    }

    /**
     * Callbacks for the two row buttons, each given the task that belongs to that row.
     */
    public interface OnUploadClickListener {
        void upLoadVideo(UploadVideoInfo item);

        void deteleVideoTask(UploadVideoInfo item);
    }
}
