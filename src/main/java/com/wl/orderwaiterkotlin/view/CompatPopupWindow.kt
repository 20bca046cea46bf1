/*
 * An open PopupWindow subclass for popups to extend; it adds nothing of its own.
 */
package com.wl.orderwaiterkotlin.view

import android.content.Context
import android.widget.PopupWindow

open class CompatPopupWindow(context: Context) : PopupWindow(context)
