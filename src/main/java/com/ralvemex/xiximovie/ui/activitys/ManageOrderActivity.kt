/*
 * Shows the auto-renewal management screen: the user's phone number, ID and an agreement date,
 * plus a cancel action. restoreArguments stores the "agreement" string from the launch Bundle
 * through setDate, and initView then copies that value into tv_date. The cancel action opens
 * CancelOrderDialog, and a click in it dismisses the dialog and shows a failure toast.
 */
package com.ralvemex.xiximovie.ui.activitys

import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import com.ralvemex.xiximovie.R
import com.ralvemex.xiximovie.ui.activitys.base.BaseActivity
import com.ralvemex.xiximovie.ui.widgets.CancelOrderDialog
import com.ralvemex.xiximovie.ui.widgets.DialogListener

import user.UserManager

import kotlinx.android.synthetic.main.activity_manage_order.*

class ManageOrderActivity : BaseActivity(), View.OnClickListener {

    // Empty until set through restoreArguments or setDate; tv_date only reflects the value held
    // when initView runs.
    private var date: String = ""

    companion object {
    }

    override fun restoreArguments(bundle: Bundle?) {
        super.restoreArguments(bundle)
        bundle?.apply {
            // A missing "agreement" key yields "", which leaves tv_date blank.
            setDate(getString("agreement", ""))
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_manage_order
    }

    override fun initView() {
        tv_title.text = "管理自动续费"
        iv_left_icon.visibility = View.VISIBLE
        iv_left_icon.setImageResource(R.mipmap.ic_arrow_back)
        iv_left_icon.setOnClickListener(this)
        tv_cancel.setOnClickListener(this)
        // An empty or null mobile shows "未授权" in place of a number.
        if (TextUtils.isEmpty(UserManager.getInstance().mobile)) {
            tv_my_account.text = "手机号：未授权"
        } else {
            tv_my_account.text = "手机号：${UserManager.getInstance().mobile}"
        }
        tv_date.text = date
        tv_my_hint.text = "ID：${UserManager.getInstance().userId}"
    }

    override fun isTitleBarHidden(): Boolean {
        return false
    }

    // Only tv_date's initial text comes from this value, so calling setDate after initView does
    // not update the screen.
    fun setDate(date: String) {
        this.date = date
    }

    private fun showCancelDialog() {
        CancelOrderDialog(this@ManageOrderActivity, object : DialogListener() {
            // The listener calls super first and then dismisses the dialog. It then always shows
            // "取消失败", and no request is made from this code.
            override fun onClick(dialog: Dialog?, v: View?) {
                super.onClick(dialog, v)
                dialog?.dismiss()
                showToast("取消失败")
            }
        }).show()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_left_icon -> finish()
            R.id.tv_cancel -> showCancelDialog()
        }
    }

}
