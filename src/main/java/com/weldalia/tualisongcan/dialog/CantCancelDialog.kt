/*
 * A Dialog that cannot be closed by the back key or by an outside touch, only from code.
 */
package com.weldalia.tualisongcan.dialog

import android.app.Dialog
import android.content.Context

import com.wl.orderwaiterkotlin.R

/**
 * 不可取消的对话框
 */

 open class CantCancelDialog : Dialog  {

    /**
     * Falls back to the normal_dialog_theme style.
     */
    constructor(context: Context) : this(context,R.style.normal_dialog_theme)

    public  constructor(context: Context, themeResId:Int) : super(context, themeResId) {
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
}
