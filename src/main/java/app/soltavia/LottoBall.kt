/*
 * A lottery ball's number and its checked, luck and showing flags.
 */
package app.soltavia

data class LottoBall(var number: Int, var isChecked: Boolean, var isLuckNumber: Boolean, var showing: Boolean)
val LottoBall.isShowing: Boolean get() = showing
