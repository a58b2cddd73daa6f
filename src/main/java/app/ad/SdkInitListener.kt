/*
 * Receives the AppLovin SDK's initialization callback and only logs the returned configuration;
 * AppLovinInitializer passes it to initializeSdk.
 */
package app.ad

import app.log.Logger.logNotice
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration

object SdkInitListener : AppLovinSdk.SdkInitializationListener {
    override fun onSdkInitialized(configuration: AppLovinSdkConfiguration) {
        logNotice("AppLovin SDK is initialized,config=${configuration}", "luckyGold_ad")
    }
}
