/*
 * Builds request parameters from the device's unique id and the T and D values of a new
 * StringUtils.Random, offered as a keyed map or as an ordered list. Both getters recompute
 * everything on each access and cache nothing.
 */
package com.bralario.retrofit

import com.wl.orderwaiterkotlin.base.MyApp
import com.wl.orderwaiterkotlin.utils.DeviceUtils
import com.wl.orderwaiterkotlin.utils.StringUtils

import java.util.ArrayList
import java.util.LinkedHashMap

class CommonParams {
    companion object {
        //请求需要的普通参数
        val commonParams: Map<String, String>
            get() {
                val simperRandom = StringUtils.Random()
                // A LinkedHashMap keeps insertion order, so iteration yields IMEI, then strVerify,
                // then strVerifyPass.
                val map = LinkedHashMap<String, String>()
                // 设备唯一标识作为IMEI参数
                var deviceID = DeviceUtils.getUniqueId(MyApp.instance)
                map.put("IMEI", deviceID);
                var strVerify = simperRandom.T
                // A null value leaves its key out of the map instead of sending it empty.
                if (strVerify != null) {
                    map.put("strVerify", strVerify);
                }
                var strVerifyPass = simperRandom.D
                if (strVerifyPass != null) {
                    map.put("strVerifyPass", strVerifyPass);
                }
                return map;
            }


        //普通参数的<String>集合
        val commonParamsList: List<String>
            get() {
                var paramsList = ArrayList<String>()
                var simperRandom = StringUtils.Random()
                // 设备唯一标识作为第一个参数
                var deviceID = DeviceUtils.getUniqueId(MyApp.instance)
                paramsList.add(deviceID);
                var strVerify = simperRandom.T
                // Positions are not fixed: if T is null but D is not, D lands at index 1 and the
                // list holds two entries.
                if (strVerify != null) {
                    paramsList.add(strVerify);
                }
                var strVerifyPass = simperRandom.D
                if (strVerifyPass != null) {
                    paramsList.add(strVerifyPass);
                }
                return paramsList;
            }

    }
}
