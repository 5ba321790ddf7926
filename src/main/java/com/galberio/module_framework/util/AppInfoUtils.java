/*
 * Static helpers that read app and device facts through the Context and PackageManager:
 * signing-certificate digests, locale parts with Chinese defaults, version name, foreground state,
 * installed packages, a QA flag kept in shared preferences, and premium status from VipManager.
 * Most methods catch their own exceptions and return a fallback ("", null, "CN", "zh_CN", false or
 * -1) instead of throwing. The QA flag is cached in isQa and written through to prefs by
 * setQaMode, so assigning isQa directly changes only the cache and not the stored value.
 */
package com.galberio.module_framework.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.TextUtils;
import android.util.Log;

import dj.VipManager;

import com.galberio.module_framework.base.BaseApplication;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Locale;

public class AppInfoUtils {

    // Left unset so that isQaMode() loads the stored value on first use
    public static Boolean isQa = null;

    /**
     * Encodes only the first signature, through EncodeUtils; a null context, no signatures or any
     * exception leaves the empty string.
     */
    public static String getSignatureHash(Context context) {
        String retval = "";
        if (context == null) {
            return "";
        }

        try {
            Signature[] signatures = getSignatures(context, context.getPackageName());
            if (signatures != null && signatures.length > 0)
                retval = EncodeUtils.encode(signatures[0].toByteArray());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            return retval;
        }

    }

