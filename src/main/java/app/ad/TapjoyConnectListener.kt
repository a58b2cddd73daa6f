/*
 * Receives the Tapjoy connect result. A failure is only logged, while success also turns off SDK
 * debug output.
 */
package app.ad

import app.log.Logger
import com.tapjoy.TJConnectListener
import com.tapjoy.Tapjoy

class TapjoyConnectListener:TJConnectListener {
    override fun onConnectFailure() {
        Logger.logDebug("TapjoySdkManager->onConnectFailure","luckyGold_ad")
    }

    override fun onConnectSuccess() {
        // 关闭SDK 日志显示
        Tapjoy.setDebugEnabled(false)
        Logger.logInfo("TapjoySdkManager->onConnectSuccess","luckyGold_ad")
    }
}
