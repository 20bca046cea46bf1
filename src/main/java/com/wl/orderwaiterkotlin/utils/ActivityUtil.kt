package com.wl.orderwaiterkotlin.utils

import android.app.Activity

class ActivityUtil {

    companion object {
        /**
         * No-op while list.list is null.
         */
        fun addActivity(activity: Activity) {
            list.list?.add(activity)
        }

        fun removeActivity(activity: Activity) {
            list.list?.remove(activity)
        }
        /**
         * Clears the tracked list, then ends the whole process with exit code 0.
         */
        fun exitActivity() {
            list.list?.clear()
            System.exit(0)
        }
    }

    object  list{
        var list: ArrayList<Activity>? = null

    }
}
