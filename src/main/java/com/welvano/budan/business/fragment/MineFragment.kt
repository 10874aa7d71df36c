/*
 * Shows the signed-in user's profile header and a list of function rows, each of which opens
 * another screen. onCreateView inflates the view binding, and onViewCreated caches the header
 * views, attaches the adapter and then wires the click handlers. onStart rebuilds the function
 * list each time, and onResume refills the header from UserManager's stored user info. Editing the
 * signature goes through an activity-result launcher: the current remark is sent out, and the
 * returned text is written back into the header.
 */
package com.welvano.budan.business.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.welvano.budan.R
import com.welvano.budan.adapter.MineFunAdapter
import com.welvano.budan.business.WebViewActivity
import com.welvano.budan.business.mine.AvatarFrameActivity
import com.welvano.budan.business.mine.ContactUsActivity
import com.welvano.budan.business.mine.FansRecordActivity
import com.welvano.budan.business.mine.FeedbackActivity
import com.welvano.budan.business.mine.ModifyRemarkActivity
import com.welvano.budan.business.mine.SettingActivity
import com.welvano.budan.business.mine.UserInfoActivity
import com.welvano.budan.business.mine.VIPCenterActivity
import com.welvano.budan.business.mine.buding.MyBuDingActivity
import com.welvano.budan.business.mine.grade.MyGradeActivity
import com.welvano.budan.business.mine.promotion.MyPromotionActivity
import com.welvano.budan.databinding.FragmentMineBinding
import com.welvano.budan.model.MineFunctionEntity
import com.welvano.budan.util.UserManager
import com.welvano.budan.util.getColorRes
import com.welvano.budan.widget.AvatarView

class MineFragment : Fragment() {

    /**
     * Set only between onCreateView and onDestroyView. The binding getter throws a
     * NullPointerException outside that window.
     */
    private var _binding: FragmentMineBinding? = null
    private val binding get() = _binding!!

    /**
     * Assigned in onViewCreated. They are read later by getUserInfo and the result callback, which
     * both run after the view exists.
     */
    private lateinit var ivAvatar: AvatarView
    private lateinit var tvName: TextView
    private lateinit var ivVip: ImageView
    private lateinit var tvId: TextView
    private lateinit var tvAmount: TextView
    private lateinit var tvPersonalizedSign: TextView
    private lateinit var tvTrends: TextView
    private lateinit var tvConcern: TextView
    private lateinit var tvFans: TextView

    private lateinit var recyclerViewFunction: RecyclerView

    /**
     * Created empty with each new view. Its rows are supplied in onStart.
     */
    private lateinit var mAdapter: MineFunAdapter

    /**
     * The last signature loaded by getUserInfo, sent to the editor as the "remark" extra. It stays
     * empty until user info has been found at least once. The result callback changes only the
     * TextView, so this value catches up on the next onResume.
     */
    private var mRemark: String = ""

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentMineBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ivAvatar = binding.ivAvatar
        tvName = binding.tvName
        ivVip = binding.ivVip
        tvId = binding.tvId
        tvAmount = binding.tvAmount
        tvPersonalizedSign = binding.tvPersonalizedSign
        tvTrends = binding.tvTrends
        tvConcern = binding.tvConcern
        tvFans = binding.tvFans

        recyclerViewFunction = binding.recyclerViewFunction
        mAdapter = MineFunAdapter()
        recyclerViewFunction.adapter = mAdapter
        recyclerViewFunction.layoutManager = LinearLayoutManager(requireContext())
        // Tells RecyclerView that changes to the adapter's contents do not change its own size, so
        // it can skip a relayout of itself.
        recyclerViewFunction.setHasFixedSize(true)

