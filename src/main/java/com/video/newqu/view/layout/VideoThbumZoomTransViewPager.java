/*
 * Shows video frame thumbnails in a square ViewPager with a zoom effect, and fills a background
 * ImageView behind it with a compressed copy of the frame on the selected page. setData stores the
 * list and, when it is non-empty, sets up the adapter, the page listener and the transformer. Each
 * page selection starts a thread that loads the full bitmap with Glide and posts it to mHandler,
 * which applies it only if that page is still current. The adapter reuses detached page views
 * through a small list, and onDestory detaches the adapter.
 */
package com.video.newqu.view.layout;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.video.newqu.R;
import com.video.newqu.bean.VideoThbumImfo;
import com.video.newqu.util.DeviceUtils;
import com.video.newqu.util.ImageUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class VideoThbumZoomTransViewPager extends RelativeLayout {
    private static final String TAG = "VideoDetailZoomTransViewPager";
    /**
     * Message code used to hand a loaded bitmap from the loader thread to mHandler; arg1 carries
     * the page position it belongs to.
     */
    private static final int CHANGE_IMAGE_DONE = 100;
    private ImageView mIv_image_bg;
    private List<VideoThbumImfo> videoThbumImfoList;
    private ViewPager mVideo_pager;
    private OnItemScrollListener mOnItemScrollListener;

    /**
     * Created without a Looper argument, so it runs on the looper of the thread that builds the
     * view, which lets handleMessage touch views with bitmaps loaded on another thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only the bitmap of the page still selected is shown.
            if (msg.what == CHANGE_IMAGE_DONE && msg.arg1 == mVideo_pager.getCurrentItem()) {
                Bitmap bitmap = (Bitmap) msg.obj;
                // The raw bitmap goes through ImageUtils.compresBitmap before display; a null
                // result leaves the current background unchanged.
                Drawable compresBitmap = ImageUtils.compresBitmap(getContext(), bitmap);
                if (null != compresBitmap) {
                    mIv_image_bg.setImageDrawable(compresBitmap);
                }
            }
            super.handleMessage(msg);
        }
    };

    private final Context context;

    public VideoThbumZoomTransViewPager(Context context) {
        this(context, null);
    }

    public VideoThbumZoomTransViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoThbumZoomTransViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // init runs inside the constructor, so mVideo_pager and mIv_image_bg are set before any
        // public method can be called.
        init();
    }

    private void init() {
        inflate(context, R.layout.video_logo_zoomtranspview, this);
        initViews();
    }

    private void initViews() {
        mVideo_pager = (ViewPager) findViewById(R.id.video_pager);
        mIv_image_bg = (ImageView) findViewById(R.id.iv_image_bg);
    }

    public void setData(List<VideoThbumImfo> videoThbumImfoList) {
        this.videoThbumImfoList = videoThbumImfoList;
        // A null or empty list is stored but does not rebuild the pager.
        if (videoThbumImfoList != null && videoThbumImfoList.size() > 0) {
            initAdapter();
        }
    }

    private void initAdapter() {
        // The pager is made square at nine tenths of the window width; for a 1080 px wide window
        // that is 972 by 972.
        LayoutParams layoutParams = new LayoutParams(DeviceUtils.getWindowWidth(context) * 9 / 10, DeviceUtils
                .getWindowWidth(context) * 9 / 10);
        mVideo_pager.setLayoutParams(layoutParams);
        mVideo_pager.setAdapter(mPagerAdapter);
        // A repeated setData keeps a single listener.
        mVideo_pager.removeOnPageChangeListener(onPagerChangeListener);
        mVideo_pager.addOnPageChangeListener(onPagerChangeListener);
        mVideo_pager.setPageTransformer(true, new ZoomOutPageTransformer());
        // Keeps up to two pages on each side of the current one attached, so those are not handed
        // back to the adapter's reuse list.
        mVideo_pager.setOffscreenPageLimit(2);
        mVideo_pager.setCurrentItem(0);
        // Loads the background for the starting page here instead of waiting for a page selection.
        setChangeData(0);
    }

    private void setChangeData(final int position) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    // get() blocks until Glide finishes, which is why the load runs on its own
                    // thread; Integer.MIN_VALUE for both sides asks Glide for the image at its
                    // original size.
                    Bitmap bitmap = Glide.with(context).load(videoThbumImfoList.get(position).getVideoframePath())
                            .asBitmap().into(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
                    if (null != bitmap) {
                        Message message = Message.obtain();
                        message.what = CHANGE_IMAGE_DONE;
                        message.obj = bitmap;
                        // The position travels with the bitmap so the handler can drop results for
                        // pages no longer selected.
                        message.arg1 = position;
                        mHandler.sendMessage(message);
                    }

                } catch (InterruptedException e) {
                    // On interruption or a failed load the error is only printed and the
                    // background keeps its previous image.
                    e.printStackTrace();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }


    private ViewPager.OnPageChangeListener onPagerChangeListener=new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            Log.d(TAG, "onPageSelected: position=" + position);
            // The outside listener hears the new position before the background load for it
            // starts.
            if (null != mOnItemScrollListener) {
                mOnItemScrollListener.onScrolled(position); // 暴露接口
            }
            // Each selection starts a new load; when pages change quickly, only the load for the
            // page still selected sets the background.
            setChangeData(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Clears the adapter field and detaches it from the pager; the null check makes a second call
     * do nothing.
     */
    public void onDestory() {
        if (null != mPagerAdapter) {
            mPagerAdapter = null;
            mVideo_pager.setAdapter(null);
        }
    }

    public interface OnItemScrollListener {
        void onScrolled(int position);
    }

    public void setOnItemScrollListener(OnItemScrollListener onItemScrollListener) {
        mOnItemScrollListener = onItemScrollListener;
    }

    /**
     * 可重用的 PagerAdapter
     */
    private PagerAdapter mPagerAdapter = new PagerAdapter() {
        // Views removed by destroyItem wait here to be reused; a new page view is inflated only
        // when this list is empty.
        List<View> cache = new ArrayList<>();

        @Override
        public int getCount() {
            return videoThbumImfoList == null ? 0 : videoThbumImfoList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // A new item is built only when no detached view is waiting; a recycled view is
            // given the image of the position it now fills.
            if (cache.isEmpty()) {
                VideoDetailsPagerItem pagerItem = new VideoDetailsPagerItem(context, videoThbumImfoList.get(position));
                cache.add(pagerItem.getView());
            } else {
                Glide.with(context).load(videoThbumImfoList.get(position).getVideoframePath()).error(R.drawable.item_defult)
                        .diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true)
                        .into((ImageView) cache.get(0).findViewById(R.id.iv_pager_icon));
            }
            // Either branch leaves the view to use at index 0: the freshly built one or the oldest
            // reused one.
            View v = cache.remove(0);
            container.addView(v);
            return v;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View v = (View) object;
            // The detached view is kept rather than dropped; its image is replaced when it is
            // handed out again.
            cache.add(v);
            container.removeView(v);
        }
    };


    /**
     * 缩放效果
     */
    private class ZoomOutPageTransformer implements ViewPager.PageTransformer {

        private static final float MIN_SCALE = 0.7f;
        private static final float MAX_SCALE = 1.0f;

        @Override
        public void transformPage(View page, float position) {
            // position is the page's offset from the centre in page widths; pages more than one
            // width away on either side stay at the minimum scale 0.7.
            if (position < -1) {
                page.setScaleX(MIN_SCALE);
                page.setScaleY(MIN_SCALE);
            } else if (position <= 1) { // [-1,1]

                // Scale grows linearly from 0.7 at the edges to 1.0 in the centre; at position 0.5
                // it is 0.7 + 0.3 * 0.5 = 0.85.
                float scale = MIN_SCALE + (MAX_SCALE - MIN_SCALE) * (1.0f - Math.abs(position));
                page.setScaleX(scale);
                if (0 < position) {
                    // Pages to the right shift left by twice their scale in pixels and pages to
                    // the left shift right, for example -1.7 px at position 0.5; a page at exactly
                    // 0 keeps its earlier translation.
                    page.setTranslationX(-2*scale);
                } else if (0 > position) {
                    page.setTranslationX(2*scale);
                }
                page.setScaleY(scale);
            } else {
                page.setScaleX(MIN_SCALE);
                page.setScaleY(MIN_SCALE);
            }
        }
    }


    /**
     * 详情易普适 Pager
     */
    private class VideoDetailsPagerItem {

        private View mView;

        public View getView() {
            return mView;
        }
        public VideoDetailsPagerItem(Context context, VideoThbumImfo videoThbumImfo) {
            // Inflated without a parent, so the adapter can add it to the pager itself.
            mView = View.inflate(context, R.layout.live_active_pager_item, null);
            ImageView iv_pager_icon = (ImageView) mView.findViewById(R.id.iv_pager_icon);
            // The memory cache is skipped while all results are cached on disk, so revisiting a
            // frame reads it from disk; item_defult is shown if loading fails.
            Glide.with(context)
                    .load(videoThbumImfo.getVideoframePath())
                    .error(R.drawable.item_defult)
                    .crossFade()
                    .animate(R.anim.item_alpha_in)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .skipMemoryCache(true)
                    .into(iv_pager_icon);
        }

    }
}
