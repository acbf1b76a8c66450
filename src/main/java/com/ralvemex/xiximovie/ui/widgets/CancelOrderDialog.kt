/*
 * Builds the cancel-order dialog with the shared card look from setCardContent, then wires its two
 * buttons. The confirm click passes this dialog and the clicked view to the listener, and the
 * default DialogListener.onClick simply dismisses it.
 */
package com.ralvemex.xiximovie.ui.widgets

import android.app.Dialog
import android.content.Context
import android.view.View
import com.ralvemex.xiximovie.R

/**
 * Asks whether to cancel auto-renewal. The confirm button (R.id.dialog_btn_left) goes to the
 * listener; the keep button (R.id.dialog_btn_right) only closes the dialog.
 */
class CancelOrderDialog(context: Context, private val listener: DialogListener) : Dialog(context) {

    init {
        setCardContent(R.layout.dialog_cancel_order)
        findViewById<View>(R.id.dialog_btn_left).setOnClickListener { listener.onClick(this, it) }
        findViewById<View>(R.id.dialog_btn_right).setOnClickListener { dismiss() }
    }
}
