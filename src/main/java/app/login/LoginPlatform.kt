/*
 * Closed set of login platforms that delegates match on.
 */
package app.login

sealed class LoginPlatform
