/*
 * Robolectric tests of the main screen, each against a fresh ApiServer from setUp. launch runs the
 * activity through create to visible. idle moves the main looper's clock forward so delayed posts
 * run. home and movie find a view inside that tab's fragment, and waitHomeLists is the common sync
 * point before touching the home tab.
 */
package com.ralvemex.xiximovie

import android.content.Context
import android.media.AudioManager
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.ralvemex.xiximovie.mvp.model.UserBean
import com.ralvemex.xiximovie.ui.activitys.MainActivity
import com.ralvemex.xiximovie.ui.activitys.pick_city.PickCityActivity
import com.ralvemex.xiximovie.ui.fragment.MainFragment
import com.ralvemex.xiximovie.ui.fragment.MyFragment
import config.AppFlags
import movie.MovieFragment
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
import user.UserManager
import java.time.Duration

/** The main screen and its home tab, started from the launcher. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Before
    fun setUp() {
        stubServer()
    }

    private fun launch() = Robolectric.buildActivity(MainActivity::class.java).setup()

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * single() throws unless exactly one fragment of type T is attached, so a duplicated or
     * missing tab fragment fails the test here.
     */
    private inline fun <reified T> MainActivity.fragment() =
            supportFragmentManager.fragments.filterIsInstance<T>().single()

    private fun <T : View> MainActivity.home(id: Int): T = fragment<MainFragment>().requireView().findViewById(id)

    private fun <T : View> MainActivity.movie(id: Int): T = fragment<MovieFragment>().requireView().findViewById(id)

    /** Waits for both home lists and their "全部 N >" totals (12 showing, 5 coming in data.json). */
    private fun MainActivity.waitHomeLists() {
        waitUntil("home lists") {
            home<TextView>(R.id.tv_hot_all).text == "全部 12 >" && home<TextView>(R.id.tv_wait_all).text == "全部 5 >"
        }
        // The hot list holds 10 rows while its total is 12; the coming-soon list holds all 5.
        assertEquals(10, home<RecyclerView>(R.id.rv_hot).adapter!!.itemCount)
        assertEquals(5, home<RecyclerView>(R.id.rv_wait).adapter!!.itemCount)
    }

    @Test
    fun bottomTabsSwitchFragments() {
        val activity = launch().get()
        // tab_rl_two is the second bottom tab and maps to currentTab 1; idle(600) lets the switch
        // settle before asserting.
        activity.findViewById<View>(R.id.tab_rl_two).performClick()
        idle(600)
        assertEquals(1, AppFlags.currentTab)
        assertTrue(activity.fragment<MovieFragment>().isVisible && activity.fragment<MainFragment>().isHidden)
        assertTrue(activity.findViewById<View>(R.id.tab_iv_movie).isSelected)
        activity.findViewById<View>(R.id.tab_rl_three).performClick()
        idle(600)
        assertEquals(2, AppFlags.currentTab)
        // The previous fragment must be hidden, not removed, since fragment() still finds it.
        assertTrue(activity.fragment<MyFragment>().isVisible && activity.fragment<MovieFragment>().isHidden)
        activity.findViewById<View>(R.id.tab_rl_one).performClick()
        idle(600)
        assertEquals(0, AppFlags.currentTab)
        assertTrue(activity.fragment<MainFragment>().isVisible && activity.fragment<MyFragment>().isHidden)
        assertTrue(activity.findViewById<View>(R.id.tab_iv_main).isSelected)
    }

    @Test
    fun backTwiceExitsAndVolumeKeysAdjustMusic() {
        val activity = launch().get()
        val audio = activity.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // Starting at 5 makes each step visible: up gives 6, two downs give 4, so every key press
        // moves the music stream by exactly one.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0)
        fun press(key: Int) = activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, key))
        press(KeyEvent.KEYCODE_VOLUME_UP)
        assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC))
        press(KeyEvent.KEYCODE_VOLUME_DOWN)
        press(KeyEvent.KEYCODE_VOLUME_DOWN)
        assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC))
        // The first back only shows the exit hint and keeps the activity; the second, sent with no
        // looper time in between, finishes it.
        press(KeyEvent.KEYCODE_BACK)
        assertEquals("再次点击退出嘻嘻电影", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
        press(KeyEvent.KEYCODE_BACK)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun withoutTokenHomeTabLogsInByDeviceThenShowsServerFilms() {
        val activity = launch().get()
        activity.waitHomeLists()
        // the first user the reset server makes for a device
        assertEquals("861001", UserManager.getInstance().userId)
        assertTrue(UserManager.getInstance().token.isNotEmpty())
        assertTrue(activity.findViewById<View>(R.id.tab_iv_main).isSelected)
    }

    @Test
    fun withTokenHomeTabLoadsBothListsWithoutDeviceLogin() {
        // A bean holding only a token: idcode is null, so saveUser removes any id, and the "" id
        // afterwards shows no device login replaced this user.
        UserManager.getInstance().saveUser(Gson().fromJson("""{"token":"t1"}""", UserBean::class.java))
        val activity = launch().get()
        activity.waitHomeLists()
        assertEquals("t1", UserManager.getInstance().token)
        assertEquals("", UserManager.getInstance().userId)
    }

    @Test
    fun allLinksAndComingSoonItemOpenMovieTabAtMatchingTab() {
        val activity = launch().get()
        activity.waitHomeLists()
        // tv_wait_all opens the movie tab on coming soon, tab index 2, with its list visible.
        activity.home<View>(R.id.tv_wait_all).performClick()
        idle(600)
        assertEquals(1, AppFlags.currentTab)
        assertTrue(activity.movie<View>(R.id.tv_wait_movie).isSelected)
        assertEquals(View.VISIBLE, activity.movie<View>(R.id.rv_wait_movie_list).visibility)

        activity.findViewById<View>(R.id.tab_rl_one).performClick()
        // After returning home the lists are awaited again, so the views are attached and filled
        // before the next click.
        activity.waitHomeLists()
        activity.home<View>(R.id.tv_hot_all).performClick()
        idle(600)
        assertTrue(activity.movie<View>(R.id.tv_hot_movie).isSelected)
        assertEquals(View.GONE, activity.movie<View>(R.id.rv_wait_movie_list).visibility)

        activity.findViewById<View>(R.id.tab_rl_one).performClick()
        activity.waitHomeLists()
        // A coming-soon row also opens the movie tab on coming soon.
        activity.home<RecyclerView>(R.id.rv_wait).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle(600)
        assertEquals(1, AppFlags.currentTab)
        assertTrue(activity.movie<View>(R.id.tv_wait_movie).isSelected)
    }

    @Test
    fun cityLabelOpensPickCityAndShowsThePickedCity() {
        // commit writes synchronously, so the city is stored before the activity reads it during
        // setup.
        MintsApplication.getContext().getSharedPreferences("sp_city", Context.MODE_PRIVATE)
                .edit().putString("city_name", "广州").commit()
        val controller = launch()
        val activity = controller.get()
        val city = activity.home<TextView>(R.id.tv_city)
        assertEquals("广州", city.text)
        city.performClick()
        // Robolectric records the started intent instead of launching it, so the test starts the
        // picker by hand from that intent.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(PickCityActivity::class.java.name, intent.component!!.className)

        val pick = Robolectric.buildActivity(PickCityActivity::class.java, intent).setup().get()
        val cities = pick.findViewById<RecyclerView>(R.id.rv_city)
        waitUntil("cities") { cities.findViewHolderForAdapterPosition(1) != null }
        // Picking row 1 of the city list must finish the picker.
        cities.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertTrue(pick.isFinishing)
        // Pausing and resuming the main screen is what brings the picked city onto its label.
        controller.pause().resume()
        assertEquals("深圳", city.text)
    }
}
