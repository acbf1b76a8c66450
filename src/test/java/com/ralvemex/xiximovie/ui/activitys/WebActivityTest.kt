/*
 * Robolectric tests of WebActivity. The first opens it with the intent that AboutusActivity starts
 * when its policy label is clicked, and checks the title and the loaded URL. It then seeds two
 * history entries, so the back key steps back one page while the activity stays open, and the
 * title bar's back finishes it. The second starts it with no extras and expects a toast and
 * finishing.
 */
package com.ralvemex.xiximovie.ui.activitys

import android.view.KeyEvent
import com.ralvemex.xiximovie.stubServer
import kotlinx.android.synthetic.main.activity_aboutus.tvAboutasPolicy
import kotlinx.android.synthetic.main.activity_web.*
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

@RunWith(RobolectricTestRunner::class)
class WebActivityTest {

    @Before
    fun setUp() {
        stubServer()
    }

    @Test
    fun agreementPageLoadsAndBackStepsThroughHistory() {
        val about = Robolectric.buildActivity(AboutusActivity::class.java).setup().get()
        about.tvAboutasPolicy.performClick()
        // Taking the intent from the click, not building it here, also checks the title and URL
        // that AboutusActivity puts into it.
        val intent = shadowOf(about).nextStartedActivity
        val controller = Robolectric.buildActivity(WebActivity::class.java, intent).setup()
        val activity = controller.get()
        assertEquals("《隐私政策》", activity.tv_activity_title.text.toString())
        val url = "http://web.example/agreements/xiximovie/syzc.html"
        val webView = activity.browser_layout.webView!!
        val web = shadowOf(webView)
        assertEquals(url, web.lastLoadedUrl)
        // the page and a link followed from it, as a real WebView would record them
        web.pushEntryToHistory(url)
        web.pushEntryToHistory("http://web.example/agreements/more.html")
        // With two entries the key is consumed: the web view moves back to the first page and the
        // activity does not close.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)))
        assertEquals(url, webView.originalUrl)
        assertFalse(activity.isFinishing)
        activity.tv_activity_back.performClick()
        assertTrue(activity.isFinishing)
        // The rest of the lifecycle is run, so an exception on pause, stop or destroy fails the
        // test.
        controller.pause().stop().destroy()
    }

    @Test
    fun missingUrlToastsAndCloses() {
        val activity = Robolectric.buildActivity(WebActivity::class.java).setup().get()
        assertEquals("获取URL地址失败", ShadowToast.getTextOfLatestToast())
        assertTrue(activity.isFinishing)
    }
}
