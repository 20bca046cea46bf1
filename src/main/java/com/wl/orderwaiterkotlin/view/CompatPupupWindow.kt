package com.wl.orderwaiterkotlin.view

import android.content.Context
import android.widget.PopupWindow

open class CompatPupupWindow(context: Context) : PopupWindow(context)
