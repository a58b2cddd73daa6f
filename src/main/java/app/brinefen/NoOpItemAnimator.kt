/*
 * Holds one shared NoOpItemAnimator, exposed as a JVM static field.
 */
package app.brinefen

class NoOpItemAnimator : FreeTokenType() {
    companion object {
        @JvmField
        val instance: NoOpItemAnimator = NoOpItemAnimator()
    }
}
