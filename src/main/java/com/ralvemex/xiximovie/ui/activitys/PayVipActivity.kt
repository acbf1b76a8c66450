/*
 * Shows VIP plans and takes payment for one through WeChat or Alipay. initView attaches the
 * PayPresenter and asks it to load plans. showVip stores them, binds the first plan and builds a
 * three-column grid whose taps reach onSelect and bindVipBean. A pay tap checks the agreement
 * flag, then calls requestPay. showWxPay passes the returned parameters to payWechat or payAlipay,
 * whose callbacks report the order id through queryOrderStatus, and onOrderStatus ends the flow.
 * vipBeans, payType and the adapter's selectedIndex are the state these steps share.
 */
package com.ralvemex.xiximovie.ui.activitys

import app.adapter.VipAdapter
import alipay.AliPayHelper
import alipay.AliPayRequest
import android.app.Dialog
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import callback.WxPayCallback
import com.ralvemex.xiximovie.R
import com.ralvemex.xiximovie.mvp.model.VipBean
import com.ralvemex.xiximovie.mvp.model.WxPayParamBean
import com.ralvemex.xiximovie.ui.activitys.base.BaseActivity
import com.ralvemex.xiximovie.ui.widgets.CustomDialogAgreement
import com.ralvemex.xiximovie.ui.widgets.DialogListener
import io.supercharge.shimmerlayout.ShimmerLayout
import pay.WxPayHelper
import app.presenter.PayPresenter
import user.UserManager
import click.ClickUtils
import views.PayView
import wxpay.WxApi
import wxpay.WxPayRequest

