/*
 * Grabs a frame from a video with MediaMetadataRetriever on a new thread per request and posts it
 * to an ImageView through a static Handler, falling back to a stored empty-image resource when no
 * frame is obtained. init() has to run before any load, since it creates that Handler. The
 * empty-image id is static, so the last loadImage call that sets it applies to all later
 * fallbacks.
 */
package com.video.newqu.util;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.widget.ImageView;

/**
 * 异步加载视频帧
 */
public class VideoFrameLoder {
	private static Handler sHandler;
	private static int mEmptyImage;

	private static class LoadImageThread implements Runnable {
		private final ImageView imageView;
		private final String videoUrl;

		public LoadImageThread(ImageView icon, String video) {
			this.imageView = icon;
			this.videoUrl = video;
		}

		@Override
		public void run() {
			Bitmap videoThumbnail = VideoFrameLoder.getVideoThumbnail(videoUrl);
			// Posts even a null bitmap, so the fallback is chosen on the Handler's thread.
			sHandler.post(new ImageSetRunnable(imageView, videoThumbnail));
		}

		private class ImageSetRunnable implements Runnable {
			private final ImageView imageView;
			private final Bitmap videoThumbnail;

			public ImageSetRunnable(ImageView imageView, Bitmap videoThumbnail) {
				this.imageView = imageView;
				this.videoThumbnail = videoThumbnail;
			}

			@Override
			public void run() {
				if (videoThumbnail != null) {
					imageView.setImageBitmap(videoThumbnail);
				} else {
					// An id of 0 means none was set, and the view is left unchanged.
					if (mEmptyImage != 0)
						imageView.setImageResource(mEmptyImage);
				}
			}
		}
	}

	public static void loadImage(ImageView icon, String videoUrl) {
		new Thread(new LoadImageThread(icon, videoUrl)).start();
	}

	public static void loadImage(ImageView icon, String videoUrl, int emptyImage) {
		mEmptyImage = emptyImage;
		new Thread(new LoadImageThread(icon, videoUrl)).start();
	}

	public static void loadImage(ImageView icon, String videoUrl, int emptyImage, String callbackToggle) {
		mEmptyImage = emptyImage;
		new Thread(new LoadImageThread(icon, videoUrl)).start();
	}

	private static VideoFrameLoder mVideoFrameLoder;

	/**
	 * Creates the singleton and the Handler together on the first call; the Handler binds to the
	 * looper of that caller's thread.
	 */
	public static VideoFrameLoder init() {
		if (mVideoFrameLoder == null) {
			mVideoFrameLoder = new VideoFrameLoder();
			sHandler = new Handler();
		}
		return mVideoFrameLoder;
	}

	/**
	 * Returns null when the source cannot be set or no frame is found; the no-argument
	 * getFrameAtTime lets the retriever pick a representative frame.
	 */
	public static Bitmap getVideoThumbnail(String videoPath) {
		Bitmap bitmap = null;
		MediaMetadataRetriever retriever = new MediaMetadataRetriever();
		try {
			// 设置视频文件路径
			retriever.setDataSource(videoPath);
			bitmap = retriever.getFrameAtTime();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (RuntimeException e) {
			e.printStackTrace();
		} finally {
			try {
				// Released in finally, so the retriever is freed whether or not a frame was read.
				retriever.release();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return bitmap;
	}
}
