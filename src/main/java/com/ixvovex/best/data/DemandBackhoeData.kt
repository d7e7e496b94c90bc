/*
 * Serializable record of one demand entry, holding its text fields and id.
 */
package com.ixvovex.best.data

import java.io.Serializable

data class DemandBackhoeData(
    var iTitle: String,     //标题
    var iShebei: String,    //所属设备
    var iAddress: String,   //收货地址
    var iTime: String,
    var iZheng: String,
    var iId: String     //id
) : Serializable
