// Stand-in for RxFFmpeg's RxFFmpegProgress (io.microshow.rxffmpeg, not served here): one event of a
// running command, read by RxFFmpegSubscriber. progressTime is the media time done, in ms.
package io.microshow.rxffmpeg;

public final class RxFFmpegProgress {
    static final int RUNNING = 0;
    static final int FINISHED = 1;
    static final int CANCELLED = 2;

    final int state;
    final int progress;
    final long progressTime;

    RxFFmpegProgress(int state, int progress, long progressTime) {
        this.state = state;
        this.progress = progress;
        this.progressTime = progressTime;
    }
}
