/*
 * Runs the city picker end to end. MainActivity is walked to the cinema tab and PickCityActivity
 * is opened from its city label, then a row loaded from the stub server is picked. The recorded
 * result is handed back to MainActivity. The chosen city must appear in the result intent, in the
 * sp_city preferences and on the cinema tab's label. A second pick started from the home tab must
 * reach that same label.
 */
package com.ralvemex.xiximovie

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralvemex.xiximovie.ui.activitys.MainActivity
import com.ralvemex.xiximovie.ui.activitys.cinema.CinemaFragment
import com.ralvemex.xiximovie.ui.activitys.pick_city.PickCityActivity
import com.ralvemex.xiximovie.ui.fragment.MainFragment
import movie.MovieFragment
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The city list, as the cinema tab (request 56) and the home tab (request 32) open it, and its
 * result back in MainActivity.
 */
@RunWith(RobolectricTestRunner::class)
class PickCityTest {

    @Before
    fun setUp() {
        stubServer()
    }

    @Test
    fun pickSavesCityAndReturnsItThroughMainActivity() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.tab_rl_two).performClick()
        // Fragment switches and visibility settle on the main looper, so the check polls instead
        // of reading the state right away.
        waitUntil("movie tab") { main.supportFragmentManager.fragments.any { it is MovieFragment && it.isVisible } }
        val movie = main.supportFragmentManager.fragments.filterIsInstance<MovieFragment>().single()
        movie.requireView().findViewById<View>(R.id.tv_cinema_movie).performClick()
        waitUntil("cinema tab") { movie.childFragmentManager.fragments.any { it.isVisible } }
        val cinemaCity = movie.childFragmentManager.fragments.filterIsInstance<CinemaFragment>().single()
                .requireView().findViewById<TextView>(R.id.tv_city)
        // Before any pick, the label shows the starting city.
        assertEquals("广州", cinemaCity.text)
        cinemaCity.performClick()
        // Pops the intent that the click recorded; request code 56 marks a start from the cinema
        // tab.
        val started = shadowOf(main).nextStartedActivityForResult
        assertEquals(56, started.requestCode)

        val pick = Robolectric.buildActivity(PickCityActivity::class.java, started.intent).setup().get()
        val cities = pick.findViewById<RecyclerView>(R.id.rv_city)
        // The adapter can report 5 items before row 3 is laid out, and
        // findViewHolderForAdapterPosition returns null until it is.
        waitUntil("the server's 5 cities") {
            cities.adapter!!.itemCount == 5 && cities.findViewHolderForAdapterPosition(3) != null
        }
        cities.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        val result = shadowOf(pick)
        // The picker finishes with result code 33 and the name as the city_name extra, and by then
        // has saved both name and code under sp_city.
        assertEquals(33, result.resultCode)
        assertEquals("北京", result.resultIntent.getStringExtra("city_name"))
        val prefs = main.getSharedPreferences("sp_city", Context.MODE_PRIVATE)
        assertEquals("北京", prefs.getString("city_name", null))
        assertEquals("110100", prefs.getString("city_code", null))

        // receiveResult runs MainActivity's result handling; cinemaCity is the same TextView found
        // above, so its text shows the update.
        shadowOf(main).receiveResult(started.intent, result.resultCode, result.resultIntent)
        assertEquals("北京", cinemaCity.text)

        main.findViewById<View>(R.id.tab_rl_one).performClick()
        main.supportFragmentManager.fragments.filterIsInstance<MainFragment>().single()
                .requireView().findViewById<View>(R.id.tv_city).performClick()
        val fromHome = shadowOf(main).nextStartedActivityForResult
        assertEquals(32, fromHome.requestCode)
        val homePick = Robolectric.buildActivity(PickCityActivity::class.java, fromHome.intent).setup().get()
        val homeCities = homePick.findViewById<RecyclerView>(R.id.rv_city)
        waitUntil("the cities again") { homeCities.findViewHolderForAdapterPosition(1) != null }
        homeCities.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // A result for request 32 from the home tab still changes the cinema tab's label, here to
        // row 1's city.
        shadowOf(main).receiveResult(fromHome.intent, shadowOf(homePick).resultCode, shadowOf(homePick).resultIntent)
        assertEquals("深圳", cinemaCity.text)
    }
}
