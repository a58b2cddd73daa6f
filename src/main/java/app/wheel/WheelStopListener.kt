/*
 * Callback that receives the stop angle, the element and two optional NodelInfo values.
 */
package app.wheel

import com.solbeza.model.NodelInfo

interface WheelStopListener {
    fun onWheelStop(angle: Float, element: LuckWheelElement, first: NodelInfo?, second : NodelInfo?)
}
