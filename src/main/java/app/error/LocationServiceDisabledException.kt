package app.error

import com.solbeza.SolbezaApplication
import scratch.lotto.raffle.luckygold.R

/**
 * 服务未开启异常
 */
class LocationServiceDisabledException : AppException(-1, SolbezaApplication.instance.getString(
    R.string.location_server_setting_on)){
}
