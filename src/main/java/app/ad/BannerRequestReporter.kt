/*
 * Banner version of the request reporter: the same five callbacks, mapped to banner-specific event
 * names. Failure events join platform and error in the name field, while success events carry the
 * ad info string. onReady sends a generic banner request-begin event, and onError sends the
 * per-platform one. onShow sends the banner load-duration event, with startTime serialized into
 * the data object.
 */
package app.ad

import analytics.report.EventNames
import analytics.report.EventReporter
import app.network2.ApiProvider
import com.solbeza.event.AdLoadDurModel
import com.solbeza.event.ReportEvent
import com.google.gson.JsonObject

class BannerRequestReporter : AdEventPost {
    override fun onClick(platform: String, error: String, placementId: String?) {
        EventReporter.report(
            ReportEvent(
                eventType = EventNames.bannerAdsRequestFail(platform),
                name = "$platform,$error",
                placementId = placementId
            )
        )
    }

    override fun onLoad(adInfoString: String?, platformTag: String, placementId: String?) {
        EventReporter.report(
            ReportEvent(
                eventType = EventNames.bannerAdsRequestSuccess(platformTag),
                name = adInfoString,
                placementId = placementId
            )
        )
    }

    override fun onReady() {
        EventReporter.report(
            ReportEvent(
                eventType = "banner_ads_request_begin"
            )
        )
    }

    override fun onError(platformTag: String, placementId: String?) {
        // Reports the per-platform banner request-begin event with the placement only.
        EventReporter.report(
            ReportEvent(
                eventType = EventNames.bannerAdsRequestBegin(platformTag),
                placementId = placementId
            )
        )
    }

    override fun onShow(
        mediationAdapterClassName: String?,
        startTime: Long,
        placementId: String?
    ) {
        // startTime goes into AdLoadDurModel and is serialized with the lenient Gson instance into
        // the event's dataObject.
        EventReporter.report(
            ReportEvent(
                eventType = "banner_ads_request_time",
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
