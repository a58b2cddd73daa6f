package com.solbeza.dao

import app.cache.Identifiable

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

/**
 * 上一次广告请求失败的时间
 */
@Entity
data class AdIntervalModel(
    var adPatform: String = "facebook",
    var minNextRequestInterval: Long = 0L,
    var adPlacementId: String?,
    var lastErrorTimes: Long,
    @Id
    override var id: Long = 0
) : Identifiable
