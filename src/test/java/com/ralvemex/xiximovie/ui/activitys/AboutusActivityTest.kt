/*
 * Checks AboutusActivity's version label and the long presses that toast the channels and the
 * package name. It also checks that the back icon closes the screen and that both agreement links
 * start WebActivity with web_title and web_url extras.
 */
package com.ralvemex.xiximovie.ui.activitys

import com.ralvemex.xiximovie.stubServer
import kotlinx.android.synthetic.main.activity_aboutus.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AboutusActivityTest {

    @Before
    fun setUp() {
        stubServer()
    }

    @Test
    fun showsVersionAndLongPressesToastChannelsAndPackage() {
        val activity = Robolectric.buildActivity(AboutusActivity::class.java).setup().get()
        assertEquals("嘻嘻电影 v1.0.0", activity.tvAboutasVersion.text.toString())
        // performLongClick returns true only if a listener consumed the press, so this proves one
        // is attached.
        assertTrue(activity.ivAboutasIcon.performLongClick())
        assertEquals("自有渠道：official\n 头条渠道：official", ShadowToast.getTextOfLatestToast())
        assertTrue(activity.tvAboutasVersion.performLongClick())
        assertEquals("包名：com.ralvemex.xiximovie", ShadowToast.getTextOfLatestToast())
        activity.iv_left_icon.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun agreementsOpenWebPageWithTitleAndUrl() {
        val activity = Robolectric.buildActivity(AboutusActivity::class.java).setup().get()
        val shadow = shadowOf(activity)
        activity.tvAboutasService.performClick()
        // nextStartedActivity pops the recorded intent, so each click is checked against its own
        // start.
        var intent = shadow.nextStartedActivity
        assertEquals(WebActivity::class.java.name, intent.component!!.className)
        assertEquals("《用户协议》", intent.getStringExtra("web_title"))
        assertEquals("http://web.example/agreements/xiximovie/yhxy.html", intent.getStringExtra("web_url"))
        // The policy link uses the same extras, with its own title and page.
        activity.tvAboutasPolicy.performClick()
        intent = shadow.nextStartedActivity
        assertEquals("《隐私政策》", intent.getStringExtra("web_title"))
        assertEquals("http://web.example/agreements/xiximovie/syzc.html", intent.getStringExtra("web_url"))
    }
}
