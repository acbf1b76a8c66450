/*
 * initView shows the city saved in sp_city and asks the server for the city list with the saved
 * city code. A status of 200 fills the adapter; any other status or a failure shows a toast.
 * Tapping a city saves its name and code to sp_city, sets AppFlags.needRefresh and returns the
 * name to the caller. The loading dialog is shown before the request and hidden in both callbacks.
 */
package com.ralvemex.xiximovie.ui.activitys.pick_city

import android.app.Activity
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import app.presenter.ApiService
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralvemex.library.net.neterror.Throwable
import com.ralvemex.xiximovie.R
import com.ralvemex.xiximovie.mvp.model.BaseResponse
import com.ralvemex.xiximovie.ui.activitys.base.BaseActivity
import com.ralvemex.xiximovie.utils.SharedPrefsHelper
import config.AppFlags
import kotlinx.android.synthetic.main.activity_pick_city.*
import manager.ApiClient
import net.HttpObserver

/**
 * 选择城市：列出服务端的城市，选中后保存到 sp_city，并以结果码 33 带回 city_name。
 */
class PickCityActivity : BaseActivity() {

    companion object {
        /**
         * A result code, not a request code. Leaving with the back arrow sets no result, so the
         * caller gets RESULT_CANCELED instead.
         */
        const val RESULT_CITY = 33

        fun start(activity: Activity) {
            // Uses the fixed request code 32. Only startForResult is @JvmStatic, so Java code has
            // to reach start through Companion.
            startForResult(activity, 32)
        }

        @JvmStatic
        fun startForResult(activity: Activity, requestCode: Int) {
            activity.startActivityForResult(Intent(activity, PickCityActivity::class.java), requestCode)
        }
    }

    /**
     * Created with the activity and empty until the response arrives.
     */
    private val cityAdapter = object : BaseQuickAdapter<PickCityBean.CtsBean, BaseViewHolder>(R.layout.item_city) {
        override fun convert(holder: BaseViewHolder, item: PickCityBean.CtsBean) {
            holder.setText(R.id.tv_city_name, item.cityName)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_pick_city

    override fun initView() {
        val prefs = SharedPrefsHelper.getInstance(this, "sp_city")
        tv_title.text = "选择城市"
        iv_left_icon.setImageResource(R.mipmap.ic_arrow_back)
        iv_left_icon.setOnClickListener { finish() }
        // Shows an empty name when no city has been saved yet.
        tv_location_city.text = "当前城市：${prefs.getString("city_name", "")}"
        rv_city.layoutManager = LinearLayoutManager(this)
        rv_city.adapter = cityAdapter
        cityAdapter.setOnItemClickListener { _, _, position -> pickCity(cityAdapter.getItem(position)) }
        // With no saved code, an empty string is still sent.
        loadCities(prefs.getString("city_code", ""))
    }

    private fun loadCities(cityCode: String) {
        val params: MutableMap<String, Any> = HashMap()
        params["cityCode"] = cityCode
        showLoading()
        ApiClient.getInstance(getApp()).call(ApiService.cityList(params), object : HttpObserver<BaseResponse<PickCityBean>>() {
            override fun onNext(t: BaseResponse<PickCityBean>) {
                hideLoading()
                // Only status 200 counts as success; for anything else the message is shown
                // instead.
                if (t.status == 200) {
                    cityAdapter.setList(t.data.cts)
                } else {
                    showToast(t.message)
                }
            }

            // e is the neterror Throwable, whose message is already user-facing text.
            override fun onError(e: Throwable) {
                hideLoading()
                showToast(e.message)
            }
        })
    }

    /**
     * 保存城市并返回；影院标签下次显示时按新城市刷新
     */
    private fun pickCity(city: PickCityBean.CtsBean) {
        // Name and code are saved with two separate save calls.
        SharedPrefsHelper.getInstance(this, "sp_city").putString("city_name", city.cityName).save()
        SharedPrefsHelper.getInstance(this, "sp_city").putString("city_code", city.cityCode).save()
        AppFlags.needRefresh = true
        // Only the name goes back in the result; the code is read from sp_city.
        setResult(RESULT_CITY, Intent().putExtra("city_name", city.cityName))
        finish()
    }
}
