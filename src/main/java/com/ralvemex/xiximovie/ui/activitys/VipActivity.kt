/*
 * Shows a pending order's amount and number, runs a 15-minute countdown, and starts a WeChat
 * payment when the pay button is tapped. start packs the payment parameters, order number and
 * amount into the Intent, and initView reads them back under the same keys, attaches the presenter
 * and starts the timer. The timer, the payment callback and onDestroy share countDownTimer: a
 * successful payment or destruction stops it, and otherwise its end closes the screen.
 */
package com.ralvemex.xiximovie.ui.activitys

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import com.ralvemex.library.base.BaseAppCompatActivity
import com.ralvemex.xiximovie.R
import com.ralvemex.xiximovie.mvp.model.VipBean
import com.ralvemex.xiximovie.mvp.model.WxPayParamBean
import com.ralvemex.xiximovie.ui.activitys.base.BaseActivity
import com.ralvemex.xiximovie.ui.widgets.countdowntimer.CountDownTimerSupport
import com.ralvemex.xiximovie.ui.widgets.countdowntimer.OnCountDownTimerListener
import com.ralvemex.xiximovie.utils.DateUtils
import click.ClickUtils
import views.PayView
import kotlinx.android.synthetic.main.activity_new_vip.*
import pay.WxPayHelper
import callback.WxPayCallback
import app.presenter.PayPresenter
import wxpay.WxApi
import wxpay.WxPayRequest

class VipActivity : BaseActivity(),PayView, View.OnClickListener {

    companion object{
        /**
         * The extra keys here must match the ones initView reads, or those fields come back null.
         */
        fun start(ctx: Activity, paramsBean: WxPayParamBean.ParamsBean, orderNo:String, orderMoney:String){
            val intent = Intent(ctx, VipActivity::class.java)
            intent.putExtra("WEIXIN_PARAMS",paramsBean)
            intent.putExtra("ORDER_NO",orderNo)
            intent.putExtra("ORDER_MONEY",orderMoney)
            ctx.startActivity(intent)
        }
    }

    private var payParams: WxPayParamBean.ParamsBean? = null
    private var orderNo: String? = null
    private var orderMoney: String? = null
    private var countDownTimer: CountDownTimerSupport? = null
    private val presenter: PayPresenter by lazy {
        PayPresenter()
    }
    private val uiHandler = Handler(Looper.getMainLooper())

    override fun onOrderStatus(isPaid: Boolean) {
        // Drops the result once the screen is closing, so no toast shows from a finishing
        // Activity; an unpaid result shows nothing.
        if (isFinishing) {
            return
        }
        if (isPaid) {
            showToast("支付成功")
        }
    }

    override fun showWxPay(payChannel: String, paramsBean: WxPayParamBean) {
    }

    override fun showVip(data: VipBean) {
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_new_vip
    }

    override fun initView() {
        // Attached before any presenter callback can arrive; onDestroy detaches it.
        presenter.attachView(this)

        // A missing extra gives null, and then the pay button does nothing.
        payParams = intent.getSerializableExtra("WEIXIN_PARAMS") as WxPayParamBean.ParamsBean?
        orderNo = intent.getStringExtra("ORDER_NO")
        orderMoney = intent.getStringExtra("ORDER_MONEY")

        tv_title.text = "正在支付中..."
        tv_money.text = "￥ $orderMoney"
        tv_order.text = "订单编号: $orderNo"

        // 15 * 60 * 1000 = 900,000 ms, which is a 15-minute payment window ticking once per 1000
        // ms. When it reaches zero, onFinish shows the cancel toast and closes the screen. A
        // successful payment or onDestroy stops it.
        countDownTimer = CountDownTimerSupport(15*60*1000L, 1000L)
        countDownTimer?.setOnCountDownTimerListener(object :OnCountDownTimerListener{
            override fun onTick(millisUntilFinished: Long) {
                // Integer division drops the sub-second part, e.g. 899,500 ms becomes 899 seconds
                // before it is formatted with the mm:ss pattern.
                tv_time.text = DateUtils.formatTime(millisUntilFinished/1000, "mm:ss")
            }

            override fun onFinish() {
                showToast("支付取消")
                finish()
            }
        })
        countDownTimer?.start()

        bindClickListeners()
    }

    override fun finish() {
        super.finish()
        // Runs after super.finish, so every path that calls finish (timer end, back button) uses
        // the bottom slide-out animation.
        overridePendingTransition(0, R.anim.push_bottom_out)
    }

    fun startWxPay(wxParanBean: WxPayParamBean.ParamsBean) {
        // 1. 拿到微信支付
        val wxApi = WxApi.getInstance()
        val request = WxPayRequest()
        // Every field except the app id is copied from the server-provided parameters.
        request.setTimestamp(wxParanBean.timestamp)
        request.setSign(wxParanBean.sign)
        request.setPrepayId(wxParanBean.prepayid)
        request.setPartnerId(wxParanBean.partnerid)
        request.setAppId("YOUR_WECHAT_APP_ID")
        request.setNonceStr(wxParanBean.noncestr)
        request.setPackage(wxParanBean.packageX)
        WxPayHelper.pay(wxApi, this, request, object : WxPayCallback {
            // On error or cancel the timer keeps running, so the user can tap pay again within the
            // remaining window.
            override fun onError(code:Int, message:String?) {
                showToast("支付失败！")
            }

            override fun cancel() {
                showToast("支付取消！")
            }

            override fun success() {
                // Stopping the timer first keeps onFinish from later closing the screen with the
                // cancel toast after a successful payment.
                countDownTimer?.stop()
                showToast("支付成功！")
                openActivity(OrderRecordActivity::class.java)
            }
        })
    }


    override fun onClick(v: View?) {
        // When ClickUtils.isFastClick reports true for this view id, the tap is ignored.
        if (ClickUtils.isFastClick(v?.id))
            return
        when (v?.id) {
            R.id.tvVipPay -> payParams?.let { startWxPay(it) }
            R.id.rl_back -> {
                showToast("支付取消！")
                finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the timer so its onFinish cannot call finish on a destroyed Activity.
        countDownTimer?.stop()
        presenter.detachView()
    }

    override fun isTitleBarHidden(): Boolean {
        return false
    }

    override fun isStatusBarTransparent(): Boolean {
        return true
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returning true for every key consumes the hardware back button, so the user leaves
        // through rl_back or the timer's end.
        return true
    }

    override fun getTransitionMode(): BaseAppCompatActivity.TransitionMode {
        return BaseAppCompatActivity.TransitionMode.BOTTOM
    }

    private fun bindClickListeners() {
        tvVipPay.setOnClickListener(this)
        rl_back.setOnClickListener(this)
    }
}
