/*
 * Default click handler shared by the app's dialogs; subclasses override onClick to act on the
 * clicked view.
 */
package com.ralvemex.xiximovie.ui.widgets

import android.app.Dialog
import android.view.View

/**
 * Receives the button clicks of the app's dialogs. By default a click just closes the dialog.
 */
open class DialogListener {

    open fun onClick(dialog: Dialog?, v: View?) {
        dialog?.dismiss()
    }
}
