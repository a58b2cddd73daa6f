package com.solbeza.model

import android.os.Parcelable
import app.cache.Identifiable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.objectbox.annotation.Entity
import kotlinx.android.parcel.Parcelize

/**
 * @Description: 登陆信息，返回的相关数据
 */
@Parcelize
@Entity
data class LoginInfo(
    @Expose(deserialize = false,serialize = false)
    override var id: Long= 0,

    @Expose
    @SerializedName("avatar")
    var avatar: String?=null,

    @Expose
    @SerializedName("accessToken")
    var accessToken:String?=null,

    @Expose
    @SerializedName("cash")
    var cash :Long=0,

    @Expose
    @SerializedName("luckyCode")
    var  luckyCode:String = "",

    @Expose
    @SerializedName("continueCheckInDays")
    var continueCheckInDays:Int=0,

    @Expose
    @SerializedName("lastCheckInDay")
    var lastCheckInDay:String?=null,

    @Expose
    @SerializedName("name")
    var  name:String ="",

    @Expose
    @SerializedName("token")
    var token:Long=0,

    @Expose
    @SerializedName("uid")
    var uid:Long=-1,

    @Expose
    @SerializedName("phoneNumber")
    var phoneNumber:String?=null,

    @Expose
    @SerializedName("email")
    var email:String?=null,


    @Expose
    @SerializedName("invitedLuckyCode")
    var invitedLuckyCode:String?=null,//填写的推荐码


    @Expose
    @SerializedName("showRatingDialog")
    var showRatingDialog :Boolean ?=null// 判断执行五指内的评分

    ,

    @Expose
    @SerializedName("extraEvents")
    var extraEvents :List<String> ?=null

) : Parcelable,Identifiable
