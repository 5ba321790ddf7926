/*
 * Shows one custom-layout toast at a time, styled by ToastType. The show methods turn a string
 * resource or text into a call to showToastInternal, which cancels whatever currentToast holds,
 * builds a new toast through createToast and buildToast, stores it in currentToast and shows it.
 * buildToast picks a top banner layout for the three TOP_ types and an icon layout for the rest,
 * and hooks the view's detach so a toast that leaves the screen clears the shared field. The state
 * is static and shared by every caller; lastThread records the thread of the latest show that
 * passed the input checks.
 */
package com.galberio.module_framework.util;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zallator.module_framework.R;

import com.galberio.module_framework.ext.DisplayExtKt;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

public class ToastUtils {
    /**
     * TOP_NORMAL, TOP_WARNING and TOP_WHITE_NORMAL use the top banner; SUCCESS, FAILED and WARN
     * show an icon, and NONE shows text only.
     */
    public enum ToastType {
        SUCCESS, FAILED, WARN, NONE, TOP_NORMAL,TOP_WARNING,TOP_WHITE_NORMAL;

        /**
         * Returns a new array on each call, listing the constants in declaration order.
         */
        public static ToastType[] allTypes() {
            return new ToastType[]{SUCCESS, FAILED, WARN, NONE, TOP_NORMAL,TOP_WARNING,TOP_WHITE_NORMAL};
        }
    }

    /**
     * The toast showToastInternal showed last; the next show cancels it and builds a fresh toast.
     * It is cleared when its view detaches.
     */
    public static Toast currentToast = null;

    /**
     * Thin alias for buildToast; showToastInternal builds its toasts through this method.
     */
    public static Toast createToast(@NonNull Context context, String msg, ToastType type) {
        return buildToast(context,msg,type);
    }

