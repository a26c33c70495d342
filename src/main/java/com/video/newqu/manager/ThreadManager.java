/*
 * Gives the process one lazily built thread pool for long tasks, behind a singleton, and wraps its
 * executor so callers can submit runnables or take queued ones back out.
 */
package com.video.newqu.manager;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 线程池管理：耗时任务（上传）用长任务线程池
 */
public class ThreadManager {

    private static final String TAG = ThreadManager.class.getSimpleName();
    private static final ThreadManager mInstance = new ThreadManager();
    private ThreadPoolProxy mLongPool;

    public static ThreadManager getInstance() {
        return mInstance;
    }

    public synchronized ThreadPoolProxy createLongPool() {
        if (mLongPool == null) {
            // Five core and five maximum threads with an unbounded queue: at most five tasks run
            // at once and the rest wait. Idle threads end after 5000 ms.
            mLongPool = new ThreadPoolProxy(5, 5, 5000L);
        }
        return mLongPool;
    }

    public static class ThreadPoolProxy {

        private final ThreadPoolExecutor mPool;

        private ThreadPoolProxy(int corePoolSize, int maximumPoolSize, long keepAliveTime) {
            mPool = new ThreadPoolExecutor(corePoolSize, maximumPoolSize, keepAliveTime, TimeUnit.MILLISECONDS,
                    new LinkedBlockingQueue<Runnable>());
            // Lets even core threads time out, so the pool holds no threads while idle.
            mPool.allowCoreThreadTimeOut(true);
        }

        public void execute(Runnable runnable) {
            // A null runnable is ignored, since ThreadPoolExecutor.execute throws on null.
            if (runnable != null) {
                mPool.execute(runnable);
            }
        }

        /**
         * 取消还在排队的任务，已在运行的任务不受影响
         */
        public void cancel(Runnable runnable) {
            if (runnable != null) {
                // Removal matches by equals, so only the same Runnable instance that was queued
                // can be taken back.
                mPool.getQueue().remove(runnable);
            }
        }
    }
}
