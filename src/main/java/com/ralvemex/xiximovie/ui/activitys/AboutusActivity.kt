/*
 * Shows the About screen: the title bar, the app name with its version, and links to the service
 * agreement and privacy policy. initView fills the texts and wires the listeners. Taps go through
 * onClick, which drops fast repeat clicks and opens WebActivity with a title and URL in a Bundle.
 * Two hidden long-press actions show a toast with the channel values or the package name.
 */
package com.ralvemex.xiximovie.ui.activitys

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View

import appinfo.AppVersionUtils

import com.bytedance.hume.readapk.HumeSDK
import com.ralvemex.xiximovie.MintsApplication
import com.ralvemex.xiximovie.R
import com.ralvemex.xiximovie.ui.activitys.base.BaseActivity
import com.ralvemex.xiximovie.utils.ChannelUtils
import com.ralvemex.xiximovie.utils.ToastUtils

import click.ClickUtils

import kotlinx.android.synthetic.main.activity_aboutus.*

/**
 * @describe 关于我们界面
 */
@SuppressLint("SetTextI18n")
class AboutusActivity : BaseActivity(), View.OnClickListener {

    override fun getLayoutId(): Int {
        return R.layout.activity_aboutus
    }

    override fun initView() {
        // The label is the app name followed by "v" and the version name, so a version name of
        // 1.2.0 shows as "<app name> v1.2.0".
        tvAboutasVersion.text = "${getString(R.string.app_name)} v${AppVersionUtils.getVersionName(context)}"//使用getString方法获取应用名
        tv_title.text = "关于我们"
        iv_left_icon.visibility = View.VISIBLE
        iv_left_icon.setImageResource(R.mipmap.ic_arrow_back)
        // Long presses bypass onClick, so they are not throttled by ClickUtils.isFastClick.
        ivAboutasIcon.setOnLongClickListener { showChannelInfo(it) }
        tvAboutasVersion.setOnLongClickListener { showPackageName(it) }
        bindClickListeners()
    }

    override fun isTitleBarHidden(): Boolean {
        return false
    }

    /**
     * 单击监听事件
     */
    private fun bindClickListeners() {
        // All three views share this activity as listener, and onClick tells them apart by view
        // id.
        iv_left_icon.setOnClickListener(this)
        tvAboutasService.setOnClickListener(this)
        tvAboutasPolicy.setOnClickListener(this)
    }

    /**
     * 查看渠道信息
     */
    private fun showChannelInfo(view: View): Boolean {
        // Reads the CHANNEL_NAME meta-data through the application context and asks HumeSDK for
        // its channel, then shows both on two lines of one toast.
        ToastUtils.show(this, "自有渠道：${ChannelUtils.readMetaData(
                MintsApplication.getContext(), "CHANNEL_NAME")}\n 头条渠道：${HumeSDK.getChannel(context)}")
        // Returning true consumes the long press, so no normal click fires after it.
        return true
    }

    /**
     * 查看包名信息
     */
    private fun showPackageName(view: View): Boolean {
        ToastUtils.show(this, "包名：com.ralvemex.xiximovie")
        return true
    }

    override fun onClick(v: View?) {
        val viewId = v?.id
        // A repeat click on the same id that is judged too fast by ClickUtils is dropped before
        // any navigation.
        if (ClickUtils.isFastClick(viewId)) return
        when (viewId) {
            R.id.iv_left_icon -> finish()
            R.id.tvAboutasService -> {
                // WebActivity reads the "web_title" and "web_url" keys, so both entries must keep
                // these exact key names.
                val bundle = Bundle()
                bundle.putString("web_title", getString(R.string.register_name))
                bundle.putString("web_url", "http://web.example/agreements/xiximovie/yhxy.html")
                openActivity(WebActivity::class.java, bundle)
            }
            R.id.tvAboutasPolicy -> {
                val bundle = Bundle()
                bundle.putString("web_title", getString(R.string.privacy_name))
                bundle.putString("web_url", "http://web.example/agreements/xiximovie/syzc.html")
                openActivity(WebActivity::class.java, bundle)
            }
        }
    }

}
