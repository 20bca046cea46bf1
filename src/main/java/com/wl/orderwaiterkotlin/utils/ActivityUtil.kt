/*
 * Keeps activities in a static list and can end the process; list calls do nothing until
 * ActivityList.list is assigned.
 */
package com.wl.orderwaiterkotlin.utils

import android.app.Activity

class ActivityUtil {

    companion object {
        /**
         * No-op while ActivityList.list is null.
         */
        fun addActivity(activity: Activity) {
            ActivityList.list?.add(activity)
        }

        fun removeActivity(activity: Activity) {
            ActivityList.list?.remove(activity)
        }
        fun exitActivity() {
            ActivityList.list?.clear()
            // Ends the whole process right after dropping the references.
            System.exit(0)
        }
    }

    object ActivityList {
        var list: ArrayList<Activity>? = null

    }
}
