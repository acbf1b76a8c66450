/*
 * Fetches cinema lists and city lists from the API for a CinemaListView, each through one network
 * call whose observer passes the outcome to the view. Both loaders build a parameter map and hand
 * it to ApiClient.call with an HttpObserver. Every callback first returns early when isDetached is
 * true, so no view method is called after that point. A reply with status 200 gives its data to
 * the view. Any other status shows the matching error state plus the server's message, and a
 * transport error shows only the error state.
 */
package app.presenter

import com.ralvemex.xiximovie.mvp.model.BaseResponse
import com.ralvemex.xiximovie.ui.activitys.cinema.bean.CinemaListBean
import com.ralvemex.xiximovie.ui.activitys.pick_city.PickCityBean
import manager.ApiClient
import net.HttpObserver
import i5.CinemaListView

class CinemaListPresenter: BasePresenter<CinemaListView>() {

    /**
     * Every argument goes into the map as given, so an empty keyword or regionCode still reaches
     * the server as an empty value, and pageIndex and pageSize stay Int.
     */
    fun loadCinemas(cityCode: String, regionCode: String, keyword: String, pageIndex: Int, pageSize: Int){
        val params: MutableMap<String, Any> = java.util.HashMap()
        params["cityCode"] = cityCode
        params["regionCode"] = regionCode
        params["keyword"] = keyword
        params["pageIndex"] = pageIndex
        params["pageSize"] = pageSize
        // context!! throws a NullPointerException before any request starts if the presenter has
        // no context.
        ApiClient.getInstance(context!!)
                .call(ApiService.cinemaList(params), object : HttpObserver<BaseResponse<CinemaListBean>>() {
                    override fun onError(e: com.ralvemex.library.net.neterror.Throwable) {
                        if (isDetached) {
                            return
                        }
                        view.showCinemasError()
                    }

                    override fun onNext(t: BaseResponse<CinemaListBean>) {
                        if (isDetached) {
                            return
                        }
                        view.hideLoading()
                        val status: Int = t.status
                        val message = t.message
                        // Only 200 counts as success; any other status, such as 500, takes the
                        // error branch with the server's message.
                        if (status == 200) {
                            view.showCinemas(t.data)
                        } else {
                            view.showCinemasError()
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

    fun loadCities(cityCode: String){
        val params: MutableMap<String, Any> = java.util.HashMap()
        params["cityCode"] = cityCode
        ApiClient.getInstance(context!!)
                .call(ApiService.cityList(params), object : HttpObserver<BaseResponse<PickCityBean>>() {
                    override fun onError(e: com.ralvemex.library.net.neterror.Throwable) {
                        if (isDetached) {
                            return
                        }
                        view.showCitiesError()
                    }

                    override fun onNext(t: BaseResponse<PickCityBean>) {
                        if (isDetached) {
                            return
                        }
                        view.hideLoading()
                        val status: Int = t.status
                        val message = t.message
                        if (status == 200) {
                            view.showCities(t.data)
                        } else {
                            view.showCitiesError()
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
