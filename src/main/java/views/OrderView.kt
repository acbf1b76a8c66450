/*
 * Presenter callbacks for ordering: loading and errors, a submitted order or its failure, seats or
 * their failure.
 */
package views

import com.ralvemex.xiximovie.mvp.model.OrderBean
import com.ralvemex.xiximovie.mvp.model.SeatBean

interface OrderView {
    fun hideLoading()
    fun showError(msg: String?)
    fun onSubmitFailed()
    fun showOrder(orderBean: OrderBean)
    fun onLoadSeatsFailed()
    fun showSeats(seatBean: SeatBean)
}
