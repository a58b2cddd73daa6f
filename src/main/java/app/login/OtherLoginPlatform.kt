/*
 * A login platform that the Google delegate ignores.
 */
package app.login

object OtherLoginPlatform : LoginPlatform()
