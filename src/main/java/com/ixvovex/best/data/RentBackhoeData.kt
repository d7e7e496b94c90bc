/*
 * Holds one record of six non-null String fields, with iId kept as text, serializable so it can be
 * passed whole.
 */
package com.ixvovex.best.data

import java.io.Serializable

data class RentBackhoeData(var pic: String,
                           var iTitle: String,
                           var iShebei: String,
                           var iAddress: String,
                           var itel: String,
                           var iId: String) : Serializable{
}
