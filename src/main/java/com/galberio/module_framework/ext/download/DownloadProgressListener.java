/*
 * Receives per-URL download progress with byte counts and a from-cache flag.
 */
package com.galberio.module_framework.ext.download;

import org.jetbrains.annotations.NotNull;

public interface DownloadProgressListener {
    void onProgress(@NotNull String url, int progress, long downloadedBytes, long totalBytes, boolean fromCache);
}
