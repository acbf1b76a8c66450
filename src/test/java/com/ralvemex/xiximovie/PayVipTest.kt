/*
 * Robolectric test of buying VIP on PayVipActivity while MainActivity runs beside it, so the my
 * tab can show the result. It first waits for the device login token so pay requests carry it. The
 * first purchase is abandoned unpaid; the second is paid through WxPayHelper's test result and
 * ApiServer's markVipOrderPaid, after which the app opens phone binding and the my tab shows
 * lifetime VIP. text and row are id lookups, row inside a bound plan row.
 */
package com.ralvemex.xiximovie

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralvemex.xiximovie.ui.activitys.MainActivity
import com.ralvemex.xiximovie.ui.activitys.MobileLoginActivity
import com.ralvemex.xiximovie.ui.activitys.PayVipActivity
import com.ralvemex.xiximovie.ui.widgets.CustomDialogAgreement
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import pay.WxPayHelper
import stubserver.ApiServer
import user.UserManager

@RunWith(RobolectricTestRunner::class)
class PayVipTest {

    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        server = stubServer()
    }

    @Test
    fun vipPurchaseAsksAgreementEndsUnpaidAndPaidMakesVip() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitUntil("the device user") { UserManager.getInstance().token.isNotEmpty() }
        val pay = Robolectric.buildActivity(PayVipActivity::class.java).setup().get()
        val plans = pay.findViewById<RecyclerView>(R.id.rvVip)
        waitUntil("the plans") { plans.findViewHolderForAdapterPosition(2) != null }
        // Three plans in server order; row 2 must be bound before all three can be read.
        assertEquals(listOf("￥10", "￥168", "￥298"), (0..2).map { row<TextView>(plans, it, R.id.tvVipItemCurMoney).text.toString() })
        val button = pay.findViewById<TextView>(R.id.tvVipPay)
        // Plan 0 is selected at start, so the button names the agreement and its price.
        assertEquals("确认协议并以9.9元开通", button.text.toString())

        // Alipay on the auto-renewing plan: the unchecked agreement asks first, the stand-in answers unpaid
        pay.findViewById<View>(R.id.ll_vip_alipay).performClick()
        button.performClick()
        val agreement = ShadowDialog.getLatestDialog() as CustomDialogAgreement
        assertEquals("自动续费协议", agreement.findViewById<TextView>(R.id.dialog_tv_title).text.toString())
        // Accepting in the dialog lets the order go ahead; the server then holds an order id.
        agreement.findViewById<View>(R.id.dialog_btn_right).performClick()
        waitUntil("the unpaid order") { server.lastVipOrderTid() != null }
        main.findViewById<View>(R.id.tab_rl_three).performClick()
        waitUntil("the my tab") { text(main, R.id.tv_my_id) == "用户ID:861001" }
        // The unpaid order leaves the user non-VIP, and the pay page started no screen.
        assertEquals("开通VIP会员", text(main, R.id.tv_my_vip))
        assertNull(shadowOf(pay).nextStartedActivity)

        // The WeChat-only lifetime plan, paid
        row<View>(plans, 2, R.id.rlVipItemRoot).performClick()
        // Selecting the lifetime plan changes the button and agreement texts and hides the
        // ll_vip_alipay option.
        assertEquals("立即订阅", button.text.toString())
        assertEquals("点击购买即表示您同意《会员付费协议》", text(pay, R.id.tvVipAgreement))
        assertEquals(View.GONE, pay.findViewById<View>(R.id.ll_vip_alipay).visibility)
        WxPayHelper.setNextResultForTest(true)
        // The pay request runs within the click, so the order is marked paid before the app hears back
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        try {
            button.performClick()
        } finally {
            // Resetting in finally restores the global schedulers even if the click throws, so
            // other tests keep real io threads.
            RxJavaPlugins.reset()
        }
        // lastVipOrderTid now names the second order, made inside the click.
        server.markVipOrderPaid(server.lastVipOrderTid())
        waitUntil("the paid order") { shadowOf(pay).peekNextStartedActivity() != null }
        val binding = shadowOf(pay).nextStartedActivity
        assertEquals(MobileLoginActivity::class.java.name, binding.component?.className)
        // After paying, the app opens phone binding with type "vip" and shows a paid toast.
        assertEquals("vip", binding.getStringExtra(MobileLoginActivity.TYPE))
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast())

        // Switching away and back is what brings the my tab to VIP with lifetime validity.
        main.findViewById<View>(R.id.tab_rl_one).performClick()
        main.findViewById<View>(R.id.tab_rl_three).performClick()
        waitUntil("the VIP user") { text(main, R.id.tv_my_vip) == "VIP会员" }
        assertEquals("有效期: 永久有效", text(main, R.id.tv_my_status))
    }

    private fun text(activity: Activity, view: Int) = activity.findViewById<TextView>(view)?.text?.toString()

    private fun <T : View> row(plans: RecyclerView, position: Int, view: Int): T =
            plans.findViewHolderForAdapterPosition(position)!!.itemView.findViewById(view)
}
