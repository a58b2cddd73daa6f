package com.solbeza.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.solbeza.event.ReportEvent

/**
 * One upload batch of queued events.
 */
class ReportEventReq(
    @Expose @SerializedName("events") var events: List<ReportEvent>
) : BaseReq(CommonParam())
