/*
 * Follows the VIP order record screen. With no paid order, its right control only toasts that
 * auto-renewal is off. Once a plan order is created and marked paid on the stub server, the list
 * shows the order and copies its number. The control then opens ManageOrderActivity, where a
 * confirmed cancel ends in a failure toast.
 */
package com.ralvemex.xiximovie

import android.app.Activity
import android.content.ClipboardManager
import android.view.View
import android.widget.TextView
import app.presenter.ApiService
import com.ralvemex.xiximovie.ui.activitys.MainActivity
import com.ralvemex.xiximovie.ui.activitys.ManageOrderActivity
import com.ralvemex.xiximovie.ui.activitys.VipOrderRecordActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.ApiServer
import user.UserManager

@RunWith(RobolectricTestRunner::class)
class VipOrderRecordTest {

    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        server = stubServer()
    }

    @Test
    fun vipOrdersListServerOrdersAndRenewalCancelFails() {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // MainActivity's device login sets the token that the later requests carry.
        waitUntil("the device user") { UserManager.getInstance().token.isNotEmpty() }
        val controller = Robolectric.buildActivity(VipOrderRecordActivity::class.java).setup()
        val orders = controller.get()
        orders.findViewById<View>(R.id.tv_right).performClick()
        assertEquals("暂未开通自动续费", ShadowToast.getTextOfLatestToast())

        // The user buys the auto-renewing plan (paid by the test); the list reloads on return
        val tid = ApiService.wxPay(mapOf("payChannel" to "WEIXIN", "pid" to "p_month_auto",
                "isInstallAlipay" to false)).blockingFirst().data.tid
        server.markVipOrderPaid(tid)
        // Pausing and resuming the screen makes it load its list again.
        controller.pause().resume()
        waitUntil("the paid order") { text(orders, R.id.tv_orderrecord_no) == "订单编号:$tid" }
        assertEquals("连续包月", text(orders, R.id.tv_orderrecord_name))
        assertEquals("￥9.9", text(orders, R.id.tv_orderrecord_money))
        orders.findViewById<View>(R.id.tv_orderrecord_copy).performClick()
        assertEquals("订单号已复制到剪切板!", ShadowToast.getTextOfLatestToast())
        val clipboard = orders.getSystemService(ClipboardManager::class.java)
        // The clip holds the bare order number, not the labelled text.
        assertEquals(tid, clipboard.primaryClip?.getItemAt(0)?.text.toString())

        // With a renewing order present, the same control now starts ManageOrderActivity.
        orders.findViewById<View>(R.id.tv_right).performClick()
        val manage = Robolectric.buildActivity(ManageOrderActivity::class.java,
                shadowOf(orders).nextStartedActivity).setup().get()
        assertEquals("手机号：未授权", text(manage, R.id.tv_my_account))
        assertEquals("ID：861001", text(manage, R.id.tv_my_hint))
        manage.findViewById<View>(R.id.tv_cancel).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // The left button confirms; the dialog is closed by the time the failure toast shows.
        dialog.findViewById<View>(R.id.dialog_btn_left).performClick()
        assertFalse(dialog.isShowing)
        assertEquals("取消失败", ShadowToast.getTextOfLatestToast())
    }

    /**
     * Returns null when the view is absent, so a missing row reads as null instead of throwing.
     */
    private fun text(activity: Activity, view: Int) = activity.findViewById<TextView>(view)?.text?.toString()
}
