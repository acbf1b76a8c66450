/*
 * Lists membership plans as selectable cards in a RecyclerView and highlights the one at
 * selectedIndex. The first selection is the first plan whose activityType is 1, or else index 0.
 * Each bind sets the plan's label style, its current and original price, and the highlight colours
 * from selectedIndex. A tap reports the position to the OnSelectListener and then rebinds every
 * row, so the highlight follows whatever selectedIndex holds afterwards.
 */
package app.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ralvemex.xiximovie.R
import com.ralvemex.xiximovie.mvp.model.VipBean
import com.ralvemex.xiximovie.utils.DensityUtils

class VipAdapter(private val vipList: List<VipBean.ListBean>) :
    RecyclerView.Adapter<VipAdapter.VipViewHolder>() {

    /**
     * Taken from the parent in onCreateViewHolder, which runs before any holder is bound, so it is
     * already set when onBindViewHolder reads colours.
     */
    lateinit var context: Context

    /**
     * Must be set through setOnSelectListener before any card is tapped, because reading an unset
     * lateinit throws.
     */
    lateinit var mOnSelectListener: OnSelectListener

    /**
     * For example, activityType values [0, 1, 1] select index 1. If no value is 1, or the list is
     * empty, it stays 0.
     */
    var selectedIndex = 0

    init {
        if (!vipList.isNullOrEmpty()) {
            for (i in 0 until vipList.size) {
                if (vipList[i].activityType == 1) {
                    selectedIndex = i
                    break
                }
            }
        }
    }

    fun setOnSelectListener(listener: OnSelectListener) {
        mOnSelectListener = listener
    }

    override fun getItemCount(): Int {
        return vipList.size
    }

    @SuppressLint("SetTextI18n", "UseCompatLoadingForDrawables")
    override fun onBindViewHolder(holder: VipViewHolder, @SuppressLint("RecyclerView") position: Int) {
        holder.titleView.text = vipList[position].title
        // Both branches set padding, gravity, text and background, so a recycled holder keeps
        // nothing from another plan.
        if (vipList[position].trial == 0) {
            holder.labelView.setPadding(0, 0, DensityUtils.dp2px(10), 0)
            holder.labelView.gravity = Gravity.END or Gravity.CENTER
            holder.labelView.text = "可微信支付"
            holder.labelView.setBackgroundResource(R.mipmap.ic_vip_lable_wx)
        } else {
            holder.labelView.setPadding(0, 0, 0, 0)
            holder.labelView.text = "限时特惠"
            holder.labelView.gravity = Gravity.CENTER
            holder.labelView.setBackgroundResource(R.mipmap.ic_vip_lable)
        }
        // Prices below 1 are shown as they are, so 0.5 gives ￥0.5. Other prices are rounded to
        // whole units, so 29.9 gives ￥30.
        if(vipList[position].price < 1){
            holder.curMoneyView.text = "￥${vipList[position].price}"
        }else{
            holder.curMoneyView.text = "￥${String.format("%.0f",vipList[position].price)}"
        }
        if (vipList[position].oldPrice > 0) {
            holder.moneyView.visibility = View.VISIBLE
            holder.moneyView.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
            if(vipList[position].oldPrice < 1){
                holder.moneyView.text = "原价：${vipList[position].oldPrice}"
            }else{
                holder.moneyView.text = "原价：${String.format("%.0f",vipList[position].oldPrice)}"
            }
        } else {
            // Unlike GONE, INVISIBLE keeps the view's space in the layout.
            holder.moneyView.visibility = View.INVISIBLE
        }
        // The adapter does not change selectedIndex itself. The listener must update it for the
        // full rebind to move the highlight.
        holder.rootLayout.setOnClickListener {
            mOnSelectListener.onSelect(position)
            notifyDataSetChanged()
        }
        if (selectedIndex == position) {
            holder.rootLayout.setBackgroundResource(R.mipmap.ic_vip_selected)
            holder.curMoneyView.setTextColor(ContextCompat.getColor(context, R.color.color_FD7E0E))
        } else {
            holder.rootLayout.setBackgroundResource(R.drawable.shape_vip_adapter_none)
            holder.curMoneyView.setTextColor(ContextCompat.getColor(context, R.color.white))
        }
        holder.itemView.tag = position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VipViewHolder {
        context = parent.context
        val view: View =
            LayoutInflater.from(context).inflate(R.layout.item_rv_vip, parent, false)
        return VipViewHolder(view)
    }

    inner class VipViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val rootLayout : LinearLayout = view.findViewById(R.id.rlVipItemRoot)
        val curMoneyView: TextView = view.findViewById(R.id.tvVipItemCurMoney)
        val moneyView: TextView = view.findViewById(R.id.tvVipItemMoney)
        val titleView: TextView = view.findViewById(R.id.tvVipItemTitle)
        val labelView: TextView = view.findViewById(R.id.tvVipItemLable)
    }

    interface OnSelectListener {
        fun onSelect(position: Int)
    }

}
