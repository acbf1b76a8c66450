/*
 * Robolectric tests of CinemaDetailActivity, opened through its start() with a cinema id and name.
 * The activity shows the cinema, a pager of films, a date strip, and the shows of the selected
 * film on the selected date. Changing the film or the date reloads the shows, and a show row opens
 * SeatActivity. RxJava errors without an onError handler are collected in uncaught, and the tests
 * that load data expect none. The other tests make the first film's poster fail and open an
 * unknown cinema.
 */
package com.ralvemex.xiximovie.ui.activitys.cinema_detail

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.cinema.ui.CinemaDateAdapter
import app.cinema.ui.ShowListAdapter
import com.ralvemex.xiximovie.R
import com.ralvemex.xiximovie.stubServer
import com.ralvemex.xiximovie.ui.activitys.SeatActivity
import com.ralvemex.xiximovie.ui.widgets.ClipViewPager
import com.ralvemex.xiximovie.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import io.reactivex.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class CinemaDetailActivityTest {

    // errors that reach no onError handler: on a device they crash the app
    private val uncaught = mutableListOf<Throwable>()

    @Before
    fun setUp() {
        stubServer()
        // Without a handler, RxJava passes such errors to the thread's uncaught-exception handler;
        // here they are kept so the test can assert on them.
        RxJavaPlugins.setErrorHandler { uncaught += it }
    }

    @After
    fun tearDown() = RxJavaPlugins.reset()

    private fun open(cinemaId: String, name: String): CinemaDetailActivity {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        CinemaDetailActivity.start(from, cinemaId, name)
        return Robolectric.buildActivity(CinemaDetailActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
    }

    private fun CinemaDetailActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun showsCinemaFilmsDatesAndShowsAndOpensSeats() {
        val a = open("gz001", "星光国际影城(天河店)")
        assertEquals("星光国际影城(天河店)", a.text(R.id.tv_title_header))
        val dates = a.findViewById<RecyclerView>(R.id.rv_date)
        val dateAdapter = dates.adapter as CinemaDateAdapter
        val shows = a.findViewById<RecyclerView>(R.id.rv_time).adapter as ShowListAdapter
        // the shows shown are those of the film and the selected date of the server's strip
        fun showsOf(filmId: String, date: Int) = waitUntil("shows of $filmId on date $date") {
            dateAdapter.data.size > date && dateAdapter.data[date].isSelect && shows.data.isNotEmpty()
                    && shows.data.all { it.filmId == filmId && it.showTime.startsWith(dateAdapter.data[date].show_time) }
        }
        showsOf("f01", 0)
        assertEquals("星光国际影城(天河店)", a.text(R.id.tv_cinema_name))
        assertEquals("天河路173号广场6楼", a.text(R.id.tv_location))
        assertEquals("长夜行舟", a.text(R.id.tv_movie_name))
        assertEquals("9.2", a.text(R.id.tv_movie_score))
        val pager = a.findViewById<ClipViewPager>(R.id.vp_movie)
        // There are 14 films. Since index 12 is the first coming film, 12 liked films come ahead
        // of 2 coming ones.
        assertEquals(14, pager.adapter!!.count)
        val first = dateAdapter.data[0].show_time
        waitUntil("date strip") { dates.childCount > 1 }
        // The strip's first label ends with show_time's month and day: the first five characters
        // (the year and its dash) are dropped, the other dash becomes 月, and 日 is added.
        assertTrue(dates.getChildAt(0).findViewById<TextView>(R.id.tv_time).text
                .endsWith(first.substring(5).replace("-", "月") + "日"))

        // Selecting the second date must reload the same film's shows for that date.
        dates.getChildAt(1).performClick()
        showsOf("f01", 1)

        // films by likes, then the coming ones: index 12 is the first coming film, not yet graded
        pager.currentItem = 12
        // Setting currentItem directly selects the film without a swipe, and the date strip is
        // replaced with this film's own dates.
        showsOf("f13", 0)
        assertEquals("风起长安", a.text(R.id.tv_movie_name))
        assertEquals("暂无评分", a.text(R.id.tv_movie_score))
        assertEquals(View.GONE, a.findViewById<View>(R.id.tv_unit).visibility)
        // The coming film's first date sorts after f01's first date, compared as strings.
        assertTrue(dateAdapter.data[0].show_time > first)

        val timeList = a.findViewById<RecyclerView>(R.id.rv_time)
        waitUntil("show rows") { timeList.childCount > 0 }
        timeList.getChildAt(0).performClick()
        val next = shadowOf(a).nextStartedActivity
        assertEquals(SeatActivity::class.java.name, next.component!!.className)
        // The seat page receives the clicked row's show id and the cinema id.
        assertEquals(shows.data[0].showId, next.getStringExtra("show_id"))
        assertEquals("gz001", next.getStringExtra("cinema_id"))
        assertEquals(listOf<Throwable>(), uncaught)
    }

    @Test
    fun failedPosterDownloadIsSkippedAndTheSelectedFilmBlursItsOwn() {
        // Every request whose path starts with /static/poster/f01 fails, so the first film's
        // poster cannot be downloaded.
        stubServer().failRequests("/static/poster/f01")
        val a = open("gz001", "星光国际影城(天河店)")
        val shows = a.findViewById<RecyclerView>(R.id.rv_time).adapter as ShowListAdapter
        // f01's shows still arrive even though its poster failed.
        waitUntil("shows of f01") { shows.data.isNotEmpty() && shows.data.all { it.filmId == "f01" } }
        a.findViewById<ClipViewPager>(R.id.vp_movie).currentItem = 12
        // the selected poster may blur before or after the film's shows arrive
        waitUntil("the shows and the blurred poster of f13") {
            shows.data.isNotEmpty() && shows.data.all { it.filmId == "f13" }
                    && a.findViewById<ImageView>(R.id.iv_blur_bg).drawable != null
        }
        // The failed download must not surface as an uncaught RxJava error.
        assertEquals(listOf<Throwable>(), uncaught)
    }

    @Test
    fun unknownCinemaIsRefused() {
        open("gz999", "无")
        waitUntil("refusal toast") { ShadowToast.getTextOfLatestToast() == "影院不存在" }
    }
}
