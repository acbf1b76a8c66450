/*
 * Callbacks for film lists; showFilms passes an Int type alongside the list.
 */
package i5

import com.ralvemex.xiximovie.mvp.model.FilmListBean

interface FilmListView {
    fun showLoading(msg: String)
    fun hideLoading()
    fun showMessage(msg: String?)
    fun showListError()
    fun showFilms(filmListBean: FilmListBean, type: Int)
}
