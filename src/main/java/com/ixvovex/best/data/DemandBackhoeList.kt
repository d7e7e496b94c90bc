/*
 * Serializable holder of demand entries and NowTime values, both defaulting to empty lists.
 */
package com.ixvovex.best.data

import java.io.Serializable

data class DemandBackhoeList(var qiuzuList: MutableList<DemandBackhoeData> = ArrayList(),
                             var datas: List<NowTime> = ArrayList()
) : Serializable
