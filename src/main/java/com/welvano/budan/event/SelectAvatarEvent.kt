package com.welvano.budan.event

import com.welvano.budan.model.FrameListEntity

//选择了一个头像
class SelectAvatarEvent(val entity: FrameListEntity)
