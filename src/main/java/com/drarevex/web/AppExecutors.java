package com.drarevex.web;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Background threads for the synchronous requests of HttpUtils.
 */
public class AppExecutors {
    private static final int NETWORK_THREADS = 3;

    private static final ExecutorService NETWORK_IO = Executors.newFixedThreadPool(NETWORK_THREADS, new ThreadFactory() {
        private final AtomicInteger count = new AtomicInteger();

        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "network-io-" + count.incrementAndGet());
            // Daemon threads never keep the process alive on their own.
            thread.setDaemon(true);
            return thread;
        }
    });

    public static void runNetworkIO(Runnable runnable) {
        NETWORK_IO.execute(runnable);
    }
}
