/*
 * Robolectric tests of MovieDetailActivity, started through launch() with a film id after open()
 * stores a city code under sp_city. They check the film fields filled from the server and the
 * ticket button's start of CinemaActivity for that film. They also check the placeholder grade of
 * an ungraded film and the toasts for a refused city and an unknown film.
 */
package com.ralvemex.xiximovie.ui.activitys.movie

import android.app.Activity
import android.view.ViewGroup
import android.widget.TextView
import com.ralvemex.xiximovie.R
import com.ralvemex.xiximovie.stubServer
import com.ralvemex.xiximovie.ui.activitys.cinema.CinemaActivity
import com.ralvemex.xiximovie.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class MovieDetailActivityTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        stubServer()
    }

    private fun open(filmId: String, cityCode: String): MovieDetailActivity {
        app.getSharedPreferences("sp_city", 0).edit().putString("city_code", cityCode).commit()
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        MovieDetailActivity.launch(from, filmId)
        return Robolectric.buildActivity(MovieDetailActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
    }

    private fun MovieDetailActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun showsServerFilmInfoAndTicketOpensItsCinemas() {
        val a = open("f02", "440300")
        // The name stays empty until the film info arrives, so a non-empty name marks the load.
        waitUntil("film info") { a.text(R.id.tv_movie_name).isNotEmpty() }
        assertEquals("星海拾光", a.text(R.id.tv_movie_name))
        assertEquals("科幻;冒险", a.text(R.id.tv_movie_type))
        assertEquals("美国/136分钟", a.text(R.id.tv_src_dur))
        // The expected release text is computed from today: twelve days back, in LocalDate's
        // year-month-day form.
        assertEquals(LocalDate.now().minusDays(12).toString(), a.text(R.id.tv_pubDesc))
        assertEquals("8.8", a.text(R.id.tv_people_judge))
        assertEquals("4210人想看", a.text(R.id.tv_movie_score))
        // The intro is the first child of the expandable text view group.
        val intro = a.findViewById<ViewGroup>(R.id.expandText_movie_Desc).getChildAt(0) as TextView
        assertTrue(intro.text.startsWith("星际港口的维修工"))

        a.findViewById<TextView>(R.id.btn_ticket).performClick()
        val next = shadowOf(a).nextStartedActivity
        assertEquals(CinemaActivity::class.java.name, next.component!!.className)
        assertEquals("f02", next.getStringExtra("film_id"))
        assertEquals("星海拾光", next.getStringExtra("film_name"))
    }

    @Test
    fun ungradedFilmGetsPlaceholderGradeAndRefusalsToast() {
        val a = open("f13", "440100")
        waitUntil("film info") { a.text(R.id.tv_movie_name).isNotEmpty() }
        assertTrue(a.text(R.id.tv_people_judge).toDouble() in 2.0..9.0)
        assertEquals("8650人想看", a.text(R.id.tv_movie_score))

        // the stored city goes to the server: one it does not serve is refused
        val b = open("f02", "999999")
        waitUntil("refusal toast") { ShadowToast.getTextOfLatestToast() == "暂未开通该城市" }
        // The refused request leaves the name empty.
        assertEquals("", b.text(R.id.tv_movie_name))
        open("f99", "440100")
        waitUntil("unknown film toast") { ShadowToast.getTextOfLatestToast() == "影片不存在" }
    }
}
