/*
 * Serializable wrapper for a mutable list of SuccessDetailBean entries, empty by default.
 */
package com.ixvovex.best.data

import java.io.Serializable

data class SuccessDetailData(var datas: MutableList<SuccessDetailBean> = mutableListOf()) : Serializable
