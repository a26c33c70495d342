/*
 * A BaseQuickAdapter that lists video frame thumbnails for picking. Every cell is sized by the
 * videoFromType fixed at construction. A selection overlay is shown according to each item's flag.
 * The frame image is read from its file path into bytes for Glide. A click on a row passes its
 * position to the supplied OnItemClickListener.
 */
package com.video.newqu.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.video.newqu.R;
import com.video.newqu.bean.VideoThbumImfo;
import com.video.newqu.comadapter.BaseQuickAdapter;
import com.video.newqu.comadapter.BaseViewHolder;
import com.video.newqu.listener.OnItemClickListener;
import com.video.newqu.util.Utils;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

public class VideoThbumListAdapter extends BaseQuickAdapter<VideoThbumImfo, BaseViewHolder> {
    private static final String TAG = VideoThbumListAdapter.class.getSimpleName();
    private final OnItemClickListener onItemClickListener;
    /**
     * Only 0, 1 and 2 change the cell size. Any other value leaves the container at its layout
     * size, or at the size from a previous bind.
     */
    private final int videoFromType;

    public VideoThbumListAdapter(List<VideoThbumImfo> data, OnItemClickListener onItemClickListener, int videoFromType) {
        super(R.layout.video_thbum_item, data);
        this.onItemClickListener = onItemClickListener;
        this.videoFromType = videoFromType;
    }

    @Override
    protected void convert(final BaseViewHolder helper, VideoThbumImfo item) {

        RelativeLayout reBg = helper.getView(R.id.re_bg);
        ViewGroup.LayoutParams layoutParams = reBg.getLayoutParams();
        // thumbnail size depends on where the video came from
        switch (videoFromType) {

            case 0:
                // Example: at density 2, type 0 gives a 240 x 160px landscape cell, type 1 gives
                // 160 x 200px portrait, and type 2 gives 160 x 160px square.
                layoutParams.width = Utils.dip2px(mContext, 120);
                layoutParams.height = Utils.dip2px(mContext, 80);
                break;
            case 1:
                layoutParams.width = Utils.dip2px(mContext, 80);
                layoutParams.height = Utils.dip2px(mContext, 100);
                break;
            case 2:
                layoutParams.width = Utils.dip2px(mContext, 80);
                layoutParams.height = Utils.dip2px(mContext, 80);
                break;
        }
        reBg.setLayoutParams(layoutParams);
        // The overlay's visibility is set on every bind, so recycled rows drop a stale selection
        // mark.
        helper.setVisible(R.id.re_top_selector, item.isSelector());
        try {
            // The whole frame file is read into memory and passed to Glide as bytes. If the read
            // fails, the stream is not closed and the icon is cleared.
            BufferedInputStream bufferIS = new BufferedInputStream(new FileInputStream(item.getVideoframePath()));
            // The 1024-byte size is only an initial capacity; the buffer grows to fit the whole
            // file.
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream(1024);
            byte[] b = new byte[1024];
            int len;
            while ((len = bufferIS.read(b)) != -1) {
                outputStream.write(b, 0, len);
            }
            bufferIS.close();
            // The loaded bytes are center-cropped into the icon, replacing whatever the recycled
            // view showed.
            Glide.with(mContext).load(outputStream.toByteArray()).centerCrop().into((ImageView) helper.getView(R.id.iv_item_icon));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Glide.clear((View) helper.getView(R.id.iv_item_icon));
        } catch (IOException e) {
            e.printStackTrace();
            Glide.clear((View) helper.getView(R.id.iv_item_icon));
        }
        // A new click listener is set on each bind. The position is read when the row is clicked
        // rather than at bind time. The listener passed to the constructor must not be null, or
        // the click throws.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.OnItemClick(helper.getPosition());
            }
        });
    }
}
