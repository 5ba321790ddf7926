/*
 * An infix pair builder, plus converters that turn a same-typed Pair or Triple into a list in
 * component order.
 */
package app.util.kotlin

/**
 *
 * 创建一个二元组[Pair]
 *
 */
infix fun <A, B> A.to(that: B) = Pair(this, that)

inline fun <T> Pair<T, T>.toList(): List<T> {
    return listOf<T>(first, second)
}

inline fun <T> Triple<T, T, T>.toList(): List<T> {
    return listOf<T>(first, second, third)
}
