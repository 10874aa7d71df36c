/*
 * Pairs a tid with a name, both nullable and defaulting to empty.
 */
package com.welvano.budan.model

data class FrameCategoryEntity(val tid: String? = "",val name: String? = "")
