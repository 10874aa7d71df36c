package com.welvano.budan.widget

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.welvano.budan.R

/**
 * A bottom sheet whose own background is transparent, so the content view draws its shape. pid,
 * sort and path hold the album photo that a sheet of PhotoListActivity acts on.
 */
class CustomBottomSheetDialog(context: Context) : BottomSheetDialog(context, R.style.BottomSheetDialog) {
    var pid: String? = null
    var sort: String? = null
    var path: String? = null
}
