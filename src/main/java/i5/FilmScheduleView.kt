/*
 * Callbacks for a film's schedules, with one error call, hide-loading and message hooks.
 */
package i5

import com.ralvemex.xiximovie.mvp.model.FilmSchedules

interface FilmScheduleView {
    fun hideLoading()
    fun showMessage(msg: String?)
    fun showError()
    fun showSchedules(filmSchedules: FilmSchedules)
}
