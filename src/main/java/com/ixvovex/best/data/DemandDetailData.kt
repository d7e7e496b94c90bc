/*
 * Wraps DemandDetailBean records in a serializable list, empty by default.
 */
package com.ixvovex.best.data

import java.io.Serializable

data class DemandDetailData(var datas: List<DemandDetailBean> = ArrayList()) : Serializable
