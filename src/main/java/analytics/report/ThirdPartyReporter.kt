/*
 * Forwards one event, named by its eventType, to Facebook, a custom event tracker, AppsFlyer and
 * Firebase. Facebook and Firebase get the bundle passed in. The tracker gets each property as a
 * string, and AppsFlyer gets the property map with a uid added. The Facebook and Firebase loggers
 * are created lazily on the first report.
 */
package analytics.report

import android.os.Bundle
import com.solbeza.SolbezaApplication
import com.solbeza.event.ReportEvent
import com.solbeza.model.LoginInfo
import com.appsflyer.AppsFlyerLib
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import app.cache.CacheManager
import app.ext.toSimpleMap
import thirdparty.events.CustomEvent
import thirdparty.events.EventTracker

object ThirdPartyReporter {

    private val facebookLogger by lazy {
        AppEventsLogger.newLogger(SolbezaApplication.instance)
    }

    private val facebookPreEvent by lazy {
        "facebookPreEvent->"
    }

    private val firebaseAnalytics by lazy {
        FirebaseAnalytics.getInstance(SolbezaApplication.instance)
    }

    fun report(eventModel: ReportEvent, bundle: Bundle?) {
        // Each service has its own catch, so a failure in one does not skip the others.
        try {
            //上报 facebook
            facebookLogger.logEvent(eventModel.eventType, bundle)
        } catch (th: Throwable) {
            th.printStackTrace()
        }

        //上报自定义事件
        val props = eventModel.toSimpleMap()
        try {
            val buidler = EventTracker.getInstance()
            val event = CustomEvent(eventModel.eventType)
            // Values are stringified with toString, so the tracker receives every attribute as
            // text.
            props.forEach { (key, value) ->
                event.putAttribute(key, value.toString())
            }
            buidler.logEvent(event)
        } catch (th: Throwable) {
            th.printStackTrace()
        }

        // The uid is put into props after the tracker has been sent them, so of these services
        // only AppsFlyer gets it. It is -1 when no login info is cached.
        try {
            //上报 appsFlyer
            val loginInfo = CacheManager.loginInfoCache.findFirst() as LoginInfo?
            props["uid"] = loginInfo?.uid ?: -1L

            AppsFlyerLib.getInstance()
                .trackEvent(SolbezaApplication.instance, eventModel.eventType, props)
        } catch (th: Throwable) {
            th.printStackTrace()
        }

        try {
            //上报 firebase
            firebaseAnalytics.logEvent(eventModel.eventType, bundle)
        } catch (th: Throwable) {
            th.printStackTrace()
        }
    }
}
