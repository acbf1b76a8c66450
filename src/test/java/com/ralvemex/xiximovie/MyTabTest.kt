/*
 * Robolectric tests of the my tab with no stored user, each against a fresh ApiServer. Both create
 * MainActivity, pick the third bottom tab and only then start and resume it.
 */
package com.ralvemex.xiximovie

import android.view.View
import android.widget.TextView
import com.ralvemex.xiximovie.ui.activitys.MainActivity
import com.ralvemex.xiximovie.ui.activitys.OrderRecordActivity
import com.ralvemex.xiximovie.ui.activitys.PayVipActivity
import com.ralvemex.xiximovie.ui.activitys.SettingsActivity
import com.ralvemex.xiximovie.ui.activitys.VipOrderRecordActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.ApiServer

@RunWith(RobolectricTestRunner::class)
class MyTabTest {

    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        server = stubServer()
    }

    @Test
    fun myTabLogsInByDeviceShowsNonVipAndOpensItsEntries() {
        // The my tab is picked before the home tab resumes, so it finds no token and logs in itself.
        val controller = Robolectric.buildActivity(MainActivity::class.java).create()
        val main = controller.get()
        main.findViewById<View>(R.id.tab_rl_three).performClick()
        controller.start().resume().visible()
        val id = main.findViewById<TextView>(R.id.tv_my_id)
        // The label starts as the bare id prefix; longer text means the id arrived.
        waitUntil("the device user") { id.text.length > "用户ID:".length }
        assertEquals("用户ID:861001", id.text.toString())
        // Exactly one device request was made, the report; the upload appears only in the phone
        // binding test.
        assertEquals(listOf("api/device/report"), server.deviceReports().map { it["path"] })
        // The new device user is shown as non-VIP: join label and a visible open button.
        assertEquals("开通VIP会员", main.findViewById<TextView>(R.id.tv_my_vip).text.toString())
        val open = main.findViewById<TextView>(R.id.tv_my_btn)
        assertEquals(View.VISIBLE, open.visibility)
        assertEquals("立即开通", open.text.toString())

        listOf(R.id.tv_my_btn to PayVipActivity::class.java,
                R.id.tv_my_order to VipOrderRecordActivity::class.java,
                R.id.tv_my_set to SettingsActivity::class.java,
                R.id.tv_my_ticket to OrderRecordActivity::class.java).forEach { (entry, screen) ->
            main.findViewById<View>(entry).performClick()
            // nextStartedActivity consumes the intent, so every check sees only its own click's
            // screen.
            assertEquals(screen.name, shadowOf(main).nextStartedActivity.component?.className)
        }
        main.findViewById<View>(R.id.tv_my_coupon).performClick()
        // The coupon entry answers with a no-coupons toast.
        assertEquals("暂无可用优惠券", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun failedDeviceLoginIsShown() {
        // With requests under /api/ failing, the device login's error has to surface as the 503
        // toast.
        server.failRequests("/api/")
        val controller = Robolectric.buildActivity(MainActivity::class.java).create()
        controller.get().findViewById<View>(R.id.tab_rl_three).performClick()
        controller.start().resume().visible()
        waitUntil("the login error") { ShadowToast.getTextOfLatestToast() == "服务器异常(503)" }
    }
}
