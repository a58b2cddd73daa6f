/*
 * Mutable record pairing a LuckWheelElement with a minimum and maximum angle.
 */
package app.wheel

data class ElementInfo(
    var minAngle : Float,
    var maxAngle : Float,
    var element: LuckWheelElement
)
