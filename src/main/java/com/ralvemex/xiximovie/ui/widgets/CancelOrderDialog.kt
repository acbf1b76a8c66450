package com.ralvemex.xiximovie.ui.widgets

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.ralvemex.xiximovie.R

/**
 * Asks whether to cancel auto-renewal. The confirm button (R.id.dialog_btn_left) goes to the
 * listener; the keep button (R.id.dialog_btn_right) only closes the dialog.
 */
class CancelOrderDialog(context: Context, private val listener: DialogListener) : Dialog(context) {

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_cancel_order)
        window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout((context.resources.displayMetrics.widthPixels * 0.8f).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        findViewById<View>(R.id.dialog_btn_left).setOnClickListener { listener.onClick(this, it) }
        findViewById<View>(R.id.dialog_btn_right).setOnClickListener { dismiss() }
    }
}
