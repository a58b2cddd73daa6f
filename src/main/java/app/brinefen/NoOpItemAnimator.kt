package app.brinefen

class NoOpItemAnimator : FreeTokenType(null) {
    companion object {
        @JvmField
        val instance: NoOpItemAnimator = NoOpItemAnimator()
    }
}
