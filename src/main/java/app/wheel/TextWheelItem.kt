/*
 * A WheelItemBase subclass that carries only one mutable text string.
 */
package app.wheel

class TextWheelItem(
    var txt: String,
) : WheelItemBase()
