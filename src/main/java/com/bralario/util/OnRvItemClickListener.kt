/*
 * Reports a tapped row by its position; callers index their own list with it.
 */
package com.bralario.util

interface OnRvItemClickListener {
    fun onItemClick(position: Int)
}
