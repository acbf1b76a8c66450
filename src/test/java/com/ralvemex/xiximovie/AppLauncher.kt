/*
 * Robolectric run that starts MainActivity against ApiServer and waits for the home tab's hot
 * list. It then lays the window out at 480 by 800 pixels, prints every visible text and renders
 * the same view tree into a PNG. Native graphics mode makes the drawing produce real pixels.
 */
package com.ralvemex.xiximovie

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralvemex.xiximovie.ui.activitys.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubserver.ApiServer
import java.io.File
import java.io.FileOutputStream

/**
 * The start command (see README): runs the launcher activity against the stub server (started
 * here unless one already runs), prints the texts the screen shows and saves target/screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppLauncher {

    @Test
    fun start() {
        ApiServer.ensureRunning()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val hot = activity.findViewById<RecyclerView>(R.id.rv_hot)
        waitUntil("the home tab's films") { (hot.adapter?.itemCount ?: 0) > 0 }
        // gives the posters a moment to arrive
        repeat(40) {
            // Drains the main looper, then sleeps 25 ms; forty rounds give background loads about
            // a second of real time while their callbacks still run.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(25)
        }
        val root = activity.window.decorView
        // EXACTLY specs force this size whatever the decor view asks for, so the layout matches
        // the bitmap it is drawn into.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 480, 800)
        println("Screen texts:")
        printTexts(root)
        val bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The path is relative to the working directory, and FileOutputStream does not create
        // target if it is missing.
        val file = File("target/screen.png")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${file.absolutePath}")
    }

    private fun printTexts(view: View) {
        // Skips INVISIBLE and GONE views together with their whole subtree; blank texts are left
        // out.
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) println("  " + view.text)
        if (view is ViewGroup) (0 until view.childCount).forEach { printTexts(view.getChildAt(it)) }
    }
}
