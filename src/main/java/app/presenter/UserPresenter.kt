/*
 * Runs the device-based sign-in flow and the user profile load for MyView. loginByDevice sends the
 * device UUID, stores the returned user in UserManager and then calls reportDeviceInfo. A 200
 * reply to that report in turn calls fetchUserInfo, which saves the user again and shows it. The
 * three requests therefore run as a chain, each started from the previous one's onNext. Every
 * callback returns early when the presenter is detached, and this also stops the chain from
 * continuing.
 */
package app.presenter

import com.ralvemex.library.net.neterror.Throwable
import com.ralvemex.xiximovie.MintsApplication
import com.ralvemex.xiximovie.mvp.model.BaseResponse
import com.ralvemex.xiximovie.mvp.model.UserBean
import com.ralvemex.xiximovie.utils.DeviceUuidFactory
import device.DeviceInfo
import manager.ApiClient
import user.UserManager
import net.HttpObserver
import views.MyView

class UserPresenter : BasePresenter<MyView>() {
    fun fetchUserInfo() {
        val params = HashMap<String, Any>()
        params["os"] = "android"
        ApiClient.create(context)
            .call(ApiService.userInfo(params), object :
                HttpObserver<BaseResponse<UserBean>>() {
                override fun onError(e: Throwable?) {
                    if (isDetached) return
                    view.hideLoading()
                }

                override fun onNext(baseResponse: BaseResponse<UserBean>) {
                    if (isDetached) return
                    val status = baseResponse.status
                    val message: String = baseResponse.message
                    if (status == 200) {
                        // The save happens on every 200 reply, so this fetch overwrites the user
                        // stored at login.
                        UserManager.getInstance().saveUser(baseResponse.data)
                        view.showUserInfo(baseResponse.data)
                    } else {
                        view.showError(message)
                    }
                }

                override fun onCompleted() {
                    if (isDetached) return
                    view.hideLoading()
                }
            })
    }

    fun reportDeviceInfo() {
        val params = HashMap<String, Any>()
        val deviceInfo = DeviceInfo.getInstance()
        val macAddress = deviceInfo.macAddress()
        // Colons are stripped for the mac field, so "aa:bb:cc" becomes "aabbcc", while mac1 keeps
        // the original form.
        val mac = macAddress.replace(":", "")
        params["mac"] = mac
        params["mac1"] = macAddress
        params["androidid"] = deviceInfo.androidId(null)
        params["imei"] = deviceInfo.imei()
        params["oaid"] = MintsApplication.OAID
        // HarmonyOS devices report a distinct os value; all others send "android", the same value
        // fetchUserInfo uses.
        params["os"] = if (deviceInfo.isHarmonyOs) "android-HarmonyOS" else "android"
        params["model"] = deviceInfo.model()
        params["uuid"] = DeviceUuidFactory().deviceUuid
        params["osversion"] = deviceInfo.osVersion()
        params["appversion"] = deviceInfo.appVersion()
        ApiClient.create(context)
            .call(ApiService.reportDevice(params), object :
                HttpObserver<BaseResponse<Any?>>() {
                // Report failures are swallowed, so the chain stops here without telling the view,
                // and fetchUserInfo is not called.
                override fun onError(e: Throwable) {
                    if (isDetached) return
                }

                override fun onNext(baseResponse: BaseResponse<Any?>) {
                    if (isDetached) return
                    if (baseResponse.status == 200) {
                        fetchUserInfo()
                    }
                }

                override fun onCompleted() {
                    if (isDetached) return
                }
            })
    }

    fun loginByDevice() {
        val query = HashMap<String, Any>()
        val uuid = DeviceUuidFactory().deviceUuid
        // toString makes the value go out as text, whatever type deviceUuid returns.
        query["device"] = uuid.toString()
        ApiClient.create(context)
            .call(ApiService.loginDevice(query), object :
                HttpObserver<BaseResponse<UserBean?>>() {
                override fun onError(e: Throwable) {
                    if (isDetached) return
                    view.hideLoading()
                    view.showError(e.message)
                }

                override fun onNext(baseResponse: BaseResponse<UserBean?>) {
                    if (isDetached) return
                    view.hideLoading()
                    val status = baseResponse.status
                    val message = baseResponse.message
                    val bean = baseResponse.data
                    if (status == 200) {
                        // A 200 reply with null data ends the flow: no user is saved, no report is
                        // sent and no error is shown.
                        if (bean != null) {
                            UserManager.getInstance().saveUser(bean)
                            reportDeviceInfo()
                        }
                    } else {
                        view.showError(message)
                    }
                }

                override fun onCompleted() {
                    if (isDetached) return
                }
            })
    }
}
