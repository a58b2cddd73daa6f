/*
 * Produces a device identifier once per process, caching it in a companion field and in private
 * shared preferences. The constructor first reads the stored preference. Without one, it derives a
 * name-based UUID from the Android ID, or a "GE_"-prefixed random UUID when the Android ID equals
 * a fixed value, and stores the result. getDeviceId only returns the shared field, so it is set
 * once any instance has been constructed.
 */
package app.animation

import android.content.Context
import android.provider.Settings
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.util.UUID

class DeviceIdProvider(context: Context) {

    companion object {
        const val PREFS_FILE = "device_id.xml"
        const val PREFS_KEY = "device_id"
        private var deviceId: String? = null
    }

    init {
        // The outer check skips locking once any instance has set the shared value; the inner
        // check stops two threads from both generating it.
        if (deviceId == null) {
            synchronized(DeviceIdProvider::class.java) {
                if (deviceId == null) {
                    val prefs = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE)
                    val idCache = prefs.getString(PREFS_KEY, null)
                    if (idCache != null) {
                        // 读取缓存成功
                        deviceId = idCache
                    } else {
                        // 无缓存, 重新获取deviceId, 并写入缓存
                        var androidId = Settings.Secure.getString(
                            context.contentResolver, Settings.Secure.ANDROID_ID
                        )
                        var uuid: UUID? = null
                        try {
                            // nameUUIDFromBytes is deterministic, so the same Android ID always
                            // maps to the same UUID, while the random branch differs on each
                            // generation and stays stable only through the preference write below.
                            if ("9774d56d682e549c" != androidId) {
                                uuid = UUID.nameUUIDFromBytes(
                                    androidId.toByteArray(
                                        Charset.forName("utf8")
                                    )
                                )
                                androidId = uuid.toString()
                                deviceId = androidId
                            } else {
                                // 否则使用随机 UUID
                                deviceId = "GE_" + UUID.randomUUID().toString()
                            }
                        } catch (e: UnsupportedEncodingException) {
                            throw RuntimeException(e)
                        }
                        // apply writes asynchronously, but the field is already set, so
                        // getDeviceId does not wait for the write.
                        prefs.edit()
                            .putString(PREFS_KEY, deviceId)
                            .apply()
                    }
                }
            }
        }
    }

    fun getDeviceId(): String? {
        return deviceId
    }

}
