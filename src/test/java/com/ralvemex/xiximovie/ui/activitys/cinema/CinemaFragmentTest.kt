/*
 * A Robolectric test that reaches CinemaFragment the way a user does. MainActivity's second tab
 * shows MovieFragment, whose cinema label shows CinemaFragment as its child. The fragment lists
 * cinemas for the city stored under sp_city. Its title opens PickCityActivity for a result, the
 * picked city replaces the list, and a row click opens CinemaDetailActivity.
 */
package com.ralvemex.xiximovie.ui.activitys.cinema

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.ralvemex.xiximovie.R
import com.ralvemex.xiximovie.stubServer
import com.ralvemex.xiximovie.ui.activitys.MainActivity
import com.ralvemex.xiximovie.ui.activitys.cinema_detail.CinemaDetailActivity
import com.ralvemex.xiximovie.ui.activitys.pick_city.PickCityActivity
import com.ralvemex.xiximovie.waitUntil
import movie.MovieFragment
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CinemaFragmentTest {

    @Before
    fun setUp() {
        stubServer()
    }

    @Test
    fun cinemaTabListsStoredCityAndFollowsPickedCity() {
        // Both name and code are stored before MainActivity is built, because the title shows the
        // stored name on first display.
        RuntimeEnvironment.getApplication().getSharedPreferences("sp_city", 0).edit()
                .putString("city_code", "440300").putString("city_name", "深圳").commit()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<android.view.View>(R.id.tab_rl_two).performClick()
        // Fragment views appear only after their transactions run, so the test waits here and
        // again for the child fragment.
        waitUntil("movie tab") { main.supportFragmentManager.fragments.any { it is MovieFragment && it.view != null } }
        val movie = main.supportFragmentManager.fragments.first { it is MovieFragment }
        movie.requireView().findViewById<TextView>(R.id.tv_cinema_movie).performClick()
        waitUntil("cinema tab") { movie.childFragmentManager.fragments.any { it is CinemaFragment && it.view != null } }
        val root = movie.childFragmentManager.fragments.first { it is CinemaFragment }.requireView()
        val title = root.findViewById<TextView>(R.id.tv_city)
        val list = root.findViewById<RecyclerView>(R.id.rv_cinema)
        val adapter = list.adapter as CinemaAdapter
        assertEquals("深圳", title.text)
        // The list shows six rows and End at once, because Shenzhen's cinemas fit in the first
        // page.
        waitUntil("Shenzhen cinemas, all on one page") {
            list.scrollToPosition(adapter.itemCount - 1)
            adapter.data.size == 6 && adapter.loadMoreModule.loadMoreStatus == LoadMoreStatus.End
        }
        assertEquals("全城", root.findViewById<TextView>(R.id.tv_area).text)
        openAreaFromFilterBar(root)

        title.performClick()
        val pickIntent = shadowOf(main).nextStartedActivityForResult
        // The request is recorded on MainActivity, so the result has to be delivered to main
        // below.
        assertEquals(56, pickIntent.requestCode)
        val pick = Robolectric.buildActivity(PickCityActivity::class.java, pickIntent.intent).setup().get()
        val cities = pick.findViewById<RecyclerView>(R.id.rv_city)
        // Once five rows are laid out, the row to click is chosen by its city name, not by its
        // position.
        waitUntil("cities") { cities.childCount == 5 }
        (0 until 5).map { cities.getChildAt(it) }
                .first { it.findViewById<TextView>(R.id.tv_city_name).text == "北京" }.performClick()
        // Hands PickCityActivity's result code and intent to main as the answer to pickIntent.
        shadowOf(main).receiveResult(pickIntent.intent, shadowOf(pick).resultCode, shadowOf(pick).resultIntent)
        assertEquals("北京", title.text)
        // Four rows, all with bj ids, show that the list was replaced for the new city and not
        // appended to.
        waitUntil("Beijing cinemas") { adapter.data.size == 4 && adapter.data.all { it.cinemaId.startsWith("bj") } }
        list.scrollToPosition(0)
        // Waits until row 1, the first cinema after the header, has a view holder to click.
        waitUntil("first row") { list.findViewHolderForAdapterPosition(1) != null }

        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val next = shadowOf(main).nextStartedActivity
        assertEquals(CinemaDetailActivity::class.java.name, next.component!!.className)
        assertEquals(adapter.data[0].cinemaId, next.getStringExtra("cinemaId"))
    }
}
