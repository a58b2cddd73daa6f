package analytics.report

import android.os.Bundle
import com.solbeza.SolbezaApplication
import com.solbeza.event.ReportEvent
import com.solbeza.model.LoginInfo
import com.appsflyer.AppsFlyerLib
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import app.cache.CacheManager
import app.ext.toSimpleMap2
import thirdparty.events.CustomEvent
import thirdparty.events.EventTracker

object ThirdPartyReporter {

    private val facebookLogger by lazy {
        AppEventsLogger.newLogger(SolbezaApplication.getInstance())
    }

    private val facebookPreEvent by lazy {
        "facebookPreEvent->"
    }

    private val firebaseAnalytics by lazy {
        FirebaseAnalytics.getInstance(SolbezaApplication.getInstance())
    }

    fun report(eventModel: ReportEvent, bundle: Bundle?) {
        // A single catch covers all four services, so a failure in one skips every service after
        // it.
        try {
            //上报 facebook
            facebookLogger.logEvent(eventModel.eventType, bundle)

            //上报自定义事件
            val props = eventModel.toSimpleMap2()
            val buidler = EventTracker.getInstance()
            val event = CustomEvent(eventModel.eventType)
            props.forEach { (key, value) ->
                event.putAttribute(key, value.toString())
            }
            buidler.logEvent(event)

            //上报 appsFlyer
            val loginInfo = CacheManager.loginInfoCache.get() as LoginInfo?
            props["uid"] = loginInfo?.uid ?: -1L

            AppsFlyerLib.getInstance()
                .trackEvent(SolbezaApplication.getInstance(), eventModel.eventType, props)

            //上报 firebase
            firebaseAnalytics.logEvent(eventModel.eventType, bundle)
        } catch (th: Throwable) {
            th.printStackTrace()
        }
    }
}
