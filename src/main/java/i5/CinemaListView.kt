/*
 * Callbacks for cinema-list and city-list results, each with its own error call, plus hide-loading
 * and message hooks.
 */
package i5

import com.ralvemex.xiximovie.ui.activitys.cinema.bean.CinemaListBean
import com.ralvemex.xiximovie.ui.activitys.pick_city.PickCityBean

interface CinemaListView {
    fun hideLoading()
    fun showMessage(msg: String?)
    fun showCinemasError()
    fun showCinemas(cinemaListBean: CinemaListBean)
    fun showCitiesError()
    fun showCities(cityBean: PickCityBean)
}
