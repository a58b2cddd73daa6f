/*
 * Declares callbacks that report a reward or a failure for one platform and placement.
 */
package app.ad

interface AbstractRewardedAdShowEventPost {
	fun onRewarded(adPlatform: String, placementId: String?)
	fun onAdFailed(adPlatform: String, placementId: String?)
}
