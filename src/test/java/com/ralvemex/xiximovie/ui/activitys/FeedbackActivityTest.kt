/*
 * Drives FeedbackActivity. A valid text with a chosen type is trimmed, sent to the stub server and
 * then cleared. Empty, too short and overlong input is refused with a toast, and nothing is
 * stored.
 */
package com.ralvemex.xiximovie.ui.activitys

import android.os.Looper
import com.ralvemex.xiximovie.stubServer
import com.ralvemex.xiximovie.waitUntil
import kotlinx.android.synthetic.main.activity_feekback.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.ApiServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class FeedbackActivityTest {

    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        server = stubServer()
    }

    private fun open() = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()

    @Test
    fun validFeedbackReachesServerAndClearsField() {
        val activity = open()
        activity.btn_opinion_type_3.performClick()
        activity.etFeedbackContent.setText("  选座页面很好用  ")
        // The counter counts raw characters: two spaces, seven characters and two spaces make 11.
        assertEquals("11/150", activity.tvFeedbackCount.text.toString())
        activity.btn_feedback_next.performClick()
        waitUntil("提交成功") { ShadowToast.getTextOfLatestToast() == "提交成功" }
        val stored = server.feedbacks().single()
        assertEquals("功能", stored["type"])
        // The server gets the trimmed text, and button 3 is sent as the type shown.
        assertEquals("选座页面很好用", stored["content"])
        assertEquals("", activity.etFeedbackContent.text.toString())
        assertEquals("0/150", activity.tvFeedbackCount.text.toString())
    }

    @Test
    fun refusesEmptyShortAndOverlongText() {
        val activity = open()
        val looper = shadowOf(Looper.getMainLooper())
        // Whitespace alone counts as empty; the second text trims to four characters, which is
        // refused as too short.
        for ((text, toast) in listOf("   " to "请输入反馈内容", " 太短了吧 " to "字数太少")) {
            activity.etFeedbackContent.setText(text)
            activity.btn_feedback_next.performClick()
            assertEquals(toast, ShadowToast.getTextOfLatestToast())
            // Lets 600 ms pass on the main looper before the next attempt.
            looper.idleFor(Duration.ofMillis(600))
        }
        // The field keeps only the first 150 of 151 characters and toasts the limit.
        activity.etFeedbackContent.setText("好".repeat(151))
        assertEquals("好".repeat(150), activity.etFeedbackContent.text.toString())
        assertEquals("150/150", activity.tvFeedbackCount.text.toString())
        assertEquals("您最多能输入150个字", ShadowToast.getTextOfLatestToast())
        looper.idle()
        assertTrue(server.feedbacks().isEmpty())
    }
}
