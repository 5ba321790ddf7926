/*
 * Receives one job's lifecycle events: start, progress with a time value, cancel, finish or an
 * error message.
 */
package ffmpeg;

import org.jetbrains.annotations.NotNull;

public interface FFmpegListener {

    void onStart();

    void onProgress(int progress, long progressTime);

    void onCancel();

    void onFinish();

    void onError(@NotNull String msg);
}
