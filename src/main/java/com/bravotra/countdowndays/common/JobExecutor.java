/*
 * Runs Task objects on a small thread pool and hands each result to onMainThread through a
 * main-looper Handler and to onJobThread on the worker thread. getInstance lazily creates one
 * shared instance. destroy shuts the pool down and clears it, so the next getInstance call builds
 * a new one.
 */
package com.bravotra.countdowndays.common;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 简单的线程池
 */
public class JobExecutor {
    private ThreadPoolExecutor mExecutor;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private volatile static JobExecutor mJobExecutor;

    public static JobExecutor getInstance() {
        if (mJobExecutor == null) {
            mJobExecutor = new JobExecutor();
        }
        return mJobExecutor;
    }

    private JobExecutor() {
        // Tasks 1 and 2 start core threads, 3 and 4 wait in the two-slot queue, 5 and 6 start
        // threads up to four, and task 7 evicts task 3, which then never runs and gets no onError.
        // Extra threads stop after 10 s idle.
        mExecutor = new ThreadPoolExecutor(
                2,
                4,
                10,
                TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(2),
                new ThreadPoolExecutor.DiscardOldestPolicy());
    }

    /**
     * @param task 在后台线程执行的任务，结果同时回调到主线程
     */
    public <T> void execute(Task<T> task) {
        // Once destroy has run, an instance still held by a caller ignores new tasks.
        if(mExecutor != null) {
            mExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        final T res = task.run();
                        // The main-thread callback is only posted, so onMainThread and onJobThread
                        // can run in either order or at the same time. An exception from
                        // onJobThread reaches onError after the result was already posted.
                        postOnMainThread(task, res);
                        task.onJobThread(res);
                    } catch (Exception e) {
                        e.printStackTrace();
                        task.onError(e.getMessage());
                    }
                }
            });
        }
    }

    public void destroy() {
        if (mExecutor != null) {
            // shutdown still lets tasks already queued run to the end.
            mExecutor.shutdown();
            mExecutor = null;
            mJobExecutor = null;
        }
    }


    private <T> void postOnMainThread(final Task<T> task, final T res) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                task.onMainThread(res);
            }
        });
    }

    /**
     * Every hook defaults to doing nothing, and run returns null unless overridden.
     */
    public static abstract class Task<T> {
        public T run() {
            return null;
        }

        public void onError(String error) {

        }

        public void onMainThread(T result) {

        }

        public void onJobThread(T result) {

        }
    }
}
