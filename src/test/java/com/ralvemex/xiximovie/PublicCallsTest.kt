/*
 * Calls library code directly, with no screen involved. ConfigPresenter runs against the stub
 * server, and a LineAnimation subclass has its drawing and alpha read back. TypedPreferences runs
 * over an in-memory TrayStorage, and TrayLog's output is read from ShadowLog. Only the stub server
 * and TrayLog's loggable flag are shared between tests.
 */
package com.ralvemex.xiximovie

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.util.Log
import android.view.animation.Transformation
import app.effect.LineAnimation
import app.prefs.TrayItem
import app.prefs.TrayLog
import app.prefs.TypedPreferences
import app.presenter.ConfigPresenter
import com.google.gson.Gson
import com.ralvemex.xiximovie.mvp.model.UserBean
import net.grandcentrix.tray.core.ItemNotFoundException
import net.grandcentrix.tray.core.TrayException
import net.grandcentrix.tray.core.TrayStorage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import user.UserManager
import views.ConfigView

/** Public calls that no screen makes yet, run the way a caller would. */
@RunWith(RobolectricTestRunner::class)
class PublicCallsTest {

    @Test
    fun loadConfigHidesLoadingAndShowsARefusal() {
        stubServer()
        val calls = mutableListOf<String>()
        val presenter = ConfigPresenter()
        // The view only records its calls in order, so the assertions check both which callbacks
        // came and in what sequence.
        presenter.attachView(object : ConfigView {
            override fun hideLoading() { calls += "hide" }
            override fun showError(msg: String?) { calls += "error $msg" }
        })
        presenter.loadConfig()
        waitUntil("config") { calls.isNotEmpty() }
        // With no saved user, the load succeeds and only hides the loading state.
        assertEquals(listOf("hide"), calls)
        // a session the server does not know gets a non-200 answer
        UserManager.getInstance().saveUser(Gson().fromJson("""{"token":"expired"}""", UserBean::class.java))
        // With this token the server answers non-200, so the load hides loading and then reports
        // the server's message.
        presenter.loadConfig()
        waitUntil("the refusal") { calls.size == 3 }
        assertEquals(listOf("hide", "hide", "error 登录已失效，请重新登录"), calls)
    }

    /**
     * Subclass that fills LineAnimation's fields and reads back its paint, so animation steps can
     * be run one at a time.
     */
    private class Line : LineAnimation() {
        init {
            paint = Paint()
            startPoint = PointF(1f, 2f)
            endPoint = PointF(3f, 4f)
            startAlpha = 0.2f
            endAlpha = 1f
        }
        fun alphaAt(time: Float): Int { applyTransformation(time, Transformation()); return paint.alpha }
        val color get() = paint.color
    }

    @Test
    fun lineAnimationDrawsFadesAndOffsets() {
        val line = Line()
        var drawn: List<Float>? = null
        line.draw(object : Canvas() {
            override fun drawLine(x0: Float, y0: Float, x1: Float, y1: Float, paint: Paint) { drawn = listOf(x0, y0, x1, y1) }
        })
        assertEquals(listOf(1f, 2f, 3f, 4f), drawn)
        // Alpha moves from startAlpha to endAlpha on a 255 scale: 0.2 × 255 = 51 at time 0, 0.6 ×
        // 255 = 153 halfway, and 255 at the end.
        assertEquals(51, line.alphaAt(0f))
        assertEquals(153, line.alphaAt(0.5f))
        assertEquals(255, line.alphaAt(1f))
        line.setColor(Color.RED)
        assertEquals(Color.RED, line.color)
        repeat(50) {
            line.randomizeOffset(4)
            // randomizeOffset(4) must keep the offset within 1 to 4; 50 draws make a value outside
            // that range likely to show.
            assertTrue(line.randomOffset in 1f..4f)
        }
    }

    /**
     * Map-backed storage whose version can be made unreadable: a negative stored version makes
     * getVersion throw TrayException.
     */
    private class MapStorage(var stored: Int) : TrayStorage("settings") {
        val items = HashMap<String, String>()
        override fun put(key: String, value: Any) = items.put(key, value.toString()).let { true }
        override fun get(key: String) = items[key]?.let { TrayItem(it) }
        override fun remove(key: String) = items.remove(key) != null
        override fun setVersion(version: Int) = true.also { stored = version }
        override fun getVersion(): Int = if (stored < 0) throw TrayException("unreadable") else stored
    }

    private class Prefs(storage: MapStorage) : TypedPreferences<MapStorage>(storage, 2)

    @Test
    fun typedPreferencesReadStoredTextAndVersion() {
        val storage = MapStorage(1)
        val prefs = Prefs(storage)
        /**
         * Building Prefs over storage at version 1 writes the preferences' version 2 into it.
         */
        assertEquals(2, storage.stored)
        storage.put("city", "广州")
        storage.put("vip", "TRUE")
        storage.put("sound", "yes")
        assertEquals("广州", prefs.getString("city"))
        /**
         * Booleans are read from the stored text. TRUE counts as true, while yes counts as false
         * rather than falling back to the default.
         */
        assertTrue(prefs.getBoolean("vip"))
        assertFalse(prefs.getBooleanOrDefault("sound", true))
        assertTrue(prefs.getBooleanOrDefault("missing", true))
        assertEquals("深圳", prefs.getStringOrDefault("missing", "深圳"))
        try {
            prefs.getString("missing")
            throw AssertionError("no ItemNotFoundException")
        } catch (e: ItemNotFoundException) {
            assertEquals("Value for Key <missing> not found", e.message)
        }
        /**
         * A version that cannot be read does not escape the constructor; it is logged under the
         * Tray tag instead.
         */
        Prefs(MapStorage(-1))
        assertEquals("could not read the version: unreadable", ShadowLog.getLogsForTag("Tray").last().msg)
    }

    @Test
    fun trayLogLogsNullAsEmptyAndVerboseOnlyWhenLoggable() {
        // A null message is logged as an empty string.
        TrayLog.debug(null)
        // Verbose output is dropped while loggable is false, yet debug above is logged.
        TrayLog.verbose("hidden")
        TrayLog.loggable = true
        TrayLog.verbose("shown")
        TrayLog.warn("careful")
        // Puts the shared flag back off before the log is read.
        TrayLog.loggable = false
        val logs = ShadowLog.getLogsForTag("Tray").map { it.type to it.msg }
        assertEquals(listOf(Log.DEBUG to "", Log.VERBOSE to "shown", Log.WARN to "careful"), logs)
    }
}
