/*
 * Ad model that fastjson2 maps from JSON keys named in each JSONField and that can travel through
 * an Android Parcel. The Parcel constructor reads the fields in exactly the order writeToParcel
 * writes them, and CREATOR calls that constructor to rebuild the object. The url and title getters
 * turn null into an empty string, and advReleaseTimeMill turns advReleaseTime into epoch
 * milliseconds on demand.
 */
package com.welvano.budan.model

import android.os.Parcel
import android.os.Parcelable
import com.alibaba.fastjson2.annotation.JSONField
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.TimeUtils

class AdEntity() : Parcelable {

    /**
     * The Kotlin name differs from the JSON key, so only the name attribute decides the wire
     * format.
     */
    @JSONField(name = "advId")
    var id: Int = 0

    @JSONField(name = "advImg")
    var image: String? = null

    @JSONField(name = "advName")
    var type: String? = null

    @JSONField(name = "advPriority")
    var priority: Int = 0

    /**
     * Only the getter maps null to an empty string, and writeToParcel goes through it, so a null
     * url comes back as an empty string after a Parcel round trip.
     */
    @JSONField(name = "advUrl")
    var url: String? = null
    get() = StringUtils.null2Length0(field)

    @JSONField(name = "advTitle")
    var title: String? = null
    get() = StringUtils.null2Length0(field)

    @JSONField(name = "shareContent")
    var shareSummary: String? = null

    @JSONField(name = "shareImg")
    var shareImage: String? = null

    @JSONField(name = "shareState")
    var shareFlag: String? = null

    @JSONField(name = "bgColor1")
    var bgColor1: String? = null

    @JSONField(name = "bgColor2")
    var bgColor2: String? = null

    var advReleaseTime: String? = null

    @JSONField(name = "advTime")
    var advTime: Int = 0 //广告展示时间

    var localRes = 0

    @JSONField(name ="needAuthorizeState")
    var needAuthorizeState: Int = 0

    @JSONField(name ="authorizeType")
    var authorizeType: String ?= null

    /**
     * serialize = false keeps this derived value out of JSON output.
     */
    @get:JSONField(serialize = false)
    val advReleaseTimeMill: Long
        get() {
            var showDate: Long = 0
            // If parsing throws, the exception is swallowed and 0 is returned, so 0 also stands
            // for a missing or bad time.
            try {
                showDate = TimeUtils.string2Millis(advReleaseTime)
            } catch (e: Exception) {
            }

            return showDate
        }

    /**
     * Reads 5 ints and 11 strings in the same order as writeToParcel. One field out of place
     * shifts every later value.
     */
    protected constructor(parcel: Parcel) : this() {
        id = parcel.readInt()
        image = parcel.readString()
        type = parcel.readString()
        priority = parcel.readInt()
        url = parcel.readString()
        title = parcel.readString()
        shareSummary = parcel.readString()
        shareImage = parcel.readString()
        shareFlag = parcel.readString()
        bgColor1 = parcel.readString()
        bgColor2 = parcel.readString()
        advReleaseTime = parcel.readString()
        advTime = parcel.readInt()
        localRes = parcel.readInt()
        needAuthorizeState = parcel.readInt()
        authorizeType = parcel.readString()
    }

    /**
     * A new field must be written here and read in the Parcel constructor at the same position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(image)
        parcel.writeString(type)
        parcel.writeInt(priority)
        parcel.writeString(url)
        parcel.writeString(title)
        parcel.writeString(shareSummary)
        parcel.writeString(shareImage)
        parcel.writeString(shareFlag)
        parcel.writeString(bgColor1)
        parcel.writeString(bgColor2)
        parcel.writeString(advReleaseTime)
        parcel.writeInt(advTime)
        parcel.writeInt(localRes)
        parcel.writeInt(needAuthorizeState)
        parcel.writeString(authorizeType)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Parcelable requires this companion so that Android can rebuild instances and arrays.
     */
    companion object CREATOR : Parcelable.Creator<AdEntity> {
        override fun createFromParcel(parcel: Parcel): AdEntity {
            return AdEntity(parcel)
        }

        override fun newArray(size: Int): Array<AdEntity?> {
            return arrayOfNulls(size)
        }
    }
}
