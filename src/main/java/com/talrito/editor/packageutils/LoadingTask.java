package com.talrito.editor.packageutils;

/**
 * A background loading job that can be called off.
 */
public class LoadingTask {
    /**
     * volatile, so a cancel from another thread is seen by the job's thread.
     */
    private volatile boolean cancelled;

    public void cancel() {
        cancelled = true;
    }
}
