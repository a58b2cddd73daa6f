/*
 * Holds a file, optional width and height, and a user name and token.
 */
package app.db.properties

import java.io.File

data class CommentImgReq(var file: File, var width: Int?, var height: Int?,var userName: String = "demo_user",var userToken: String = "YOUR_USER_TOKEN")
