/*
 * Lists the user's VIP order records with pull-to-refresh, fetching them through ApiClient when
 * the screen is set up, whenever it resumes and when the list is pulled. loadOrders is the one
 * path that fills orders, the list handed to the adapter, and it also ends the refresh animation
 * with a success or failure flag. The title-bar right button and item taps both read from orders,
 * so they act on whatever the last successful load returned.
 */
package com.ralvemex.xiximovie.ui.activitys

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralvemex.library.net.neterror.Throwable
import com.ralvemex.xiximovie.R
import com.ralvemex.xiximovie.mvp.model.BaseResponse
import com.ralvemex.xiximovie.mvp.model.OrderRecordBean
import com.ralvemex.xiximovie.ui.activitys.base.BaseActivity
import com.ralvemex.xiximovie.utils.ClipboardHelper
import kotlinx.android.synthetic.main.activity_order_record_vip.*
import net.HttpObserver
import manager.ApiClient
import app.adapter.OrderRecordAdapter
import app.listener.OnItemClickListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

class VipOrderRecordActivity : BaseActivity(),View.OnClickListener, OnRefreshListener {

    private var orderAdapter: OrderRecordAdapter? = null
    private var agreement: OrderRecordBean.AgreementDTO? = null
    /**
     * Handed to the adapter in initRecyclerView and only cleared and refilled afterwards, never
     * reassigned.
     */
    private val orders = ArrayList<OrderRecordBean.RecordsBean>()

    private fun loadOrders() {
        ApiClient.getInstance(getApp())
            .call(getApp().getApiService().getVipOrderRecords(),object : HttpObserver<BaseResponse<OrderRecordBean>>(){
                // A network failure ends the refresh as failed and leaves the previous rows in
                // place.
                override fun onError(throwable: Throwable) {
                    srl_drawcash.finishRefresh(false)
                }

                override fun onNext(t: BaseResponse<OrderRecordBean>) {
                    // Any status other than 200 is treated like an error, so the rows stay as they
                    // were.
                    if (t.status == 200){
                        srl_drawcash.finishRefresh(true)
                        agreement = t.data.agreement
                        // Clear then add, because loads run from initView, onResume and
                        // onRefresh; this replaces the list instead of appending duplicates.
                        orders.clear()
                        orders.addAll(t.data.records)
                        orderAdapter?.notifyDataSetChanged()
                    }else{
                        srl_drawcash.finishRefresh(false)
                    }

                }

            })
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_order_record_vip
    }

    override fun initView() {
        tv_title.text = "我的订单"
        iv_left_icon.visibility = View.VISIBLE
        iv_left_icon.setImageResource(R.mipmap.ic_arrow_back)
        iv_left_icon.setOnClickListener(this)
        tv_right.visibility = View.VISIBLE
        tv_right.setOnClickListener(this)
        tv_right.text = "续费管理"

        srl_drawcash.setOnRefreshListener(this)
        initRecyclerView()
        loadOrders()
    }

    override fun isTitleBarHidden(): Boolean {
        return false
    }

    override fun onClick(v: View?) {

        when (v?.id) {
            R.id.tv_right ->{
                // With no orders loaded, a not-enabled toast is shown instead of opening renewal
                // management.
                if (orders.isEmpty()){
                    showToast("暂未开通自动续费")
                }else{
                    val bundle = Bundle()
                    // The first record's orderid is passed to ManageOrderActivity under the key
                    // agreement.
                    bundle.putString("agreement", orders[0].orderid)
                    openActivity(ManageOrderActivity::class.java,bundle)
                }
            }
            R.id.iv_left_icon -> finish()

        }
    }

    private fun initRecyclerView() {
        orderAdapter = OrderRecordAdapter(this, orders)
        recy_drawcash.layoutManager = LinearLayoutManager(this)
        recy_drawcash.adapter = orderAdapter

        orderAdapter!!.setListener(object : OnItemClickListener {
            override fun onItemClick(view: View?, position: Int) {
                // position indexes orders directly, and the size check skips the copy when the
                // list is empty.
                if (orders.size >0){
                    showToast("订单号已复制到剪切板!")
                    val orderId = orders[position].orderid
                    ClipboardHelper.copyText(orderId)
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Reloads each time the screen comes back to the front, so the list reflects changes made
        // on other screens such as renewal management.
        loadOrders()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        loadOrders()
    }


}
