/*
 * Shows the selectable dishes of one combine set-meal group and lets the user raise or lower each
 * dish's uploadDishNumber until the group total reaches the ComposeNum of the first entry. Each
 * bind fills in the name, count, add price per unit and taste text, then wires the plus, minus and
 * taste taps. Plus and minus change the shared list items in place, tell the owner through
 * onChangeCombineFoodNumberListener, then redraw every row with notifyDataSetChanged. A full
 * redraw is needed because each row's add icon depends on the total across all rows. Both
 * listeners are nullable properties the owner sets after construction, and an unset listener is
 * skipped.
 */
package com.wl.orderwaiterkotlin.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.wl.orderwaiterkotlin.R
import com.wl.orderwaiterkotlin.bean.GroupComposeDishInfo
import com.wl.orderwaiterkotlin.utils.StringUtils

/**
 * The click handlers change the items of this list in place, so the caller's objects hold the
 * chosen counts.
 */
class RvCombineSetMealCombineFoodAdapter(var groupComposeDishInfos: List<GroupComposeDishInfo>) :
    RecyclerView.Adapter<RvCombineSetMealCombineFoodAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.layout_combine_setmeal_combine_food_item,
            parent,
            false
        )
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return groupComposeDishInfos.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.tv_food_name).text =
            groupComposeDishInfos[position].DishName

        holder.itemView.findViewById<TextView>(R.id.tv_food_number).text =
            groupComposeDishInfos[position].uploadDishNumber.toString()

        // Shows the extra price per unit; for example, AddPrice 5 with DishUnit portion gives
        // 5/portion.
        holder.itemView.findViewById<TextView>(R.id.tv_add_price).text = "${groupComposeDishInfos[position].AddPrice}/${groupComposeDishInfos[position].DishUnit}"

        // A zero count hides the minus button and the count and leaves only the add button.
        // INVISIBLE keeps their space, so the row layout does not move.
        if (groupComposeDishInfos[position].uploadDishNumber == 0) {
            holder.itemView.findViewById<ImageView>(R.id.iv_minus_food).visibility = View.INVISIBLE
            holder.itemView.findViewById<TextView>(R.id.tv_food_number).visibility = View.INVISIBLE
        } else {
            holder.itemView.findViewById<ImageView>(R.id.iv_minus_food).visibility = View.VISIBLE
            holder.itemView.findViewById<TextView>(R.id.tv_food_number).visibility = View.VISIBLE
        }

        // The add icon switches once the total over the whole list reaches the cap, so each row's
        // icon depends on every other row.
        if (getComposeDishTotalNumsIsEnough())
            holder.itemView.findViewById<ImageView>(R.id.iv_add_food)
                .setImageResource(R.drawable.icon_orange_alpha)
        else
            holder.itemView.findViewById<ImageView>(R.id.iv_add_food)
                .setImageResource(R.drawable.icon_add_orange_dark)

        holder.itemView.findViewById<ImageView>(R.id.iv_minus_food)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Ignores taps on a minus button that is hidden because the count is zero.
                    if (holder.itemView.findViewById<ImageView>(R.id.iv_minus_food).visibility != View.VISIBLE)
                        return
                    // Stops at zero, so a count never goes negative.
                    if (groupComposeDishInfos[position].uploadDishNumber > 0) {
                        groupComposeDishInfos[position].uploadDishNumber =
                            groupComposeDishInfos[position].uploadDishNumber.minus(1)
                    }
                    // The owner is notified before the redraw, even when the count was already
                    // zero and nothing changed.
                    onChangeCombineFoodNumberListener?.onChangeCombineNumber()
                    notifyDataSetChanged()
                }
            })
        holder.itemView.findViewById<ImageView>(R.id.iv_add_food)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Refuses to add once the group is full; with ComposeNum 3 and counts 2 and 1,
                    // the total is 3 and the tap does nothing.
                    if (getComposeDishTotalNumsIsEnough()) {
                        return
                    }
                    groupComposeDishInfos[position].uploadDishNumber =
                        groupComposeDishInfos[position].uploadDishNumber.plus(1)
                    onChangeCombineFoodNumberListener?.onChangeCombineNumber()
                    notifyDataSetChanged()
                }
            })

        // A null or empty DishRequest shows the default taste string instead.
        holder.itemView.findViewById<TextView>(R.id.tv_taste).text = if (TextUtils.isEmpty(groupComposeDishInfos[position].DishRequest)) StringUtils.getString(R.string.string_taste) else groupComposeDishInfos[position].DishRequest
        holder.itemView.findViewById<TextView>(R.id.tv_taste).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                // Passes the live list item, so the owner gets the same object this adapter
                // displays.
                onClickTasteListener?.onClickTaste(groupComposeDishInfos[position])
            }
        })
        holder.itemView.findViewById<TextView>(R.id.tv_taste).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                onClickTasteListener?.onClickTaste(groupComposeDishInfos[position])
            }
        })
    }

    // True once the selected dishes reach the group's allowed compose count
    fun getComposeDishTotalNumsIsEnough(): Boolean {
        // Only the first entry's ComposeNum is read, so the list must not be empty when this runs.
        return getComposeDishTotalNums() >= groupComposeDishInfos[0].ComposeNum
    }

    /**
     * Sums uploadDishNumber over every entry; an empty list gives 0.
     */
    fun getComposeDishTotalNums(): Int {
        var composeTotalDishNums = 0
        for (composeDishInfo in groupComposeDishInfos) {
            composeTotalDishNums = composeTotalDishNums.plus(composeDishInfo.uploadDishNumber)
        }
        return composeTotalDishNums
    }

    /**
     * Stays null until the owner sets it, and while null, taste taps do nothing.
     */
    var onClickTasteListener : OnClickTasteListener? = null

    interface OnClickTasteListener {
        fun onClickTaste(combinefood: GroupComposeDishInfo)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Called after each plus or minus tap that passes its guard, before the rows are redrawn.
     */
    var onChangeCombineFoodNumberListener : OnChangeCombineFoodNumberListener? = null

    interface OnChangeCombineFoodNumberListener {
        fun onChangeCombineNumber()
    }
}
