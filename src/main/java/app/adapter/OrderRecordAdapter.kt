/*
 * Shows payment records as rows in a RecyclerView, with one placeholder row in place of an empty
 * list. The count and view-type methods share that emptiness test, which decides whether
 * onCreateViewHolder builds the placeholder holder or a record holder. Each record row shows a
 * title, time, balance and order id. Only its copy field reports clicks, with the row position, to
 * the listener set through setListener.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralvemex.xiximovie.R
import com.ralvemex.xiximovie.mvp.model.OrderRecordBean
import app.listener.OnItemClickListener

class OrderRecordAdapter(private var context: Context, recordList: List<OrderRecordBean.RecordsBean>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object

    private var records: List<OrderRecordBean.RecordsBean> = recordList

    private var listener: OnItemClickListener? = null

    fun setListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    /**
     * An empty list still gives one row, the placeholder; otherwise there is one row per record.
     */
    override fun getItemCount(): Int {
        return if (records.isNullOrEmpty()) {
            1
        } else {
            records.size
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (records.isNullOrEmpty()) {
            0
        } else {
            1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The placeholder has nothing to bind, and records is empty whenever this holder is in
        // use.
        if (holder is EmptyViewHolder) {
            return
        }
        holder as OrderRecordViewHolder
        val record = records[position]
        holder.nameView.text = record.title
        // record.time is shown exactly as it arrives, with no date formatting.
        holder.dateView.text = "付款时间:${record.time}"
        holder.moneyView.text ="￥${record.balance}"
        holder.orderNoView.text = "订单编号:${record.orderid}"
        // 点击复制事件
        holder.copyView.setOnClickListener {
            listener?.onItemClick(it, position)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Type 0 comes only from the empty-list case in getItemViewType.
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
            OrderRecordViewHolder(view)
        }
    }


    inner class OrderRecordViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val nameView: TextView        //电影名称
        val dateView: TextView           //日期
        val moneyView: TextView           //金额
        val orderNoView: TextView    //订单编号
        val copyView: TextView = view.findViewById(R.id.tv_orderrecord_copy)
        init {
            nameView = view.findViewById(R.id.tv_orderrecord_name)
            dateView = view.findViewById(R.id.tv_orderrecord_date)
            moneyView = view.findViewById(R.id.tv_orderrecord_money)
            orderNoView = view.findViewById(R.id.tv_orderrecord_no)
        }
    }

    inner class EmptyViewHolder(itemView: View) : RecyclerView.ViewHolder(
        itemView
    )


}
