/*
 * Handles SMS-code login: sendSmsCode requests a code for a mobile number, login exchanges the
 * number and code for a user, and uploadDeviceInfo reports device details after a successful
 * login. login and sendSmsCode show a loading indicator and send their parameters through
 * ApiClient. They hide the indicator on error, reply and completion, and show the server or error
 * message on failure. A successful login saves the user in UserManager, then uploads device info,
 * then calls onLoginSuccess, in that order. Each callback returns early when isDetached is true.
 */
package app.presenter

import com.ralvemex.xiximovie.MintsApplication
import com.ralvemex.xiximovie.mvp.model.BaseResponse
import com.ralvemex.xiximovie.mvp.model.UserBean
import com.ralvemex.xiximovie.utils.DeviceUuidFactory
import device.DeviceInfo
import manager.ApiClient
import net.HttpObserver
import user.UserManager
import i5.LoginView
import java.util.UUID

class LoginPresenter: BasePresenter<LoginView>() {

    /**
     * 用户登录（手机号+验证码登录）
     */
    fun login(mobile: String, smsCode: String) {
        view.showLoading("加载中...")
        val params: MutableMap<String, Any> = java.util.HashMap()
        params["mobile"] = mobile
        params["smsCode"] = smsCode

        val uuid: UUID = DeviceUuidFactory().deviceUuid
        params["device"] = uuid.toString()
        // Colons are stripped from the MAC, so a value like aa:bb:cc:dd:ee:ff is sent as
        // aabbccddeeff.
        params["mac"] = DeviceInfo.getInstance().macAddress().replace(":","")
        
        ApiClient.getInstance(context!!)
                .call(ApiService.login(params), object : HttpObserver<BaseResponse<UserBean>>() {

                    override fun onError(e: com.ralvemex.library.net.neterror.Throwable) {
                        if (isDetached) {
                            return
                        }
                        view.hideLoading()
                        view.showMessage(e.message)
                    }

                    override fun onNext(t: BaseResponse<UserBean>) {
                        if (isDetached) {
                            return
                        }
                        view.hideLoading()
                        val status: Int = t.status
                        val message = t.message
                        //获取用户信息
                        val userBean: UserBean? = t.data
                        // Status 200 with null data skips the whole block: no user is saved,
                        // nothing is uploaded and onLoginSuccess is not called.
                        if (status == 200) {
                            userBean?.run {
                                UserManager.getInstance().saveUser(this)
                                // The upload starts after the user is saved and does not delay
                                // onLoginSuccess, since its reply is not awaited.
                                uploadDeviceInfo()
                                view.onLoginSuccess()
                            }
                        } else {
                            view.showMessage(message)
                        }
                    }

                    override fun onCompleted() {
                        if (isDetached) {
                            return
                        }
                        view.hideLoading()
                    }

                })
    }

    /**
     * Sends device details once and ignores the result: each callback only checks isDetached, so
     * outcomes of this call never reach the view.
     */
    fun uploadDeviceInfo(){
        val deviceInfo = DeviceInfo.getInstance()
        val params: MutableMap<String, Any> = java.util.HashMap()
        val mac = deviceInfo.macAddress()
        // mac carries the MAC without colons, matching the login request, while mac1 carries it
        // unchanged.
        params["mac"] = mac.replace(":","")
        params["mac1"] = mac
        params["androidid"] = deviceInfo.androidId(null)
        params["imei"] = deviceInfo.imei()
        params["oaid"] = MintsApplication.OAID
        // os is android-HarmonyOS when isHarmonyOs reports true, otherwise android.
        params["os"] = if (deviceInfo.isHarmonyOs()) "android-HarmonyOS" else "android"
        params["model"] = deviceInfo.model()
        val uuid: UUID = DeviceUuidFactory().deviceUuid
        params["uuid"] = uuid
        params["osversion"] = deviceInfo.osVersion()
        params["appversion"] = deviceInfo.appVersion()

        ApiClient.getInstance(context!!)
            .call(ApiService.uploadDeviceInfo(params), object : HttpObserver<BaseResponse<Any>>() {

                override fun onError(e: com.ralvemex.library.net.neterror.Throwable) {
                    if (isDetached) {
                        return
                    }
                }

                override fun onNext(t: BaseResponse<Any>) {
                    if (isDetached) {
                        return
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
     * 发送短信验证码
     */
    fun sendSmsCode(mobile: String) {
        view.showLoading("")
        val params: MutableMap<String, Any> = java.util.HashMap()
        params["mobile"] = mobile
        // type is always sent as 1 for this request.
        params["type"] = 1
        ApiClient.getInstance(context!!)
                .call(ApiService.sendSmsCode(params), object : HttpObserver<BaseResponse<Any>>() {
                    override fun onError(e: com.ralvemex.library.net.neterror.Throwable) {
                        if (isDetached) {
                            return
                        }
                        view.hideLoading()
                        view.showMessage(e.message)
                    }

                    override fun onNext(t: BaseResponse<Any>) {
                        if (isDetached) {
                            return
                        }
                        view.hideLoading()
                        val status: Int = t.status
                        val message = t.message
                        // A 200 reply shows nothing; only other statuses produce a message.
                        if (status != 200) {
                            view.showMessage(message)
                        }
                    }

                    override fun onCompleted() {
                        if (isDetached) {
                            return
                        }
                        // hideLoading already ran in onNext or onError, so this call repeats it.
                        view.hideLoading()
                    }

                })

    }

}
