package app.ad

/**
 * Callbacks that report ad requests: readiness, load, error, show and click.
 */
interface AdEventPost {
    fun onReady()

    fun onLoad(adPlatformId: String, adPlaceMent: String, adUnitId: String)

    fun onError(adPlatformId: String, adPlaceMent: String)

    fun onShow(adPlatformId: String, showTime: Long, adUnitId: String)
    fun onClick(adPlatformId: String, adPlaceMent: String, adUnitId: String)
}
