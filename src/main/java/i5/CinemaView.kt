/*
 * Callbacks for a cinema's films and shows, each with its own error call, plus hide-loading and
 * message hooks.
 */
package i5

import com.ralvemex.xiximovie.mvp.model.CinemaFilmsBean
import com.ralvemex.xiximovie.mvp.model.CinemaShowBean

interface CinemaView {
    fun hideLoading()
    fun showMessage(msg: String?)
    fun showFilmsError()
    fun showFilms(cinemaFilms: CinemaFilmsBean)
    fun showShowsError()
    fun showShows(cinemaShow: CinemaShowBean)
}
