/*
 * Callback for a download keyed by URL: adds start, failure, completion and success (output path
 * and file size) to the progress notifications.
 */
package com.galberio.module_framework.ext.download;

import org.jetbrains.annotations.NotNull;

public interface DownloadCallback extends DownloadProgressListener {
    void onStart(@NotNull String url);
    void onFailure(@NotNull String url, @NotNull Throwable error);
    void onComplete(@NotNull String url);
    void onSuccess(@NotNull String url, @NotNull String outputPath, long fileSize);
}
