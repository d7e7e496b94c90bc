package com.ixvovex.best.data

import java.io.Serializable

/**
 * One page of used machines from ershou.aspx (action=list); entries of assets/oldbackhoe.json read the same way.
 */
data class OldData(var erlist: MutableList<ErlistBean> = mutableListOf()) : Serializable {
    data class ErlistBean(
        var iId: String,
        var iTitle: String,
        var iPrice: String,
        var pic: String
    ) : Serializable
}
