/*
 * Null-tolerant helpers for numbers, strings and resources. They map null or non-positive values
 * to defaults, pick a string by whether a number is positive, and build lists over inclusive index
 * ranges. They also read colors, dimensions, drawables and strings through the application
 * context. Many build on one another, so intOrZero, longOrZero and doubleOrZero decide how null is
 * treated by the sign checks.
 */
package com.galberio.module_framework.ext

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import androidx.core.content.ContextCompat
import com.galberio.module_framework.base.BaseApplication
import java.math.BigDecimal
import java.util.ArrayList
import java.util.Calendar

/**
 * Only checks that the text is non-empty and has an @ anywhere, so "a@" passes.
 */
inline val String.isEmail: Boolean
    get() = !TextUtils.isEmpty(this) && contains("@")

/**
 * Accepts 8 to 16 characters drawn from letters, digits and #@!~%^&*, ignoring case, and needs at
 * least two of those three kinds: "abcdefgh" fails, "abcd1234" passes.
 */
inline val String.isPasswordValid: Boolean
    get() = !TextUtils.isEmpty(this) && matches("((?=.*[a-z])(?=.*\\d)|(?=.*[a-z])(?=.*[#@!~%^&*])|(?=.*\\d)(?=.*[#@!~%^&*]))[a-z\\d#@!~%^&*]{8,16}".toRegex(RegexOption.IGNORE_CASE))

/**
 * Yields null for text that is not an int and for zero or negative values: "12" gives 12, while
 * "0" and "x" give null.
 */
inline val String.parseIntOrNull: Int?
    get() = toIntOrNull()?.positiveIntOrNull

/**
 * reified修饰符可以让这个类型参数在运行时得以保留，
 * 我们可以在运行的过程中，获得运行时类型，从而进行下一步的操作
 *
 */
inline fun <reified T : Any> T.getSimpleClassName(): String
 = this::class.java.simpleName

/**
 * Joins the simple name and hashCode directly, so a Foo with hash 42 gives Foo42.
 */
inline fun <reified T: Any> T.getSimpleClassNameWithHash(): String
  = "${this::class.java.simpleName}${hashCode()}"

inline fun <reified T: Any> T.getClassName(): String
 = this::class.java.name


inline fun intOrDefault(
    value: Int?,
    default: Int
): Int = value ?: default

inline fun intOrZero(
    value: Int?
): Int = intOrDefault(value, 0)


inline fun intOrMinusOne(
    value: Int?
): Int = value ?: -1

inline fun doubleOrZero(
    value: Double?
): Double = value ?: 0.0

inline fun booleanOrFalse(
    value: Boolean?
): Boolean = value ?: false


inline fun booleanOrTrue(
    value: Boolean?
): Boolean = value ?: true

inline fun longOrZero(
    l: Long?
): Long = l ?: 0L

/**
 * Turns 0 into null and passes every other value, null included, through unchanged.
 */
inline fun nullIfZero(
    l: Long?
): Long? {
    return if (l == null || l != 0L) l else null
}

/**
 * Both null and 0 become 1, while negatives pass through, so -3 stays -3.
 */
inline fun intOrOne(
    i: Int?
): Int = if (i == null || i == 0) 1 else i

/**
 * Zero counts as not positive, so 0 and negatives both give null.
 */
inline val Int.positiveIntOrNull: Int?
    get() = takeIfTrue(this) { this > 0 }

inline fun positiveIntToString(
    i: Int
): String {
    return if (i > 0) {
        i.toString()
    } else {
        ""
    }
}


/**
 * The predicate takes no argument, so it has to close over the value itself, as positiveIntOrNull
 * does.
 */
inline fun <T> takeIfTrue(value: T, predicate: () -> Boolean): T? {
    return if (predicate()) value else null
}


inline fun longOrOne(l: Long?): Long {
    return if (l == null || l == 0L) 1L else l
}

inline fun Float?.floatOrZero(): Float = this ?: 0f

inline fun Float?.floatOrOne(): Float {
    return if (this == null || this == 0f) 1f else this
}

inline fun Double?.doubleOrOne(): Double {
    return if (this == null || this == 0.0) 1.0 else this
}

