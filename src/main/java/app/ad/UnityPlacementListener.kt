/*
 * Base for Unity Ads listeners that keep the placement id they serve.
 */
package app.ad

import com.unity3d.ads.IUnityAdsListener

abstract class UnityPlacementListener(val placementId: String) : IUnityAdsListener
