/*
 * Callback receiving progress, total and whether the work finished.
 */
package com.welsatix.app.common;

public interface ProgressListener {

    void onProgress(long progress, long total, boolean done);
}
