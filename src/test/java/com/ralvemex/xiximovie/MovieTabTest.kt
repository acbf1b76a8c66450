/*
 * Robolectric tests of the movie tab. setUp opens it from the second bottom tab, keeps the single
 * MovieFragment and waits for the first page of ten hot films, so each test starts with the hot
 * grid filled.
 */
package com.ralvemex.xiximovie

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.ralvemex.xiximovie.ui.activitys.MainActivity
import com.ralvemex.xiximovie.ui.activitys.cinema.CinemaFragment
import com.ralvemex.xiximovie.ui.activitys.movie.MovieDetailActivity
import hotmovie.HotMovieAdapter
import movie.MovieFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The movie tab of the main screen. */
@RunWith(RobolectricTestRunner::class)
class MovieTabTest {

    private lateinit var main: MainActivity
    private lateinit var movie: MovieFragment

    @Before
    fun setUp() {
        stubServer()
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.tab_rl_two).performClick()
        // The fragment exists only after the tab click's transaction runs, hence the wait before
        // single().
        waitUntil("movie tab") { main.supportFragmentManager.fragments.any { it is MovieFragment && it.isVisible } }
        movie = main.supportFragmentManager.fragments.filterIsInstance<MovieFragment>().single()
        waitUntil("hot films") { hot().adapter!!.itemCount >= 10 }
    }

    private fun view(id: Int) = movie.requireView().findViewById<View>(id)

    private fun hot() = view(R.id.rv_hot_movie) as RecyclerView

    @Test
    fun tabsSwitchAndHotFilmOpensItsDetail() {
        view(R.id.tv_cinema_movie).performClick()
        waitUntil("cinema tab") { movie.childFragmentManager.fragments.any { it is CinemaFragment && it.isVisible } }
        assertTrue(view(R.id.tv_cinema_movie).isSelected)
        // With the cinema tab picked both grids are GONE, leaving only the child fragment.
        assertEquals(View.GONE, hot().visibility)
        assertEquals(View.GONE, view(R.id.rv_wait_movie_list).visibility)
        view(R.id.tv_wait_movie).performClick()
        // single() holds because the cinema fragment is the only child; picking coming soon hides
        // it instead of removing it.
        waitUntil("coming-soon tab") { movie.childFragmentManager.fragments.single().isHidden }
        assertEquals(View.VISIBLE, view(R.id.rv_wait_movie_list).visibility)
        view(R.id.tv_hot_movie).performClick()
        // Waits for row 1 to be bound again, since the grid was GONE and is laid out afresh.
        waitUntil("hot tab") { hot().findViewHolderForAdapterPosition(1) != null }
        assertTrue(view(R.id.tv_hot_movie).isSelected)

        hot().findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(MovieDetailActivity::class.java.name, intent.component!!.className)
        // showing films come by likes: f01 first, f02 second
        assertEquals("f02", intent.getStringExtra("movie_id"))
    }

    @Test
    fun hotListLoadsTheNextPageUpToTheServerTotal() {
        val adapter = hot().adapter as HotMovieAdapter
        // Scrolling to the last row triggers load more: 10 / 10 + 1 requests page 2, the remaining
        // two films bring the size to 12, and 12 reaching the total of 12 sets the status to End.
        hot().scrollToPosition(adapter.itemCount - 1)
        waitUntil("second page") { adapter.data.size == 12 }
        assertEquals(LoadMoreStatus.End, adapter.loadMoreModule.loadMoreStatus)
    }
}
