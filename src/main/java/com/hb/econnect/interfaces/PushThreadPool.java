/*
 * Runs the live view's recorder requests on one shared fixed-size pool. Each PoolExecute method
 * queues a single task that calls back into the given PushThreadPoolCallback. The pool only
 * schedules; all real work happens inside the callback.
 */
package com.hb.econnect.interfaces;

import com.sdk.interfance.CameraModel;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One fixed pool of worker threads for the live view's recorder requests, so the SDK's blocking
 * calls stay off the main thread. Each callback runs on a pool thread; the live view posts its
 * own view changes to the UI thread.
 */
public class PushThreadPool {

    /**
     * At most this many requests run at once; the cells of a larger grid wait in the queue.
     */
    private static final int POOL_SIZE = 4;

    /**
     * Guarded by the synchronized getInstance; set once and never cleared.
     */
    private static PushThreadPool pushThreadPool;

    /**
     * Tasks start in submission order on four threads, so callbacks for different models can
     * finish in any order.
     */
    private final ExecutorService executorService = Executors.newFixedThreadPool(POOL_SIZE);

    private PushThreadPool() {
    }

    /**
     * The first call creates the pool; later calls return the same one.
     */
    public static synchronized PushThreadPool getInstance() {
        if (pushThreadPool == null) {
            pushThreadPool = new PushThreadPool();
        }
        return pushThreadPool;
    }

    public void PoolExecuteRequestLive(final CameraModel model, final PushThreadPoolCallback callback) {
        // If a callback throws, the fixed pool replaces the dead thread and later tasks still run.
        executorService.execute(() -> callback.onRequestLive(model));
    }

    public void PoolExecuteGetSubStreamEncodeInfos(final CameraModel model, final PushThreadPoolCallback callback) {
        executorService.execute(() -> callback.onGetSubStreamEncodeInfos(model));
    }

    /**
     * Without a model the callback fetches the encode info of every channel.
     */
    public void PoolExecuteGetSubStreamEncodeInfos(final PushThreadPoolCallback callback) {
        // The overload without a model lets one task cover all channels instead of queueing one
        // task per model.
        executorService.execute(() -> callback.onGetSubStreamEncodeInfos());
    }

    /**
     * Called on a pool thread.
     */
    public interface PushThreadPoolCallback {
        /**
         * The model's channel is ready to be played live.
         */
        void onRequestLive(CameraModel model);

        /**
         * The model's channel needs its sub-stream encode info before it is played.
         */
        void onGetSubStreamEncodeInfos(CameraModel model);

        /**
         * All channels need their sub-stream encode info.
         */
        void onGetSubStreamEncodeInfos();
    }
}
