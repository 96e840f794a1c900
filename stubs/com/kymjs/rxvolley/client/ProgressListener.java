// Stand-in for RxVolley's ProgressListener (not served by any registry here): download progress.
package com.kymjs.rxvolley.client;

public interface ProgressListener {
    void onProgress(long transferredBytes, long totalSize);
}
