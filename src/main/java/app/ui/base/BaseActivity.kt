package app.ui.base

/**
 * The app's base activity, [SplashActivity], under the name screens and helpers use.
 */
typealias BaseActivity = SplashActivity