    /**
     * Hashes only the first signing certificate, giving 64 lowercase hex characters for the
     * 32-byte SHA-256 digest; a null context, no signatures or an exception gives "", and a null
     * from getSignatureSha256 is passed through.
     */
    public static String getAppSignatureSha256(Context context) {
        String retval = "";

        if (null == context) {
            return retval;
        }

        try {
            Signature[] signatures = getSignatures(context, context.getPackageName());
            if (signatures != null && signatures.length > 0) {
                retval = getSignatureSha256(signatures[0]);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return retval;
    }

    /**
     * Returns null for a null or empty package name or when the package is not installed
     * (NameNotFoundException is caught); otherwise the signatures PackageInfo carries for the
     * GET_SIGNATURES flag.
     */
    public static Signature[] getSignatures(Context context, String packageName) {
        Signature[] signatures = null;
        if (TextUtils.isEmpty(packageName)) {
            return null;
        }
        PackageInfo packageInfo;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            if (packageInfo != null) {
                signatures = packageInfo.signatures;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return signatures;
    }

    /**
     * Falls back to "CN" only for a null context, a null locale or an exception; otherwise the
     * locale's country code is returned as it is.
     */
    public static String getCountry(Context context) {
        String retval = "CN";
        if (context == null) {
            return "CN";
        }

        try {
            Locale locale = context.getResources().getConfiguration().locale;
            if (locale != null) {
                return locale.getCountry();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable ignored) {
        }
        return retval;
    }

    /**
     * Same fallbacks as getCountry, including the same "CN" string, but returns the locale's
     * language code.
     */
    public static String getLanguage(Context context) {
        String retval = "CN";
        if (context == null) {
            return "CN";
        }

        try {
            Locale locale = context.getResources().getConfiguration().locale;
            if (locale != null) {
                return locale.getLanguage();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable ignored) {
        }
        return retval;
    }

    /**
     * Keeps the first two underscore-separated parts of Locale.toString(): "en_US" gives "en_US",
     * and "sr_RS_#Latn" gives "sr_RS". A locale with one part, such as "en", keeps the "zh_CN"
     * default.
     */
    public static String getLocaleTag(Context context) {
        String retval = "zh_CN";
        if (context == null) {
            return "zh_CN";
        }
        try {
            Locale locale = context.getResources().getConfiguration().locale;
            if (locale != null) {
                String localeString = locale.toString();
                String[] localeStrings = localeString.split("_");
                if (localeStrings != null && localeStrings.length >= 2) {
                    retval = localeStrings[0] + "_" + localeStrings[1];
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return retval;
    }

    /**
     * 获取app版本名称
     */
    public static String getVersionName(Context context) {
        // Reads versionName for this app's own package with no extra flags; any failure, including
        // a null context, is printed and yields null.
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Matches only the process whose name equals the package name exactly, so secondary processes
     * such as "pkg:remote" are ignored. The result starts as true, so no match means background; a
     * match counts as foreground only at IMPORTANCE_FOREGROUND (100) or IMPORTANCE_VISIBLE (200),
     * so a process at IMPORTANCE_SERVICE (300) is reported as background. If several entries
     * match, the last one decides.
     */
    public static boolean isAppInBackground(Context context) {
        String processName = "empty";

        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningProcesses = activityManager.getRunningAppProcesses();
        boolean isBackground = true;
        for (ActivityManager.RunningAppProcessInfo appProcessInfo : runningProcesses) {
            if (appProcessInfo.processName.equals(context.getPackageName())) {
                processName = appProcessInfo.processName;
                int importance = appProcessInfo.importance; //当前进程的数据

                // 前台 100, 前台服务125, 可见200, 服务300
                // ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND	进程在前台。表明进程持有用户正在交互的Activity(调用Activity的onResume()方法)。或者进程持有一个Service并且该service绑定到了(通过设置setForeground(boolean ) 为true为)用户交互的Activity上。或者进程持有一个Service并且该Service开启到另一个进程的Activity上，并且对应的Activity还是前台。或者一个Service持有一个Foreground级别的Service(即开启一个前台Service)，或者一个Service持有已经执行onCreate开始执行onStart或onDestory到各个生命周期的Service
                // ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE	进程可见，但是进程并不是在用户交互的前台
                // ActivityManager.RunningAppProcessInfo.IMPORTANCE_SERVICE	进程在运行用户启动的一个Service
                // ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND	进程处于后台。表明该进程没有可见性的activities
                if (importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND) {
                    isBackground = true;
                    continue;
                }
                if (importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                        || importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE) {
                    isBackground = false;
                } else {
                    isBackground = true;
                }
            }
        }

        // The log shows the matched process name, or "empty" when no process matched.
        if (isBackground) {
            Log.d("xsj", "后台:" + processName);
        } else {
            Log.d("xsj", "前台+" + processName);
        }

        return isBackground;
    }

    /**
     * Returns the index of the first installed package in list order and stops there: for ["a",
     * "b", "c"] with only "b" and "c" installed the result is 1. An empty list, or one with
     * nothing installed, gives -1.
     */
    public static int indexOfInstalledPackage(Context context, List<String> packageNames) {
        int retval = -1;
        for (int i = 0; i < packageNames.size(); i++) {
            final String packageName = packageNames.get(i);
            final boolean isInstalled = isPackageInstalled(context, packageName);
            if (isInstalled) {
                retval = i;
                break;
            }
        }
        return retval;
    }

    /**
     * An absent package makes getPackageInfo throw, which is caught and leaves packageInfo null,
     * so the answer is false rather than an exception.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        boolean retval = false;
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (packageInfo != null) {
            retval = true;
        }

        return retval;
    }

    /**
     * Initialised when the class loads, so BaseApplication.app must already be set before any
     * AppInfoUtils member is first used.
     */
    public static SharedPreferences prefs = BaseApplication.app.getSharedPreferences("ArtFace", Context.MODE_PRIVATE);

    /**
     * The stored flag is read once, defaulting to false when absent; later calls return the cached
     * value even if the preference is changed by other code.
     */
    public static boolean isQaMode() {
        if (isQa == null) {
            isQa = prefs.getBoolean("isQA", false);
        }

        return isQa;
    }

    /**
     * Returns false if VipManager throws.
     */
    public static boolean isPremiumUser(Context context) {

        boolean retval = false;

        try {
            retval = VipManager.INSTANCE.isVip();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return retval;
    }

    /**
     * The cache is updated first so isQaMode sees the new value at once; apply() then writes the
     * preference asynchronously.
     */
    public static void setQaMode(boolean newIsQa) {
        isQa = newIsQa;
        prefs.edit().putBoolean("isQA", newIsQa).apply();
    }


    /**
     * Digests the certificate's encoded bytes with SHA-256; null input, or a platform without the
     * algorithm, gives null rather than a string.
     */
    public static String getSignatureSha256(Signature signature) {
        if (null == signature) {
            return null;
        }

        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(signature.toByteArray());

            return toHexString(digest.digest());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return null;
    }

    public static String toHexString(byte[] bytes) {

        // Null or empty input gives "" rather than null.
        if (null == bytes || 0 == bytes.length) {
            return "";
        }

        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // Masking yields an int from 0 to 255, so -1 prints as "ff"; %02x pads to two digits,
            // so 10 prints as "0a" and the bytes {10, -1} become "0aff".
            sb.append(String.format("%02x", b & 0xFF));
        }
        return sb.toString();
    }

}
