/*
 * Home tab screen that shows two horizontal film rows, one for hot films and one for coming-soon
 * films, fed by FilmListPresenter. initView attaches the presenter, builds both adapters and wires
 * the header clicks. This must run before onVisible, which starts the loads. Each time the home
 * tab becomes visible, the city label is refreshed from preferences. A signed-in user then gets
 * two list requests, and everyone else gets loadHomeData. The presenter answers through showFilms
 * or showListError, and onDestroyView detaches it.
 */
package com.ralvemex.xiximovie.ui.fragment

import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.presenter.FilmListPresenter
import click.ClickUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ralvemex.xiximovie.R
import com.ralvemex.xiximovie.mvp.model.FilmListBean
import com.ralvemex.xiximovie.ui.activitys.MainActivity
import com.ralvemex.xiximovie.ui.activitys.pick_city.PickCityActivity
import com.ralvemex.xiximovie.utils.SharedPrefsHelper
import config.AppFlags
import user.UserManager
import i5.FilmListView
import hotmovie.HotMovieAdapter
import comingsoon.ComingSoonAdapter
import kotlinx.android.synthetic.main.fragment_main.*
import com.chad.library.adapter.base.listener.OnItemClickListener
import base.BaseFragment

/**
 * 首页
 */
class MainFragment() : BaseFragment(), FilmListView, View.OnClickListener{
    //热映
    private var hotAdapter: HotMovieAdapter? = null
    //近期即将上映
    private var comingSoonAdapter: ComingSoonAdapter? = null
    //用户信息
    private val userManager by lazy { UserManager.getInstance() }

    /**
     * Created on first use, which is in initView. Both list requests in onVisible share this one
     * instance.
     */
    private val moviePresenter by lazy { FilmListPresenter() }

    //初始化View
    override fun initView() {
        // The view is attached here, before onVisible can call loadFilms.
        moviePresenter.attachView(this)
        tv_city.setOnClickListener(this)
        tv_hot_all.setOnClickListener(this)
        tv_wait_all.setOnClickListener(this)
        // Both rows scroll sideways and are not reversed.
        rv_hot.layoutManager = LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false)
        rv_wait.layoutManager = LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false)
        comingSoonAdapter = ComingSoonAdapter()
        hotAdapter = HotMovieAdapter()
        // Tapping any coming-soon item ignores the position and switches MainActivity to the same
        // tab as the "all" link of that row.
        comingSoonAdapter?.setOnItemClickListener(object : OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<*,*>, view: View, position: Int) {
                (requireActivity() as MainActivity).showMovieTabAtTwo()
            }
        })
        rv_hot.adapter = hotAdapter
        rv_wait.adapter = comingSoonAdapter
    }

    /**
     * When the user has no token, a loading dialog is shown here. This is the case where onVisible
     * calls loadHomeData instead of the two list loads.
     */
    override fun onPrepareData() {
        super.onPrepareData()
        //用户未登录时显示加载框
        if(TextUtils.isEmpty(userManager?.getToken())){
            showLoading("加载中...")
        }
    }


    /**
     * The city label is set on every visible event, even when another tab is current. An unset
     * "city_name" gives an empty label.
     */
    override fun onVisible() {
        super.onVisible()
        //设置城市名
        tv_city.text = SharedPrefsHelper.getInstance(context,"sp_city").getString("city_name","")
        //判断是否切换到当前fragment
        if (AppFlags.currentTab == 0){
            // 防止过快点击
            if (ClickUtils.isFastClick(rv_hot?.id)) {
                // When isFastClick reports true for rv_hot's id, the reload is skipped, but the
                // city label has already been refreshed.
                return
            }

            //用户已登录时加载热映和即将上映列表
            if(!TextUtils.isEmpty(userManager?.getToken())){
                showLoading("加载中...")
                // Type 0 is the hot list and type 1 the coming-soon list; showFilms routes
                // results by the same values. Both request page 1 with 10 items.
                moviePresenter.loadFilms(0,"",1,10)
                moviePresenter.loadFilms(1,"",1,10)
            }else {
                moviePresenter.loadHomeData()
            }
        }
    }

    //返回拿到的数据
    override fun showFilms(filmListBean: FilmListBean,type:Int) {
        // Any type other than 0 takes the coming-soon branch. For example, type 1 with total 25
        // sets the coming-soon header to "全部 25 >" and replaces that adapter's list.
        if(type==0){
            tv_hot_all.text = "全部 ${filmListBean.total} >"
            hotAdapter?.setList(filmListBean.filmList)
        }else{
            tv_wait_all.text = "全部 ${filmListBean.total} >"
            comingSoonAdapter?.setList(filmListBean.filmList)
        }
    }


    /**
     * Used by failures of either list request, so the toast does not say which row failed.
     */
    override fun showListError() {
        showToast("加载失败，请稍后重试")
    }

    override fun onClick(v: View?) {
        // 防止过快点击
        if (ClickUtils.isFastClick(v?.id)) {
            return
        }
        // Ids with no branch do nothing.
        when(v?.id){
            R.id.tv_hot_all->{//切换底部面板选中位置
                (requireActivity() as MainActivity).showMovieTabAtZero()
            }
            R.id.tv_wait_all->{//切换底部面板选中位置
                (requireActivity() as MainActivity).showMovieTabAtTwo()
            }
            R.id.tv_city ->{//切换城市
                PickCityActivity.start(requireActivity())
            }

        }
    }


    override fun onRetry() {

    }
    //销毁
    override fun onDestroyView() {
        super.onDestroyView()
        // Detached with the view, because the results write into this view's widgets.
        moviePresenter.detachView()
    }

    override fun getLayoutId(): Int = R.layout.fragment_main

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

}
