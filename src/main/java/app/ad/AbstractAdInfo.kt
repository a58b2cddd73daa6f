/*
 * Carries an ad's platform plus its placement id and loaded SDK object, which are set after
 * loading.
 */
package app.ad

data class AbstractAdInfo(
    val adPlatform:String,
    var adPlacementId:String? = null,
    var adObj: Any? = null
)
