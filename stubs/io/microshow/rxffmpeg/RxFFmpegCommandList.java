// Stand-in for RxFFmpeg's RxFFmpegCommandList (not served here): a command line under construction.
// It starts as "ffmpeg -y" (overwrite the output without asking); add() appends, build() ends it.
package io.microshow.rxffmpeg;

import java.util.ArrayList;

public class RxFFmpegCommandList extends ArrayList<String> {
    public RxFFmpegCommandList() {
        add("ffmpeg");
        add("-y");
    }

    public String[] build() {
        return toArray(new String[0]);
    }
}
