/*
 * Declares DoneState, a singleton case of SealedState holding no data.
 */
package app.animation

object DoneState : SealedState()
