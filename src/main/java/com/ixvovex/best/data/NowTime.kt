/*
 * Carries a single time value as a String in a serializable wrapper.
 */
package com.ixvovex.best.data

import java.io.Serializable

data class NowTime(var nowTime: String) : Serializable{

}
