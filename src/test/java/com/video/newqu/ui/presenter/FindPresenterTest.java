/*
 * Checks FindPresenter's callbacks against the running AppServer. Each view method appends one
 * entry to mAnswers. load clears the list, starts a request and waits for the first answer. The
 * test walks a full first page, an empty second page, an unknown user, and a stopped server.
 */
package com.video.newqu.ui.presenter;

import com.video.newqu.VideoApplication;
import com.video.newqu.bean.FindVideoListInfo;
import com.video.newqu.server.AppServer;
import com.video.newqu.server.Await;
import com.video.newqu.ui.contract.FindContract;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class FindPresenterTest {

    private final List<Object> mAnswers = new ArrayList<>();
    private FindPresenter mPresenter;

    @Before
    public void setUp() throws Exception {
        AppServer.start();
        mPresenter = new FindPresenter(VideoApplication.getInstance());
        mPresenter.attachView(new FindContract.View() {
            @Override
            public void getFindListFinlish(FindVideoListInfo data) {
                mAnswers.add(data);
            }

            @Override
            public void getFindListEmpty(String data) {
                mAnswers.add("empty " + data);
            }

            @Override
            public void getFindListError(String data) {
                mAnswers.add("error " + data);
            }

            @Override
            public void showErrorView() {
            }

            @Override
            public void complete() {
            }
        });
    }

    @After
    public void tearDown() {
        AppServer.stop();
    }

    /**
     * Clearing first matters because an answer left from an earlier call would satisfy the wait at
     * once; only the first answer is returned, and the page size is fixed at 10.
     */
    private Object load(String userID, String page) throws Exception {
        mAnswers.clear();
        mPresenter.getFindDataList(userID, page, "10");
        Await.until(() -> !mAnswers.isEmpty());
        return mAnswers.get(0);
    }

    @Test
    public void discoverPagesTopicsWithTheirVideos() throws Exception {
        FindVideoListInfo info = (FindVideoListInfo) load("1001", "1");
        // Page 1 carries five topics, and the first one holds five of its videos.
        assertEquals(5, info.getData().size());
        FindVideoListInfo.DataBean travel = info.getData().get(0);
        assertEquals("旅行", travel.getTopic());
        // public videos tagged #旅行#, newest first
        assertEquals("16", travel.getVideos().get(0).getId());
        assertEquals(5, travel.getVideos().size());

        assertEquals("empty 没有更多数据", load("1001", "2"));
        assertEquals("error 加载错误", load("9999", "1"));
        // With the server stopped the request cannot complete, and the view gets the same error
        // text as for the unknown user 9999.
        AppServer.stop();
        assertEquals("error 加载错误", load("1001", "1"));
    }
}
