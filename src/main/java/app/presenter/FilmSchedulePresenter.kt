/*
 * Requests the schedule of one film within one city and passes it to a FilmScheduleView. The film
 * id and city code form the parameter map for a single ApiClient call. A 200 reply goes to
 * showSchedules, any other status shows the error state and the server message, and a transport
 * error shows the error state alone. Every callback stops at once when isDetached is true.
 */
package app.presenter

import com.ralvemex.xiximovie.mvp.model.BaseResponse
import com.ralvemex.xiximovie.mvp.model.FilmSchedules
import manager.ApiClient
import net.HttpObserver
import i5.FilmScheduleView

class FilmSchedulePresenter: BasePresenter<FilmScheduleView>() {

    fun loadFilmSchedules(filmId: String, cityCode: String){
        val params: MutableMap<String, Any> = java.util.HashMap()
        params["filmId"] = filmId
        params["cityCode"] = cityCode
        ApiClient.getInstance(context!!)
                .call(ApiService.filmSchedules(params), object : HttpObserver<BaseResponse<FilmSchedules>>() {
                    override fun onError(e: com.ralvemex.library.net.neterror.Throwable) {
                        if (isDetached) {
                            return
                        }
                        view.showError()
                    }

                    override fun onNext(t: BaseResponse<FilmSchedules>) {
                        if (isDetached) {
                            return
                        }
                        // Loading ends before the status is checked, so it ends for both outcomes.
                        view.hideLoading()
                        val status: Int = t.status
                        val message = t.message
                        if (status == 200) {
                            view.showSchedules(t.data)
                        } else {
                            view.showError()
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
