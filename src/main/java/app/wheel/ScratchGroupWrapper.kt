/*
 * Wraps a ScratchGroupConfig as one subclass of the sealed WheelItemBase.
 */
package app.wheel

import com.solbeza.model.ScratchGroupConfig

class ScratchGroupWrapper(
    var conf: ScratchGroupConfig
) : WheelItemBase() {

}
