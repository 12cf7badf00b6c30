/*
 * Runs a task on a new single-thread executor on each call and returns that executor, which is the
 * only handle for shutting it down.
 */
package com.drasazo.videospeedchanger.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPoolUtils {

    public static ExecutorService executeSingleThreadPool(Runnable runnable) {
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        executorService.submit(runnable);
        return executorService;
    }
}
