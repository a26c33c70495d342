/*
 * A BaseAdapter that shows a list of Video items, each as a square thumbnail cell with a duration
 * label. getView sizes each cell's container to a third of the screen width less 30dp, then shows
 * either an error drawable or a frame loaded through VideoFrameLoder. The list is held by
 * reference and can be swapped with setNewData. getVideoThumbnail is a separate helper that reads
 * the first available frame of a file with MediaMetadataRetriever.
 */
package com.video.newqu.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.video.newqu.R;
import com.video.newqu.util.DateUtil;
import com.video.newqu.util.Utils;
import com.video.newqu.util.VideoFrameLoder;
import com.yixia.camera.demo.po.Video;

import java.util.ArrayList;

public class ImportVideoSelectionAdapter extends BaseAdapter {

    private static final String TAG = ImportVideoSelectionAdapter.class.getSimpleName();
    private final int mScreenWidth;
    private Context mContext;
    private ArrayList<Video> selectionVideoList;


    public ImportVideoSelectionAdapter(Context context, ArrayList<Video> selectionVideoList) {
        this.mContext = context;
        this.selectionVideoList = selectionVideoList;
        // The context must be an Activity or this cast throws ClassCastException; the screen width
        // is read once here and reused for every cell.
        mScreenWidth = Utils.getScreenWidth((Activity) context);

    }

    @Override
    public int getCount() {
        // A null list is treated as empty, so the list view shows no rows.
        return selectionVideoList == null ? 0 : selectionVideoList.size();
    }

    @Override
    public Object getItem(int position) {
        return selectionVideoList == null ? null : selectionVideoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are reused through the tag: a new view is inflated and its ViewHolder stored only
        // when convertView is null, so findViewById runs once per inflated row.
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.list_item_import_video, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Example: a 1080px screen at density 3 gives 30dp = 90px, so each cell is (1080 - 90) / 3
        // = 330px tall.
        final int itemWidth = (mScreenWidth - Utils.dip2px(mContext, 30)) / 3;
        // The cast requires re_item_icon's parent in the layout to be a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewHolder.re_item_icon.getLayoutParams();
        params.height = itemWidth;
        viewHolder.re_item_icon.setLayoutParams(params);

        Video video = selectionVideoList.get(position);

        // Both branches set the image, so a recycled row never keeps the previous item's picture.
        if (video.faild) {
            viewHolder.icon.setImageResource(R.drawable.load_err);
        } else {
            setImageFrame(viewHolder.icon, video.url);
        }
        // Duration is in milliseconds and integer division drops the remainder, e.g. 65999 ms is
        // shown as 65 seconds.
        viewHolder.duration.setText(DateUtil.getTimeLengthString(video.duration / 1000));
        return convertView;
    }

    private void setImageFrame(ImageView imageView, String path) {
        // The loader is initialised on every bind, just before each load.
        VideoFrameLoder.init();
        VideoFrameLoder.loadImage(imageView, path);
    }

    public ArrayList<Video> getData() {
        return selectionVideoList;
    }

    /**
     * Only the reference is replaced; the caller must call notifyDataSetChanged for the list to
     * redraw.
     */
    public void setNewData(ArrayList<Video> videoList) {
        this.selectionVideoList = videoList;
    }

    /**
     * Returns null when the path cannot be opened or no frame is decoded; the retriever is
     * released in finally on every path.
     */
    public Bitmap getVideoThumbnail(String filePath) {
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(filePath);
            bitmap = retriever.getFrameAtTime();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (RuntimeException ex) {
            ex.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return bitmap;
    }

    /**
     * Holds the three views looked up once per inflated row.
     */
    public static class ViewHolder {
        public ImageView icon;
        public TextView duration;
        public RelativeLayout re_item_icon;

        public ViewHolder(View convertView) {
            icon = (ImageView) convertView.findViewById(R.id.iv_item_icon);
            duration = (TextView) convertView.findViewById(R.id.tv_duration);
            re_item_icon = (RelativeLayout) convertView.findViewById(R.id.re_item_icon);
        }
    }

}
