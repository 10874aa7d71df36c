/*
 * Lets the user edit a FilterEntity received under the "key" extra and returns it under "result"
 * when the toolbar action is tapped. The entity is the shared state. Each range bar, choice row
 * and switch other than switchAll writes its own field, then sets switchAll from the entity's
 * isSelected. updateAll pushes the entity back onto the controls. The choice rows also need the
 * options loaded by getData, so updateAll runs once from setListener and again when that response
 * arrives.
 */
package com.welvano.budan.business.friend

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.welvano.budan.R
import com.welvano.budan.api.ErrorObserver
import com.welvano.budan.api.HttpManager
import com.welvano.budan.business.BaseActivity
import com.welvano.budan.databinding.ActivityConditionFilterBinding
import com.welvano.budan.model.FilterEntity
import com.welvano.budan.model.HttpData
import com.welvano.budan.model.SelectInfoEntity
import com.welvano.budan.util.SelectUtil
import com.welvano.budan.widget.MultiLineChooseLayout
import com.jaygoo.widget.OnRangeChangedListener
import com.jaygoo.widget.RangeSeekBar
import kotlin.math.roundToInt

/**
 * Screen for editing a FilterEntity through three range bars, three switches and three choice
 * rows. switchAll always mirrors mFilterEntity.isSelected after any change.
 */
class ConditionFilterActivity : BaseActivity() {
    private lateinit var binding: ActivityConditionFilterBinding

    private lateinit var switchAll: SwitchCompat
    private lateinit var switchVip: SwitchCompat
    private lateinit var switchAvatar: SwitchCompat
    private lateinit var switchOnline: SwitchCompat
    private lateinit var tvAge: TextView
    private lateinit var tvHeight: TextView
    private lateinit var tvWeight: TextView
    private lateinit var rangeSeedBarAge: RangeSeekBar
    private lateinit var rangeSeedBarHeight: RangeSeekBar
    private lateinit var rangeSeedBarWeight: RangeSeekBar
    private lateinit var chooseType: MultiLineChooseLayout
    private lateinit var chooseShape: MultiLineChooseLayout
    private lateinit var chooseRole: MultiLineChooseLayout
    private lateinit var mFilterEntity: FilterEntity
    /**
     * Options for the three choice rows, null until getData's response arrives. choose fills the
     * rows only after this is set, and the row listeners dereference it with !! on that basis.
     */
    private var selectEntity: SelectInfoEntity? = null
    override fun getRootView(): View {
        binding = ActivityConditionFilterBinding.inflate(
            layoutInflater
        )
        return binding.root
    }

    override fun init() {
        // A missing extra gives a fresh FilterEntity. An extra of another type makes the cast
        // throw.
        mFilterEntity = intent.getSerializableExtra("key") as FilterEntity? ?: FilterEntity()
        initView()
        getData()
    }

    private fun initView() {
        setPageTitle("条件筛选")
        // This toolbar action is the confirm button that setListener wires to return the entity.
        binding.root.findViewById<TextView>(R.id.tvToolbarAction).visibility = View.VISIBLE
        switchAll = binding.switchAll
        switchVip = binding.switchVip
        switchAvatar = binding.switchAvatar
        switchOnline = binding.switchOnline
        tvAge = binding.tvAge
        tvHeight = binding.tvHeight
        tvWeight = binding.tvWeight
        rangeSeedBarAge = binding.rangeSeedBarAge
        // Age runs from 18 to 50 in steps of 1. The progress starts at the full span, which the
        // age listener reads as no limit.
        rangeSeedBarAge.setRange(18f, 50f, 1f)
        rangeSeedBarAge.setProgress(18f, 50f)
        rangeSeedBarHeight = binding.rangeSeedBarHeight
        // Height and weight move in steps of 5, for example 130, 135, 140 for height.
        rangeSeedBarHeight.setRange(130f, 200f, 5f)
        rangeSeedBarHeight.setProgress(130f, 200f)
        rangeSeedBarWeight = binding.rangeSeedBarWeight
        rangeSeedBarWeight.setRange(30f, 85f, 5f)
        rangeSeedBarWeight.setProgress(30f, 85f)
        chooseType = binding.chooseType
        chooseRole = binding.chooseRole
        chooseShape = binding.chooseShape
    }

