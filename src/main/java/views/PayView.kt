/*
 * Presenter callbacks for paying: loading with a message, errors, channel payment parameters, VIP
 * plans, and paid status.
 */
package views

import com.ralvemex.xiximovie.mvp.model.VipBean
import com.ralvemex.xiximovie.mvp.model.WxPayParamBean

interface PayView {
    fun showLoading(msg: String)
    fun hideLoading()
    fun showError(msg: String?)
    fun showWxPay(payChannel: String, paramsBean: WxPayParamBean)
    fun showVip(data: VipBean)
    fun onOrderStatus(isPaid: Boolean)
}
