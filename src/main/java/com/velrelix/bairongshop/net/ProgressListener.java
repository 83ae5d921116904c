/*
 * Progress callback taking bytes read, total length and a done flag.
 */
package com.velrelix.bairongshop.net;

public interface ProgressListener {

    void onProgress(long BytesRead, long ContentLength, boolean isDone);
}
