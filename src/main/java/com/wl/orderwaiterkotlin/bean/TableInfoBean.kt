package com.wl.orderwaiterkotlin.bean

/**
 * 所有楼层及其桌台
 */
class TableInfoBean : ArrayList<TableInfoBeanItem>()
