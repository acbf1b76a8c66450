/*
 * Builds and toggles dropdown popups. createPopup makes a focusable, full-width window that closes
 * on outside touches. showPopup opens it under an anchor, or closes it if it is showing, and tells
 * the optional listener which happened.
 */
package com.ralvemex.xiximovie.utils;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * 筛选栏下拉弹窗：创建弹窗，点击标签时打开或收起
 */
public class PopupHelper {

    /**
     * 创建铺满宽度、高为 height（px）的弹窗，点外部或返回键关闭
     */
    public PopupWindow createPopup(View contentView, int height) {
        PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, height, true);
        popupWindow.setOutsideTouchable(true);
        // 有背景才能响应外部点击
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return popupWindow;
    }

    /**
     * 已打开就收起，否则在 anchor 下方打开，并通知 listener
     */
    public void showPopup(PopupWindow popupWindow, TextView anchor, OnPopupStateListener listener) {
        // The listener is notified only from this toggle; a popup closed by an outside touch or
        // the back key does not reach onDismiss through here.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
            if (listener != null) {
                listener.onDismiss();
            }
        } else {
            popupWindow.showAsDropDown(anchor);
            if (listener != null) {
                listener.onShow();
            }
        }
    }

    public interface OnPopupStateListener {
        void onShow();

        void onDismiss();
    }
}
