/*
 * Handles an install-referrer broadcast by reading the "referrer" extra, splitting it into
 * key=value pairs and building a TrackInstallReferrerReq. The request gets the device id and
 * common parameters and is sent to the app service on a work thread. A missing or blank referrer
 * does nothing.
 */
package com.solbeza.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.animation.WorkThreadUtils
import app.ext.executeOrNull
import app.log.Logger
import app.network2.ApiProvider
import com.solbeza.model.CommonParam

class GoogleStoreReceiver : BroadcastReceiver() {

    companion object {
        const val referrerExtraKey = "referrer"
    }

    override fun onReceive(context: Context, intent: Intent) {
        val referrer = intent.getStringExtra(referrerExtraKey)
        Logger.logWarn(referrer.toString(), "INSTALL_REFERRER")
        if (!referrer.isNullOrBlank()) {
            val splitArray = referrer.split("&")
            val maps: MutableMap<String, String> = LinkedHashMap()
            // The raw string is stored first, so a "referrer=" pair inside it replaces it. For
            // example, "utm_source=play&utm_medium=cpc" gives {referrer: the whole string,
            // utm_source: play, utm_medium: cpc}.
            maps[referrerExtraKey] = referrer
            for (split in splitArray) {
                val keyValues = split.split("=")
                // Pieces without exactly one "=", such as "flag" or "a=b=c", are skipped.
                if (keyValues.size != 2) continue
                maps[keyValues[0].trim()] = keyValues[1].trim()
            }
            val mapJson = ApiProvider.gson.toJson(maps)
            // The JSON round trip lets the serialized-name alternates map keys like utm_source
            // onto utmSource; keys with no matching field are dropped.
            val model = ApiProvider.gson.fromJson(mapJson, TrackInstallReferrerReq::class.java)
            val commonParam = CommonParam()
            // Any deviceId parsed from the referrer is overwritten with the local one.
            model.deviceId = commonParam.deviceId
            model.commonParam = commonParam
            // The network call runs off the broadcast thread, and its result is discarded.
            WorkThreadUtils.runOnWorkThreadLock {
                ApiProvider.getAppServiceApi().trackInstallReferrer(model).executeOrNull()
            }
        }
    }
}
