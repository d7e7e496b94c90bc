/*
 * Wraps one mutable RentDetailBean list, empty unless one is passed.
 */
package com.ixvovex.best.data

import java.io.Serializable

data class RentDetailData(
    var datas: MutableList<RentDetailBean> = mutableListOf()
):Serializable
