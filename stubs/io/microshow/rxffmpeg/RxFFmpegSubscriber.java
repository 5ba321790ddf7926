// Stand-in for RxFFmpeg's RxFFmpegSubscriber (not served here): turns the events of
// RxFFmpegInvoke.runCommandRxJava into onProgress / onFinish / onCancel / onError(message). Unlike a
// one-shot subscriber it may subscribe again for the next command; dispose() ends the current one.
package io.microshow.rxffmpeg;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.FlowableSubscriber;
import io.reactivex.disposables.Disposable;

import org.reactivestreams.Subscription;

public abstract class RxFFmpegSubscriber implements FlowableSubscriber<RxFFmpegProgress>, Disposable {
    private final AtomicReference<Subscription> subscription = new AtomicReference<>();

    public abstract void onFinish();

    /** progress: percent of the input's duration done; progressTime: media time done, in ms. */
    public abstract void onProgress(int progress, long progressTime);

    public abstract void onCancel();

    public abstract void onError(String message);

    @Override
    public final void onSubscribe(Subscription s) {
        Subscription previous = subscription.getAndSet(s);
        if (previous != null) {
            previous.cancel();
        }
        s.request(Long.MAX_VALUE);
    }

    @Override
    public final void onNext(RxFFmpegProgress event) {
        if (event.state == RxFFmpegProgress.FINISHED) {
            onFinish();
        } else if (event.state == RxFFmpegProgress.CANCELLED) {
            onCancel();
        } else {
            onProgress(event.progress, event.progressTime);
        }
    }

    @Override
    public final void onError(Throwable t) {
        onError(String.valueOf(t.getMessage()));
    }

    @Override
    public final void onComplete() {
    }

    @Override
    public void dispose() {
        Subscription current = subscription.getAndSet(null);
        if (current != null) {
            current.cancel();
        }
    }

    @Override
    public boolean isDisposed() {
        return subscription.get() == null;
    }
}
