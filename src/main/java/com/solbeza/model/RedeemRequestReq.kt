package com.solbeza.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * redeemType is "gift_card" or "cash"; wayName is the PayPal account for cash, else null.
 */
class RedeemRequestReq(
    @Expose @SerializedName("redeemType") var redeemType: String,
    @Expose @SerializedName("cardName") var cardName: String,
    @Expose @SerializedName("targetedId") var targetedId: Long,
    @Expose @SerializedName("receiverName") var receiverName: String,
    @Expose @SerializedName("receiverAddress") var receiverAddress: String,
    @Expose @SerializedName("wayName") var wayName: String?,
    commonParam: CommonParam
) : BaseReq(commonParam)
