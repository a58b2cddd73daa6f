/*
 * Defines the shared show flow for rewarded ads. observeRewardClose checks readiness, registers a
 * close observer on adLiveData, then calls the platform's showAd2. It records the ad in registry
 * for the activity and reports show events. When the ad closes, the observer passes the result to
 * the caller and starts preloading the next ads. doNotSkipNotReady decides whether a missing or
 * failing ad throws CodedException(-1) or is skipped; a not-ready ad that is skipped returns an
 * immediate false.
 */
package app.ad

import analytics.report.EventReporter
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.animation.OnceValue
import app.error.CodedException
import app.ext.describeObject
import app.ext.requireBaseActivity
import app.log.Logger.logFatal
import app.log.Logger.logNotice
import app.ui.base.SplashActivity
import com.solbeza.event.ReportEvent

interface RewardedAdModel : Ad2 {
	@Throws(Exception::class)
	fun observeRewardClose(contextLifecycleOwner: LifecycleOwner, doNotSkipNotReady: Boolean, rewardCloseListener: (userReward: OnceValue<Boolean>) -> Unit) {
		if (isReady()) {
			// Earlier observers of this owner are removed so one close reaches a single listener.
			// This runs only when some observer is registered.
			if (this.adLiveData.hasObservers()) {
				this.adLiveData.removeObservers(contextLifecycleOwner)
			}
			// The observer is added before showAd2 runs, so it is in place when the platform posts
			// the close result.
			this.adLiveData.observe(contextLifecycleOwner, Observer {
				logFatal("AbstractRewardedAd->rewardCloseActionAdLive->abstractAd=${this}," + "adInfo=${this.adInfo.adObj.describeObject()}", tag = "luckyGold_ad")
				rewardCloseListener.invoke(it)
				// Preload errors are printed and swallowed, because by this point the listener has
				// already received its result.
				try {
					val activity = contextLifecycleOwner.requireBaseActivity()
					logNotice("AbstractRewardedAd->rewardCloseActionAdLive->preloadNextAd(${activity})", tag = "luckyGold_ad")
					AdManager2.instance.preloadAds(activity)
					AdManager.instance.clearActivity(activity)
				} catch (e: Exception) {
					e.printStackTrace()
				}
			})
			try {
				val activity = contextLifecycleOwner.requireBaseActivity()
				this.showAd2(activity, doNotSkipNotReady)
				logFatal("showAd(${this}),adInfo=${this.adInfo.adObj.describeObject()}", tag = "luckyGold_ad")
				val activityName = activity::class.java.name
				// registry is keyed by activity class name, so all instances of one activity class
				// share one entry.
				val abstractAd = registry[activityName]
				// Release the ad previously shown on this activity when it is a different one
				if (abstractAd != null && abstractAd.adInfo.adObj != this.adInfo.adObj) {
					abstractAd.attachActivity(activity)
					logFatal("sShowedAds destory(${abstractAd}),destoryAdInfo=${abstractAd.adInfo.adObj.describeObject()}", tag = "luckyGold_ad")
				}
				registry[activityName] = this
				this.reportShow(this.adInfo)
			} catch (e: Exception) {
				e.printStackTrace()
				this.reportShowFailure(this.adInfo)
				// Show failures are always reported, but they propagate only when
				// doNotSkipNotReady is true.
				if (doNotSkipNotReady) throw CodedException(-1, e.localizedMessage).initCause(e)
			}
		} else if (!doNotSkipNotReady) {
			// When the ad is not ready and may be skipped, the listener gets false at once and no
			// observer is added.
			rewardCloseListener.invoke(OnceValue(false))
		} else {
			val illegalStateException = IllegalStateException("ads are not available")
			throw CodedException(-1, illegalStateException.localizedMessage).initCause(illegalStateException)
		}
	}

	fun showAd2(activity: SplashActivity, doNotSkipNotReady: Boolean)

	fun reportShowFailure(adInfo: AbstractAdInfo) {
		EventReporter.report(ReportEvent(
				eventType = "ads_show_fail",
				name = this.getMediationAdapterClassName(),
				placementId = adInfo.adPlacementId
		))
	}

	/**
	 * Each show sends two events. One is a generic ads_show, and the other is platform-specific,
	 * for example ads_watch_hyprMX when adPlatform is hyprMX.
	 */
	fun reportShow(adInfo: AbstractAdInfo) {
		val adPlatform = adInfo.adPlatform
		EventReporter.report(ReportEvent(
				eventType = "ads_show",
				name = this.getMediationAdapterClassName(),
				placementId = adInfo.adPlacementId,
		))
		EventReporter.report(ReportEvent(
				eventType = "ads_watch_$adPlatform",
				name = this.getMediationAdapterClassName(),
				placementId = adInfo.adPlacementId,
		))
	}

	/**
	 * Carries the close result. The platform side posts it, and observeRewardClose listens for it.
	 */
	val adLiveData: MutableLiveData<OnceValue<Boolean>>
}
