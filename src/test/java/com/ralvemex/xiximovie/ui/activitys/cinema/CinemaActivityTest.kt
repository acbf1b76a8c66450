/*
 * Robolectric tests of CinemaActivity, which lists the cinemas for a film in the city code stored
 * under sp_city. open() starts it through CinemaActivity.start from a blank activity, and both
 * tests read the RecyclerView's CinemaAdapter, whose row 0 is a header. The first test covers
 * paging, the region popup, pull-to-refresh and the click into CinemaDetailActivity. The second
 * makes page 2 fail and retries it. openAreaFromFilterBar is shared with CinemaFragmentTest.
 */
package com.ralvemex.xiximovie.ui.activitys.cinema

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import adapter.RegionAdapter
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.ralvemex.xiximovie.R
import com.ralvemex.xiximovie.stubServer
import com.ralvemex.xiximovie.ui.activitys.cinema_detail.CinemaDetailActivity
import com.ralvemex.xiximovie.ui.widgets.refresh.SuperSwipeRefreshLayout
import com.ralvemex.xiximovie.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class CinemaActivityTest {

    @Before
    fun setUp() {
        stubServer()
    }

    /**
     * Set by open() and used by city(), so city() works only once open() has run.
     */
    private lateinit var from: Activity

    private fun open(): CinemaActivity {
        from = Robolectric.buildActivity(Activity::class.java).setup().get()
        city("440100")
        CinemaActivity.start(from, "f02", "星海拾光")
        return Robolectric.buildActivity(CinemaActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
    }

    /**
     * commit() writes at once, so the next cinema request already sees the new code; the retry
     * test relies on this to make only page 2 fail.
     */
    private fun city(code: String) = from.getSharedPreferences("sp_city", 0).edit().putString("city_code", code).commit()

    @Test
    fun listsFirstRegionPagesOtherRegionAndRefresh() {
        val a = open()
        val list = a.findViewById<RecyclerView>(R.id.rv_cinema)
        val adapter = list.adapter as CinemaAdapter
        assertEquals("星海拾光", a.findViewById<TextView>(R.id.tv_title).text)
        waitUntil("first page") { adapter.data.size == 10 }
        assertEquals("全城", a.findViewById<TextView>(R.id.tv_area).text)
        val header = adapter.headerLayout!!.findViewById<TextView>(R.id.tv_area)
        assertEquals("全城", header.text)

        // The 30 cinemas arrive as three pages of 10 before the status turns End.
        loadAll(list, adapter, 30)
        openAreaFromFilterBar(a.window.decorView)

        header.performClick()
        val popup = shadowOf(a.application).latestPopupWindow
        assertTrue(popup.isShowing)
        val regions = popup.contentView.findViewById<RecyclerView>(R.id.rv_district)
        waitUntil("regions laid out") { regions.childCount == 5 }
        assertEquals(listOf(true, false), (regions.adapter as RegionAdapter).data.take(2).map { it.select })
        // Picking the second region closes the popup and puts its name on both area labels.
        regions.getChildAt(1).performClick()
        assertFalse(popup.isShowing)
        assertEquals("天河区", header.text)
        assertEquals("天河区", a.findViewById<TextView>(R.id.tv_area).text)
        // The status is Complete, not End, because the region has a second page: 10 rows, then 1,
        // so loadAll waits for 11.
        waitUntil("region cinemas") { adapter.data.size == 10 && adapter.loadMoreModule.loadMoreStatus == LoadMoreStatus.Complete }
        loadAll(list, adapter, 11)

        val swipe = a.findViewById<SuperSwipeRefreshLayout>(R.id.swipe)
        list.scrollToPosition(0)
        shadowOf(Looper.getMainLooper()).idle()
        val t = SystemClock.uptimeMillis()
        // All four events share one time stamp and x. The finger goes down at y 50 and is pulled
        // 350 pixels, to 400, before release.
        for ((action, y) in listOf(MotionEvent.ACTION_DOWN to 50f, MotionEvent.ACTION_MOVE to 150f,
                MotionEvent.ACTION_MOVE to 400f, MotionEvent.ACTION_UP to 400f)) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 100f, y, 0))
        }
        assertTrue(swipe.isRefreshing)
        waitUntil("refreshed list") { !swipe.isRefreshing }
        // Refreshing drops both the later pages and the region choice, which leaves one page of 10
        // under 全城.
        assertEquals(10, adapter.data.size)
        assertEquals("全城", header.text)

        // Adapter position 1 holds the first cinema, data[0], because position 0 is the header.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val next = shadowOf(a).nextStartedActivity
        assertEquals(CinemaDetailActivity::class.java.name, next.component!!.className)
        assertEquals(adapter.data[0].cinemaId, next.getStringExtra("cinemaId"))
        assertEquals(adapter.data[0].cinemaName, next.getStringExtra("cinemaName"))
    }

    @Test
    fun failedPageIsAskedAgainOnRetry() {
        val a = open()
        val list = a.findViewById<RecyclerView>(R.id.rv_cinema)
        val adapter = list.adapter as CinemaAdapter
        waitUntil("first page") { adapter.data.size == 10 }
        // a city the server refuses makes page 2 fail, as a dropped connection would
        city("999999")
        waitUntil("refused page 2") {
            list.scrollToPosition(adapter.itemCount - 1)
            adapter.loadMoreModule.loadMoreStatus == LoadMoreStatus.Fail
        }
        assertEquals("暂未开通该城市", ShadowToast.getTextOfLatestToast())
        city("440100")
        // The last row is the load-more footer in its Fail state; clicking it asks for the failed
        // page again.
        list.findViewHolderForAdapterPosition(adapter.itemCount - 1)!!.itemView.performClick()
        loadAll(list, adapter, 30)
        // Thirty distinct ids mean page 2 was loaded once after the retry, with no page repeated
        // or skipped.
        assertEquals(30, adapter.data.map { it.cinemaId }.distinct().size)
    }

    /**
     * The scroll sits inside the condition, so every check brings the footer into view again and
     * asks for the next page. The wait ends only at exactly total rows with the status End.
     */
    private fun loadAll(list: RecyclerView, adapter: CinemaAdapter, total: Int) {
        waitUntil("all $total cinemas") {
            list.scrollToPosition(adapter.itemCount - 1)
            adapter.data.size == total && adapter.loadMoreModule.loadMoreStatus == LoadMoreStatus.End
        }
    }
}

/** Scrolled down, the floating filter bar shows; its area label opens the region popup and closes it. */
internal fun openAreaFromFilterBar(root: View) {
    val list = root.findViewById<RecyclerView>(R.id.rv_cinema)
    val filter = root.findViewById<View>(R.id.ll_filter)
    // Starting from the top makes the 2 × 300 = 600 pixel scroll the same for every caller.
    list.scrollToPosition(0)
    shadowOf(Looper.getMainLooper()).idle()
    repeat(2) { list.scrollBy(0, 300) }
    assertEquals(View.VISIBLE, filter.visibility)
    val label = filter.findViewById<TextView>(R.id.tv_area)
    label.performClick()
    assertTrue(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.isShowing)
    label.performClick()
    assertFalse(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.isShowing)
}
