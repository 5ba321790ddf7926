/*
 * Provides one shared function that accepts a Long and ignores it.
 */
package cylador.galberio.art_make

internal object NoOpLongConsumer : (Long) -> Unit {

    /**
     * Every value, including zero or negative, is discarded.
     */
    override fun invoke(millis: Long) {}
}
