/*
 * Reports an ad's load, failure, click and start events by platform and nullable placement id.
 */
package app.ad

interface AdEventPost2 {
    fun postLoad(platform: String, placementId: String?)
    fun postFail(platform: String, placementId: String?)
    fun postClick(platform: String, placementId: String?)
    fun postStart(platform: String, placementId: String?)
}
