package app.core

/**
 * What a ToolbarLayout shows: the title, and the right-hand text when there is one and
 * [rightVisible] is true.
 */
data class ToolbarViewModel(
    val title: String,
    val rightTitle: String? = null,
    val rightVisible: Boolean = true
)
