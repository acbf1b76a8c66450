/*
 * Loads, for one cinema, the films it shows and the showings of a chosen film on a given date, and
 * hands each result to a CinemaView. Each loader fills a parameter map, starts one call through
 * ApiClient and lets an anonymous HttpObserver route the reply. Status 200 passes the data on,
 * other statuses show an error state and the server message, and transport errors show only the
 * error state. Every callback returns at once when isDetached is true, so a view that has gone
 * away receives nothing.
 */
package app.presenter

import com.ralvemex.xiximovie.mvp.model.BaseResponse
import com.ralvemex.xiximovie.mvp.model.CinemaFilmsBean
import com.ralvemex.xiximovie.mvp.model.CinemaShowBean
import manager.ApiClient
import net.HttpObserver
import i5.CinemaView

class CinemaPresenter: BasePresenter<CinemaView>() {

    /**
     * 加载影院下面的电影列表
     */
    fun loadCinemaFilms(cinemaId: String){
        val params: MutableMap<String, Any> = java.util.HashMap()
        params["cinemaId"] = cinemaId
        ApiClient.getInstance(context!!)
                .call(ApiService.cinemaFilms(params), object : HttpObserver<BaseResponse<CinemaFilmsBean>>() {
                    override fun onError(e: com.ralvemex.library.net.neterror.Throwable) {
                        if (isDetached) {
                            return
                        }
                        view.showFilmsError()
                    }

                    override fun onNext(t: BaseResponse<CinemaFilmsBean>) {
                        if (isDetached) {
                            return
                        }
                        // hideLoading runs before the status check, so the loading state ends on
                        // both success and a non-200 reply.
                        view.hideLoading()
                        val status: Int = t.status
                        val message = t.message
                        if (status == 200) {
                            view.showFilms(t.data)
                        } else {
                            view.showFilmsError()
                            view.showMessage(message)
                        }
                    }

                    override fun onCompleted() {
                        if (isDetached) {
                            return
                        }
                    }

                })

    }

    /**
     * date is passed through unchanged as a String, so its format is whatever the caller supplies;
     * cinemaId and filmId also go in as given.
     */
    fun loadCinemaShows(cinemaId: String, filmId: String, date: String){
        val params: MutableMap<String, Any> = java.util.HashMap()
        params["cinemaId"] = cinemaId
        params["filmId"] = filmId
        params["date"] = date
        ApiClient.getInstance(context!!)
                .call(ApiService.cinemaShows(params), object : HttpObserver<BaseResponse<CinemaShowBean>>() {
                    override fun onError(e: com.ralvemex.library.net.neterror.Throwable) {
                        if (isDetached) {
                            return
                        }
                        view.showShowsError()
                    }

                    override fun onNext(t: BaseResponse<CinemaShowBean>) {
                        if (isDetached) {
                            return
                        }
                        view.hideLoading()
                        val status: Int = t.status
                        val message = t.message
                        // t.data is forwarded here without a null check, so the view receives
                        // whatever the response carries.
                        if (status == 200) {
                            view.showShows(t.data)
                        } else {
                            view.showShowsError()
                            view.showMessage(message)
                        }
                    }

                    override fun onCompleted() {
                        if (isDetached) {
                            return
                        }
                    }

                })

    }
}
