/*
 * Converts between dp, sp and pixels using the application's display metrics, and starts
 * activities by reified type.
 */
package com.galberio.module_framework.ext

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.galberio.module_framework.base.BaseApplication

/**
 * Read once on first use and reused afterwards, so later changes to the display metrics are not
 * seen here.
 */
private val displayDensity: Float by lazy {
    BaseApplication.app.resources.displayMetrics.density
}

private val displayScaledDensity: Float by lazy {
    // 用于sp 转像素
    BaseApplication.app.resources.displayMetrics.scaledDensity
}

fun getDensity(): Float = displayDensity

/**
 * Adding 0.5 before truncating rounds to the nearest pixel: at density 2.75, 10 dp gives 27.5 +
 * 0.5 = 28.
 */
fun dpToPx(dp: Float): Int = (dp * getDensity() + 0.5f).toInt()

fun pxToDp(px: Float): Int = (px / getDensity() + 0.5f).toInt()

fun spToPx(sp: Float): Int = (sp * getScaledDensity() + 0.5f).toInt()

fun getScaledDensity(): Float = displayScaledDensity

inline fun <reified AC : Activity> Context.startActivity() {
    val intent = Intent(this, AC::class.java)
    startActivity(intent)
}

inline fun <reified AC : Activity> Context.startActivityConfigured(configure: (Intent) -> Unit) {
    // 启动activity时，可以传参数
    val intent = Intent(this, AC::class.java)
    configure(intent)
    startActivity(intent)
}
