/*
 * Turns each ad-show callback into a fixed event type and passes it to EventReporter.report, with
 * the stage name as the event name and the placement as placementId. The class implements both
 * AdEventPost2 and AbstractRewardedAdShowEventPost, so start, click, load and failure events and
 * the reward outcomes (completed or cancelled) all go through one reporter. Each call is
 * independent and keeps no state, so the order of calls does not matter.
 */
package app.ad

import analytics.report.EventReporter
import com.solbeza.event.ReportEvent

/**
 * Implements AbstractRewardedAdShowEventPost so that ad classes which cast their AdEventPost2 to it, such as
 * AppLovinRewardAd, also report reward events.
 */
class AdEventReporter : AdEventPost2, AbstractRewardedAdShowEventPost {


    override fun postStart(mStageName: String, placement: String?) {
        EventReporter.report(
            ReportEvent(
                eventType = "ads_play_begin",
                name = mStageName,
                placementId = placement
            )
        )
    }

    /**
     * The stage name is dropped here, so click events carry only the placement.
     */
    override fun postClick(mStageName: String, placement: String?) {
        EventReporter.report(
            ReportEvent(
                eventType = "ads_click",
                placementId = placement
            )
        )
    }

    /**
     * This reports a reward cancellation, not a playback error; playback errors go through
     * postFail.
     */
    override fun onAdFailed(mStageName: String, placement: String?) {
        EventReporter.report(
            ReportEvent(
                eventType = "ads_rewarded_cancel",
                name = mStageName,
                placementId = placement
            )
        )
    }

    override fun onRewarded(mStageName: String, placement: String?) {
        EventReporter.report(
            ReportEvent(
                eventType = "ads_rewarded_completed",
                name = mStageName,
                placementId = placement
            )
        )
    }

    override fun postFail(mStageName: String, placement: String?) {
        EventReporter.report(
            ReportEvent(
                eventType = "ads_play_error",
                name = mStageName,
                placementId = placement
            )
        )
    }

    /**
     * A load callback is reported as an impression event.
     */
    override fun postLoad(mStageName: String, placement: String?) {
        EventReporter.report(
            ReportEvent(
                eventType = "ads_impression",
                name = mStageName,
                placementId = placement
            )
        )
    }
}
