/*
 * Wraps android.os.CountDownTimer so that one object can be started again and again. At most one
 * timer runs, because start() cancels the previous one before making a new one.
 */
package com.ralvemex.xiximovie.ui.widgets.countdowntimer

import android.os.CountDownTimer

/**
 * Counts down millisInFuture on the main thread, reporting every interval ms and at the end.
 * start() restarts from the full time; stop() cancels it without calling onFinish.
 */
class CountDownTimerSupport(private val millisInFuture: Long, private val interval: Long) {

    /**
     * Read on every tick, so a listener set while the timer runs takes effect at once; with null
     * the ticks are ignored.
     */
    private var listener: OnCountDownTimerListener? = null
    private var timer: CountDownTimer? = null

    fun setOnCountDownTimerListener(listener: OnCountDownTimerListener?) {
        this.listener = listener
    }

    fun start() {
        timer?.cancel()
        timer = object : CountDownTimer(millisInFuture, interval) {
            override fun onTick(millisUntilFinished: Long) {
                listener?.onTick(millisUntilFinished)
            }

            override fun onFinish() {
                // Cleared before the listener is told, so the listener may call start() again from
                // onFinish.
                timer = null
                listener?.onFinish()
            }
        }.start()
    }

    fun stop() {
        timer?.cancel()
        timer = null
    }
}
