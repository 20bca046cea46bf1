/*
 * Shows a numeric keypad dialog for entering how much of a remaining amount to pay with one given
 * payment type. The type name is the title, and the remaining amount, formatted by StringUtils,
 * becomes the hint of the input field. Keypad taps edit the input text through the adapter's item
 * listener. The confirm button checks that text against zero and against the rounded remaining
 * amount, then passes the type and the rounded amount to onSelectSinglePaytypeMoneyListener and
 * closes. If no listener is set, the dialog still closes and the amount goes nowhere.
 */
package com.wl.orderwaiterkotlin.dialog

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.weldalia.tualisongcan.dialog.CantCancelDialog
import com.bralario.util.DensityUtils
import com.bralario.util.OnRvItemClickListener
import com.wl.orderwaiterkotlin.R
import com.wl.orderwaiterkotlin.adapter.RvNumberKeyboardAdapter
import com.wl.orderwaiterkotlin.utils.StringUtils
import com.wl.orderwaiterkotlin.utils.T

class PayTypeMoneyDialog(context: Context, themeResId: Int, payType: String, remainMoney: Double) : CantCancelDialog(context, themeResId) {

    /**
     * Set by the caller after construction; only the confirm handler built in init reads it.
     */
    var onSelectSinglePaytypeMoneyListener: OnSelectSinglePaytypeMoneyListener? = null

    var rvNumberKeyboardAdapter: RvNumberKeyboardAdapter?=null

    /**
     * Filled from R.array.number_keys before the keypad listener is attached. The listener appends
     * keys[position], so the array order decides which text each grid cell adds.
     */
    lateinit var keys: Array<String>
    /**
     * Convenience constructor that uses the normal_dialog_theme style.
     */
    constructor(context: Context,payType: String, unpayMoney: Double) : this(context, R.style.normal_dialog_theme, payType, unpayMoney)

    init {
        setContentView(R.layout.layout_dialog_pay_type_money)
        findViewById<TextView>(R.id.tv_paytype).text=payType

        window?.let {
            it.setLayout(DensityUtils.dp2px(context,400f), ViewGroup.LayoutParams.WRAP_CONTENT)
        }

        findViewById<TextView>(R.id.tv_input_money).hint = StringUtils.makeDoubleDecimalTwo(remainMoney)

        // With three columns the keys fill the grid row by row in array order.
        findViewById<RecyclerView>(R.id.rv_number_keyboard).layoutManager = GridLayoutManager(context, 3)
        keys = context.resources.getStringArray(R.array.number_keys)
        rvNumberKeyboardAdapter = RvNumberKeyboardAdapter(keys)
        findViewById<RecyclerView>(R.id.rv_number_keyboard).adapter = rvNumberKeyboardAdapter
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dismiss()
            }
        })
        findViewById<TextView>(R.id.tv_sure).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {

                // Confirming with an empty field takes the hint, which means the whole remaining
                // amount.
                if (TextUtils.isEmpty(findViewById<TextView>(R.id.tv_input_money).text)&&!TextUtils.isEmpty(findViewById<TextView>(R.id.tv_input_money).hint.toString())) {
                    findViewById<TextView>(R.id.tv_input_money).text = findViewById<TextView>(R.id.tv_input_money).hint
                }

                // Example: with 20 remaining, input 0 shows the zero message and 25 shows the
                // too-large message. Input 8 goes to the listener after rounding by
                // makeDoubleDecimalTwoDouble.
                if (StringUtils.parseDouble(findViewById<TextView>(R.id.tv_input_money).text.toString())==0.0){
                        T.showShort(context,StringUtils.getString(R.string.string_input_money_cant_be_zero))
                }else if(StringUtils.parseDouble(findViewById<TextView>(R.id.tv_input_money).text.toString())>StringUtils.makeDoubleDecimalTwoDouble(remainMoney)){
                    // Compared in cents, as the hint shows it, so the default full amount passes.
                    T.showShort(context,StringUtils.getString(R.string.string_input_money_large_than_remain))
                }else{
                    onSelectSinglePaytypeMoneyListener?.selectSinglePayType(payType, StringUtils.makeDoubleDecimalTwoDouble(StringUtils.parseDouble(findViewById<TextView>(R.id.tv_input_money).text.toString())))
                    // Runs even when no listener is set.
                    dismiss()
                }

            }
        })
        rvNumberKeyboardAdapter?.onRvItemClickListener = object : OnRvItemClickListener {
        override fun onItemClick(position: Int) {
        // Positions 0 to 10 append key text and 11 deletes the last character. Any other position
        // does nothing.
        when(position){
            in 0..10 ->{
                // only one decimal point is allowed
                if (findViewById<TextView>(R.id.tv_input_money).text.contains(".")&&position==10){
                    // Example: with text "3.", a tap on position 10 leaves "3." unchanged.
                    return
                }else{
                    findViewById<TextView>(R.id.tv_input_money).text = findViewById<TextView>(R.id.tv_input_money).text.toString() + keys[position]
                }
            }
            11 ->{
                // dropLast on empty text returns empty text, so deleting in an empty field keeps
                // it empty.
                findViewById<TextView>(R.id.tv_input_money).text=findViewById<TextView>(R.id.tv_input_money).text.dropLast(1)
            }
        }
        }
        }
    }

    /**
     * Only forwards to the base dismiss, with no extra teardown.
     */
    override fun dismiss() {
        super.dismiss()
    }



    /**
     * Callback contract for the chosen amount; this dialog calls only selectSinglePayType.
     */
    interface OnSelectSinglePaytypeMoneyListener{
        fun selectSinglePayType(payType: String,money:Double)
        fun selectSinglePayTypeWithCardnumber(payType: String,money:Double,cardNumber:String)
    }
}
