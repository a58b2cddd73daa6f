package app.ad

import analytics.report.EventNames
import analytics.report.EventReporter
import app.network2.ApiProvider
import com.solbeza.event.AdLoadDurModel
import com.solbeza.event.ReportEvent
import com.google.gson.JsonObject

/**
 * Turns ad request lifecycle callbacks into analytics events. Platform-specific event names come
 * from EventNames.
 */
class AdRequestReporter : AdEventPost {
    /**
     * Reports the request-fail event, carrying the error text as screenName.
     */
    override fun onClick(platform: String, error: String, placementId: String?) {
        EventReporter.report(
            ReportEvent(
                eventId = EventNames.adsRequestFail(platform),
                screenName = error,
                placementId = placementId
            )
        )
    }

    override fun onLoad(adInfoString: String?, platformTag: String, placementId: String?) {
        EventReporter.report(
            ReportEvent(
                eventId = EventNames.adsRequestSuccess(platformTag),
                screenName = adInfoString,
                placementId = placementId
            )
        )
    }

    override fun onReady() {
        EventReporter.report(
            ReportEvent(
                eventId = "ads_request_begin"
            )
        )
    }

    override fun onError(platformTag: String, placementId: String?) {
        EventReporter.report(
            ReportEvent(
                eventId = EventNames.adsRequestBegin(platformTag),
                placementId = placementId
            )
        )
    }

    override fun onShow(
        mediationAdapterClassName: String?,
        startTime: Long,
        placementId: String?
    ) {
        // The cast requires AdLoadDurModel to serialize to a JSON object. Otherwise it throws
        // ClassCastException.
        EventReporter.report(
            ReportEvent(
                eventId = "ads_request_time",
                screenName = mediationAdapterClassName,
                placementId = placementId,
                data = ApiProvider.instance.lenientGson.toJsonTree(
                    AdLoadDurModel(
                        startTime
                    )
                ) as JsonObject
            )
        )
    }
}
