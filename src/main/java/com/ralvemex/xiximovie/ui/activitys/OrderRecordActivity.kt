/*
 * Lists the user's movie ticket orders in a RecyclerView with pull-to-refresh. initView wires the
 * back icon and the refresh listener, builds the adapter over orderList, then makes the first
 * request; each refresh reruns that same request. A row click either copies the order number,
 * shows a QR code for an issued ticket, or, for an unpaid order, fetches payment info and hands it
 * to VipActivity.
 */
package com.ralvemex.xiximovie.ui.activitys

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ralvemex.library.net.neterror.Throwable
import com.ralvemex.xiximovie.R
import com.ralvemex.xiximovie.common.PAYSTATUS
import com.ralvemex.xiximovie.mvp.model.BaseResponse
import com.ralvemex.xiximovie.mvp.model.MovieOrderBean
import com.ralvemex.xiximovie.mvp.model.OrderBean
import com.ralvemex.xiximovie.ui.activitys.base.BaseActivity
import com.ralvemex.xiximovie.ui.widgets.QrCodeDialog
import com.ralvemex.xiximovie.utils.ClipboardHelper
import com.scwang.smartrefresh.layout.SmartRefreshLayout

import manager.ApiClient
import net.HttpObserver
import app.adapter.MovieOrderAdapter
import app.listener.OnItemClickListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

class OrderRecordActivity : BaseActivity(), View.OnClickListener, OnRefreshListener {
    private var orderAdapter: MovieOrderAdapter? = null
    /**
     * Declared as val and only cleared and refilled in place, so the list object passed to the
     * adapter is never replaced.
     */
    private val orderList: MutableList<MovieOrderBean.ListDTO> = mutableListOf()
    override fun getLayoutId(): Int {
        return R.layout.activity_order_record
    }

    override fun initView() {
        findViewById<TextView>(R.id.tv_title).text = "电影票"
        findViewById<ImageView>(R.id.iv_left_icon).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.iv_left_icon).setImageResource(R.mipmap.ic_arrow_back)
        findViewById<ImageView>(R.id.iv_left_icon).setOnClickListener(this)
        findViewById<SmartRefreshLayout>(R.id.srl_drawcash).setOnRefreshListener(this)

        initAdapter()
        loadOrders()
    }



    /**
     * Status 200 replaces all rows and reports the refresh as successful. Any other status, or an
     * error, reports failure and leaves the old rows shown. finishRefresh is also called after the
     * first load from initView.
     */
    private fun loadOrders() {
        ApiClient.getInstance(getApp()).call(
            getApp().getApiService().getMovieOrders(),
            object :
                HttpObserver<BaseResponse<MovieOrderBean>>() {
                override fun onNext(value: BaseResponse<MovieOrderBean>) {
                    if (value.getStatus() == 200) {
                        findViewById<SmartRefreshLayout>(R.id.srl_drawcash).finishRefresh(true)
                        orderList.clear()
                        orderList.addAll(value.getData().getList())
                        orderAdapter?.notifyDataSetChanged()
                    } else {
                        findViewById<SmartRefreshLayout>(R.id.srl_drawcash).finishRefresh(false)
                    }
                }

                override fun onError(e: Throwable) {
                    findViewById<SmartRefreshLayout>(R.id.srl_drawcash).finishRefresh(false)
                }
            })
    }

    private fun initAdapter() {
        orderAdapter = MovieOrderAdapter(orderList)
        findViewById<RecyclerView>(R.id.recy_drawcash).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recy_drawcash).adapter = orderAdapter
        // The clicked view id picks the action: the copy view copies the order number; any other
        // view acts on the order's platformOrderstatus.
        orderAdapter!!.setListener(object : OnItemClickListener{
            override fun onItemClick(view: View?, position: Int) {
                if (view?.id == R.id.tv_orderrecord_copy) {
                    // Guards the lookup only against an empty list; position is used directly as
                    // the index into orderList.
                    if (orderList.size > 0) {
                        showToast("订单号已复制到剪切板!")
                        ClipboardHelper.copyText("" + orderList.get(position).orderNo)
                    }
                }else{
                    // For ISSUED, only the first entry of ticketsData supplies the QR URL. For
                    // WAIT_PAY, payment info is fetched. Other statuses do nothing.
                    if (orderList.get(position).platformOrderstatus == PAYSTATUS.ISSUED.name){
                        val ticketsBean = orderList.get(position).ticketsData.get(0)
                        QrCodeDialog(this@OrderRecordActivity,ticketsBean.qrCodeUrl).show()
                    }else if (orderList.get(position).platformOrderstatus == PAYSTATUS.WAIT_PAY.name){
                        //调取获取支付信息在跳转进去
                        requestOrderPayment("" + orderList.get(position).orderNo)
                    }
                }
            }

        })
    }

    /**
     * Sends the order number under the key "orderNo". Status 200 with non-null params opens
     * VipActivity with params, tid and balance. Null params shows a system error toast, another
     * status shows the server message, and a transport error shows a network toast.
     */
    private fun requestOrderPayment(orderNo:String) {
        val map = HashMap<String, Any>()
        map["orderNo"] = orderNo
        ApiClient.getInstance(getApp()).call(
            getApp().getApiService().getOrderPayInfo(map),
            object :
                HttpObserver<BaseResponse<OrderBean>>() {
                override fun onNext(value: BaseResponse<OrderBean>) {
                    if (value.getStatus() == 200) {
                        val data = value.data
                        if (data.params != null) {
                            VipActivity.start(this@OrderRecordActivity,data.params,data.tid,data.balance)
                        }else{
                            showToast("系统异常！")
                        }
                    }else{
                        showToast(value.getMessage())
                    }
                }

                override fun onError(e: Throwable) {
                    showToast("网络异常")
                }
            })
    }

    override fun isTitleBarHidden(): Boolean {
        return true
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_left_icon -> finish()
        }
    }

    /**
     * A pull reruns the full list request; loadOrders ends the refresh animation with success or
     * failure.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        loadOrders()
    }
}
