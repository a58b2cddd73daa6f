/*
 * Pairs one wheel spin's result with the cost paid for it.
 */
package app.calvobex

import com.solbeza.model.NodelInfo
import com.solbeza.model.WheelPlayResultInfo

data class WheelPlayResultModel(var info: WheelPlayResultInfo, var cost: NodelInfo)
