/*
 * Builds a titleless dialog from dialog_qrcode with a transparent window background. It then
 * passes the URL and the layout's iv_qrcode image view to ImageLoader.loadImage. The title feature
 * is requested before setContentView, because window features must be requested before content is
 * added.
 */
package com.ralvemex.xiximovie.ui.widgets

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window
import android.widget.ImageView
import com.ralvemex.xiximovie.R
import image.ImageLoader

/**
 * Shows a ticket's QR code image for the cinema to scan. A tap outside closes it.
 */
class QrCodeDialog(activity: Activity, qrCodeUrl: String) : Dialog(activity) {

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_qrcode)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setCanceledOnTouchOutside(true)
        ImageLoader.loadImage(activity, qrCodeUrl, findViewById<ImageView>(R.id.iv_qrcode))
    }
}
