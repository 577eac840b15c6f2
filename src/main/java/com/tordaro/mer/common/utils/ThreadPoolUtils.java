/*
 * Lazily builds one shared six-thread pool on the first getThreadPool call. A class lock plus a
 * second null check make sure concurrent first calls create only one pool, and execute2 submits
 * tasks to that pool.
 */
package com.tordaro.mer.common.utils;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ThreadPoolUtils {
    public static volatile ExecutorService threadPool;

    public static Executor getThreadPool() {
        if (threadPool == null) {
            synchronized (ThreadPoolUtils.class) {
                if (threadPool == null) {
                    //固定6个线程的线程池
                    threadPool = Executors.newFixedThreadPool(6);
                }
            }
        }
        return threadPool;
    }

    public static void execute2(Runnable runnable) {
        getThreadPool().execute(runnable);
    }
}
