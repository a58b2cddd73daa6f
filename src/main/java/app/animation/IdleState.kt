/*
 * Declares IdleState, a singleton case of SealedState holding no data.
 */
package app.animation

object IdleState : SealedState()
