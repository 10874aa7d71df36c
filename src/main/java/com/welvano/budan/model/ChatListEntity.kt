/*
 * Holds one chat-list entry in which every field is a mutable String, including numeric-looking
 * ones such as height, distance and coordinates.
 */
package com.welvano.budan.model

data class ChatListEntity(
    var uid: String,
    var nicename: String,
    var sex: String,
    var birthday: String,
    var height: String,
    var weigh: String,
    var longitude: String,
    var latitude: String,
    var is_vip: String,
    var is_online: String,
    var role: String,
    var distance: String,
    var head_path: String,
    var age: String
)
