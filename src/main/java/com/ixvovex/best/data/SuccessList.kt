/*
 * Serializable pair of mutable lists, chuzuList and datas, both empty by default.
 */
package com.ixvovex.best.data

import java.io.Serializable

data class SuccessList(var chuzuList: MutableList<SuccessData> = mutableListOf(),
                       var datas: MutableList<NowTime> = mutableListOf()) : Serializable
