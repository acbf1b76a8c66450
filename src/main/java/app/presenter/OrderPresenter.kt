/*
 * Loads the seat map for a show and submits a seat order, passing results to the OrderView. Each
 * method builds a HashMap of parameters, hands an ApiService call to ApiClient and handles the
 * reply in an anonymous HttpObserver. A 200 status delivers the response data to the view. Any
 * other status, or a transport error, triggers the matching failure callback, and the server
 * message is shown only for non-200 replies. All callbacks return early once the presenter is
 * detached.
 */
package app.presenter

import com.ralvemex.library.net.neterror.Throwable
import com.ralvemex.xiximovie.mvp.model.BaseResponse
import com.ralvemex.xiximovie.mvp.model.OrderBean
import com.ralvemex.xiximovie.mvp.model.SeatBean
import manager.ApiClient
import net.HttpObserver
import views.OrderView

class OrderPresenter : BasePresenter<OrderView>() {
    fun submitOrder(
        cinemaId: String, filmId: String, showId: String,
        seatIds: Array<String>, acceptChangeSeat: Boolean, mobile: String
    ) {
        val params = HashMap<String, Any>()
        params["cinemaId"] = cinemaId
        params["filmId"] = filmId
        params["showId"] = showId
        // The whole array is stored under a single key rather than as one entry per seat.
        params["seatIds"] = seatIds
        params["acceptChangeSeat"] = acceptChangeSeat
        params["mobile"] = mobile
        ApiClient.create(context).call(
            ApiService
                .submitOrder(params), object :
                HttpObserver<BaseResponse<OrderBean>>() {
                override fun onError(e: Throwable) {
                    if (isDetached) return
                    view.onSubmitFailed()
                }

                override fun onNext(baseResponse: BaseResponse<OrderBean>) {
                    if (isDetached) return
                    view.hideLoading()
                    val status = baseResponse.status
                    val message = baseResponse.message
                    // Only status 200 counts as success. For example, a reply with status 500
                    // calls onSubmitFailed and then showError with the server's message.
                    if (status == 200) {
                        view.showOrder(baseResponse.data)
                    } else {
                        view.onSubmitFailed()
                        view.showError(message)
                    }
                }

                override fun onCompleted() {
                    if (isDetached) return
                }
            })
    }

    fun loadSeats(showId: String) {
        val params = HashMap<String, Any>()
        params["showId"] = showId
        ApiClient.create(context).call(
            ApiService.seats(params), object :
                HttpObserver<BaseResponse<SeatBean>>() {
                // A transport error reports the failure without any message, unlike a non-200
                // reply.
                override fun onError(e: Throwable) {
                    if (isDetached) return
                    view.onLoadSeatsFailed()
                }

                override fun onNext(baseResponse: BaseResponse<SeatBean>) {
                    if (isDetached) return
                    view.hideLoading()
                    val status = baseResponse.status
                    val message = baseResponse.message
                    if (status == 200) {
                        view.showSeats(baseResponse.data)
                    } else {
                        view.onLoadSeatsFailed()
                        view.showError(message)
                    }
                }

                override fun onCompleted() {
                    if (isDetached) return
                }
            })
    }
}
