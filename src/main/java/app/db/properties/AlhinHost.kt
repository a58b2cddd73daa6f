/*
 * Gson model holding a nullable server host and update time under snake_case keys.
 */
package app.db.properties

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class AlhinHost(
    @SerializedName("server_host")
    @Expose
    var serverHost : String? = null,
    @SerializedName("update_time")
    @Expose
    var updateTime : String? = null
)