inline fun isPositiveDouble(d: Double?): Boolean {
    return doubleOrZero(d) > 0
}

inline fun isPositiveDecimal(decimal: BigDecimal?): Boolean {
    return isPositiveDouble(decimal?.toDouble())
}


inline fun isNotBlankString(s: String?): Boolean {
    return s != null && s.trim().isNotEmpty()
}

/**
 * Widens to Long and reuses stringIfPositiveLong, so positive always receives a Long.
 */
inline fun stringIfPositiveInt(i: Int?, default: String, positive: (Long) -> String): String {
    return stringIfPositiveLong(i?.toLong(), default, positive)
}

inline val Long.positiveLongOrNull: Long? get() = takeIfTrue(this) { this > 0 }

inline fun charSequenceIfPositiveInt(i: Int?, default: CharSequence, positive: (Long) -> CharSequence): CharSequence {
    return charSequenceIfPositiveLong(i?.toLong(), default, positive)
}

inline fun charSequenceIfPositiveLong(l: Long?, default: CharSequence, positive: (Long) -> CharSequence): CharSequence {
    return if (l != null) {
        if (l > 0) {
            positive(l)
        } else {
            default
        }
    } else {
        default
    }
}

inline fun nonBlankOr(s: String?, default: String): String {
    // The !! cannot throw here because isNotBlankString already returned false for null.
    return if (isNotBlankString(s)) s!! else default
}

inline fun Long?.isPositiveLong(): Boolean {
    return longOrZero(this) > 0
}


/**
 * A null timestamp counts as today. Otherwise both instants are read in the default time zone and
 * must share year and day of year, so 23:59 yesterday is not today even though it is only minutes
 * earlier.
 */
inline fun isToday(timestamp: Long?): Boolean {
    if (timestamp == null) {
        return true
    }
    val now = Calendar.getInstance()
    val calendar = Calendar.getInstance()
    calendar.timeInMillis = timestamp
    if (calendar[Calendar.YEAR] == now[Calendar.YEAR]) {
        val diffDayOfYear = now[Calendar.DAY_OF_YEAR] - calendar[Calendar.DAY_OF_YEAR]
        return diffDayOfYear == 0
    }
    return false
}

inline fun <T> repeatExclusive(
    count: Int?,
    crossinline action: (Int) -> T
) {
    // Null or a count below 1 runs nothing, while 3 runs action for 0, 1 and 2.
    count?.let { end ->
        if (end >= 1) {
            for (index in 0 until end) {
                action(index)
            }
        }
    }
}

inline fun <T> repeatInclusive(
    endInclusive: Int?,
    crossinline action: (Int) -> T
) {
    // Unlike repeatExclusive, the end is included, so 3 runs indices 0 to 3 for four calls; 0 and
    // null run nothing.
    endInclusive?.let { end ->
        if (end >= 1) {
            for (index in 0..end) {
                action(index)
            }
        }
    }
}

inline fun <R> mapInclusive(
    endInclusive: Int?,
    crossinline transform: (Int) -> R
): List<R> {
    // The capacity is only a sizing hint, and the list grows as needed for the end + 1 items
    // added.
    val result = ArrayList<R>(intOrZero(endInclusive))
    endInclusive?.let { end ->
        if (end >= 1) {
            for (index in 0..end) {
                result.add(transform(index))
            }
        }
    }
    return result
}

inline fun <R : Any> mapNotNullInclusive(
    endInclusive: Int?,
    crossinline transform: (Int) -> R?
): List<R> {
    val result = ArrayList<R>(intOrZero(endInclusive))
    endInclusive?.let { end ->
        if (end >= 1) {
            for (index in 0..end) {
                // Null results are dropped, so the list can be shorter than endInclusive + 1.
                val value = transform(index)
                if (value != null) {
                    result.add(value)
                }
            }
        }
    }
    return result
}

inline fun <R : Any, C : MutableCollection<in R>> mapNotNullTo(
    endInclusive: Int?,
    destination: C,
    crossinline transform: (Int) -> R?
): C {
    endInclusive?.let { end ->
        if (end >= 1) {
            for (index in 0..end) {
                // Items are appended to whatever destination already holds, and the same
                // destination is returned for chaining.
                transform(index)?.let { destination.add(it) }
            }
        }
    }
    return destination
}

