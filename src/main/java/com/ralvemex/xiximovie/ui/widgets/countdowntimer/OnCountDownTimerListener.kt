/*
 * The callbacks that CountDownTimerSupport forwards: the remaining time on each tick, then the
 * end.
 */
package com.ralvemex.xiximovie.ui.widgets.countdowntimer

interface OnCountDownTimerListener {
    fun onTick(millisUntilFinished: Long)
    fun onFinish()
}
