/*
 * Checks that SettingsActivity's list rows start AboutusActivity and then FeedbackActivity, and
 * that the back icon finishes the screen.
 */
package com.ralvemex.xiximovie.ui.activitys

import com.ralvemex.xiximovie.stubServer
import kotlinx.android.synthetic.main.activity_settings.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {

    @Before
    fun setUp() {
        stubServer()
    }

    @Test
    fun entriesOpenAboutAndFeedbackAndBackCloses() {
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val shadow = shadowOf(activity)
        // Rows are found by adapter position, so row 0 must already be laid out after setup.
        activity.item_rv.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(AboutusActivity::class.java.name, shadow.nextStartedActivity.component!!.className)
        // Each click is checked against the intent it started, popped in turn.
        activity.item_rv.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals(FeedbackActivity::class.java.name, shadow.nextStartedActivity.component!!.className)
        activity.iv_left_icon.performClick()
        assertTrue(activity.isFinishing)
    }
}
