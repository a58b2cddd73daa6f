/*
 * Callbacks for ad load success, failure, show and click, keyed by platform or adapter name and an
 * optional placement id.
 */
package app.ad

interface AdEventPost {
    fun onReady()

    fun onLoad(adapterClassName: String?, platform: String, placementId: String?)

    fun onError(platform: String, placementId: String?)

    fun onShow(adapterClassName: String?, clickMillis: Long, placementId: String?)
    fun onClick(platform: String, adCode: String, placementId: String?)
}
