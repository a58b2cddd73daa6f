package app.ad

import android.view.ViewGroup
import app.ui.base.SplashActivity

/**
 * 带有 view 插入的 Ad 抽象接口
 */
interface ContainerAd : Ad2 {

    /**
     * Shows the ad inside a ViewGroup supplied by the caller from the given activity.
     */
    fun showIn(activity: SplashActivity, container: ViewGroup, autoDetach: Boolean)
}
