package app.util.kotlin

/**
 * 创建一个空的[Array]数组
 */
@Suppress("UNCHECKED_CAST")
inline fun <reified T> emptyArray(): Array<T> = arrayOfNulls<T>(0) as Array<T>
