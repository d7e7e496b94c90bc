package com.ixvovex.best.data

import java.io.Serializable

/**
 * One used machine from ershou.aspx (action=info); listPic holds its pictures, the first is the cover.
 */
data class OldDetailData(
    var datas: MutableList<OldDetailBean> = mutableListOf(),
    var listPic: MutableList<String> = mutableListOf()
) : Serializable {
    data class OldDetailBean(
        var iTitle: String,
        var iBrand: String,
        var iPrice: String,
        var iYear: String,
        var iType: String,
        var ixinhao: String,
        var iWorktime: String,
        var fapiao: String,
        var infos: String,
        var iUser: String,
        var iTel: String
    ) : Serializable
}
