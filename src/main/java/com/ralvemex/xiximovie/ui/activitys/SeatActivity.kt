/*
 * Lets the user pick seats for one showing and place an order for them. The start helper passes
 * the show and cinema ids through the intent, and initView reads them and asks OrderPresenter to
 * load the seats. The presenter calls back into showSeats, which keeps the seat data in seatBean
 * and builds the seat table. The table's checker callbacks keep selectedSeatIds in step with what
 * the user picks. On buy, the input is checked and the order is submitted; showOrder then opens
 * VipActivity, and any failure callback shows a toast and closes the screen.
 */
package com.ralvemex.xiximovie.ui.activitys

import android.app.Activity
import android.content.Intent
import android.view.View

import com.ralvemex.xiximovie.R
import com.ralvemex.xiximovie.mvp.model.OrderBean
import com.ralvemex.xiximovie.mvp.model.SeatBean
import com.ralvemex.xiximovie.ui.activitys.base.BaseActivity
import com.ralvemex.xiximovie.ui.widgets.seatview.SeatTable

import kotlinx.android.synthetic.main.activity_seat.*

import app.presenter.OrderPresenter

import click.ClickUtils

import views.OrderView

class SeatActivity : BaseActivity(), OrderView, View.OnClickListener {

    companion object {
        fun start(ctx: Activity, showId: String, cinemaId: String) {
            val intent = Intent(ctx, SeatActivity::class.java)
            intent.apply {
                // These keys must match the ones read in initView.
                putExtra("show_id", showId)
                putExtra("cinema_id", cinemaId)
            }
            ctx.startActivity(intent)
        }
    }

    private var showId = ""
    private var cinemaId = ""
    private var seatBean: SeatBean? = null
    /**
     * Holds the seatId of every seat currently picked on the table; checked adds to it, unCheck
     * removes from it, and the buy click sends it to the presenter.
     */
    private val selectedSeatIds = arrayListOf<String>()

    private val seatPresenter by lazy { OrderPresenter() }

    override fun showSeats(seatBean: SeatBean) {
        this.seatBean = seatBean

        // 初始化seatTable
        seatView.setScreenName(seatBean.showInfo.hallName)
        seatView.setMaxSelected(seatBean.seatsInfo.restrictions)
        seatView.setSeatChecker(object : SeatTable.SeatChecker {
            override fun isValidSeat(row: Int, column: Int) = true

            // A position counts as free only if a seat record at that row and column has status
            // "N"; a position with no record is reported as sold. toInt throws if rowNo or
            // columnNo is not numeric.
            override fun isSold(row: Int, column: Int): Boolean {
                seatBean.seatsInfo.seats.forEach {
                    if (it.rowNo.toInt() == row && it.columnNo.toInt() == column && it.status == "N") {
                        return false
                    }
                }
                return true
            }

            override fun checkedSeatTxt(row: Int, column: Int): Array<String>? = null
            override fun unCheck(row: Int, column: Int) {
                // The return inside forEach leaves unCheck itself, so only the first record at
                // that position is used.
                seatBean.seatsInfo.seats.forEach {
                    if (it.rowNo.toInt() == row && it.columnNo.toInt() == column) {
                        selectedSeatIds.remove(it.seatId)
                        return
                    }
                }
            }

            override fun checked(row: Int, column: Int) {
                seatBean.seatsInfo.seats.forEach {
                    if (it.rowNo.toInt() == row && it.columnNo.toInt() == column) {
                        selectedSeatIds.add(it.seatId)
                        return
                    }
                }
            }
        })
        // The grid size is the largest row and column numbers found: seats in rows 1 to 8 with
        // columns up to 12 give an 8 by 12 table. An empty seat list leaves both at 0.
        var maxRow = 0
        var maxColumn = 0
        seatBean.seatsInfo.seats.forEach {
            if (maxRow < it.rowNo.toInt()) maxRow = it.rowNo.toInt()
            if (maxColumn < it.columnNo.toInt()) maxColumn = it.columnNo.toInt()
        }
        seatView.setData(maxRow, maxColumn)
        // setData has already been called with the zero size before this check closes the screen.
        if (maxRow == 0 || maxColumn == 0) {
            showToast("当前场次已售完")
            finish()
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_seat

    override fun initView() {
        // The view is attached before loadSeats so the presenter has somewhere to deliver
        // showSeats or onLoadSeatsFailed. Missing extras become empty strings.
        seatPresenter.attachView(this)
        showId = intent.getStringExtra("show_id") ?: ""
        cinemaId = intent.getStringExtra("cinema_id") ?: ""
        tv_title.text = "选座购票"
        rl_back.setOnClickListener(this)
        btn_buy.setOnClickListener(this)
        seatPresenter.loadSeats(showId)
    }

    private fun checkOrderInput(): Boolean {
        // Checks run in order and only the first failure is shown. The phone test only requires at
        // least 11 characters after trimming.
        val message = when {
            etLoginMobile.text.toString().trim().length < 11 -> "请输入手机号"
            selectedSeatIds.isEmpty() -> "请先选择座位"
            seatBean == null -> "网络错误！"
            else -> return true
        }
        showToast(message)
        return false
    }

    override fun isSwipeBackEnabled() = false

    override fun onDestroy() {
        super.onDestroy()
        seatPresenter.detachView()
    }

    override fun showOrder(orderBean: OrderBean) {
        // With params present, they are passed to VipActivity along with tid and balance.
        // Otherwise the screen closes.
        if (orderBean.params != null) {
            VipActivity.start(this, orderBean.params, orderBean.tid, orderBean.balance)
        } else {
            showToast("系统异常！")
            finish()
        }
    }

    override fun hideLoading() {
    }

    override fun onLoadSeatsFailed() {
        showToast("系统异常！")
        finish()
    }

    /**
     * A failed submit is handled the same way as a failed seat load: toast, then finish.
     */
    override fun onSubmitFailed() {
        onLoadSeatsFailed()
    }

    override fun onClick(v: View?) {
        // Repeated taps that ClickUtils counts as too fast are ignored.
        if (ClickUtils.isFastClick(v?.id)) return
        when (v?.id) {
            R.id.rl_back -> finish()
            R.id.btn_buy -> {
                if (!checkOrderInput()) return
                // checkOrderInput has already rejected a null seatBean; the let only supplies
                // filmId.
                seatBean?.let {
                    seatPresenter.submitOrder(
                        cinemaId,
                        it.filmInfo.filmId,
                        showId,
                        selectedSeatIds.toTypedArray(),
                        btn_switch.isChecked,
                        etLoginMobile.text.toString().trim()
                    )
                }
            }
        }
    }
}
