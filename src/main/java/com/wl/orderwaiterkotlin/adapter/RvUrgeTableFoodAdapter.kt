/*
 * Lists a table's dishes with one checkbox per row and works in one of two modes, chosen by
 * isUrgeTable. In multi-select mode the checked set is the uploadDishBeans list, matched by dish
 * ID and Sort. In single-select mode returnFoodPosition holds the one checked row. Each tap
 * changes that state, tells the matching listener, then rebinds every row so the checkbox images
 * follow the new state.
 */
package com.wl.orderwaiterkotlin.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.wl.orderwaiterkotlin.R
import com.wl.orderwaiterkotlin.bean.AccountTableModel
import com.wl.orderwaiterkotlin.bean.UrgeTableUploadBean

/**
 * uploadDishBeans is added to and removed from in place, so a caller holding the same list sees
 * the current selection; urgeTableList is read by adapter position.
 */
class RvUrgeTableFoodAdapter(
    var urgeTableList: MutableList<AccountTableModel>,
    var uploadDishBeans: ArrayList<UrgeTableUploadBean>,
    var isUrgeTable: Boolean
) : RecyclerView.Adapter<RvUrgeTableFoodAdapter.ViewHolder>() {
    /**
     * -1 means no row is checked in single-select mode; any other value is an adapter position.
     */
    var returnFoodPosition: Int = -1
    interface OnSelectReturnFoodListener {
        /**
         * Gets the new returnFoodPosition, which is -1 after a deselect; this adapter always
         * passes false for isSelectAll.
         */
        fun updateReturnFood(position: Int,isSelectAll:Boolean)
    }

    interface OnUpdateSelectFoodListener {
        /**
         * Called after each multi-select toggle, once uploadDishBeans already holds the change.
         */
        fun updateSelectFood()
    }

    var onSelectReturnFoodListener: OnSelectReturnFoodListener? = null
    var onUpdateSelectFoodListener: OnUpdateSelectFoodListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.layout_rv_urge_food_item, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return urgeTableList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (isUrgeTable) {
            holder.itemView.findViewById<ImageView>(R.id.iv_checked).setImageResource(if (!isSelected(urgeTableList[position])) R.drawable.icon_checkbox_normal else R.drawable.icon_checkbox_checked)
            holder.itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    // Toggle: a row already in uploadDishBeans is removed by its DishID and Sort
                    // pair; otherwise a new upload bean is built from the row's dish ID, name,
                    // quantity, unit and Sort.
                    if (isSelected(urgeTableList[position])) {
                        val selectFood = uploadDishBeans.firstOrNull {
                            it.DishID == urgeTableList[position].AccountDishID && it.Sort == urgeTableList[position].Sort
                        }
                        uploadDishBeans.remove(selectFood)
                    } else {
                        uploadDishBeans.add(
                            UrgeTableUploadBean(
                                urgeTableList[position].AccountDishID,
                                urgeTableList[position].AccountTableName,
                                urgeTableList[position].AccountTableNum,
                                urgeTableList[position].AccountTableUnit,
                                urgeTableList[position].Sort
                            )
                        )
                    }
                    onUpdateSelectFoodListener?.updateSelectFood()
                    // Rebinds every row so each checkbox image is worked out again from
                    // uploadDishBeans.
                    notifyDataSetChanged()
                }

            })
        } else {
            holder.itemView.findViewById<ImageView>(R.id.iv_checked).setImageResource(if (returnFoodPosition != position) R.drawable.icon_checkbox_normal else R.drawable.icon_checkbox_checked)
            holder.itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    // Tapping the checked row clears it to -1 and tapping another row moves the
                    // check there; for example, with row 2 checked, tapping row 2 gives -1 and
                    // tapping row 3 gives 3, and the listener gets that value.
                    if(returnFoodPosition==position){
                        returnFoodPosition=-1
                    }else{
                        returnFoodPosition=position
                    }
                    onSelectReturnFoodListener?.updateReturnFood(returnFoodPosition,false)
                    // Redraws all rows so the row checked before is shown unchecked.
                    notifyDataSetChanged()
                }

            })
        }
        holder.itemView.findViewById<TextView>(R.id.tv_select_food).text =urgeTableList[position].AccountTableName
        // The quantity text is built from AccountTableNum and AccountTableUnit.
        holder.itemView.findViewById<TextView>(R.id.tv_food_number).text =
            urgeTableList[position].AccountTableNum+urgeTableList[position].AccountTableUnit
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    }

    /**
     * A row counts as selected when some upload bean has the same DishID and Sort, so the same
     * dish ID with different Sort values is tracked as separate entries; each call scans the whole
     * list.
     */
    fun isSelected(foodBean: AccountTableModel): Boolean {
        val selectFood = uploadDishBeans.firstOrNull {
            it?.DishID == foodBean.AccountDishID && it?.Sort==foodBean.Sort
        }
        return selectFood != null
    }

    /**
     * Lets the owner set the single-select row, or clear it with -1, from outside and then
     * redraws; it does not call onSelectReturnFoodListener.
     */
    fun updateReturnSelectPosition(returnPosition: Int) {
        returnFoodPosition=returnPosition
        notifyDataSetChanged()
    }
}
