/*
 * Hosts the three bottom tabs (home, movie, my). Each tab is a Fragment created on first use and
 * then kept, and only one is shown at a time. Every tab method records the index in
 * AppFlags.currentTab, creates its fragment if needed and calls switchFragment. switchFragment
 * hides currentFragment and adds or shows the target, so currentFragment must be set before the
 * first switch; initView sets it to the home fragment. The activity also handles Back with a
 * double-press exit, handles the volume keys, and forwards city-pick results to the home and movie
 * fragments.
 */
package com.ralvemex.xiximovie.ui.activitys

import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction

import com.ralvemex.xiximovie.R
import com.ralvemex.xiximovie.ui.activitys.base.BaseActivity
import com.ralvemex.xiximovie.ui.activitys.pick_city.PickCityActivity
import com.ralvemex.xiximovie.ui.fragment.MainFragment
import com.ralvemex.xiximovie.ui.fragment.MyFragment

import config.AppFlags
import movie.MovieFragment

import kotlinx.android.synthetic.main.activity_main.*

/**
 * @describe 主界面（首页、视频、我的界面）
 */
class MainActivity : BaseActivity(), View.OnClickListener {

    private var homeFragment: Fragment? = null
    private var movieFragment: Fragment? = null
    private var myFragment: Fragment? = null
    // The fragment now visible. switchFragment hides it with !!, so it must be non-null before any
    // tab switch.
    private var currentFragment: Fragment? = null
    // The time of the last Back press that showed the exit toast, in ms. A value of 0 means the
    // first press always shows the toast.
    private var lastBackPressTime: Long = 0
    private var audioManager: AudioManager? = null

    override fun getLayoutId(): Int = R.layout.activity_main

    override fun initView() {
        audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        findViewById<View>(R.id.tab_rl_one).setOnClickListener(this)
        findViewById<View>(R.id.tab_rl_two).setOnClickListener(this)
        findViewById<View>(R.id.tab_rl_three).setOnClickListener(this)
        // The tab indexes are 0 for home, 1 for movie and 2 for my, and the same values are set in
        // each show...Tab method.
        AppFlags.currentTab = 0
        if (homeFragment == null) {
            homeFragment = MainFragment()
        }
        // Adds the home fragment only when it is not yet attached. The currentFragment assignment
        // is inside this branch.
        if (!homeFragment!!.isAdded) {
            supportFragmentManager.beginTransaction()
                    .add(R.id.content_layout, homeFragment!!)
                    .commit()
            currentFragment = homeFragment
        }
        tab_iv_main.isSelected = true
        tab_tv_one.isSelected = true
    }

    override fun isTitleBarHidden(): Boolean {
        return false
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tab_rl_one -> showHomeTab()
            R.id.tab_rl_two -> showMovieTab()
            R.id.tab_rl_three -> showMyTab()
        }
    }

    fun showHomeTab() {
        AppFlags.currentTab = 0
        if (homeFragment == null) {
            homeFragment = MainFragment()
        }
        // A new transaction is started each time, and switchFragment commits it unless the target
        // is already current.
        val transaction = supportFragmentManager.beginTransaction()
        switchFragment(transaction, homeFragment!!)
        tab_iv_main.isSelected = true
        tab_iv_movie.isSelected = false
        tab_iv_my.isSelected = false
        tab_tv_one.isSelected = true
        tab_tv_two.isSelected = false
        tab_tv_three.isSelected = false
    }

    fun showMovieTab() {
        AppFlags.currentTab = 1
        if (movieFragment == null) {
            movieFragment = MovieFragment()
        }
        val transaction = supportFragmentManager.beginTransaction()
        switchFragment(transaction, movieFragment!!)
        tab_iv_main.isSelected = false
        tab_iv_movie.isSelected = true
        tab_iv_my.isSelected = false
        tab_tv_one.isSelected = false
        tab_tv_two.isSelected = true
        tab_tv_three.isSelected = false
    }

    fun showMyTab() {
        AppFlags.currentTab = 2
        if (myFragment == null) {
            myFragment = MyFragment()
        }
        val transaction = supportFragmentManager.beginTransaction()
        switchFragment(transaction, myFragment!!)
        tab_iv_main.isSelected = false
        tab_iv_movie.isSelected = false
        tab_iv_my.isSelected = true
        tab_tv_one.isSelected = false
        tab_tv_two.isSelected = false
        tab_tv_three.isSelected = true
    }

    /**
     * 显示视频页，延时切换到第0个标签
     */
    fun showMovieTabAtZero() {
        showMovieTab()
        movieFragment?.apply {
            // FragmentTransaction.commit is asynchronous, so the 500 ms delay gives the newly
            // added or shown MovieFragment time to be attached before setTabIndex runs. The cast
            // holds because movieFragment is only ever assigned a MovieFragment.
            Handler(Looper.getMainLooper()).postDelayed({
                (this as MovieFragment).setTabIndex(0)
            }, 500)
        }
    }

    /**
     * 显示视频页，延时切换到第2个标签
     */
    fun showMovieTabAtTwo() {
        showMovieTab()
        movieFragment?.apply {
            Handler(Looper.getMainLooper()).postDelayed({
                (this as MovieFragment).setTabIndex(2)
            }, 500)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request codes 32 and 56 are handled the same way: on a RESULT_CITY result, the data goes
        // to both fragments that exist. Any other code or result is ignored here.
        if (requestCode == 32 && resultCode == PickCityActivity.RESULT_CITY) {
            homeFragment?.onActivityResult(requestCode, resultCode, data)
            movieFragment?.onActivityResult(requestCode, resultCode, data)
        } else if (requestCode == 56 && resultCode == PickCityActivity.RESULT_CITY) {
            homeFragment?.onActivityResult(requestCode, resultCode, data)
            movieFragment?.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                val currentTime = System.currentTimeMillis()
                // For example, a press at t=10000 shows the toast and stores 10000. A press at
                // 11500 (1500 ms later) exits through appManager. A press at 12500 instead would
                // show the toast again and store 12500.
                if ((currentTime - lastBackPressTime) < 2000) {
                    appManager.exit()
                } else {
                    showToast("再次点击退出${getString(R.string.app_name)}")
                    lastBackPressTime = currentTime
                }
                return true
            }

            KeyEvent.KEYCODE_VOLUME_UP -> {
                // Changes the music stream with the system volume UI shown, so the keys act on
                // media volume even when nothing is playing.
                audioManager?.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI)
                return true
            }

            KeyEvent.KEYCODE_VOLUME_DOWN -> {
                audioManager?.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI)
                return true
            }
        }
        // Every other key is consumed too, because super.onKeyDown is never called.
        return true
    }

    // Without the super call, the fragment manager's state is not written to the bundle, so on
    // recreation the tabs are rebuilt from initView.
    override fun onSaveInstanceState(outState: Bundle) {
        // 不调用super，不保存实例状态
    }

    override fun onDestroy() {
        super.onDestroy()
        currentFragment = null
        audioManager = null
    }

    private fun switchFragment(transaction: FragmentTransaction, targetFragment: Fragment) {
        // Identity compare: re-selecting the visible tab does nothing and leaves the transaction
        // uncommitted.
        if (currentFragment === targetFragment) {
            return
        }
        // A fragment is added to content_layout only on its first switch. Later switches just show
        // it, so its views and state are kept while it is hidden.
        val t = if (!targetFragment.isAdded) {
            transaction.hide(currentFragment!!).add(R.id.content_layout, targetFragment)
        } else {
            transaction.hide(currentFragment!!).show(targetFragment)
        }
        t.commit()
        currentFragment = targetFragment
    }

}
