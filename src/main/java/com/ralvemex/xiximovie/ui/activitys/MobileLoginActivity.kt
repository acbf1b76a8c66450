/*
 * Runs the screen where the user binds a phone number with an SMS code. It pre-fills a stored
 * number and asks the presenter for a code, while a 60-second countdown locks the send button.
 * Once the agreement box is checked, it submits the number and code through presenter.login. The
 * presenter is attached in initView and detached in onDestroy, which also removes the pending
 * countdown tick. On the presenter's success callback it shows a toast and, one second later,
 * switches to MainActivity. When launched with type "vip", the back key and the back icon both
 * show a dialog instead of closing the screen.
 */
package com.ralvemex.xiximovie.ui.activitys

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.view.KeyEvent
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.ralvemex.library.base.BaseAppCompatActivity
import com.ralvemex.xiximovie.R
import com.ralvemex.xiximovie.ui.activitys.base.BaseActivity
import com.ralvemex.xiximovie.ui.widgets.ClearEditText
import com.ralvemex.xiximovie.ui.widgets.CustomDialogAgreement
import com.ralvemex.xiximovie.ui.widgets.DialogListener
import com.ralvemex.xiximovie.utils.EditTextUtils
import com.ralvemex.xiximovie.utils.LogUtils
import com.ralvemex.xiximovie.utils.SpanUtils
import com.ralvemex.xiximovie.utils.ToastUtils

import click.ClickUtils
import manager.ActivityStack
import user.UserManager
import app.presenter.LoginPresenter
import i5.LoginView

/**
 * 手机登录
 */
class MobileLoginActivity : BaseActivity(), LoginView, View.OnClickListener {

    private var savedMobile: String? = null // 本地保存的手机号码
    /**
     * Mirrors the agreement checkbox and is changed only by its listener; the confirm button
     * refuses to submit while it is false.
     */
    private var agreed = false // 是否已勾选用户协议

    private val presenter by lazy { LoginPresenter() }

    /**
     * Seconds left before a new code may be requested; startCountdown sets it to 60 and the
     * runnable counts it down to 0.
     */
    var countdown = 0
    /**
     * Holds the single tick object that reposts itself each second, so onDestroy can remove it by
     * reference.
     */
    var countdownRunnable: Runnable? = null

    /**
     * Launch mode read from the bundle; "vip" makes back navigation show the bind dialog, and any
     * other value, including the "" default, just closes.
     */
    private var type = ""

    companion object {
        val TYPE = "type"
    }

