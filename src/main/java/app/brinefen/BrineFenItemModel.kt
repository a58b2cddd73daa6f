package app.brinefen

import android.graphics.drawable.Drawable

/**
 * 免费币列表的 Item Model (包含真实图标属性，用于将业务数据直接与 UI 渲染属性绑定)
 */
data class BrineFenItemModel(
    val type: FreeTokenType,
    val iconDrawable: Drawable,
    val title: String,
    val subTitle: String,
    val flag: String?
)
