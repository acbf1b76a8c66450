/*
 * Submits a feedback entry of a given type and content to the server and reports the result to a
 * FeedbackView. The loading indicator is shown before the request and hidden on error, on any
 * reply and again on completion. A 200 status triggers the success callback, while other statuses
 * and transport errors show a message.
 */
package app.presenter

import com.ralvemex.xiximovie.mvp.model.BaseResponse
import com.google.gson.JsonObject
import manager.ApiClient
import net.HttpObserver
import i5.FeedbackView

class FeedbackPresenter: BasePresenter<FeedbackView>() {

    fun submitFeedback(type: String, content: String){
        view.showLoading("")
        val params: MutableMap<String, Any> = java.util.HashMap()
        params["type"] = type
        params["content"] = content
        ApiClient.getInstance(context!!)
                .call(ApiService.feedback(params), object : HttpObserver<BaseResponse<JsonObject>>() {
                    override fun onError(e: com.ralvemex.library.net.neterror.Throwable) {
                        if (isDetached) {
                            return
                        }
                        view.hideLoading()
                        view.showMessage(e.message)
                    }

                    override fun onNext(t: BaseResponse<JsonObject>) {
                        if (isDetached) {
                            return
                        }
                        view.hideLoading()
                        val status: Int = t.status
                        val message = t.message
                        if (status == 200) {
                            view.showSubmitSuccess()
                        } else {
                            view.showMessage(message)
                        }
                    }

                    override fun onCompleted() {
                        if (isDetached) {
                            return
                        }
                        // hideLoading also ran in onNext, so on a normal reply the view gets it
                        // twice and must treat the repeat as harmless.
                        view.hideLoading()
                    }

                })
    }
}
