/*
 * Classifies the active connection from ConnectivityManager's NetworkInfo into an integer code: -1
 * for no available network, 1 for Wi-Fi, 2, 3 or 4 for mobile links by generation, and 5 for
 * anything else. getNetworkTypeName maps that code to a short label. isNetworkAvailable applies
 * the same availability test by itself.
 */
package app.animation

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.telephony.TelephonyManager

object NetworkUtils {

    const val CELL_2G_EXTRA = 16
    const val CELL_3G_EXTRA = 17
    const val CELL_4G_EXTRA = 18

    fun getNetworkInfo(context: Context): NetworkInfo? {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Any exception from the lookup becomes null, which every caller here treats as no
        // network.
        return try {
            connectivityManager.activeNetworkInfo
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * 获取网络类型
     */
    fun getNetworkType( context: Context): Int {
        val networkInfo = getNetworkInfo(context)
        val netType =
            if (networkInfo?.isAvailable == true) {
                when (networkInfo.getType()) {
                    ConnectivityManager.TYPE_WIFI -> 1
                    ConnectivityManager.TYPE_MOBILE -> {
                        when (networkInfo.getSubtype()) {
                            TelephonyManager.NETWORK_TYPE_1xRTT, TelephonyManager.NETWORK_TYPE_CDMA, TelephonyManager.NETWORK_TYPE_EDGE, TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_IDEN -> 2
                            TelephonyManager.NETWORK_TYPE_EVDO_0, TelephonyManager.NETWORK_TYPE_EVDO_A, TelephonyManager.NETWORK_TYPE_EVDO_B, TelephonyManager.NETWORK_TYPE_EHRPD, TelephonyManager.NETWORK_TYPE_HSDPA, TelephonyManager.NETWORK_TYPE_HSPA, TelephonyManager.NETWORK_TYPE_HSPAP, TelephonyManager.NETWORK_TYPE_HSUPA, TelephonyManager.NETWORK_TYPE_UMTS -> 3
                            TelephonyManager.NETWORK_TYPE_LTE -> 4
                            // These extra constants are matched as subtype values alongside the
                            // TelephonyManager ones.
                            NetworkUtils.CELL_2G_EXTRA -> 2
                            NetworkUtils.CELL_3G_EXTRA -> 3
                            NetworkUtils.CELL_4G_EXTRA -> 4
                            else -> {
                                // Unlisted subtypes fall back to the subtype name, compared
                                // ignoring case. A null name matches none of them and gives 5.
                                val subtypeName: String? = networkInfo.getSubtypeName()
                                if (subtypeName.equals("TD-SCDMA", true) || subtypeName.equals(
                                        "WCDMA",
                                        true
                                    ) || subtypeName.equals("CDMA2000", true)
                                ) {
                                    3
                                } else {
                                    5
                                }
                            }
                        }
                    }
                    else -> 5
                }
            } else {
                -1
            }
        return netType
    }

    /**
     * 获取网络类型的文字名称
     */
    fun getNetworkTypeName( context: Context): String {
        var netType = ""
        val type: Int = getNetworkType(context)
        // Both -1 and 5 give an empty label, as does any unlisted code. For example, LTE gives 4
        // and so "4g".
        when (type) {
            -1,0 -> netType = ""
            1 -> netType = "wifi"
            5 -> netType = ""
            2 -> netType = "2g"
            3 -> netType = "3g"
            4 -> netType = "4g"
            else -> {

            }
        }
        return netType
    }

    fun isNetworkAvailable(context: Context): Boolean {
        val activeNetwork: NetworkInfo? = getNetworkInfo(context)
        // True under the same condition that keeps getNetworkType from returning -1.
        return if (activeNetwork != null && activeNetwork.isAvailable) {
            true
        } else {
            false
        }
    }
}
