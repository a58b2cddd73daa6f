/*
 * Singleton ViewState case; it holds no data, so every use refers to one instance.
 */
package app.reward

object EmptyState : ViewState()
