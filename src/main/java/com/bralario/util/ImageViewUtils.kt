/*
 * Glide loads the address asynchronously, shows placeholderRes meanwhile and errorRes if loading
 * fails, then sets the result on iv.
 */
package com.bralario.util

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide

/** Loads an image from its address into an ImageView with Glide */
object ImageViewUtils {
    fun showImage(context: Context, iv: ImageView, url: String, placeholderRes: Int, errorRes: Int) {
        Glide.with(context).load(url).placeholder(placeholderRes).error(errorRes).into(iv)
    }
}
