// Stand-in for com.ahamove.sdk.repository.AppExecutors (from an Ahamove SDK that can't be had here).
// Written from NetworkBoundResource (diskIO(), mainThread()), Repository and the checked-in Dagger code
// (an @Inject no-argument constructor, one shared instance); networkIO() is the network executor the
// project guide asks for.
package com.ahamove.sdk.repository;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;
import javax.inject.Singleton;

/** The app's executors: one disk thread, a small network pool, and the main thread. */
@Singleton
public class AppExecutors {

    private static final int NETWORK_THREADS = 3;

    private final ExecutorService diskIO;
    private final ExecutorService networkIO;
    private final Executor mainThread;

    @Inject
    public AppExecutors() {
        diskIO = Executors.newSingleThreadExecutor(new NamedThreadFactory("app-disk-io"));
        networkIO = Executors.newFixedThreadPool(NETWORK_THREADS, new NamedThreadFactory("app-network-io"));
        mainThread = new MainThreadExecutor();
    }

    /** A single background thread, so disk work runs one task at a time in submission order. */
    @NonNull
    public Executor diskIO() {
        return diskIO;
    }

    /** A pool of background threads for network work. */
    @NonNull
    public Executor networkIO() {
        return networkIO;
    }

    /** Posts each task to the main looper. */
    @NonNull
    public Executor mainThread() {
        return mainThread;
    }

    private static final class MainThreadExecutor implements Executor {
        private final Handler mainThreadHandler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(@NonNull Runnable command) {
            mainThreadHandler.post(command);
        }
    }

    /** Daemon threads, so an idle executor never keeps a process from ending. */
    private static final class NamedThreadFactory implements ThreadFactory {
        private final String prefix;
        private final AtomicInteger count = new AtomicInteger();

        NamedThreadFactory(String prefix) {
            this.prefix = prefix;
        }

        @Override
        public Thread newThread(@NonNull Runnable runnable) {
            Thread thread = new Thread(runnable, prefix + "-" + count.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        }
    }
}
