/*
 * Collects user feedback: an opinion type picked from a RadioGroup plus free text, which is sent
 * through FeedbackPresenter. The presenter is attached in initView and detached in onDestroy, and
 * it calls back showSubmitSuccess through the FeedbackView interface. A TextWatcher enforces the
 * length cap while the user types and updates the counter. The submit handler then trims the text
 * again and checks the 5 to 150 length range before submitting.
 */
package com.ralvemex.xiximovie.ui.activitys

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.RadioGroup

import com.ralvemex.xiximovie.R
import com.ralvemex.xiximovie.ui.activitys.base.BaseActivity

import click.ClickUtils
import app.presenter.FeedbackPresenter
import i5.FeedbackView

import kotlinx.android.synthetic.main.activity_feekback.*

/**
 * @describe 意见反馈界面
 */
class FeedbackActivity : BaseActivity(), View.OnClickListener, FeedbackView {

    // Created lazily on first use; initView attaches this activity to it and onDestroy detaches
    // it.
    private val presenter: FeedbackPresenter by lazy { FeedbackPresenter() }
    // The default matches the first radio button, so a user who never changes the choice still
    // submits "界面".
    private var opinionType: String = "界面"
    //输入最大长度
    private val maxLength = 150
    //输入最小长度
    private val minLength = 5

    override fun getLayoutId(): Int {
        return R.layout.activity_feekback
    }

    override fun initView() {
        tv_title.text = "意见反馈"
        iv_left_icon.visibility = View.VISIBLE
        iv_left_icon.setImageResource(R.mipmap.ic_arrow_back)
        etFeedbackContent.isFocusable = true
        etFeedbackContent.isFocusableInTouchMode = true
        etFeedbackContent.requestFocus()
        bindListeners()
        presenter.attachView(this)
    }

    override fun isTitleBarHidden(): Boolean {
        return false
    }

    private fun bindListeners() {
        iv_left_icon.setOnClickListener(this)
        btn_feedback_next.setOnClickListener(this)
        radioGroup.setOnCheckedChangeListener { group, checkedId -> onOpinionTypeChanged(group, checkedId) }
        etFeedbackContent.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            @SuppressLint("SetTextI18n")
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // The loop trims from both ends every char at or below ' ', which covers spaces
                // and control chars. It first moves i forward to the first visible char, then
                // switches to moving j back from the end.
                var text = s.toString()
                // 去除首尾空白字符
                var i = 0
                var j = text.length - 1
                var atStart = true
                while (i <= j) {
                    val charAt = if (atStart) text[i] else text[j]
                    if (charAt <= ' ') {
                        if (atStart) {
                            i++
                        } else {
                            j--
                        }
                    } else {
                        if (atStart) {
                            atStart = false
                        } else {
                            break
                        }
                    }
                }
                // For "  ab " the loop ends with i=2, j=3, giving "ab". For all-blank text such as
                // "   ", i reaches 3 and j stays 2, so subSequence(3,3) is empty.
                text = text.subSequence(i, j + 1).toString()
                // The cap is tested on the trimmed length, but the raw text is what gets cut to
                // its first 150 chars. The setText call runs this watcher again; that nested pass
                // sees at most 150 chars, so the recursion stops there.
                if (text.length > maxLength) {
                    etFeedbackContent.setText(s.toString().substring(0, maxLength))
                    // Puts the cursor at the end of the shortened text; setText would otherwise
                    // leave it at the start.
                    etFeedbackContent.setSelection(maxLength)
                    showToast("您最多能输入${maxLength}个字")
                }
                // The counter counts the raw field content, including blanks, not the trimmed
                // text.
                tvFeedbackCount.text = "${etFeedbackContent.text.toString().length}/$maxLength"
            }
        })
    }

    private fun onOpinionTypeChanged(group: RadioGroup, checkedId: Int) {
        // An id outside these four cases leaves opinionType unchanged.
        when (checkedId) {
            R.id.btn_opinion_type_1 -> opinionType = "界面"
            R.id.btn_opinion_type_2 -> opinionType = "体验"
            R.id.btn_opinion_type_3 -> opinionType = "功能"
            R.id.btn_opinion_type_4 -> opinionType = "其他"
        }
    }

    override fun onClick(v: View?) {
        val viewId = v?.id
        if (ClickUtils.isFastClick(viewId)) return
        when (viewId) {
            R.id.iv_left_icon -> finish()
            R.id.btn_feedback_next -> {
                // Repeats the watcher's trim so that leading or trailing blanks do not count
                // toward the length rules.
                var text = etFeedbackContent.text.toString()
                // 去除首尾空白字符
                var start = 0
                var end = text.length - 1
                var atStart = true
                while (start <= end) {
                    val charAt = if (atStart) text[start] else text[end]
                    if (charAt <= ' ') {
                        if (atStart) {
                            start++
                        } else {
                            end--
                        }
                    } else {
                        if (atStart) {
                            atStart = false
                        } else {
                            break
                        }
                    }
                }
                text = text.subSequence(start, end + 1).toString()
                val msg: String
                // The checks run in order: empty, then under 5, then over 150. For example, "abc"
                // has length 3 and gets "字数太少". Only text of 5 to 150 chars reaches the presenter.
                if (TextUtils.isEmpty(text)) {
                    msg = "请输入反馈内容"
                } else if (text.length < minLength) {
                    msg = "字数太少"
                } else if (text.length > maxLength) {
                    msg = "字数太多"
                } else {
                    presenter.submitFeedback(opinionType, text)
                    // Returns before showToast, so a valid submit shows no message until the
                    // presenter reports back.
                    return
                }
                showToast(msg)
            }
        }
    }

    override fun showSubmitSuccess() {
        showToast("提交成功")
        // Clearing the field fires the TextWatcher, which resets the counter to 0/150.
        etFeedbackContent.setText("")
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
    }
}
