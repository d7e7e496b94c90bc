/*
 * Serializable holder for one detail entry, with every field, including time and viewTimes, stored
 * as a mutable string.
 */
package com.ixvovex.best.data

import java.io.Serializable

data class SuccessDetailBean(var title: String,
                             var time: String,
                             var viewTimes: String,
                             var info: String,
                             var pic: String,
                             var gid: String):Serializable
