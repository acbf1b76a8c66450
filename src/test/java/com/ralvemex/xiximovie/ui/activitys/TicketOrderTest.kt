/*
 * Runs the ticket flow against the stub server. A show is found through ApiService, SeatActivity
 * draws its seat map and taps select seats. Buying creates an order and starts VipActivity, whose
 * countdown and payment result decide when it closes. OrderRecordActivity lists the order until it
 * is issued. Seat state is read from real pixels of the seat view, and taps use the same grid
 * arithmetic, so both rely on the class's fixed screen settings.
 */
package com.ralvemex.xiximovie.ui.activitys

import android.app.Activity
import android.content.ClipboardManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper.getMainLooper
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.presenter.ApiService
import com.ralvemex.xiximovie.R
import com.ralvemex.xiximovie.mvp.model.SeatBean
import com.ralvemex.xiximovie.stubServer
import com.ralvemex.xiximovie.ui.widgets.QrCodeDialog
import com.ralvemex.xiximovie.waitUntil
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import kotlinx.android.synthetic.main.activity_new_vip.*
import kotlinx.android.synthetic.main.activity_seat.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import pay.WxPayHelper
import stubserver.ApiServer
import user.UserManager
import java.time.Duration

/**
 * Native graphics make view.draw write real pixels for pixel() to sample. The fixed width, height
 * and density keep point()'s cell size the same on every run.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp-xhdpi")
class TicketOrderTest {

    private lateinit var server: ApiServer
    private lateinit var main: Activity

    @Before
    fun setUp() {
        server = stubServer()
        // the app's own device login gives the user a token
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitUntil("device login") { UserManager.getInstance().token.isNotEmpty() }
    }

    @Test
    fun seatScreenDrawsHallSelectsUpToLimitAndOrders() {
        val seats = seats()
        val free = seats.seatsInfo.seats.filter { it.status == "N" }
        val sold = seats.seatsInfo.seats.first { it.status == "Y" }
        val screen = seatScreen(seats)
        // A second screen loaded now still shows the seats that the first screen's order is about
        // to take.
        val other = seatScreen(seats)
        assertEquals(SOLD, pixel(screen, seats, sold))
        assertEquals(FREE, pixel(screen, seats, free[0]))

        // The phone number is checked before the seat selection, so an empty field gives the phone
        // prompt.
        click(screen.btn_buy)
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast())
        screen.etLoginMobile.setText("13800138000")
        tap(screen, seats, sold)
        click(screen.btn_buy)
        assertEquals("请先选择座位", ShadowToast.getTextOfLatestToast())

        (0..4).forEach { tap(screen, seats, free[it]) }
        // The fifth tap is refused with the four-seat limit, and free[4] stays drawn free.
        assertEquals("最多选择4个座位", ShadowToast.getTextOfLatestToast())
        assertEquals(FREE, pixel(screen, seats, free[4]))
        // Unselecting free[3] frees a place, so free[4] can then be selected; the order holds free
        // seats 0, 1, 2 and 4.
        tap(screen, seats, free[3])
        tap(screen, seats, free[4])
        assertEquals(FREE, pixel(screen, seats, free[3]))
        assertEquals(CHECKED, pixel(screen, seats, free[4]))
        val intent = submit(screen)
        assertEquals(VipActivity::class.java.name, intent.component?.className)
        assertEquals("" + server.lastMovieOrderNo(), intent.getStringExtra("ORDER_NO"))
        // The amount is the show's downSalePrice times four seats with two decimals; a price of 30
        // would give 120.00.
        assertEquals("%.2f".format(seats.showInfo.downSalePrice * 4), intent.getStringExtra("ORDER_MONEY"))
        val ordered = ApiService.getMovieOrders().blockingFirst().data.list[0].seatIds
        // The server keeps the seat ids joined by commas, here in the order 0, 1, 2, 4 of the free
        // list.
        assertEquals(listOf(0, 1, 2, 4).joinToString(",") { free[it].seatId }, ordered)

        // a screen opened before that order still offers the seat: the server refuses it
        other.etLoginMobile.setText("13800138000")
        tap(other, seats, free[0])
        click(other.btn_buy)
        // The server refuses a seat that is already sold; the screen toasts the refusal and
        // finishes.
        waitUntil("refusal") { ShadowToast.getTextOfLatestToast() == "座位已售出" }
        assertTrue(other.isFinishing)

        // Appending a digit gives a show id the server does not know, which also finishes the
        // screen.
        SeatActivity.start(main, seats.showInfo.showId + "0", seats.showInfo.cinemaId)
        val none = Robolectric.buildActivity(SeatActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        waitUntil("no such show") { ShadowToast.getTextOfLatestToast() == "场次不存在" }
        assertTrue(none.isFinishing)
    }

    @Test
    fun paymentScreenCountsDownAndPaysThroughStandIn() {
        val seats = seats()
        val screen = seatScreen(seats)
        screen.etLoginMobile.setText("13800138000")
        tap(screen, seats, seats.seatsInfo.seats.first { it.status == "N" })
        val vip = Robolectric.buildActivity(VipActivity::class.java, submit(screen)).setup().get()
        assertEquals("￥ " + "%.2f".format(seats.showInfo.downSalePrice), vip.tv_money.text)
        assertEquals("订单编号: " + server.lastMovieOrderNo(), vip.tv_order.text)
        // The countdown starts at 14:59 and drops one minute for each 60 seconds of looper time.
        assertEquals("14:59", vip.tv_time.text)
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(60))
        assertEquals("13:59", vip.tv_time.text)

        click(vip.tvVipPay)
        // Without a success result set, paying is reported as cancelled.
        assertEquals("支付取消！", ShadowToast.getTextOfLatestToast())
        shadowOf(getMainLooper()).idleFor(Duration.ofMinutes(14))
        // When the countdown runs out, a toast without the exclamation mark appears and the screen
        // finishes.
        assertEquals("支付取消", ShadowToast.getTextOfLatestToast())
        assertTrue(vip.isFinishing)

        // a paid screen and one left with the back control stop counting
        val paid = Robolectric.buildActivity(VipActivity::class.java, vip.intent).setup().get()
        WxPayHelper.setNextResultForTest(true)
        click(paid.tvVipPay)
        assertEquals("支付成功！", ShadowToast.getTextOfLatestToast())
        assertEquals(OrderRecordActivity::class.java.name,
                shadowOf(paid).nextStartedActivity.component?.className)
        val left = Robolectric.buildActivity(VipActivity::class.java, vip.intent).setup()
        click(left.get().findViewById(R.id.rl_back))
        // The left screen goes through its full teardown before time moves on.
        left.pause().stop().destroy()
        shadowOf(getMainLooper()).idleFor(Duration.ofMinutes(15))
        // Fifteen minutes later the timeout toast has not appeared and the paid screen is still
        // open, so neither countdown fired.
        assertEquals("支付取消！", ShadowToast.getTextOfLatestToast())
        assertFalse(paid.isFinishing)
    }

    @Test
    fun orderListCopiesPaysAgainAndShowsIssuedQrCode() {
        val list = Robolectric.buildActivity(OrderRecordActivity::class.java).setup().get()
        val rows = list.findViewById<RecyclerView>(R.id.recy_drawcash)
        // The row is looked up again at each use, since a refresh can rebind the list.
        val row = { rows.findViewHolderForAdapterPosition(0)?.itemView }
        val status = { row()?.findViewById<TextView>(R.id.pay_status)?.text.toString() }
        val refresh = list.findViewById<SmartRefreshLayout>(R.id.srl_drawcash)
        waitUntil("the empty list") { row() != null }
        // The empty list still shows one row, and that row has no pay_status view.
        assertEquals(null, row()!!.findViewById<View>(R.id.pay_status))

        val seats = seats()
        val screen = seatScreen(seats)
        screen.etLoginMobile.setText("13800138000")
        tap(screen, seats, seats.seatsInfo.seats.first { it.status == "N" })
        submit(screen)
        val orderNo = server.lastMovieOrderNo()
        refresh.autoRefresh()
        waitUntil("the unpaid order") { status() == "待支付-点击重新支付" }
        assertEquals("订单编号:$orderNo", row()!!.findViewById<TextView>(R.id.tv_orderrecord_no).text)

        click(row()!!.findViewById(R.id.tv_orderrecord_copy))
        assertEquals("订单号已复制到剪切板!", ShadowToast.getTextOfLatestToast())
        val clipboard = list.getSystemService(ClipboardManager::class.java)
        assertEquals("$orderNo", clipboard.primaryClip!!.getItemAt(0).text)

        click(row()!!)
        var payAgain: Intent? = null
        waitUntil("payment again") { shadowOf(list).nextStartedActivity?.also { payAgain = it } != null }
        assertEquals(VipActivity::class.java.name, payAgain!!.component?.className)
        assertEquals("$orderNo", payAgain!!.getStringExtra("ORDER_NO"))

        // Marks the order issued on the server; the row's status changes after the next refresh.
        server.markMovieOrderIssued(orderNo)
        refresh.autoRefresh()
        waitUntil("the issued order") { status() == "已出票-点击查看二维码" }
        click(row()!!)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is QrCodeDialog && dialog.isShowing)
    }

    // a show on sale, found the way the cinema screens find it
    private fun seats(): SeatBean {
        val cinemaId = ApiService.cinemaList(mapOf("cityCode" to "")).blockingFirst().data.cinemaList[0].cinemaId
        val filmId = ApiService.cinemaFilms(mapOf("cinemaId" to cinemaId)).blockingFirst().data.filmList[0].filmId
        val query = mutableMapOf<String, Any>("cinemaId" to cinemaId, "filmId" to filmId)
        // The first schedule's show_time becomes the date, and the same map, now holding the date,
        // fetches the show list.
        query["date"] = ApiService.cinemaShows(query).blockingFirst().data.schedules[0].show_time
        val showId = ApiService.cinemaShows(query).blockingFirst().data.showList[0].showId
        return ApiService.seats(mapOf("showId" to showId)).blockingFirst().data
    }

    /**
     * Opens SeatActivity through its own start call and builds it from the recorded intent. It
     * then waits until a sold seat is drawn as sold, which shows that the seat data arrived and
     * the view is laid out.
     */
    private fun seatScreen(seats: SeatBean): SeatActivity {
        SeatActivity.start(main, seats.showInfo.showId, seats.showInfo.cinemaId)
        val screen = Robolectric.buildActivity(SeatActivity::class.java,
                shadowOf(main).nextStartedActivity).setup().get()
        val anySold = seats.seatsInfo.seats.first { it.status == "Y" }
        waitUntil("the seat map") { pixel(screen, seats, anySold) == SOLD }
        return screen
    }

    private fun submit(screen: SeatActivity): Intent {
        click(screen.btn_buy)
        var next: Intent? = null
        waitUntil("the order") { shadowOf(screen).nextStartedActivity?.also { next = it } != null }
        return next!!
    }

    /**
     * Advances the clock 600 ms so that clicks within a test are spaced apart. It then idles so
     * that work posted by the click runs before the caller checks.
     */
    private fun click(view: View) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600))
        view.performClick()
        shadowOf(getMainLooper()).idle()
    }

    // a point a fifth into the seat's cell, as SeatTable lays out its grid
    private fun point(view: View, seats: SeatBean, seat: SeatBean.SeatsInfoDTO.SeatsDTO): FloatArray {
        val rows = seats.seatsInfo.seats.maxOf { it.rowNo.toInt() }
        val columns = seats.seatsInfo.seats.maxOf { it.columnNo.toInt() }
        val d = view.resources.displayMetrics.density
        // The cell is the smallest of 40 dp, the width less 40 dp split per column, and the height
        // less 44 dp split per row. At density 2, a 960 × 1400 px view with 10 columns and 8 rows
        // gets min(80, 88, 164) = 80 px.
        val cell = minOf(40 * d, (view.width - 40 * d) / columns, (view.height - 44 * d) / rows)
        // The width the cells leave over is split evenly on both sides; in the example above, (960
        // − 800) / 2 = 80 px.
        val left = (view.width - cell * columns) / 2
        // Numbers start at 1, so number − 0.8 lands a fifth of a cell in, below a 44 dp top band;
        // row 1 at density 2 gives y = 88 + 0.2 × 80 = 104.
        return floatArrayOf(left + (seat.columnNo.toInt() - 0.8f) * cell, 44 * d + (seat.rowNo.toInt() - 0.8f) * cell)
    }

    private fun tap(screen: SeatActivity, seats: SeatBean, seat: SeatBean.SeatsInfoDTO.SeatsDTO) {
        val (x, y) = point(screen.seatView, seats, seat)
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            // A down and then an up at one point, both at time 0 with no meta state, reach the
            // seat view as a tap.
            screen.seatView.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, x, y, 0))
        }
        shadowOf(getMainLooper()).idle()
    }

    private fun pixel(screen: SeatActivity, seats: SeatBean, seat: SeatBean.SeatsInfoDTO.SeatsDTO): Int {
        val view = screen.seatView
        // A view not yet laid out reads as 0, which never equals SOLD, so seatScreen keeps
        // waiting.
        if (view.width == 0) return 0
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val (x, y) = point(view, seats, seat)
        return bitmap.getPixel(x.toInt(), y.toInt())
    }

    private companion object {
        /**
         * ARGB values that sampled pixels are compared against for sold, free and checked seats.
         */
        const val SOLD = 0xFFD5D5D5.toInt()
        const val FREE = 0xFFFFFFFF.toInt()
        const val CHECKED = 0xFF1AAD5B.toInt()
    }
}
