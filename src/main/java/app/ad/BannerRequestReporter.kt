package app.ad

import analytics.report.EventNames
import analytics.report.EventReporter
import app.network2.ApiProvider
import com.solbeza.event.AdLoadDurModel
import com.solbeza.event.ReportEvent
import com.google.gson.JsonObject

/**
 * The banner counterpart of AdRequestReporter, with "banner_" event names.
 */
class BannerRequestReporter : AdEventPost {
    override fun onClick(platform: String, error: String, placementId: String?) {
        // Both values go into screenName. For example, platform "applovin" and error "timeout"
        // give "applovin,timeout".
        EventReporter.report(
            ReportEvent(
                eventId = EventNames.bannerAdsRequestFail(platform),
                screenName = "$platform,$error",
                placementId = placementId
            )
        )
    }

    override fun onLoad(adInfoString: String?, platformTag: String, placementId: String?) {
        EventReporter.report(
            ReportEvent(
                eventId = EventNames.bannerAdsRequestSuccess(platformTag),
                screenName = adInfoString,
                placementId = placementId
            )
        )
    }

    override fun onReady() {
        EventReporter.report(
            ReportEvent(
                eventId = "banner_ads_request_begin"
            )
        )
    }

    override fun onError(platformTag: String, placementId: String?) {
        EventReporter.report(
            ReportEvent(
                eventId = EventNames.bannerAdsRequestBegin(platformTag),
                placementId = placementId
            )
        )
    }

    override fun onShow(
        mediationAdapterClassName: String?,
        startTime: Long,
        placementId: String?
    ) {
        // The cast requires the serialized AdLoadDurModel to be a JSON object. Otherwise it throws
        // ClassCastException.
        EventReporter.report(
            ReportEvent(
                eventId = "banner_ads_request_time",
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
