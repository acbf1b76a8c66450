/*
 * Shows the movie screen's three tabs: a hot grid, a coming-soon grid and a cinema child fragment
 * made on first use. lazyLoad fetches page 1 of both grids through FilmListPresenter. Results come
 * back in showFilms, which appends to the matching adapter and ends paging once the server total
 * is reached, while scrolling to the end asks for the next page. The presenter's type 0 is the hot
 * list and type 1 the coming-soon list, unlike the tab indexes, where coming soon is 2.
 */
package movie

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import app.presenter.FilmListPresenter
import base.BaseFragment
import com.ralvemex.xiximovie.R
import com.ralvemex.xiximovie.mvp.model.FilmListBean
import com.ralvemex.xiximovie.ui.activitys.cinema.CinemaFragment
import com.ralvemex.xiximovie.ui.activitys.movie.MovieDetailActivity
import comingsoon.ComingSoonAdapter
import hotmovie.HotMovieAdapter
import i5.FilmListView
import kotlinx.android.synthetic.main.fragment_main_movie.*

/**
 * 电影页：热映（0）、影院（1）、即将上映（2）三个标签
 */
class MovieFragment : BaseFragment(), FilmListView, View.OnClickListener {

    private val presenter by lazy { FilmListPresenter() }
    private val hotAdapter = HotMovieAdapter()
    private val comingSoonAdapter = ComingSoonAdapter()
    private var cinemaFragment: CinemaFragment? = null

    override fun getLayoutId(): Int = R.layout.fragment_main_movie

    override fun initView() {
        // The presenter must know this view before any load; detachView in onDestroy ends that
        // link.
        presenter.attachView(this)
        tv_hot_movie.setOnClickListener(this)
        tv_cinema_movie.setOnClickListener(this)
        tv_wait_movie.setOnClickListener(this)
        rv_hot_movie.layoutManager = GridLayoutManager(context, 3)
        rv_wait_movie_list.layoutManager = GridLayoutManager(context, 3)
        rv_hot_movie.adapter = hotAdapter
        rv_wait_movie_list.adapter = comingSoonAdapter
        hotAdapter.setOnItemClickListener { _, _, position ->
            MovieDetailActivity.launch(requireContext(), hotAdapter.getItem(position).filmId)
        }
        // 下一页的页码由已加载的条数算出，加载失败后重试仍请求同一页
        hotAdapter.loadMoreModule.setOnLoadMoreListener {
            // Example: after the first 10 films, 10 / 10 + 1 asks for page 2.
            presenter.loadFilms(0, "", hotAdapter.data.size / PAGE_SIZE + 1, PAGE_SIZE)
        }
        comingSoonAdapter.loadMoreModule.setOnLoadMoreListener {
            presenter.loadFilms(1, "", comingSoonAdapter.data.size / PAGE_SIZE + 1, PAGE_SIZE)
        }
        setTabIndex(0)
    }

    override fun lazyLoad() {
        super.lazyLoad()
        presenter.loadFilms(0, "", 1, PAGE_SIZE)
        presenter.loadFilms(1, "", 1, PAGE_SIZE)
    }

    /**
     * 切换标签：0 热映，1 影院，2 即将上映
     */
    fun setTabIndex(index: Int) {
        tv_hot_movie.isSelected = index == 0
        tv_cinema_movie.isSelected = index == 1
        tv_wait_movie.isSelected = index == 2
        rv_hot_movie.visibility = if (index == 0) View.VISIBLE else View.GONE
        rv_wait_movie_list.visibility = if (index == 2) View.VISIBLE else View.GONE
        val transaction = childFragmentManager.beginTransaction()
        // The cinema fragment is created and added only the first time tab 1 is picked; afterwards
        // it is shown or hidden, so its state survives tab switches. Before that, other tabs
        // commit an empty transaction, as initView's setTabIndex(0) does.
        if (index == 1 && cinemaFragment == null) {
            cinemaFragment = CinemaFragment.newInstance()
            transaction.add(R.id.fl_container, cinemaFragment!!)
        } else if (cinemaFragment != null) {
            if (index == 1) transaction.show(cinemaFragment!!) else transaction.hide(cinemaFragment!!)
        }
        transaction.commit()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_hot_movie -> setTabIndex(0)
            R.id.tv_cinema_movie -> setTabIndex(1)
            R.id.tv_wait_movie -> setTabIndex(2)
        }
    }

    override fun showFilms(filmListBean: FilmListBean, type: Int) {
        // Any type other than 0 goes to the coming-soon adapter.
        val adapter = if (type == 0) hotAdapter else comingSoonAdapter
        adapter.addData(filmListBean.filmList ?: emptyList())
        // Example: with a total of 12, page 1 adds 10, so loading continues; page 2 adds 2, and 12
        // >= 12 ends it.
        if (adapter.data.size >= filmListBean.total) {
            adapter.loadMoreModule.loadMoreEnd()
        } else {
            adapter.loadMoreModule.loadMoreComplete()
        }
    }

    override fun showListError() {
        // The failure callback carries no type, so both lists are marked failed and each can retry
        // its own page.
        hotAdapter.loadMoreModule.loadMoreFail()
        comingSoonAdapter.loadMoreModule.loadMoreFail()
    }

    // 选城市的结果由 MainActivity 转发过来，交给影院标签刷新
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        cinemaFragment?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
    }

    companion object {
        private const val PAGE_SIZE = 10
    }
}
