package app.ad

import analytics.report.EventReporter
import com.solbeza.event.ReportEvent

/**
 * For banners, start and fail send nothing. It does not implement AbstractRewardedAdShowEventPost, so reward casts
 * on it yield null.
 */
class BannerEventReporter : AdEventPost2 {

    override fun postStart(mStageName: String, placement: String?) {

    }


    override fun postClick(mStageName: String, placement: String?) {
        EventReporter.report(
            ReportEvent(
                eventType = "banner_ads_click",
                placementId = placement
            )
        )
    }

    override fun postFail(mStageName: String, placement: String?) {

    }

    override fun postLoad(mStageName: String, placement: String?) {
        EventReporter.report(
            ReportEvent(
                eventType = "banner_ads_impression",
                name = mStageName,
                placementId = placement
            )
        )
    }
}
