/*
 * Sealed root type, so a when expression over its subclasses can be exhaustive.
 */
package app.wheel

sealed class WheelItemBase {}
