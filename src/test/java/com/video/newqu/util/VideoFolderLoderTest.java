/*
 * Checks VideoFolderLoder.loadImage in two cases. In the first, a thumbnail already sits in the
 * cache folder, named by the MD5 of the video URL; it is shown and its path is stored on the
 * Video. In the second, the media store is empty and nothing is cached; the Video is marked failed
 * and the error drawable is shown. UriImageView records the uri set on it instead of decoding it.
 * waitForImage polls until either a uri or a drawable arrives from the loader thread.
 */
package com.video.newqu.util;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.video.newqu.R;
import com.video.newqu.server.Await;
import com.yixia.camera.demo.po.Video;
import com.yixia.camera.demo.ui.record.Crypto;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoFolderLoderTest {

    @Rule
    public TemporaryFolder mFolder = new TemporaryFolder();

    /** Keeps the uri it is given: the legacy graphics of the test runtime cannot decode a file uri. */
    private static class UriImageView extends ImageView {
        /**
         * Stays null until the loader calls setImageURI; the failure case asserts that it is still
         * null.
         */
        Uri mUri;

        UriImageView(Context context) {
            super(context);
        }

        @Override
        public void setImageURI(Uri uri) {
            // Not calling super keeps the view from trying to decode the uri.
            mUri = uri;
        }
    }

    /**
     * Answers every query with the requested columns and no rows, so any media store lookup finds
     * nothing.
     */
    public static class EmptyMediaProvider extends ContentProvider {
        public boolean onCreate() { return true; }
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) { return new MatrixCursor(projection); }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String selection, String[] args) { return 0; }
        public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /** Runs the main looper until the loader thread has posted its result to the view. */
    private static void waitForImage(UriImageView view) throws Exception {
        Await.until(() -> view.mUri != null || view.getDrawable() != null);
    }

    @Test
    public void showsCachedThumbAndMarksAFailure() throws Exception {
        File cacheDir = mFolder.newFolder("thumbs");
        Video cached = new Video();
        cached.url = "/sdcard/DCIM/a.mp4";
        // The loader finds the thumbnail only under the MD5 of the URL plus .jpg; the three bytes
        // are not an image, which does not matter because UriImageView never decodes them.
        File thumb = new File(cacheDir, Crypto.md5(cached.url) + ".jpg");
        FileOutputStream out = new FileOutputStream(thumb);
        out.write(new byte[]{1, 2, 3});
        out.close();

        VideoFolderLoder loder = new VideoFolderLoder();
        UriImageView cachedView = new UriImageView(RuntimeEnvironment.getApplication());
        loder.loadImage(cachedView, cached, cacheDir);
        waitForImage(cachedView);
        assertEquals(thumb.getPath(), cached.thumb);
        // Both sides are wrapped in File so the cached path and the uri's path compare as file
        // paths rather than as raw strings.
        assertEquals(new File(thumb.getPath()), new File(cachedView.mUri.getPath()));

        // an empty media store: no system thumbnail either
        Robolectric.setupContentProvider(EmptyMediaProvider.class, MediaStore.AUTHORITY);
        Video missing = new Video();
        // b.mp4 has no cached file in cacheDir, so the loader must fall back to the media store,
        // which returns nothing.
        missing.url = "/sdcard/DCIM/b.mp4";
        missing._id = 7;
        UriImageView missingView = new UriImageView(RuntimeEnvironment.getApplication());
        loder.loadImage(missingView, missing, cacheDir);
        waitForImage(missingView);
        assertTrue(missing.faild);
        assertNull(missingView.mUri);
        // The shadow records the resource id the drawable was created from, which must be
        // load_err.
        assertEquals(R.drawable.load_err, shadowOf(missingView.getDrawable()).getCreatedFromResId());
    }
}