    /**
     * A null bundle leaves type as "", so the screen behaves as a normal, closable one.
     */
    override fun restoreArguments(bundle: Bundle?) {
        super.restoreArguments(bundle)
        bundle?.let {
            type = it.getString(TYPE, "")
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_mobile_login
    }

    /**
     * Pairs with the push_bottom_out exit animation in finish, so the screen enters and leaves
     * from the bottom.
     */
    override fun getTransitionMode(): BaseAppCompatActivity.TransitionMode {
        return BaseAppCompatActivity.TransitionMode.BOTTOM
    }

    override fun isStatusBarTransparent(): Boolean {
        return true
    }

    override fun isTitleBarHidden(): Boolean {
        return true
    }

    override fun initView() {
        // 设置presenter
        presenter.attachView(this)
        // Views are filled before listeners are bound, so clicks only ever see a configured
        // screen.
        setupViews()
        bindClickListeners()
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(0, R.anim.push_bottom_out)
    }

    private fun setupViews() {
        findViewById<TextView>(R.id.tv_title).text = "绑定手机号"
        findViewById<TextView>(R.id.tvLoginNext).text = "确认绑定"
        findViewById<ImageView>(R.id.iv_left_icon).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.iv_left_icon).setImageResource(R.mipmap.ic_arrow_back)
        EditTextUtils.formatMobileInput(findViewById<ClearEditText>(R.id.etLoginMobile))

        // 初始化本地手机号
        savedMobile = UserManager.getInstance().getMobile()
        if (!TextUtils.isEmpty(savedMobile)) {
            findViewById<ClearEditText>(R.id.etLoginMobile).setText(savedMobile)
            // The cursor offset is the stored number's length plus 2, so it relies on the
            // formatted field text being at least that long.
            findViewById<ClearEditText>(R.id.etLoginMobile).setSelection(savedMobile!!.length + 2)
        }

        // Tapping the registration title opens WebActivity with that title and its agreement page;
        // updateDrawState colours the link and removes the underline.
        val registerSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val bundle = Bundle()
                bundle.putString("web_title", this@MobileLoginActivity.getString(R.string.register_name))
                bundle.putString("web_url", "http://web.example/agreements/app/yhxy.html")
                openActivity(WebActivity::class.java, bundle)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color =
                    ContextCompat.getColor(
                        this@MobileLoginActivity.context,
                        R.color.tv_message_recente_money
                    )
                ds.isUnderlineText = false
            }
        }
        // Same pattern as registerSpan, but for the privacy policy title and page.
        val privacySpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val bundle = Bundle()
                bundle.putString("web_title", this@MobileLoginActivity.getString(R.string.privacy_name))
                bundle.putString("web_url", "http://web.example/agreements/app/syzc.html")
                openActivity(WebActivity::class.java, bundle)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color =
                    ContextCompat.getColor(
                        this@MobileLoginActivity.context,
                        R.color.tv_message_recente_money
                    )
                ds.isUnderlineText = false
            }
        }

        // Builds the agreement sentence in which only the two bracketed titles carry click spans;
        // the surrounding text is plain.
        SpanUtils.with(findViewById<TextView>(R.id.tvMobileAgreement))
            .append("已阅读并同意")
            .append("《用户注册协议》")
            .setClickSpan(registerSpan)
            .append("、")
            .append("《用户隐私协议》")
            .setClickSpan(privacySpan)
            .append("与您的利益切身相关。请您注册前务必仔细阅读!")
            .create()
    }

    private fun bindClickListeners() {
        findViewById<ImageView>(R.id.iv_left_icon).setOnClickListener(this)
        findViewById<TextView>(R.id.tvLoginSendcode).setOnClickListener(this)
        findViewById<TextView>(R.id.tvLoginNext).setOnClickListener(this)
        // The only writer of agreed, so the flag always matches the box as the user last set it.
        findViewById<CheckBox>(R.id.mobileloginCheck).setOnCheckedChangeListener { buttonView, isChecked ->
            agreed = isChecked
        }
    }

    /**
     * Skips everything if the activity is already closing; otherwise it hides the loader and waits
     * 1000 ms, leaving the toast visible before MainActivity opens and this screen finishes.
     */
    override fun onLoginSuccess() {
        if (isFinishing){
            return
        }
        this.showToast("绑定成功")
        hideLoading()
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({
            openActivityThenFinish(MainActivity::class.java)
        },1000)
    }

    override fun onClick(v: View?) {
        // Taps judged too fast for the same view id are dropped, which keeps double taps from
        // sending two requests.
        if (ClickUtils.isFastClick(v?.getId())) {
            return
        }
        when (v?.getId()) {
            R.id.tvLoginSendcode -> {
                // 获取验证码
                var numbers = findViewById<ClearEditText>(R.id.etLoginMobile).text.toString().trim() // 验证码短信提交的手机号码
                // The length is checked on text that still contains spaces, which are removed only
                // afterwards, so the 13-character minimum counts formatting spaces too.
                if (numbers.length < 13) {
                    this.showToast("请输入手机号")
                    return
                }
                // The countdown starts before the request is sent and does not depend on its
                // result.
                startCountdown()
                numbers = numbers.replace(" ".toRegex(), "") // 领取其中数字
                presenter.sendSmsCode(numbers)
            }

            R.id.tvLoginNext -> {
                // 下一步
                var number = findViewById<ClearEditText>(R.id.etLoginMobile).text.toString().trim()
                if (number.length < 13) {
                    this.showToast("请输入手机号")
                    return
                }
                val code = findViewById<ClearEditText>(R.id.etLoginCode).text.toString().trim()
                // A code shorter than 4 characters is rejected before any request is made.
                if (code.length < 4) {
                    this.showToast("请输入验证码")
                    return
                }
                // The shake starts 200 ms after the toast and runs 500 ms, repeated 2 more times,
                // to point at the unchecked box.
                if (!agreed) {
                    // 抖动提示消息
                    ToastUtils.show(this, "请勾选同意后再进行登录")
                    findViewById<LinearLayout>(R.id.llMobileloginCheck).postDelayed(
                        {
                            YoYo.with(Techniques.Shake).duration(500).repeat(2)
                                .playOn(findViewById<LinearLayout>(R.id.llMobileloginCheck))
                        }, 200
                    )
                    return
                }
                number = number.replace(" ".toRegex(), "") // 领取其中数字
                presenter.login(number, code)
            }

            R.id.iv_left_icon -> {
                // Gives the back icon the same rule as the hardware back key.
                if (TextUtils.equals(type, "vip")) {
                    showBindDialog()
                } else {
                    finish()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
        // Because the tick reposts the same object, removing countdownRunnable also cancels any
        // later tick still queued.
        findViewById<TextView>(R.id.tvLoginSendcode)?.removeCallbacks(countdownRunnable)
    }

    /**
     * Returning true consumes the back key, so the default close never runs for it.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (TextUtils.equals(type, "vip")) {
                showBindDialog()
            } else {
                finish()
            }
            return true
        }
        // Other keys, such as volume, get the default handling.
        return super.onKeyDown(keyCode, event)
    }

    private fun showBindDialog() {
        // The dialog is always dismissed first. The left button opens MainActivity and, if
        // ActivityStack returns an instance, switches it to its "my" tab. The right button does
        // nothing more, so the user stays here to bind.
        val dialog = CustomDialogAgreement(context, object : DialogListener() {
            override fun onClick(dialog: Dialog?, btn: View?) {
                dialog?.dismiss()
                when (btn?.id) {
                    R.id.dialog_btn_left -> {
                        openActivity(MainActivity::class.java)
                        val activity = ActivityStack.getInstance().getActivity(MainActivity::class.java)
                        if (activity is MainActivity) {
                            activity.showMyTab()
                        }
                    }
                    R.id.dialog_btn_right -> {

                    }
                }
            }
        })
        dialog.setTitle("温馨提示")
        dialog.setContent("为了保障您的账号安全，我们需要您绑定手机号，帮助您更好的使用我们的产品")
        dialog.setLeft("关闭")
        dialog.setRight("去绑定")
        dialog.setLeftColor(R.color.gray)
        dialog.setRightColor(R.color.main_mints)
        dialog.show()
    }

    /**
     * Example: the button shows "（60）重新获取" and is disabled; each second the count drops by one,
     * 59, 58 and so on, and at 0 the text becomes "重新获取" and the button is enabled again. Because
     * the button is disabled meanwhile, a new countdown cannot start while one runs.
     */
    fun startCountdown() {
        countdown = 60
        val sendCodeText = findViewById<TextView>(R.id.tvLoginSendcode)
        if (sendCodeText != null) {
            sendCodeText.isEnabled = false
            sendCodeText.text = "（$countdown）重新获取"
            countdownRunnable = object : Runnable {
                override fun run() {
                    countdown--
                    LogUtils.debug("login", "login num:$countdown")
                    if (countdown == 0) {
                        sendCodeText.text = "重新获取"
                        sendCodeText.isEnabled = true
                    } else {
                        sendCodeText.text = "（$countdown）重新获取"
                        sendCodeText.postDelayed(this, 1000)
                    }
                }
            }
            sendCodeText.postDelayed(countdownRunnable, 1000)
        }
    }
}
