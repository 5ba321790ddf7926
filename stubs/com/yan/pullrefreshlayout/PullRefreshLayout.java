// Stand-in for PullRefreshLayout (com.yan.pullrefreshlayout, not served here): a FrameLayout whose
// target view (set with setTargetView, else its first child) can be pulled down when it is scrolled
// to its top. The target follows half the finger's travel; let go past 64dp and the layout calls
// OnRefreshListener.onRefresh and holds the target there until refreshComplete(). The stand-in does
// no pull-up loading, so onLoading is never called.
package com.yan.pullrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class PullRefreshLayout extends FrameLayout {

    public interface OnRefreshListener {
        void onRefresh();

        void onLoading();
    }

    private final int touchSlop;
    private final float refreshDistance;
    private View targetView;
    private OnRefreshListener onRefreshListener;
    private boolean refreshing;
    private float downY;

    public PullRefreshLayout(Context context) {
        this(context, null);
    }

    public PullRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        refreshDistance = 64 * getResources().getDisplayMetrics().density;
    }

    public View getTargetView() {
        return targetView;
    }

    public void setTargetView(View targetView) {
        this.targetView = targetView;
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    /** Ends the refresh: the target goes back to its place. */
    public void refreshComplete() {
        refreshing = false;
        View target = target();
        if (target != null) {
            target.setTranslationY(0);
        }
    }

    private View target() {
        return targetView != null ? targetView : getChildCount() > 0 ? getChildAt(0) : null;
    }

    private boolean canPull(float y) {
        View target = target();
        return !refreshing && target != null && !target.canScrollVertically(-1) && y - downY > touchSlop;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            return false;
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && canPull(ev.getY());
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View target = target();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (canPull(ev.getY())) {
                    target.setTranslationY((ev.getY() - downY) / 2);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (target == null || refreshing) {
                    return true;
                }
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && target.getTranslationY() >= refreshDistance) {
                    refreshing = true;
                    target.setTranslationY(refreshDistance);
                    if (onRefreshListener != null) {
                        onRefreshListener.onRefresh();
                    }
                } else {
                    target.setTranslationY(0);
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
