/*
 * Serializable record of one product entry, whose fields Gson fills from the backhoe.json asset.
 */
package com.ixvovex.best.data

import java.io.Serializable

data class BackhoeData (
    var FixP5: String,
    var good_code: String,
    var sale_num: Int,
    var counter_price: Float,
    var name: String,
    var id: Int,
    var pic_url: String,
    var FixP2: String,
    var second: Int
) : Serializable
