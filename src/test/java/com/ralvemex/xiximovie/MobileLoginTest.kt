/*
 * Robolectric test of phone binding on MobileLoginActivity; ApiServer's smsCode and deviceReports
 * show what the app sent, and idleFor moves the main looper's clock in whole seconds so the
 * countdown can be stepped.
 */
package com.ralvemex.xiximovie

import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.ralvemex.xiximovie.ui.activitys.MainActivity
import com.ralvemex.xiximovie.ui.activitys.MobileLoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.ApiServer
import user.UserManager
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MobileLoginTest {

    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        server = stubServer()
    }

    @Test
    fun phoneBindingChecksInputCountsDownAndLogsIn() {
        val login = Robolectric.buildActivity(MobileLoginActivity::class.java).setup().get()
        val mobile = login.findViewById<EditText>(R.id.etLoginMobile)
        val code = login.findViewById<EditText>(R.id.etLoginCode)
        val send = login.findViewById<TextView>(R.id.tvLoginSendcode)
        mobile.setText("1380013")
        // A seven-digit number is refused with the prompt to enter a phone number.
        assertEquals("请输入手机号", click(send))

        mobile.setText("13800138000")
        // The field regroups eleven digits as 3-4-4 when they are set.
        assertEquals("138 0013 8000", mobile.text.toString())
        click(send)
        waitUntil("the SMS code") { server.smsCode("13800138000") != null }
        assertFalse(send.isEnabled)
        // The countdown starts at 60 with the button disabled; one second later it reads 59, and
        // after 60 more the plain retry text returns and the button is enabled again.
        assertEquals("（60）重新获取", send.text.toString())
        idleFor(1)
        assertEquals("（59）重新获取", send.text.toString())
        idleFor(60)
        assertEquals("重新获取", send.text.toString())
        assertTrue(send.isEnabled)

        val next = login.findViewById<TextView>(R.id.tvLoginNext)
        code.setText("123")
        // A three-digit code is refused with the prompt to enter the code.
        assertEquals("请输入验证码", click(next))
        code.setText(server.smsCode("13800138000"))
        // A correct code still fails while the agreement checkbox is unchecked.
        assertEquals("请勾选同意后再进行登录", click(next))
        login.findViewById<CheckBox>(R.id.mobileloginCheck).isChecked = true
        code.setText("0000")
        // A wrong code is answered with the wrong-code toast, which the click waits for.
        click(next) { ShadowToast.getTextOfLatestToast() == "验证码错误" }
        code.setText(server.smsCode("13800138000"))
        assertEquals("绑定成功", click(next) { UserManager.getInstance().mobile.isNotEmpty() })
        assertEquals("13800138000", UserManager.getInstance().mobile)
        // Binding is followed by a device upload report, and one second later by the start of
        // MainActivity and the finish of this screen.
        waitUntil("the device upload") { server.deviceReports().any { it["path"] == "api/device/upload" } }
        idleFor(1)
        assertEquals(MainActivity::class.java.name, shadowOf(login).nextStartedActivity.component?.className)
        assertTrue(login.isFinishing)
    }

    /** Clicks past the fast-click guard and returns the toast, once done holds. */
    private fun click(view: View, done: () -> Boolean = { true }): String? {
        idleFor(1)
        view.performClick()
        waitUntil("the click's answer", done)
        return ShadowToast.getTextOfLatestToast()
    }

    private fun idleFor(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
}
