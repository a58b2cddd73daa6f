/*
 * Starts the AppLovin SDK with MAX mediation, with completion reported to SdkInitListener, then
 * sets privacy flags and a device-derived user identifier on the same shared SDK instance.
 */
package app.ad

import android.content.Context
import app.animation.DeviceUtil
import com.solbeza.SolbezaApplication
import com.applovin.sdk.AppLovinPrivacySettings
import com.applovin.sdk.AppLovinSdk

object AppLovinInitializer {
    fun initialize(ctx: Context) {
        AppLovinSdk.getInstance(ctx).mediationProvider = "max"
        // 初始化 Applovin 聚合广告
        AppLovinSdk.initializeSdk(ctx, SdkInitListener)

        AppLovinPrivacySettings.setHasUserConsent(true, ctx)
        AppLovinPrivacySettings.setIsAgeRestrictedUser(false, ctx)

        // The id is derived from the application instance, not from ctx.
        val path = DeviceUtil.getUniqueId(SolbezaApplication.instance)
        AppLovinSdk.getInstance(ctx).setUserIdentifier(path)
    }
}
