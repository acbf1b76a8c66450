/*
 * The "My" tab screen, which shows the user's ID and VIP state from UserPresenter and opens the
 * account-related screens. When the tab at index 2 becomes visible, a user with a token gets
 * fetchUserInfo, and a user without one gets loginByDevice. The presenter replies through
 * showUserInfo, which switches the VIP labels and the open button. The presenter is attached in
 * initView and only detached in onDestroy, so the attachment outlives onDestroyView.
 */
package com.ralvemex.xiximovie.ui.fragment

import android.text.TextUtils
import android.view.View
import app.presenter.UserPresenter
import click.ClickUtils
import com.ralvemex.xiximovie.R
import com.ralvemex.xiximovie.mvp.model.UserBean
import com.ralvemex.xiximovie.ui.activitys.OrderRecordActivity
import com.ralvemex.xiximovie.ui.activitys.PayVipActivity
import com.ralvemex.xiximovie.ui.activitys.SettingsActivity
import com.ralvemex.xiximovie.ui.activitys.VipOrderRecordActivity
import com.ralvemex.xiximovie.utils.DateUtils
import config.AppFlags
import user.UserManager
import views.MyView
import kotlinx.android.synthetic.main.fragment_main_my.*
import base.BaseFragment

/**
 * 我的
 */
class MyFragment : BaseFragment(), MyView,View.OnClickListener {

    private val userManager by lazy { UserManager.getInstance() }

    /**
     * Built lazily, so attachView in initView is its first use.
     */
    private val myPresenter by lazy { UserPresenter() }

    //初始化View
    override fun initView() {
        myPresenter.attachView(this)
        bindClickListeners()
    }

    /**
     * 添加点击监听
     */
    private fun bindClickListeners() {
        tv_my_order.setOnClickListener(this)
        tv_my_ticket.setOnClickListener(this)
        tv_my_btn.setOnClickListener(this) // 立即开通
        tv_my_coupon.setOnClickListener(this) // 优惠券
        tv_my_set.setOnClickListener(this) // 设置
    }

    /**
     * The fast-click check uses the coupon view's id, so this refresh shares the click throttle
     * key with the coupon button.
     */
    override fun onVisible() {
        super.onVisible()
        //判断底部面板是否选中“我的”
        if (AppFlags.currentTab == 2){
            // 防止过快点击
            if (ClickUtils.isFastClick(tv_my_coupon?.id)) {
                return
            }
            // A token means the user is signed in. Without one, a device login is requested.
            if(!TextUtils.isEmpty(userManager?.getToken())){
                //加载用户信息
                myPresenter.fetchUserInfo()
            }else {
                myPresenter.loginByDevice()
            }
        }
    }

    /**
     * 显示用户数据
     */
    override fun showUserInfo(consumer: UserBean) {
        tv_my_id.text = "用户ID:${consumer.idcode}"
        // VIP state is decided only by expireTime. A value of 0 or less counts as non-VIP,
        // whatever isForever holds.
        if(consumer.expireTime>0){//是vip会员
            tv_my_vip.text = "VIP会员"
            tv_my_btn.visibility = View.GONE
            if(consumer.isForever){//是否永久有效
                tv_my_status.text = "有效期: 永久有效"
            }else{
                // Only the time-limited VIP case formats expireTime with the shared date pattern.
                val dataTime = DateUtils.formatDate(consumer.expireTime, DateUtils.getDatePattern())
                tv_my_status.text = "到期时间 ${dataTime}"
            }
        }else{//不是vip
            tv_my_vip.text = "开通VIP会员"
            tv_my_status.text = "超值购票"
            // The button is made visible again here because an earlier VIP result hides it with
            // GONE.
            tv_my_btn.visibility = View.VISIBLE
            tv_my_btn.text = "立即开通"
        }
    }


    override fun onClick(v: View?) {

        // 防止过快点击
        if (ClickUtils.isFastClick(v?.id)) {
            return
        }

        // target is assigned in every branch that reaches openActivity. The coupon branch and
        // unknown ids return first.
        val target: Class<*>
        // Clicks on the ticket, order and settings views open a screen, and the VIP button opens
        // the payment screen.
        when (v?.id) {
            R.id.tv_my_btn -> {//跳转到开通vip的页面
                target =  PayVipActivity::class.java
            }
            R.id.tv_my_order -> {//跳转到VIP订单记录
                target =  VipOrderRecordActivity::class.java
            }
            R.id.tv_my_set -> {//跳转到设置
                target = SettingsActivity::class.java
            }
            // The coupon click only shows a toast and opens no screen.
            R.id.tv_my_coupon->{
                showToast("暂无可用优惠券")
                return
            }
            R.id.tv_my_ticket->{
                target = OrderRecordActivity::class.java
            }
            else -> return

        }
        // Reached only after one of the four branches has set target.
        openActivity(target)

    }

    /**
     * Detached here rather than in onDestroyView, which only calls super.
     */
    override fun onDestroy() {
        super.onDestroy()
        myPresenter.detachView()
    }

    //销毁
    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getLayoutId(): Int = R.layout.fragment_main_my


}