fun <R, C : MutableCollection<in R>> mapTo(
    endInclusive: Int?,
    destination: C,
    transform: (Int) -> R
): C {
    endInclusive?.let { end ->
        if (end >= 1) {
            // Same range rule as mapInclusive: 2 adds transform(0), transform(1) and transform(2),
            // and null results are added as they are.
            for (item in 0..end)
                destination.add(transform(item))
        }
    }
    return destination
}

inline fun Double?.isNegativeDouble(): Boolean {
    return doubleOrZero(this) < 0
}

inline fun Int?.isNegativeInt(): Boolean {
    return intOrZero(this) < 0
}

inline fun minInt(i1: Int, i2: Int): Int {
    return if (i1 > i2) i2 else i1
}

inline fun maxInt(i1: Int, i2: Int): Int {
    return if (i1 > i2) i1 else i2
}

/**
 * Max is checked first: clampInt(15, 0, 10) gives 10 and clampInt(-2, 0, 10) gives 0.
 */
inline fun clampInt(value: Int, min: Int, max: Int): Int {
    var result: Int = value
    if (value > max) {
        result = max
    } else if (value < min) {
        result = min
    }
    return result
}

// 非负数
val Int.nonNegativeInt: Int
    get() = if (this <= 0) 0 else this

/**
 * Property form of the stdlib check that also accepts a null receiver, which gives false.
 */
inline val CharSequence?.isNotEmpty: Boolean
    get() = this != null && this.isNotEmpty()

inline val CharSequence?.isNotBlank: Boolean
    get() = this != null && this.isNotBlank()

inline fun stringIfPositiveDouble(value: Double?, default: String, positive: (Double) -> String): String {
    return if (value != null) {
        if (value > 0) {
            positive(value)
        } else {
            default
        }
    } else {
        default
    }
}

inline fun stringIfPositiveLong(value: Long?, default: String, positive: (Long) -> String): String {
    return if (value != null) {
        if (value > 0) {
            positive(value)
        } else {
            default
        }
    } else {
        default
    }
}


inline val <T> Collection<T>?.isNotEmpty: Boolean
    get() = this != null && this.isNotEmpty()


inline val <T> Array<T>?.isNotEmpty: Boolean
    get() = this != null && this.isNotEmpty()

inline fun Double?.isZeroDouble(): Boolean {
    // Null is treated as 0.0 and so counts as zero.
    return doubleOrZero(this).compareTo(0) == 0
}

inline fun isNullOrZeroInt(i: Int?): Boolean {
    return i == null || i == 0
}

inline fun isNullOrZeroLong(l: Long?): Boolean {
    return l == null || l == 0L
}


inline fun isPositiveInt(i: Int?): Boolean {
    return intOrZero(i) > 0
}


/**
 * Null on either side is read as 0, so (null, 5) gives false and (5, null) gives true.
 */
inline fun isGreaterOrEqual(l1: Long?, l2: Long?): Boolean {
    return longOrZero(l1) >= longOrZero(l2)
}


inline fun getColor(colorRes: Int, context: Context): Int = ContextCompat.getColor(context, colorRes)

inline val Int.color: Int
    get() = ContextCompat.getColor(BaseApplication.app, this)

/**
 * A resource id of 0 returns 0f without a lookup, while other ids go through the application
 * resources, which throw for an unknown id.
 */
inline val Int.dimen: Float
    get() = if (this == 0) 0f else BaseApplication.app.resources.getDimension(this)

inline val Int.dimenPixelOffset: Int
    get() = if (this == 0) 0 else BaseApplication.app.resources.getDimensionPixelOffset(this)

inline val Int.drawable: Drawable?
    get() = ContextCompat.getDrawable(BaseApplication.app, this)

/**
 * Id 0 gives "" without a lookup, but unlike getStringOrEmpty any other unknown id still throws.
 */
inline val Int.string: String
    get() = if (this == 0) "" else BaseApplication.app.getString(this)

/**
 * Read through the application context, so it works outside any Context; an unknown id gives "".
 */
fun getStringOrEmpty(@androidx.annotation.StringRes resId: Int): String =
    runCatching { BaseApplication.app.getString(resId) }.getOrDefault("")
