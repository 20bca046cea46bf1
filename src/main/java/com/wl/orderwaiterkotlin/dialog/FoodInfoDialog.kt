/*
 * Shows one dish's details in a dialog. The two-argument constructor passes a default theme to the
 * three-argument one, which inflates the layout, sizes the window and fills the image, name, price
 * and remark from the given DishBasic. These views are filled only once, at construction.
 */
package com.wl.orderwaiterkotlin.dialog

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.weldalia.tualisongcan.dialog.CantCancelDialog
import com.bralario.util.DensityUtils
import com.bralario.util.ImageViewUtils
import com.wl.orderwaiterkotlin.R
import com.wl.orderwaiterkotlin.bean.DishBasic
import com.wl.orderwaiterkotlin.utils.StringUtils

class FoodInfoDialog : CantCancelDialog {

    constructor(context: Context, foodDetail: DishBasic) : this(context, R.style.normal_dialog_theme, foodDetail)
    constructor(context: Context, themeResId: Int, foodDetail: DishBasic) : super(context, themeResId) {
        setContentView(R.layout.layout_dialog_food_info)
        // The height is fixed at 450dp converted to pixels, and the width wraps the content. The
        // ?. skips sizing when the dialog has no window.
        window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(context, 450f))

        ImageViewUtils.showImage(context, findViewById<ImageView>(R.id.iv_food_img), StringUtils.getRealImg(foodDetail.BigImg), R.drawable.icon_placeholder, R.drawable.icon_placeholder)
        findViewById<ImageView>(R.id.iv_close).setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.tv_food_name).text = foodDetail.DishName
        // The text reads as the money-unit string, then the price, a slash and the unit. For
        // example, DishPrice 28 and DishUnit bowl show the unit string followed by 28/bowl.
        findViewById<TextView>(R.id.tv_price).text = StringUtils.getString(R.string.string_cn_money_unit) + foodDetail.DishPrice + "/" + foodDetail.DishUnit
        findViewById<TextView>(R.id.tv_food_detail).text = foodDetail.Remark
    }
}
