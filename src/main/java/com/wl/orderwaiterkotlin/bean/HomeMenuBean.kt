package com.wl.orderwaiterkotlin.bean

/**
 * 主页菜品类别列表
 */

class HomeMenuBean : ArrayList<HomeMenuBeanItem>()
