/*
 * Marks a login request as one for Google sign-in.
 */
package app.login

object GoogleLoginPlatform : LoginPlatform()