    /**
     * Inflates the views with the caller's context but builds the Toast on the application
     * context. The three TOP_ types share layout_top_toast and differ only in background, text
     * colour and gravity: TOP_NORMAL also centres horizontally, while the other two use
     * Gravity.TOP alone. Any other type, including null, uses layout_common_toast centred on
     * screen.
     */
    @NonNull
    public static Toast buildToast(@NonNull Context context, String msg, ToastType type) {
        View toastRoot = null;
        LayoutInflater inflater = LayoutInflater.from(context);
        Toast toast = new Toast(context.getApplicationContext());
        if (type == ToastType.TOP_NORMAL) {

            toastRoot = inflater.inflate(R.layout.layout_top_toast, null);
            TextView tv = toastRoot.findViewById(R.id.tv_title);
            toastRoot.findViewById(R.id.container).setBackgroundResource(R.drawable.bg_white_radius_8);
            // The text view is made the screen width less DisplayExtKt.dpToPx(32), so the banner
            // stays inside that margin.
            int width = ScreenUtils.INSTANCE.getScreenWidth() - DisplayExtKt.dpToPx(32.0F);
            tv.setLayoutParams(new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
            tv.setTextColor(Color.BLACK);
            tv.setText(msg);
            toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP, 0, DisplayExtKt.dpToPx(10.0F));
        }else if (type == ToastType.TOP_WARNING) {

            toastRoot = inflater.inflate(R.layout.layout_top_toast, null);
            TextView tv = toastRoot.findViewById(R.id.tv_title);
            toastRoot.findViewById(R.id.container).setBackgroundResource(R.drawable.bg_ff3b30_radius_8);
            int width = ScreenUtils.INSTANCE.getScreenWidth() - DisplayExtKt.dpToPx(32.0F);
            tv.setLayoutParams(new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
            tv.setTextColor(Color.WHITE);
            tv.setText(msg);
            toast.setGravity(Gravity.TOP, 0, DisplayExtKt.dpToPx(10.0F));
        }else if (type == ToastType.TOP_WHITE_NORMAL){
            toastRoot = inflater.inflate(R.layout.layout_top_toast, null);
            TextView tv = toastRoot.findViewById(R.id.tv_title);
            toastRoot.findViewById(R.id.container).setBackgroundResource(R.drawable.bg_white_radius_8);
            int width = ScreenUtils.INSTANCE.getScreenWidth() - DisplayExtKt.dpToPx(32.0F);
            tv.setLayoutParams(new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
            tv.setTextColor(Color.BLACK);
            tv.setText(msg);
            toast.setGravity(Gravity.TOP, 0, DisplayExtKt.dpToPx(10.0F));
        } else {
            toastRoot = inflater.inflate(R.layout.layout_common_toast, null);
            ImageView imageView = toastRoot.findViewById(R.id.iv_type);
            // SUCCESS, FAILED and WARN each set their own icon; NONE or a null type hides the icon
            // with GONE so it takes no space.
            if (type == ToastType.SUCCESS) {
                imageView.setImageResource(R.mipmap.ic_toast_success);
            } else if (type == ToastType.FAILED) {
                imageView.setImageResource(R.mipmap.ic_toast_fail);
            } else if (type == ToastType.WARN) {
                imageView.setImageResource(R.mipmap.ic_toast_warn);
            } else {
                imageView.setVisibility(View.GONE);
            }
            TextView tv = toastRoot.findViewById(R.id.tv_title);
            tv.setText(msg);
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
        toast.setView(toastRoot);
        // When the view leaves the window while its toast is still currentToast, cancelToast clears
        // it; a toast that has already replaced this one is left showing.
        toastRoot.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {

            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if (currentToast == toast) cancelToast();
            }
        });
        return toast;
    }

    /**
     * Cancels and forgets the tracked toast; exceptions from cancel() are swallowed so callers,
     * including the detach listener, never see them, and in that case currentToast is not cleared.
     */
    public static void cancelToast() {
        try {
            if (currentToast != null) {
                currentToast.cancel();
                currentToast = null;
            }
        } catch (Exception e) {
        }
    }



    /**
     * Weak reference to the thread of the latest show that passed the input checks, so holding it
     * does not keep a finished thread alive.
     */
    public static WeakReference<Thread> lastThread;
    public static String lastMessage = "";

    public static void showResShort(Context context, int resId) {
        showResWithDuration(context, resId, Toast.LENGTH_SHORT);
    }

    /**
     * Always uses the WARN type through showWarningWithDuration; a null context does nothing, and
     * a bad resource id makes getString throw, which is printed and shows nothing.
     */
    public static void showResWithDuration(Context context, int resId, int duration) {
        if (context != null) {
            try {
                String message = context.getString(resId);
                showWarningWithDuration(context, message, duration);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Resolves the text, then hands the caller's type to showToastInternal; failures are printed
     * and nothing is shown.
     */
    public static void showTypedResWithDuration(Context context, int resId, int duration, ToastType type) {
        if (context != null) {
            try {
                String message = context.getString(resId);
                showToastInternal(context, message, duration, type);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * For example, showTypedRes(context, id, ToastType.SUCCESS) shows the resource text with the
     * success icon for LENGTH_SHORT.
     */
    public static void showTypedRes(Context context, int resId, ToastType type) {
        showTypedResWithDuration(context, resId, Toast.LENGTH_SHORT, type);
    }

    public static void showWarningWithDuration(Context context, String message, int duration) {
        showToastInternal(context, message, duration, ToastType.WARN);
    }

    /**
     * A null context, or a null or empty message, returns early and leaves any toast already
     * showing untouched.
     */
    public static void showToastInternal(Context context, String message, int duration, ToastType type) {
        if (context == null) return;
        if (TextUtils.isEmpty(message) || message == null) {
            return;
        }
        Context appContext = context.getApplicationContext();
        Thread currentThread = Thread.currentThread();
        try {
            // A toast still showing is cancelled, so this message and type replace it.
            cancelToast();
            // cancelToast normally leaves the field null, so a fresh toast is built for every
            // show.
            if (currentToast == null) currentToast = createToast(appContext, message, type);
            if (currentToast != null) {
                currentToast.setDuration(duration);
                currentToast.show();
            }
        } catch (Exception e) {
            // The reference is dropped after any failure in building or showing, so the next call
            // starts fresh.
            currentToast = null;
        }
        // Set after the try, so it is recorded even when showing failed.
        lastThread = new WeakReference<>(currentThread);
    }

    /**
     * Short-duration show with any type; LinkNavigator uses it with TOP_NORMAL when no app can
     * open a link.
     */
    public static void showTypedText(Context context, String message, ToastType type) {
        showToastInternal(context, message, Toast.LENGTH_SHORT, type);
    }
}
