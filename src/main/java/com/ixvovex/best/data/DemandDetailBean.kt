/*
 * Holds one detail record of eight non-null, mutable String fields; it is the element type of the
 * list in DemandDetailData.
 */
package com.ixvovex.best.data

import java.io.Serializable

/**
 * No field has a default, so all eight values must be given on construction.
 */
data class DemandDetailBean(var iUname: String,
                            var iTitle: String,
                            var iAddress: String,
                            var iShebei: String,
                            var iHits: String,
                            var iTime: String,
                            var infos: String,
                            var iTel: String) : Serializable{


}
