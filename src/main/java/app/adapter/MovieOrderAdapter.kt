/*
 * Shows a list of movie orders in a RecyclerView, with a single placeholder row in place of an
 * empty list. getItemCount and getItemViewType apply the same emptiness test, so an empty list
 * gives one row of type 0 and a non-empty list gives one row of type 1 per order.
 * onCreateViewHolder turns that type into either the placeholder holder or the order holder, and
 * onBindViewHolder fills only the order holder. Clicks on an order row or on its copy field pass
 * the row position to the listener set through setListener.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralvemex.xiximovie.R
import com.ralvemex.xiximovie.common.PAYSTATUS
import com.ralvemex.xiximovie.mvp.model.MovieOrderBean
import com.ralvemex.xiximovie.utils.DateUtils
import app.listener.OnItemClickListener

class MovieOrderAdapter(orderList: List<MovieOrderBean.ListDTO>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object

    private var orders: List<MovieOrderBean.ListDTO> = orderList

    /**
     * Optional; while it is null, row and copy clicks do nothing.
     */
    private var listener: OnItemClickListener? = null

    fun setListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    /**
     * Returns 1 rather than 0 for an empty list so that the placeholder row appears. For example,
     * 0 orders give 1 row and 3 orders give 3 rows.
     */
    override fun getItemCount(): Int {
        return if (orders.isNullOrEmpty()) {
            1
        } else {
            orders.size
        }
    }

    /**
     * 0 marks the placeholder and 1 an order row. The type depends only on whether the list is
     * empty, never on position.
     */
    override fun getItemViewType(position: Int): Int {
        return if (orders.isNullOrEmpty()) {
            0
        } else {
            1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The placeholder layout has nothing to bind, and indexing orders here would fail because
        // the list is empty.
        if (holder is EmptyViewHolder) {
            return
        }
        holder as MovieOrderViewHolder
        val bean = orders[position]
        // 点击复制事件
        holder.copyView.setOnClickListener {
            listener?.onItemClick(it, position)
        }
        holder.itemView.setOnClickListener {
            listener?.onItemClick(it, position)
        }
        // platformOrderstatus is compared as an exact string against the enum constant names. Only
        // the waiting-for-payment and issued states get an action hint appended. A value that
        // matches no branch leaves whatever text this recycled holder showed last.
        when (bean.platformOrderstatus) {
            PAYSTATUS.WAIT_PAY.name -> {
                holder.payStatusView.text = "${PAYSTATUS.WAIT_PAY.sName}-点击重新支付"
            }
            PAYSTATUS.PAY_WAIT_ISSUE.name -> {
                holder.payStatusView.text = PAYSTATUS.PAY_WAIT_ISSUE.sName
            }
            PAYSTATUS.ISSUING.name -> {
                holder.payStatusView.text = PAYSTATUS.ISSUING.sName
            }
            PAYSTATUS.ISSUED.name -> {
                holder.payStatusView.text = "${PAYSTATUS.ISSUED.sName}-点击查看二维码"
            }
            PAYSTATUS.ISSUE_FAIL.name -> {
                holder.payStatusView.text = PAYSTATUS.ISSUE_FAIL.sName
            }
            PAYSTATUS.CANCEL.name -> {
                holder.payStatusView.text = PAYSTATUS.CANCEL.sName
            }
            PAYSTATUS.REFUNDING.name -> {
                holder.payStatusView.text = PAYSTATUS.REFUNDING.sName
            }
            PAYSTATUS.REFUNDED.name -> {
                holder.payStatusView.text = PAYSTATUS.REFUNDED.sName
            }
            PAYSTATUS.REFUND_FAIL.name -> {
                holder.payStatusView.text = PAYSTATUS.REFUND_FAIL.sName
            }
        }
        holder.cinemaView.text = bean.cinemaName
        holder.seatView.text = bean.seatNos
        holder.nameView.text = bean.filmName
        holder.dateView.text = "付款时间:${DateUtils.formatDate(bean.createTime / 1000, DateUtils.datePattern)}"
        holder.moneyView.text = "￥${bean.payOrderAmount}"
        holder.orderNoView.text = "订单编号:${bean.orderNo}"
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any type other than 0 inflates the order layout. Passing attachToRoot as false leaves it
        // to RecyclerView to attach the view.
        return if (viewType == 0) {
            val view: View =
                LayoutInflater.from(parent.context).inflate(R.layout.item_empty_cash, parent, false)
            EmptyViewHolder(view)
        } else {
            val view: View =
                LayoutInflater.from(parent.context)
                    .inflate(
                        R.layout.item_list_orderrecord,
                        parent,
                        false
                    )
            MovieOrderViewHolder(view)
        }
    }


    /**
     * Each field is looked up once per inflated view, so binding only sets text.
     */
    inner class MovieOrderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val payStatusView: TextView      //支付状态
        val cinemaView: TextView         //影院信息
        val seatView: TextView          //座位信息
        val nameView: TextView        //电影名称
        val dateView: TextView           //日期
        val moneyView: TextView           //金额
        val orderNoView: TextView    //订单编号
        val copyView: TextView //复制
        init {
            payStatusView = view.findViewById(R.id.pay_status)
            cinemaView = view.findViewById(R.id.tv_orderrecord_cinema)
            seatView = view.findViewById(R.id.tv_orderrecord_seat)
            nameView = view.findViewById(R.id.tv_orderrecord_name)
            dateView = view.findViewById(R.id.tv_orderrecord_date)
            moneyView = view.findViewById(R.id.tv_orderrecord_money)
            orderNoView = view.findViewById(R.id.tv_orderrecord_no)
            copyView = view.findViewById(R.id.tv_orderrecord_copy)
        }
    }

    inner class EmptyViewHolder(itemView: View) : RecyclerView.ViewHolder(
        itemView
    )


}
