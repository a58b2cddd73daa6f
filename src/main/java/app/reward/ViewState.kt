/*
 * Sealed base for screen states; EmptyState, ErrorState, LoadingState and SuccessState extend it
 * as singleton objects.
 */
package app.reward

sealed class ViewState
