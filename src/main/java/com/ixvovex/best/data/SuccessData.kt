/*
 * Groups four required, mutable String fields into one Serializable record.
 */
package com.ixvovex.best.data

import java.io.Serializable

data class SuccessData(
    var pic: String,
    var iTitle: String,
    var iInfo: String,
    var iId: String
):Serializable
