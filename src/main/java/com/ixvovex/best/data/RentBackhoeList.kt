/*
 * Bundles two mutable lists, each empty by default, into one Serializable object.
 */
package com.ixvovex.best.data

import java.io.Serializable

data class RentBackhoeList(
    var chuzuList: MutableList<RentBackhoeData> = mutableListOf(),
    var datas: MutableList<NowTime> = mutableListOf()
):Serializable
