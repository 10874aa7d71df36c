/*
 * Holds option lists, each defaulting to empty, so a field left unset reads as an empty list, not
 * null. Item writes name and then value to a Parcel, and CREATOR reads them back in the same
 * order, so the two must stay in step.
 */
package com.welvano.budan.model

import android.os.Parcel
import android.os.Parcelable

/**
 * The choices offered by the profile pages. Item is Parcelable because lists of it travel in
 * Intents.
 */
data class SelectInfoEntity(
    val height: List<Int> = emptyList(),
    val weigh: List<Int> = emptyList(),
    val type: List<Item> = emptyList(),
    val role: List<Item> = emptyList(),
    val face: List<Item> = emptyList(),
    val style: List<Item> = emptyList(),
    val aim: List<Item> = emptyList(),
    val status: List<Item> = emptyList(),
    val work: List<String> = emptyList(),
    val identity: List<String> = emptyList(),
) {
    /**
     * name is shown, value is sent.
     */
    data class Item(val name: String = "", val value: String = "") : Parcelable {

        /**
         * This write order, name then value, must match the read order in createFromParcel.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
            parcel.writeString(value)
        }

        override fun describeContents(): Int {
            // 0 declares that the written contents hold no file descriptors.
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Item> {
            override fun createFromParcel(parcel: Parcel): Item {
                // Kotlin evaluates arguments left to right, so the first read fills name and the
                // second value. A null string read back becomes "", matching the defaults.
                return Item(parcel.readString() ?: "", parcel.readString() ?: "")
            }

            override fun newArray(size: Int): Array<Item?> {
                return arrayOfNulls(size)
            }
        }
    }
}
