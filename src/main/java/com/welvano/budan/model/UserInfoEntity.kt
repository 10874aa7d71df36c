/*
 * Holds one user's profile as a single immutable value, mostly as text, with a few numeric and
 * boolean flags. Because it is a data class that implements java.io.Serializable, instances
 * compare by field values, can be copied with changes through copy, and can pass through Java
 * serialization, since every field type is serializable.
 */
package com.welvano.budan.model

import java.io.Serializable

/**
 * Every parameter has a default, so UserInfoEntity() gives empty strings, zero counts and
 * is_follow false, while user_status and allow_follow start at 1, the only non-zero defaults.
 */
data class UserInfoEntity(
    val uid: String="",
    val nicename: String="",
    val sex: String="",//性别
    val birthday: String="",
    val height: String="",
    val weigh: String="",
    val is_vip: String="",
    val is_face: String="",
    val remark: String="",
    val is_certify: String="",
    val is_bank: String="",
    val is_online: String="",
    val longitude: String="",
    val latitude: String="",
    val distance: String="",
    val type: String="",
    val role: String="",
    val face: String="",
    val style: String="",
    val fans: String="",
    val square: String="",
    val watch: String="",
    val aim: String="",
    val i_face: String="",
    val i_style: String="",
    val is_no_info: String="",
    val country: String="",
    val province: String="",
    val city: String="",
    val district: String="",
    val work: String="",
    val blood: String="",
    val identity: String="",
    val constellatory: String="",
    val money: String="",
    val in_money: String="",
    val photo_status: String="",
    val head: String="",//头像
    val head_path: String="",
    val header_frame: String="",
    val background: String="",
    val is_follow: Boolean=false,//是否关注
    val age: Int=0,
    val complete : String ="",
    val grade: Int=0,
    val vip_time: String="",
    val user_status: Int=1,
    val allow_follow : Int=1,//是否允许关注
    val status: String="",
    val request_desc: String="",
    val time : String="",
    val is_each : Int =0 ,
    val id: String="",
    val look_count: Int=0
):Serializable
