/*
 * Lets the user pick one or more options from a list passed in by the caller, then returns the
 * choice as an activity result. The items arrive as a parcelable list under "key", and their names
 * fill a MultiLineChooseLayout. The toolbar action button checks that something is selected, packs
 * the selection into the result Intent and finishes.
 */
package com.welvano.budan.business.mine

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.welvano.budan.R
import com.welvano.budan.business.BaseActivity
import com.welvano.budan.databinding.ActivityModifyInfoSelectBinding
import com.welvano.budan.model.SelectInfoEntity
import com.welvano.budan.util.SelectUtil
import com.welvano.budan.widget.MultiLineChooseLayout

class ModifyInfoSelectActivity : BaseActivity() {
    private lateinit var binding: ActivityModifyInfoSelectBinding

    private lateinit var chooseType: MultiLineChooseLayout

    /**
     * Kept in the same order as the names given to chooseType, so selected indices map back to
     * these items.
     */
    private lateinit var items: List<SelectInfoEntity.Item>

    override fun getRootView(): View {
        binding = ActivityModifyInfoSelectBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun init() {
        // type is not shown on screen; it is passed back unchanged in the result under "type".
        val type = intent.getStringExtra("type")
        val title = intent.getStringExtra("title")
        setPageTitle(title ?: "")

        binding.root.findViewById<TextView>(R.id.tvToolbarAction).apply {
            visibility = View.VISIBLE

            // The listener reads chooseType and items only when clicked, after init has assigned
            // both further down.
            setOnClickListener {
                // At least one option must be picked. With none, a toast is shown and the screen
                // stays open with no result set.
                if (chooseType.allItemSelectedIndex.isEmpty()) {
                    ToastUtils.showLong("请至少选择一项")
                } else {

                    setResult(
                        Activity.RESULT_OK,
                        Intent()
                            .putExtra(
                                "result",
                                SelectUtil.getSelectNameArray(
                                    items,
                                    chooseType.allItemSelectedIndex
                                )
                            )
                            .putExtra(
                                "text",
                                chooseType.allItemSelectedTextWithStringArray
                                    .joinToString("/")
                            )
                            .putExtra("type", type)
                    )
                    finish()
                }
            }
        }


        // A missing "key" extra gives an empty list, so the chooser shows no options and any
        // submit hits the at-least-one check.
        items = intent.getParcelableArrayListExtra<SelectInfoEntity.Item>("key") ?: ArrayList()

        chooseType = binding.chooseType
        chooseType.setList(SelectUtil.items2Names(items))
    }
}
