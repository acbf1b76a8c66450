/*
 * Requests configuration from the server and shows the server message on the ConfigView when the
 * status is not 200; the response data itself is never read. Each callback first checks
 * isDetached, so the view is left alone once the presenter is detached.
 */
package app.presenter

import com.ralvemex.library.net.neterror.Throwable
import com.ralvemex.xiximovie.mvp.model.BaseResponse
import com.google.gson.JsonObject
import manager.ApiClient
import net.HttpObserver
import views.ConfigView

class ConfigPresenter : BasePresenter<ConfigView>() {
    fun loadConfig() {
        ApiClient.create(context)
            .call(ApiService.config(), object :
                HttpObserver<BaseResponse<JsonObject?>>() {
                // Transport errors are ignored, leaving the view unchanged.
                override fun onError(e: Throwable) {
                    if (isDetached) return
                }

                override fun onNext(baseResponse: BaseResponse<JsonObject?>) {
                    if (isDetached) return
                    view.hideLoading()
                    val status = baseResponse.status
                    val message = baseResponse.message
                    if (status != 200) {
                        view.showError(message)
                    }
                }

                override fun onCompleted() {
                    if (isDetached) return
                }
            })
    }
}
