/*
 * The view argument is nullable, so implementers must handle a null view.
 */
package app.listener

import android.view.View

/**
 * 列表项点击：view 为被点击的控件，position 为所在位置
 */
interface OnItemClickListener {
    fun onItemClick(view: View?, position: Int)
}
