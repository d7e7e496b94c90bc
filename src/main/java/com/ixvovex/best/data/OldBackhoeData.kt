/*
 * Holds one record of eleven fields mixing Strings, Ints and a Float counter_price, serializable
 * so the whole record can be passed as one object.
 */
package com.ixvovex.best.data

import java.io.Serializable

/**
 * No field is nullable or defaulted, so every value must be supplied on construction.
 */
data class OldBackhoeData(var good_code: String,
                          var province: String,
                          var city: String,
                          var counter_price: Float,
                          var name: String,
                          var id: Int,
                          var is_sell: Int,
                          var old_time: Int,
                          var pic_url: String,
                          var factory_time: String,
                          var second: Int): Serializable{

}
