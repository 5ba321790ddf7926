/*
 * A singleton, reached through INSTANCE, that opens fixed policy, terms and payment pages or any
 * URL with an ACTION_VIEW intent. Each fixed-page method delegates to openUrl, which does nothing
 * for a null context, starts the activity only when the package manager resolves one, and
 * otherwise shows a short top toast through ToastUtils.
 */
package com.galberio.module_framework.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Opens user-facing web links in an app that can view them.
 */
public final class LinkNavigator {

    @NotNull
    public static final LinkNavigator INSTANCE = new LinkNavigator();

    public void openPrivacyPolicy(@Nullable Context context) {
        openUrl(context, "https://app.example/privacypolicy.html");
    }

    public void openTermsOfUse(@Nullable Context context) {
        openUrl(context, "https://app.example/termsofuse.html");
    }

    public void openPayment(@Nullable Context context) {
        openUrl(context, "https://store.example/payment.html");
    }

    public void openUrl(Context context, String url) {
        if (context == null) {
            return;
        }
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            ToastUtils.showTypedText(context, "No app is available to open this link", ToastUtils.ToastType.TOP_NORMAL);
        }
    }
}