        // Must run after the views and mAdapter are assigned above, because the listeners
        // reference them directly.
        setListener()
    }

    private fun setListener() {
        ivAvatar.setOnClickListener {
            startActivity(
                Intent(requireContext(), UserInfoActivity::class.java)
            )
        }
        binding.tvRecharge.setOnClickListener {
            startActivity(
                Intent(requireContext(), MyBuDingActivity::class.java)
            )
        }
        binding.llPersonalizedSign.setOnClickListener {
            // Started through the launcher rather than startActivity, so the edited text comes
            // back to the callback below.
            launcherRemark.launch(
                Intent(requireContext(), ModifyRemarkActivity::class.java)
                    .putExtra("remark", mRemark)
            )
        }
        // The same screen the avatar opens, but with index 0 passed along.
        binding.llTrends.setOnClickListener {
            startActivity(
                Intent(requireContext(), UserInfoActivity::class.java)
                    .putExtra("index", 0)
            )
        }
        // The concern row passes key 0, while the fans row below opens the same activity with no
        // extra. The receiving screen tells the two apart by that difference.
        binding.llConcern.setOnClickListener {
            startActivity(
                Intent(requireContext(), FansRecordActivity::class.java)
                    .putExtra("key", 0)
            )
        }
        binding.llFans.setOnClickListener {
            startActivity(
                Intent(requireContext(), FansRecordActivity::class.java)
            )
        }

        mAdapter.setOnItemClickListener(object :
            BaseQuickAdapter.OnItemClickListener<MineFunctionEntity> {
            override fun onClick(
                adapter: BaseQuickAdapter<MineFunctionEntity, *>, view: View, position: Int
            ) {
                // position indexes the adapter's current list, and the entry's prebuilt Intent is
                // started unchanged.
                startActivity(adapter.items[position].intent)
            }
        })
    }

    // Shows the edited signature returned by ModifyRemarkActivity
    private val launcherRemark =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result?.resultCode == Activity.RESULT_OK) {
                // Only a RESULT_OK result is handled. A cancelled editor leaves the shown
                // signature unchanged.
                val data = result.data
                if (data != null) {
                    // If the "result" extra is absent, getStringExtra returns null and the
                    // TextView shows no text.
                    tvPersonalizedSign.text = data.getStringExtra("result")
                }
            }
        }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment holds no reference to the destroyed view hierarchy.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // The header is re-read on every resume, so it shows whatever UserManager holds at that
        // moment, including after returning from any launched screen.
        getUserInfo()
    }

    override fun onStart() {
        super.onStart()
        // The ten entries are rebuilt on each onStart. The web entry's URL therefore carries the
        // token as it is when the fragment starts. The two promotion entries differ only in their
        // extras: the second one adds key 2.
        val datas = arrayOf(
            MineFunctionEntity(
                R.drawable.ic_mine_1,
                R.string.mine_fun_1,
                Intent(requireContext(), MyPromotionActivity::class.java)
            ),
            MineFunctionEntity(
                R.drawable.ic_mine_2,
                R.string.mine_fun_2,
                Intent(requireContext(), MyPromotionActivity::class.java)
                    .putExtra("key", 2)
            ),
            MineFunctionEntity(
                R.drawable.ic_mine_3,
                R.string.mine_fun_3,
                Intent(requireContext(), AvatarFrameActivity::class.java)
            ),
            MineFunctionEntity(
                R.drawable.ic_mine_4,
                R.string.mine_fun_4,
                Intent(requireContext(), MyBuDingActivity::class.java)
            ),
            MineFunctionEntity(
                R.drawable.ic_mine_5,
                R.string.mine_fun_5,
                Intent(requireContext(), MyGradeActivity::class.java)
            ),
            MineFunctionEntity(
                R.drawable.ic_mine_6,
                R.string.mine_fun_6,
                Intent(requireContext(), VIPCenterActivity::class.java)
            ),
            MineFunctionEntity(
                R.drawable.ic_mine_7,
                R.string.mine_fun_7,
                Intent(requireContext(), ContactUsActivity::class.java)
            ),
            MineFunctionEntity(
                R.drawable.ic_mine_8,
                R.string.mine_fun_8,
                Intent(requireContext(), FeedbackActivity::class.java)
            ),
            MineFunctionEntity(
                R.drawable.ic_mine_9,
                R.string.mine_fun_9,
                WebViewActivity.getIntent(
                    requireContext(),
                    "https://share.app.example/brokerage/spread?token=" + UserManager.sInstance.token
                )
            ),
            MineFunctionEntity(
                R.drawable.ic_mine_10,
                R.string.mine_fun_10,
                Intent(requireContext(), SettingActivity::class.java)
            )
        )
        // Replaces the adapter's whole list with the rebuilt entries. Tap positions in the item
        // listener index into this list.
        mAdapter.submitList(datas.toList())
    }

    private fun getUserInfo() {
        val userInfo = UserManager.sInstance.userInfo
        // When there is no stored user info, nothing is touched. The header keeps its layout
        // defaults or the values from the last refresh, and mRemark is unchanged.
        if (null != userInfo) {
            mRemark = userInfo.remark
            ivAvatar.setPic(userInfo.head, userInfo.header_frame)
            tvName.text = userInfo.nicename
            // The uid and money values are inserted into format strings instead of being shown
            // raw.
            tvId.text = getString(R.string.mine_id, userInfo.uid)
            tvAmount.text = getString(R.string.mine_buding, userInfo.money)
            tvPersonalizedSign.text = userInfo.remark
            tvTrends.text = userInfo.square
            tvConcern.text = userInfo.watch
            tvFans.text = userInfo.fans
            // Only the exact string "1" counts as VIP. For example, "1" shows the badge and a red
            // name, while "0" or any other value hides the badge and resets the name to black.
            if (userInfo.is_vip == "1") {
                ivVip.isVisible = true
                tvName.setTextColor(requireContext().getColorRes(R.color.red))
            } else {
                ivVip.isVisible = false
                tvName.setTextColor(requireContext().getColorRes(R.color.black))
            }
        }
    }
}
