/*
 * Inserts three upload records out of id order and checks the result order: page 1 lists them by
 * descending id, and page 2 reports that nothing is left. The database is closed after the test so
 * the next one reopens it.
 */
package com.video.newqu.ui.presenter;

import com.video.newqu.VideoApplication;
import com.video.newqu.bean.UploadVideoInfo;
import com.video.newqu.manager.VideoDBDaoManager;
import com.video.newqu.ui.contract.UploadLocationContract;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class UploadLocationPresenterTest {

    @After
    public void closeDataBase() {
        VideoDBDaoManager.getInstance().closeDataBase();
    }

    @Test
    public void recordsComeNewestFirstAndAnEmptyPageIsReported() {
        final List<String> answers = new ArrayList<>();
        UploadLocationPresenter presenter = new UploadLocationPresenter(VideoApplication.mUploadVideoManager, VideoApplication.getInstance());
        presenter.attachView(new UploadLocationContract.View() {
            @Override
            public void showUploadVideoList(List<UploadVideoInfo> data) {
                for (UploadVideoInfo info : data) {
                    answers.add(String.valueOf(info.getId()));
                }
            }

            @Override
            public void showUploadVideoEmpty(String data) {
                answers.add(data);
            }

            @Override
            public void showUploadVideoError(String data) {
                answers.add(data);
            }

            @Override
            public void showErrorView() {
            }

            @Override
            public void complete() {
            }
        });
        // The ids go in as 5, 9, 7, so the expected 9, 7, 5 shows a sort by id rather than
        // insertion order.
        for (long id : new long[]{5, 9, 7}) {
            UploadVideoInfo info = new UploadVideoInfo();
            info.setId(id);
            VideoApplication.mUploadVideoManager.insertNewUploadVideoInfo(info);
        }
        // Both calls must answer synchronously, since the assertion follows with no wait; page 2
        // with size 10 lies past the three records, so its empty message is appended after the
        // ids.
        presenter.getUploadVideoListt(1, 10);
        presenter.getUploadVideoListt(2, 10);
        assertEquals("[9, 7, 5, 没有更多了]", answers.toString());
    }
}
