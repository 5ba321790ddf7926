// Stand-in for RxFFmpeg's RxFFmpegInvoke (not served here; the real one runs a bundled native
// ffmpeg). It runs Debian's ffmpeg program on the command line given (a leading "ffmpeg" token is
// the program's name), one command at a time, and reports through the returned Flowable on an I/O
// thread: progress from ffmpeg's "time=" output against the first input's "Duration:", then finish
// (exit 0), cancel (ended by exit()) or an error (any other exit, or ffmpeg missing).
package io.microshow.rxffmpeg;

import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.schedulers.Schedulers;

public class RxFFmpegInvoke {
    private static final RxFFmpegInvoke instance = new RxFFmpegInvoke();
    private static final Pattern DURATION = Pattern.compile("Duration: (\\d+):(\\d+):(\\d+(?:\\.\\d+)?)");
    private static final Pattern TIME = Pattern.compile("time=(\\d+):(\\d+):(\\d+(?:\\.\\d+)?)");

    private boolean debug;
    private Process running;
    private Process exited;

    public static RxFFmpegInvoke getInstance() {
        return instance;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    /** Ends the running command, if any; its subscriber then gets onCancel. */
    public synchronized void exit() {
        if (running != null) {
            exited = running;
            running.destroy();
        }
    }

    public Flowable<RxFFmpegProgress> runCommandRxJava(String[] command) {
        return Flowable.<RxFFmpegProgress>create(emitter -> run(command, emitter), BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io());
    }

    private void run(String[] command, FlowableEmitter<RxFFmpegProgress> emitter) throws Exception {
        List<String> args = new ArrayList<>(Arrays.asList(command));
        if (!args.isEmpty() && "ffmpeg".equals(args.get(0))) {
            args.remove(0);
        }
        args.add(0, "ffmpeg");
        if (debug) {
            Log.d("RxFFmpeg", String.join(" ", args));
        }
        Process process = new ProcessBuilder(args).redirectErrorStream(true)
                .redirectInput(new File("/dev/null")).start();
        synchronized (this) {
            running = process;
        }
        emitter.setCancellable(process::destroy);

        long duration = 0;
        long time = 0;
        String lastLine = "";
        try (BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
            // ffmpeg ends its progress lines with '\r', its other lines with '\n'
            StringBuilder line = new StringBuilder();
            int c;
            while ((c = out.read()) != -1) {
                if (c != '\r' && c != '\n') {
                    line.append((char) c);
                    continue;
                }
                if (line.length() == 0) {
                    continue;
                }
                lastLine = line.toString();
                line.setLength(0);
                Matcher m = DURATION.matcher(lastLine);
                if (duration == 0 && m.find()) {
                    duration = millis(m);
                }
                m = TIME.matcher(lastLine);
                if (m.find()) {
                    time = millis(m);
                    int percent = duration > 0 ? (int) Math.min(100, time * 100 / duration) : 0;
                    emitter.onNext(new RxFFmpegProgress(RxFFmpegProgress.RUNNING, percent, time));
                }
            }
        } catch (IOException e) {
            // exit() closes the output as it ends the process; the exit below tells what happened
        }
        int exitCode = process.waitFor();
        boolean cancelled;
        synchronized (this) {
            cancelled = exited == process;
            if (running == process) {
                running = null;
            }
        }
        if (cancelled) {
            emitter.onNext(new RxFFmpegProgress(RxFFmpegProgress.CANCELLED, 0, time));
            emitter.onComplete();
        } else if (exitCode == 0) {
            emitter.onNext(new RxFFmpegProgress(RxFFmpegProgress.FINISHED, 100, time));
            emitter.onComplete();
        } else {
            emitter.tryOnError(new RuntimeException("ffmpeg exited with " + exitCode + ": " + lastLine));
        }
    }

    private static long millis(Matcher m) {
        return (Long.parseLong(m.group(1)) * 3600 + Long.parseLong(m.group(2)) * 60) * 1000
                + Math.round(Double.parseDouble(m.group(3)) * 1000);
    }
}
