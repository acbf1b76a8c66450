package com.ralvemex.xiximovie

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ralvemex.xiximovie.ui.activitys.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Before
    fun setUp() {
        stubServer()
    }

    @Test
    fun launcherShowsHomeTabWithServerFilms() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val hot = activity.findViewById<RecyclerView>(R.id.rv_hot)
        waitUntil("hot films") { (hot.adapter?.itemCount ?: 0) > 0 }
        assertEquals(View.VISIBLE, hot.visibility)
        assertEquals(true, activity.findViewById<View>(R.id.tab_iv_main).isSelected)
    }
}