    override fun setListener() {
        // The toolbar action returns the edited entity under "result" with RESULT_OK and closes
        // the screen.
        binding.root.findViewById<TextView>(R.id.tvToolbarAction).setOnClickListener {
            val intent = Intent()
            setResult(RESULT_OK, intent.putExtra("result", mFilterEntity))
            finish()
        }
        rangeSeedBarAge.setOnRangeChangedListener(object : OnRangeChangedListener {
            override fun onRangeChanged(
                view: RangeSeekBar?,
                leftValue: Float,
                rightValue: Float,
                isFromUser: Boolean
            ) {
                // Only the exact full span counts as unlimited and is stored as an empty array.
                // Any narrower pick is stored as two rounded ints, for example 20.4 and 35 become
                // [20, 35].
                if (leftValue == 18f && rightValue == 50f) {
                    tvAge.text = "不限"
                    mFilterEntity.age = arrayOf()
                } else {
                    tvAge.text = getString(
                        R.string.filter_seekbar,
                        leftValue.roundToInt(),
                        rightValue.roundToInt()
                    )
                    mFilterEntity.age = arrayOf(leftValue.roundToInt(), rightValue.roundToInt())
                }
                switchAll.isChecked = mFilterEntity.isSelected
            }

            override fun onStartTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {}

            override fun onStopTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {}
        })

        rangeSeedBarHeight.setOnRangeChangedListener(object : OnRangeChangedListener {
            override fun onRangeChanged(
                view: RangeSeekBar?,
                leftValue: Float,
                rightValue: Float,
                isFromUser: Boolean
            ) {
                // Same rule as age: only 130 to 200 stores an empty array.
                if (leftValue == 130f && rightValue == 200f) {
                    tvHeight.text = "不限"
                    mFilterEntity.height = arrayOf()
                } else {
                    tvHeight.text = getString(
                        R.string.filter_seekbar,
                        leftValue.roundToInt(),
                        rightValue.roundToInt()
                    )
                    mFilterEntity.height = arrayOf(leftValue.roundToInt(), rightValue.roundToInt())
                }
                switchAll.isChecked = mFilterEntity.isSelected
            }

            override fun onStartTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {}

            override fun onStopTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {}
        })

        rangeSeedBarWeight.setOnRangeChangedListener(object : OnRangeChangedListener {
            override fun onRangeChanged(
                view: RangeSeekBar?,
                leftValue: Float,
                rightValue: Float,
                isFromUser: Boolean
            ) {
                // Same rule as age: only 30 to 85 stores an empty array.
                if (leftValue == 30f && rightValue == 85f) {
                    tvWeight.text = "不限"
                    mFilterEntity.weight = arrayOf()
                } else {
                    tvWeight.text = getString(
                        R.string.filter_seekbar,
                        leftValue.roundToInt(),
                        rightValue.roundToInt()
                    )
                    mFilterEntity.weight = arrayOf(leftValue.roundToInt(), rightValue.roundToInt())
                }
                switchAll.isChecked = mFilterEntity.isSelected
            }

            override fun onStartTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {}

            override fun onStopTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {}
        })
        // Each choice row writes the values of its selected items, then resyncs switchAll.
        chooseType.setOnItemClickListener { _, _ ->
            mFilterEntity.type = picked(chooseType, selectEntity!!.type)
            switchAll.isChecked = mFilterEntity.isSelected
        }
        chooseRole.setOnItemClickListener { _, _ ->
            mFilterEntity.role = picked(chooseRole, selectEntity!!.role)
            switchAll.isChecked = mFilterEntity.isSelected
        }
        chooseShape.setOnItemClickListener { _, _ ->
            mFilterEntity.face = picked(chooseShape, selectEntity!!.face)
            switchAll.isChecked = mFilterEntity.isSelected
        }
        // Android also calls these listeners when isChecked changes in code, as in updateAll and
        // the clear dialog. The entity field therefore follows the switch either way.
        switchVip.setOnCheckedChangeListener { _, isChecked ->
            mFilterEntity.is_vip = isChecked
            switchAll.isChecked = mFilterEntity.isSelected
        }
        switchAvatar.setOnCheckedChangeListener { _, isChecked ->
            mFilterEntity.is_head = isChecked
            switchAll.isChecked = mFilterEntity.isSelected
        }
        switchOnline.setOnCheckedChangeListener { _, isChecked ->
            mFilterEntity.is_online = isChecked
            switchAll.isChecked = mFilterEntity.isSelected
        }
        // The click has already toggled the switch, so unchecked here means the user tried to turn
        // it off. Only that case asks for confirmation.
        switchAll.setOnClickListener {
            if (!switchAll.isChecked) {
                // Keep the switch on until the user confirms clearing all conditions
                switchAll.isChecked = !switchAll.isChecked
                MaterialAlertDialogBuilder(
                    this,
                    com.google.android.material.R.style.Theme_MaterialComponents_Light_Dialog_Alert
                ).setTitle("提示").setMessage("确认要清空所有筛选条件吗？").setNegativeButton("再想想") { di, _ ->
                    di.dismiss()
                }.setPositiveButton("确认") { di, _ ->
                    di.dismiss()
                    // These full spans match the unlimited checks in the three range listeners.
                    rangeSeedBarWeight.setProgress(30f, 85f)
                    rangeSeedBarHeight.setProgress(130f, 200f)
                    rangeSeedBarAge.setProgress(18f, 50f)
                    // Unchecking a checked switch runs its listener, which clears is_vip, is_head
                    // or is_online in the entity.
                    switchVip.isChecked = false
                    switchAvatar.isChecked = false
                    switchOnline.isChecked = false
                    // A tap on a selected choice unselects it and writes through its row's listener.
                    for (row in listOf(chooseType, chooseRole, chooseShape))
                        row.getAllItemSelectedIndex().forEach { row.getChildAt(it).performClick() }
                    // Set last, so the switch ends off after each control's listener has resynced
                    // it on the way.
                    switchAll.isChecked = false
                }.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_white_radius_15))
                    .show()
            }
        }
        // This runs after every listener is registered. Values pushed by updateAll therefore pass
        // through those listeners, and switchAll gets its first state here.
        updateAll()
    }

    /**
     * Fills the choice rows from get-params, then restores the entity's values onto them.
     */
    private fun getData() {
        // The request is started once from init. Until its success callback runs, the choice rows
        // hold no items.
        HttpManager.getInstance().getSelectInfo(object : ErrorObserver<HttpData<SelectInfoEntity>>(this) {
            override fun onSuccess(t: HttpData<SelectInfoEntity>) {
                // Null data in the response leaves selectEntity null and the rows unfilled.
                t.get()?.let {
                    selectEntity = it
                    // This is the second run of updateAll. selectEntity is now set, so the choice
                    // rows are listed and the entity's stored choices are restored onto them.
                    updateAll()
                }
            }
        })
    }

    /** The get-params values of a row's selected items. */
    private fun picked(row: MultiLineChooseLayout, items: List<SelectInfoEntity.Item>): Array<Int?> =
        row.getAllItemSelectedIndex().map { items[it].value.toIntOrNull() }.toTypedArray()

    /** Lists a row's items and taps those whose value the entity keeps, which its listener writes back. */
    private fun choose(row: MultiLineChooseLayout, items: List<SelectInfoEntity.Item>, values: Array<Int?>) {
        // choose and picked both treat a child's index as the index into items, so the list passed
        // here must keep the same order.
        row.setList(SelectUtil.items2Names(items))
        // values is the array passed in before any tap. Each performClick runs the row listener,
        // which assigns a newly built array to the entity, so the remaining checks still test the
        // original selection. An item whose value is not numeric becomes null and matches a null
        // entry in values.
        items.forEachIndexed { i, item -> if (item.value.toIntOrNull() in values) row.getChildAt(i).performClick() }
    }

    /**
     * Pushes the incoming entity's values onto the controls; the choice rows once get-params is in.
     */
    private fun updateAll() {
        // A switch change here runs its listener, which writes the same value back and resyncs
        // switchAll.
        switchVip.isChecked = mFilterEntity.is_vip
        switchAvatar.isChecked = mFilterEntity.is_head
        switchOnline.isChecked = mFilterEntity.is_online
        // A stored range must hold two non-null bounds. An array such as [25], or one holding
        // null, throws inside the try and leaves the bar where it was.
        if (mFilterEntity.age.isNotEmpty()) {
            try {
                rangeSeedBarAge.setProgress(
                    mFilterEntity.age[0]!!.toFloat(),
                    mFilterEntity.age[1]!!.toFloat()
                )
            } catch (_: Exception) {
            }
        }
        // Same handling as age, applied to the height bar.
        if (mFilterEntity.height.isNotEmpty()) {
            try {
                rangeSeedBarHeight.setProgress(
                    mFilterEntity.height[0]!!.toFloat(),
                    mFilterEntity.height[1]!!.toFloat()
                )
            } catch (_: Exception) {
            }
        }
        // Same handling as age, applied to the weight bar.
        if (mFilterEntity.weight.isNotEmpty()) {
            try {
                rangeSeedBarWeight.setProgress(
                    mFilterEntity.weight[0]!!.toFloat(),
                    mFilterEntity.weight[1]!!.toFloat()
                )
            } catch (_: Exception) {
            }
        }
        // Skipped on the first call from setListener while the options request is still pending.
        selectEntity?.let {
            choose(chooseType, it.type, mFilterEntity.type)
            choose(chooseRole, it.role, mFilterEntity.role)
            choose(chooseShape, it.face, mFilterEntity.face)
        }
        // Runs after every control above is set, so switchAll reflects the fully restored entity.
        switchAll.isChecked = mFilterEntity.isSelected
    }
}
