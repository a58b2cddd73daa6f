/*
 * Sealed root type that the IdleState and DoneState objects extend.
 */
package app.animation

sealed class SealedState
