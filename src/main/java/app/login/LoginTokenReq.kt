/*
 * Names the platform a login token is requested for.
 */
package app.login

data class LoginTokenReq(val loginPlatform: LoginPlatform)
