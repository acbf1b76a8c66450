/*
 * Builds a dialog with a title and a message using the shared card look, with setters for its
 * texts and button colors. Both buttons go to onClick, which passes this dialog and the clicked
 * view to the listener, so one listener can tell left from right by the view. The file also holds
 * setCardContent, the window setup that CancelOrderDialog uses too.
 */
package com.ralvemex.xiximovie.ui.widgets

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.ralvemex.xiximovie.R

/**
 * Two-button dialog with a title and a message. Both buttons (R.id.dialog_btn_left and
 * R.id.dialog_btn_right) go to the listener, which decides whether to dismiss.
 */
class CustomDialogAgreement(context: Context, private val listener: DialogListener) :
    Dialog(context), View.OnClickListener {

    private val titleText: TextView
    private val contentText: TextView
    private val leftButton: TextView
    private val rightButton: TextView

    init {
        // The views are looked up only after the content is set, since findViewById searches the
        // layout that was set.
        setCardContent(R.layout.dialog_agreement)
        titleText = findViewById(R.id.dialog_tv_title)
        contentText = findViewById(R.id.dialog_tv_content)
        leftButton = findViewById(R.id.dialog_btn_left)
        rightButton = findViewById(R.id.dialog_btn_right)
        leftButton.setOnClickListener(this)
        rightButton.setOnClickListener(this)
    }

    fun setTitle(title: String) {
        titleText.text = title
    }

    fun setContent(content: String) {
        contentText.text = content
    }

    fun setLeft(text: String) {
        leftButton.text = text
    }

    /**
     * Takes a color resource id, e.g. R.color.gray.
     */
    fun setLeftColor(colorRes: Int) {
        // The resource id is resolved to a color against the dialog's context when this is called.
        leftButton.setTextColor(ContextCompat.getColor(context, colorRes))
    }

    fun setRight(text: String) {
        rightButton.text = text
    }

    fun setRightColor(colorRes: Int) {
        rightButton.setTextColor(ContextCompat.getColor(context, colorRes))
    }

    override fun onClick(v: View?) {
        listener.onClick(this, v)
    }
}

/**
 * The look of the app's text dialogs: no title, a transparent window 80% of the screen wide.
 */
internal fun Dialog.setCardContent(layoutRes: Int) {
    // Must come before setContentView; Android rejects window features requested after content is
    // added.
    requestWindowFeature(Window.FEATURE_NO_TITLE)
    setContentView(layoutRes)
    window?.apply {
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The transparent window background leaves only the layout's own background visible.
        // Example: on a screen 1080 px wide the dialog is 864 px wide, and its height follows the
        // content.
        setLayout((context.resources.displayMetrics.widthPixels * 0.8f).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
