/*
 * Carries fourteen String fields, all required and mutable; as a data class, its equality and copy
 * cover every field.
 */
package com.ixvovex.best.data

import java.io.Serializable

data class RentDetailBean(
    var uPhoto: String,
    var uid: String,
    var title: String,
    var province: String,
    var time: String,
    var arear: String,
    var bigSort: String,
    var hits: String,
    var smlSort: String,
    var smlSortId: String,
    var tel: String,
    var lxr: String,
    var info: String,
    var city: String
):Serializable
