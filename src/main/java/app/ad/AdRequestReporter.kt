/*
 * Turns ad request callbacks into analytics events and builds platform-specific event names
 * through EventNames. onReady sends a generic request-begin event, and onError sends the
 * per-platform request-begin event. onClick sends a request-failure event that carries the error
 * text, and onLoad sends a success event that carries the ad info string. onShow sends the
 * load-duration event, with startTime serialized into the event's data object.
 */
package app.ad

import analytics.report.EventNames
import analytics.report.EventReporter
import app.network2.ApiProvider
import com.solbeza.event.AdLoadDurModel
import com.solbeza.event.ReportEvent
import com.google.gson.JsonObject

class AdRequestReporter : AdEventPost {
    /**
     * The platform picks the failure event name, and the error text goes into the name field.
     */
    override fun onClick(platform: String, error: String, placementId: String?) {
        EventReporter.report(
            ReportEvent(
                eventType = EventNames.adsRequestFail(platform),
                name = error,
                placementId = placementId
            )
        )
    }

    override fun onLoad(adInfoString: String?, platformTag: String, placementId: String?) {
        EventReporter.report(
            ReportEvent(
                eventType = EventNames.adsRequestSuccess(platformTag),
                name = adInfoString,
                placementId = placementId
            )
        )
    }

    override fun onReady() {
        EventReporter.report(
            ReportEvent(
                eventType = "ads_request_begin"
            )
        )
    }

    /**
     * No error detail is sent; only the platform and placement are sent.
     */
    override fun onError(platformTag: String, placementId: String?) {
        EventReporter.report(
            ReportEvent(
                eventType = EventNames.adsRequestBegin(platformTag),
                placementId = placementId
            )
        )
    }

    override fun onShow(
        mediationAdapterClassName: String?,
        startTime: Long,
        placementId: String?
    ) {
        // startTime is wrapped in AdLoadDurModel and turned into a JSON tree with the lenient Gson
        // instance, then sent as the event's dataObject.
        EventReporter.report(
            ReportEvent(
                eventType = "ads_request_time",
                name = mediationAdapterClassName,
                placementId = placementId,
                dataObject = ApiProvider.lenientGson.toJsonTree(
                    AdLoadDurModel(
                        startTime
                    )
                ) as JsonObject
            )
        )
    }
}