class PayVipActivity : BaseActivity(), PayView, View.OnClickListener, VipAdapter.OnSelectListener,
    CompoundButton.OnCheckedChangeListener {

    /**
     * Assigned only in initRecycler, and only when plans exist. The pay tap and the agreement
     * dialog read it only after checking that vipBeans is non-empty.
     */
    private lateinit var vipAdapter: VipAdapter

    /**
     * Null until showVip gets a non-empty list. It is indexed by the adapter's selectedIndex, so
     * both must describe the same list.
     */
    private var vipBeans: List<VipBean.ListBean>? = null

    private var isGuide: Boolean = false

    private var bannerUrls: List<String> =
        listOf(
            "http://static.vendor.example/pkg-bcurd/img/bg_vip_top1.png",
            "http://static.vendor.example/pkg-bcurd/img/bg_vip_top2.png",
            "http://static.vendor.example/pkg-bcurd/img/bg_vip_top3.png"
        )

    /**
     * The lazy delegate creates one presenter per activity. It is attached in initView and
     * detached in onDestroy.
     */
    private val vipPresenter: PayPresenter by lazy {
        PayPresenter()
    }

    private fun getPresenter(): PayPresenter {
        return vipPresenter
    }

    /**
     * Kept in step with the checkbox by onCheckedChanged. While it is false, a pay tap opens the
     * agreement dialog instead of paying.
     */
    private var isAgreementChecked: Boolean = true

    private var guideType = -1

    /**
     * Holds either "WEIXIN_PAY" or "ALIPAY" and defaults to WeChat.
     */
    private var payType = "WEIXIN_PAY"

    private fun bindViews() {
        val shimmerTextView = findViewById<ShimmerLayout>(R.id.shimmer_text)
        // Starts the shimmer after a 200 ms delay. The safe call skips this when the layout has no
        // such view.
        shimmerTextView?.postDelayed({ startShimmer() }, 200)
        val vipBack = findViewById<ImageView>(R.id.iv_vip_back)
        vipBack.setOnClickListener(this)

        val vipPay = findViewById<TextView>(R.id.tvVipPay)
        vipPay.setOnClickListener(this)

        val vipAgreement = findViewById<TextView>(R.id.tvVipAgreement)
        vipAgreement.setOnClickListener(this)

        val llAlipay = findViewById<LinearLayout>(R.id.ll_vip_alipay)
        llAlipay.setOnClickListener(this)

        val llWx = findViewById<LinearLayout>(R.id.ll_vip_wx)
        llWx.setOnClickListener(this)

        val cbVipAgree = findViewById<CheckBox>(R.id.cbVipAgreement)
        cbVipAgree.setOnCheckedChangeListener(this)
    }

    private fun initRecycler() {
        // The grid is built only for a non-empty list, so an empty result leaves vipAdapter
        // unassigned.
        if (vipBeans != null && vipBeans!!.isNotEmpty()) {
            val gridLayoutManager = GridLayoutManager(this, 3)
            val vipRecycler = findViewById<RecyclerView>(R.id.rvVip)
            vipRecycler.layoutManager = gridLayoutManager
            vipAdapter = VipAdapter(vipBeans!!)
            vipRecycler.adapter = vipAdapter
            // The adapter reports taps back through onSelect.
            vipAdapter.setOnSelectListener(this)
        }
    }

    private fun bindVipBean(bean: VipBean.ListBean) {
        val llAlipay = findViewById<LinearLayout>(R.id.ll_vip_alipay)
        val llWx = findViewById<LinearLayout>(R.id.ll_vip_wx)

        // Chooses which pay rows show. When only one channel is offered, payType is forced to it
        // and its icon is marked. Example: isAlipay=true and isWeixin=false hide the WeChat row
        // and set payType to "ALIPAY". When both are true, payType keeps the user's last choice.
        // When neither is true, the rows and payType stay as they were.
        if (bean.isAlipay && bean.isWeixin) {
            llAlipay.visibility = View.VISIBLE
            llWx.visibility = View.VISIBLE
        } else if (bean.isAlipay && !bean.isWeixin) {
            llAlipay.visibility = View.VISIBLE
            llWx.visibility = View.GONE
            payType = "ALIPAY"
            findViewById<ImageView>(R.id.iv_vip_alipay).setImageResource(R.mipmap.ic_vip_enable_blue)
            findViewById<ImageView>(R.id.iv_vip_wx).setImageResource(R.mipmap.ic_vip_none)
        } else if (!bean.isAlipay && bean.isWeixin) {
            llAlipay.visibility = View.GONE
            llWx.visibility = View.VISIBLE
            payType = "WEIXIN_PAY"
            findViewById<ImageView>(R.id.iv_vip_wx).setImageResource(R.mipmap.ic_vip_enable)
            findViewById<ImageView>(R.id.iv_vip_alipay).setImageResource(R.mipmap.ic_vip_none)
        }

        val tvHint = findViewById<TextView>(R.id.tv_vip_hint)
        if (!TextUtils.isEmpty(bean.remarks)) {
            tvHint.text = bean.remarks
            tvHint.visibility = View.VISIBLE
        } else {
            // Uses INVISIBLE rather than GONE, so the hint keeps its space and the layout does not
            // shift between plans.
            tvHint.visibility = View.INVISIBLE
        }

        val vipAgreement = findViewById<TextView>(R.id.tvVipAgreement)
        // A non-empty buttonText puts that label on the pay button and shows the auto-renew
        // agreement wording. Otherwise the button gets the default label and the member agreement
        // wording.
        if (!TextUtils.isEmpty(bean.buttonText)) {
            findViewById<TextView>(R.id.tvVipPay).text = bean.buttonText
            vipAgreement.text = "点击购买即表示您同意《自动续费协议》"
        } else {
            findViewById<TextView>(R.id.tvVipPay).text = "立即订阅"
            vipAgreement.text = "点击购买即表示您同意《会员付费协议》"
        }
    }

    private fun showAgreementDialog(bean: VipBean.ListBean) {
        // The title is chosen from isShowCycTips, separately from the buttonText rule in
        // bindVipBean.
        val title = if (bean.isShowCycTips) "自动续费协议" else "会员付费协议"
        // Every button dismisses the dialog. Only the right button does more: it accepts the
        // agreement and starts payment for the currently selected plan, the same way the pay
        // button does.
        CustomDialogAgreement(context, object : DialogListener() {
            override fun onClick(dialog: Dialog?, view: View?) {
                dialog?.dismiss()
                when (view?.id) {
                    R.id.dialog_btn_right -> {
                        // Ticking the box fires onCheckedChanged, which sets isAgreementChecked,
                        // so later pay taps skip this dialog.
                        findViewById<CheckBox>(R.id.cbVipAgreement).isChecked = true
                        if (vipBeans != null && vipBeans!!.isNotEmpty()) {
                            val vipBean: VipBean.ListBean =
                                vipBeans!![vipAdapter.selectedIndex]
                            // The local payType values "WEIXIN_PAY"/"ALIPAY" map to the channel
                            // names "WEIXIN"/"ALIPAY" sent to the presenter. showWxPay matches
                            // on those channel names.
                            if (TextUtils.equals(payType, "WEIXIN_PAY")) {
                                getPresenter().requestPay(
                                    "WEIXIN",
                                    vipBean.pid,
                                    isAlipayInstalled()
                                )
                            } else if (TextUtils.equals(payType, "ALIPAY")) {
                                getPresenter().requestPay(
                                    "ALIPAY",
                                    vipBean.pid,
                                    isAlipayInstalled()
                                )
                            }
                        } else {
                            showToast("产品未配置")
                        }
                    }
                }
            }
        }).apply {
            setTitle(title)
            setContent(title)
            setLeft("不同意")
            setLeftColor(R.color.gray)
            setRight("同意")
            setRightColor(R.color.main_mints)
            show()
        }
    }

    override fun onOrderStatus(valid: Boolean) {
        // The presenter can answer after the screen has started closing, so a finishing activity
        // ignores the result.
        if (isFinishing) return
        // A false result does nothing, and the user stays on this screen.
        if (valid) {
            UserManager.getInstance().setVip(true)
            showToast("支付成功")
            // A paying user who is not logged in is sent to mobile login with type "vip". A
            // logged-in user goes to the main screen.
            if (!UserManager.getInstance().isLogin) {
                val bundle = Bundle()
                bundle.putString(MobileLoginActivity.TYPE, "vip")
                openActivity(MobileLoginActivity::class.java, bundle)
            } else {
                openActivity(MainActivity::class.java)
            }
        }
    }

    override fun restoreArguments(bundle: Bundle?) {
        super.restoreArguments(bundle)
        // Missing keys, or a null bundle, leave the defaults false and -1.
        bundle?.let {
            isGuide = it.getBoolean("IS_GUIDE", false)
            guideType = it.getInt("GUIDE_TYPE", -1)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_vip_pay
    }

    override fun initView() {
        // Attaching comes before loadVip, so the view is registered before any result arrives.
        getPresenter().attachView(this)

        getPresenter().loadVip()

        bindViews()
    }

    private fun startShimmer() {
        val shimmerTextView = findViewById<ShimmerLayout>(R.id.shimmer_text)
        shimmerTextView?.startShimmerAnimation()
    }

    override fun isSwipeBackEnabled(): Boolean {
        return false
    }

    override fun showVip(data: VipBean) {
        val vipBeans = data.list
        // An empty or missing list is ignored, and any earlier vipBeans is kept.
        if (isFinishing || vipBeans == null || vipBeans.isEmpty()) return
        this.vipBeans = vipBeans
        // Binds the first plan, so the pay rows and texts match a plan before any tap.
        val bean: VipBean.ListBean = vipBeans[0]
        bindVipBean(bean)
        // The box starts in the state given by isNeedClick. Its listener copies that state into
        // isAgreementChecked.
        findViewById<CheckBox>(R.id.cbVipAgreement).isChecked = data.isNeedClick
        initRecycler()
    }

    /**
     * Builds an AliPayRequest from the params.params order string and runs it through WxPayHelper
     * with an AliPayHelper. Success and cancel both query the order by tid, flagged true or false.
     * An error only forwards the code through sendCode and shows any non-empty message; it does
     * not query the order.
     */
    fun payAlipay(wxParanBean: WxPayParamBean) {
        val helper = AliPayHelper()
        val param = AliPayRequest()
        param.setOrderInfo(wxParanBean.params.params)
        WxPayHelper.pay(helper, this, param, object : WxPayCallback {
            override fun success() {
                //更新状态
                getPresenter().queryOrderStatus(wxParanBean.tid.toString(), true)
            }

            override fun cancel() {
                getPresenter().queryOrderStatus(wxParanBean.tid.toString(), false)
            }

            override fun onError(code: Int, msg: String?) {
                getPresenter().sendCode(code)
                if (!TextUtils.isEmpty(msg)) {
                    showToast(msg)
                }
            }
        })
    }

    override fun onSelect(position: Int) {
        // notifyDataSetChanged redraws every cell, so the old highlight clears. Example: tapping
        // position 2 sets selectedIndex to 2 and then binds vipBeans[2].
        vipAdapter.selectedIndex = position
        vipAdapter.notifyDataSetChanged()
        if (vipBeans != null && vipBeans!!.isNotEmpty()) {
            val bean: VipBean.ListBean = vipBeans!![position]
            bindVipBean(bean)
        }
    }

    fun isAlipayInstalled(): Boolean {
        // Resolves a VIEW intent for the alipays scheme. A non-null component means some installed
        // app handles it, and any exception counts as not installed. The result is sent with both
        // channels' requestPay calls.
        try {
            val uri = Uri.parse("alipays://platformapi/startApp")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            val componentName: ComponentName? = intent.resolveActivity(context.packageManager)
            return componentName != null
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            return false
        }
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        isAgreementChecked = isChecked
    }

    override fun onClick(view: View?) {
        // Returns early when ClickUtils.isFastClick reports this view id.
        if (ClickUtils.isFastClick(view?.id)) return
        when (view?.id) {
            R.id.iv_vip_back -> finish()
            R.id.ll_vip_wx -> {
                payType = "WEIXIN_PAY"
                findViewById<ImageView>(R.id.iv_vip_wx).setImageResource(R.mipmap.ic_vip_enable)
                findViewById<ImageView>(R.id.iv_vip_alipay).setImageResource(R.mipmap.ic_vip_none)
            }
            R.id.ll_vip_alipay -> {
                payType = "ALIPAY"
                findViewById<ImageView>(R.id.iv_vip_alipay).setImageResource(R.mipmap.ic_vip_enable_blue)
                findViewById<ImageView>(R.id.iv_vip_wx).setImageResource(R.mipmap.ic_vip_none)
            }
            // Checks run in order. No plans shows a toast. An unticked agreement opens the dialog.
            // Otherwise payType picks the channel name passed to requestPay.
            R.id.tvVipPay -> {
                if (vipBeans == null || vipBeans!!.isEmpty()) {
                    showToast("产品未配置")
                    return
                }
                val vipBean: VipBean.ListBean = vipBeans!![vipAdapter.selectedIndex]
                if (!isAgreementChecked) {
                    showAgreementDialog(vipBean)
                    return
                }
                if (TextUtils.equals(payType, "WEIXIN_PAY")) {
                    getPresenter().requestPay("WEIXIN", vipBean.pid, isAlipayInstalled())
                } else if (TextUtils.equals(payType, "ALIPAY")) {
                    getPresenter().requestPay("ALIPAY", vipBean.pid, isAlipayInstalled())
                }
            }
            R.id.tvVipAgreement -> {
                // Opens WebActivity with the title and URL passed as the "web_title" and "web_url"
                // extras.
                val bundle = Bundle()
                bundle.putString("web_title", getString(R.string.members_name))
                bundle.putString(
                    "web_url",
                    "https://web.partner.example/agreements/app/gmxy.html"
                )
                openActivity(WebActivity::class.java, bundle)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches so that late presenter callbacks no longer reach this destroyed activity.
        getPresenter().detachView()
    }

    /**
     * Copies the server-signed fields from params into a WxPayRequest, with the app id set from a
     * fixed string. Unlike the Alipay path, an error here also queries the order, flagged false.
     */
    fun payWechat(wxParanBean: WxPayParamBean) {
        val wxpayBean: WxPayParamBean.ParamsBean = wxParanBean.params
        val helper: WxApi = WxApi.getInstance()
        val param = WxPayRequest()
        param.setTimestamp(wxpayBean.timestamp)
        param.setSign(wxpayBean.sign)
        param.setPrepayId(wxpayBean.prepayid)
        param.setPartnerId(wxpayBean.partnerid)
        param.setAppId("YOUR_WECHAT_APP_ID")
        param.setNonceStr(wxpayBean.noncestr)
        param.setPackage(wxpayBean.getPackageX())
        WxPayHelper.pay(helper, this, param, object : WxPayCallback {
            override fun success() {
                //更新状态
                getPresenter().queryOrderStatus(wxParanBean.tid.toString(), true)
            }

            override fun cancel() {
                getPresenter().queryOrderStatus(wxParanBean.tid.toString(), false)
            }

            override fun onError(code: Int, msg: String?) {
                getPresenter().queryOrderStatus(wxParanBean.tid.toString(), false)
            }

        })
    }

    override fun showWxPay(
        payChannel: String,
        paramsBean: WxPayParamBean
    ) {
        if (isFinishing) return
        // Any channel other than "WEIXIN" is handled as Alipay. Null params on either path show a
        // maintenance toast instead of paying.
        if (TextUtils.equals(payChannel, "WEIXIN")) {
            if (paramsBean.params != null) {
                payWechat(paramsBean)
            } else {
                showToast("微信支付维护中")
            }
        } else {
            if (paramsBean.params != null) {
                payAlipay(paramsBean)
            } else {
                showToast("支付宝支付维护中")
            }
        }
    }

    companion object
}
