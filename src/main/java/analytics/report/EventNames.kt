/*
 * Builds analytics event names by appending a platform or type string to a fixed prefix, joined by
 * an underscore. Each function is a pure string template: it does no checks and keeps no state, so
 * equal arguments always give equal names. Most names come in begin, fail, success or skip
 * variants of the same action.
 */
package analytics.report

object EventNames {
    /**
     * For example, bannerAdsRequestBegin("x") gives "banner_ads_request_begin_x"; the argument is
     * inserted verbatim.
     */
    fun bannerAdsRequestBegin(platform: String) = "banner_ads_request_begin_$platform"

    fun adsRequestBegin(platform: String) = "ads_request_begin_$platform"

    fun bannerAdsRequestFail(platform: String) = "banner_ads_request_fail_$platform"

    fun adsRequestFail(platform: String) = "ads_request_fail_$platform"

    fun bannerAdsRequestSuccess(platform: String) = "banner_ads_request_success_$platform"

    fun adsRequestSuccess(platform: String) = "ads_request_success_$platform"

    fun clickActivity(type: String) = "click_activity_$type"

    fun clickActivitySuccess(type: String) = "click_activity_success_$type"

    fun clickNotMissout(type: String) = "click_not_missout_$type"

    fun clickNotMissoutSkip(type: String) = "click_not_missout_skip_$type"

    fun clickDouble(type: String) = "click_double_$type"

    fun clickDoubleSkip(type: String) = "click_double_skip_$type"

    fun clickDoubleSuccess(type: String) = "click_double_success_$type"

    fun clickShare(platform: String) = "click_share_$platform"

    /**
     * The result shares the "click_not_missout_" prefix with clickNotMissout.
     */
    fun clickNotMissoutPageShow(type: String) =
        "click_not_missout_page_show_$type"

    fun clickDoublePageShow(type: String) =
        "click_double_page_show_$type"
}
