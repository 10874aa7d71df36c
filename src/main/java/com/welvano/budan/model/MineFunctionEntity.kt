package com.welvano.budan.model

import android.content.Intent

/**
 * describe ：我的页面功能跳转实体类
 */
data class MineFunctionEntity(val res:Int,val name:Int,val intent:Intent)
