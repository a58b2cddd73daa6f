/*
 * Holds remote app configuration: update prompt text and minimum version, delays and view
 * minimums, invite-friends and offer-wall texts, and a list of excluded ad platforms. One class
 * serves as a Gson model, an ObjectBox entity and a Parcelable, so the same instance can be parsed
 * from JSON, stored locally and passed between components. The id is skipped by Gson in both
 * directions and is assignable, so the caller can choose the storage key.
 */
package com.solbeza.model

import android.graphics.Typeface
import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import app.cache.Identifiable
import app.util.PlaceholderSpanner
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import kotlinx.android.parcel.Parcelize

/**
 * The Long and Int fields and doubleExcludeAdsPlatform have no defaults, so any direct constructor
 * call must supply them. The JSON key offerWallHomePageStatus fills the property
 * offerWallHomePageStatusFixDb.
 */
@Entity
@Parcelize
data class ConfModel(
    @Id(assignable = true)
    @Expose(serialize = false, deserialize = false)
    override var id: Long = 0,

    @Expose
    @SerializedName("appLink")
    var appLink: String? = null,

    @Expose
    @SerializedName("appMinVersion")
    var appMinVersion: String? = null,

    @Expose
    @SerializedName("appUpdateMessage")
    var appUpdateMessage: String? = null,

    @Expose
    @SerializedName("appUpdateTitle")
    var appUpdateTitle: String? = null,

    @Expose
    @SerializedName("doubleOkDelayMillionSeconds")
    var doubleOkDelayMillionSeconds: Long,

    @Expose
    @SerializedName("cashViewMin")
    var cashViewMin: Long,

    @Expose
    @SerializedName("tokenViewMin")
    var tokenViewMin: Long,

    @Expose
    @SerializedName("inviteFriendsDialogDelayMillionSeconds")
    var inviteFriendsDialogDelayMillionSeconds: Long,

    @Expose
    @SerializedName("inviteFriendsDialogMessage")
    var inviteFriendsDialogMessage: String? = null,

    @Expose
    @SerializedName("inviteFriendsRewardMessage")
    var inviteFriendsRewardMessage: String? = null,

    @Expose
    @SerializedName("offerWallTitle")
    var offerWallTitle: String? = null,

    @Expose
    @SerializedName("offerWallSubTitle")
    var offerWallSubTitle: String? = null,

    @Expose
    @SerializedName("offerWallMessage")
    var offerWallMessage: String? = null,

    @Expose
    @SerializedName("offerWallHomePageStatus")
    var offerWallHomePageStatusFixDb: Int,

    @Expose
    @SerializedName("doubleExcludeAdsPlatform")
    var doubleExcludeAdsPlatform: List<String>?

) : Parcelable, Identifiable {

    // Text between <b> and </b> in the dialog message is rendered bold
    val styledDialogMessage: SpannableString?
        get() {
            // The getter calls the spanner again on every access. For each start/end range the
            // callback receives, it applies a bold StyleSpan with SPAN_EXCLUSIVE_EXCLUSIVE, so
            // text inserted at either edge is not bolded.
            return PlaceholderSpanner.spanPlaceholders(
                inviteFriendsDialogMessage,
                "<b>", "</b>"
            ) { sp: SpannableString, start: Int, end: Int ->
                sp.setSpan(StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
}
