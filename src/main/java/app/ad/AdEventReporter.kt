package app.ad

import analytics.report.EventReporter
import com.solbeza.event.ReportEvent

/**
 * Implements AdEventListener so that ad classes which cast their AdEventPost2 to it, such as
 * AppLovinRewardAd, also report reward events.
 */
class AdEventReporter : AdEventPost2, AdEventListener {


    override fun postStart(mStageName: String, placement: String?) {
        EventReporter.report(
            ReportEvent(
                eventId = "ads_play_begin",
                item = mStageName,
                placementId = placement
            )
        )
    }

    override fun postClick(mStageName: String, placement: String?) {
        // No item is sent, so clicks cannot be split by stage name.
        EventReporter.report(
            ReportEvent(
                eventId = "ads_click",
                placementId = placement
            )
        )
    }

    override fun onAdFailed(mStageName: String, placement: String?) {
        EventReporter.report(
            ReportEvent(
                eventId = "ads_rewarded_cancel",
                item = mStageName,
                placementId = placement
            )
        )
    }

    override fun onRewarded(mStageName: String, placement: String?) {
        EventReporter.report(
            ReportEvent(
                eventId = "ads_rewarded_completed",
                item = mStageName,
                placementId = placement
            )
        )
    }

    override fun postFail(mStageName: String, placement: String?) {
        EventReporter.report(
            ReportEvent(
                eventId = "ads_play_error",
                item = mStageName,
                placementId = placement
            )
        )
    }

    override fun postLoad(mStageName: String, placement: String?) {
        EventReporter.report(
            ReportEvent(
                eventId = "ads_impression",
                item = mStageName,
                placementId = placement
            )
        )
    }
}
