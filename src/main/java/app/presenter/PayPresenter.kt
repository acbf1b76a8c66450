/*
 * Drives the payment screen: it loads the VIP offer, requests payment parameters for a chosen
 * channel, sends a code and checks an order's status, passing results to the PayView. Each call
 * goes through ApiClient with an anonymous HttpObserver whose callbacks return early once the
 * presenter is detached. Loading is hidden in onError and onCompleted rather than in onNext, so
 * the indicator stays up until the stream finishes or fails. Only loadVip shows the loading
 * indicator itself.
 */
package app.presenter

import com.ralvemex.library.net.neterror.Throwable
import com.ralvemex.xiximovie.mvp.model.BaseResponse
import com.ralvemex.xiximovie.mvp.model.VipBean
import com.ralvemex.xiximovie.mvp.model.WxPayParamBean
import manager.ApiClient
import net.HttpObserver
import views.PayView

class PayPresenter : BasePresenter<PayView>() {
    /**
     * payChannel is both sent to the server and passed back to showWxPay, so the view receives the
     * channel alongside the parameters it produced.
     */
    fun requestPay(payChannel: String, pid: String, isInstallAlipay: Boolean) {
        val query = HashMap<String, Any>()
        query["payChannel"] = payChannel
        query["pid"] = pid
        query["isInstallAlipay"] = isInstallAlipay
        ApiClient.create(context).call(
            ApiService
                .wxPay(query), object :
                HttpObserver<BaseResponse<WxPayParamBean>>() {
                override fun onError(e: Throwable) {
                    if (isDetached) return
                    view.hideLoading()
                    view.showError(e.message)
                }

                override fun onNext(baseResponse: BaseResponse<WxPayParamBean>) {
                    if (isDetached) return
                    // A non-200 reply shows the server message, and onCompleted then hides the
                    // loading indicator.
                    if (baseResponse.status == 200) {
                        view.showWxPay(payChannel, baseResponse.data)
                    } else {
                        view.showError(baseResponse.message)
                    }
                }

                override fun onCompleted() {
                    if (isDetached) return
                    view.hideLoading()
                }
            })
    }

    fun loadVip() {
        val query = HashMap<String, Any>()
        // isInstallAlipay is always sent as true here, whereas requestPay takes it from its
        // caller.
        query["isInstallAlipay"] = true
        view.showLoading("加载中...")
        ApiClient.create(context).call(
            ApiService.vip(query), object :
                HttpObserver<BaseResponse<VipBean>>() {
                override fun onError(e: Throwable) {
                    if (isDetached) return
                    view.hideLoading()
                    view.showError(e.message)
                }

                override fun onNext(baseResponse: BaseResponse<VipBean>) {
                    if (isDetached) return
                    if (baseResponse.status == 200) {
                        view.showVip(baseResponse.data)
                    } else {
                        view.showError(baseResponse.message)
                    }
                }

                override fun onCompleted() {
                    if (isDetached) return
                    view.hideLoading()
                }
            })
    }

    fun sendCode(code: Int) {
        val query = HashMap<String, Any>()
        query["code"] = code
        ApiClient.create(context).call(
            ApiService.sendCode(query), object :
                HttpObserver<BaseResponse<Any>>() {
                override fun onError(e: Throwable) {
                    if (isDetached) return
                    view.hideLoading()
                }

                // The reply body and status are ignored; only onError and onCompleted act, and
                // both of them only hide loading.
                override fun onNext(baseResponse: BaseResponse<Any>) {
                    if (isDetached) return
                }

                override fun onCompleted() {
                    if (isDetached) return
                    view.hideLoading()
                }
            })
    }

    fun queryOrderStatus(tid: String, callbackFlag: Boolean) {
        val query = HashMap<String, Any>()
        query["tid"] = tid
        ApiClient.create(context).call(
            ApiService.queryOrder(query), object :
                HttpObserver<BaseResponse<Any>>() {
                override fun onError(e: Throwable) {
                    if (isDetached) return
                    view.hideLoading()
                }

                // callbackFlag is never sent to the server; it is handed back unchanged to
                // onOrderStatus. Non-200 statuses are ignored, so the view hears nothing unless
                // the status is 200.
                override fun onNext(baseResponse: BaseResponse<Any>) {
                    if (isDetached) return
                    val status = baseResponse.status
                    if (status == 200) {
                        view.onOrderStatus(callbackFlag)
                    }
                }

                override fun onCompleted() {
                    if (isDetached) return
                    view.hideLoading()
                }
            })
    }
}
