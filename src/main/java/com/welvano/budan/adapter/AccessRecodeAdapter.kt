/*
 * Binds each user row of an access-request list into the item_msg_apply_recode layout, which
 * AllowPhotoRecodeAdapter also uses. onCreateViewHolder inflates the row, and onBindViewHolder
 * fills in the avatar, online state, VIP mark, name, sex and the age/height/weigh line. It then
 * chooses the action area from item.status. Only rows whose status is neither "1" nor "2" get
 * click listeners on tvAgree and tvDisagree, and those clicks reach the adapter's owner through
 * bindViewClickListener.
 */
package com.welvano.budan.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.welvano.budan.R
import com.welvano.budan.config.GlideApp
import com.welvano.budan.model.UserInfoEntity
import com.welvano.budan.util.getColorRes

class AccessRecodeAdapter : BaseEmptyQuickAdapter<UserInfoEntity, QuickViewHolder>() {
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_msg_apply_recode, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: UserInfoEntity?) {
        item?.let {
            GlideApp.with(context)
                .load(item.head)
                .circleCrop()
                .into(holder.getView<ImageView>(R.id.ivAvatar))

            holder.getView<ImageView>(R.id.ivStatus)
                .setImageResource(if (item.is_online == "1") R.drawable.ic_online else R.drawable.ic_offline)
            // A VIP flag of "1" shows the badge. INVISIBLE is used instead of GONE, so the badge
            // keeps its space either way.
            holder.getView<ImageView>(R.id.ivVip).visibility = if (item.is_vip == "1") View.VISIBLE else View.INVISIBLE
            holder.getView<TextView>(R.id.tvName).text = item.nicename
            holder.getView<TextView>(R.id.tvName).setTextColor(
                context.getColorRes(if (item.is_vip == "1") R.color.red else R.color.black)
            )
            holder.getView<ImageView>(R.id.ivSex)
                .setImageResource(if (item.sex == "1") R.drawable.ic_sex_man else R.drawable.ic_sex_woman)
            // Joins the three fields with slashes. For example, age 25, height 170 and weigh 55
            // give "25/170/55".
            holder.getView<TextView>(R.id.tvBirthday).text = "${item.age}/${item.height}/${item.weigh}"
            holder.getView<TextView>(R.id.tvDesc).text = item.remark


            // All four action labels are hidden first, because a recycled holder may still show
            // the labels of the status it was last bound to. The when below turns on only the ones
            // this status needs.
            val tvAlreadyAgree = holder.getView<TextView>(R.id.tvAlreadyAgree)
            tvAlreadyAgree.visibility = View.GONE

            val tvAlreadyDisagree = holder.getView<TextView>(R.id.tvAlreadyDisagree)
            tvAlreadyDisagree.visibility = View.GONE


            val tvAgree = holder.getView<TextView>(R.id.tvAgree)
            tvAgree.visibility = View.GONE

            val tvDisagree = holder.getView<TextView>(R.id.tvDisagree)
            tvDisagree.visibility = View.GONE
            // Status "1" and status "2" each show one finished label. Any other value, including
            // an empty string, shows both action buttons and binds their clicks.
            when (item.status) {
                "1" -> tvAlreadyAgree.visibility = View.VISIBLE
                "2" -> tvAlreadyDisagree.visibility = View.VISIBLE
                else -> {
                    tvAgree.visibility = View.VISIBLE
                    tvDisagree.visibility = View.VISIBLE

                    bindViewClickListener(holder, R.id.tvAgree)
                    bindViewClickListener(holder, R.id.tvDisagree)
                }
            }
        }
    }

}
