/*
 * Presenter callbacks for the user screen: loading end, error, user data.
 */
package views

import com.ralvemex.xiximovie.mvp.model.UserBean

interface MyView {
    fun hideLoading()
    fun showError(msg: String?)
    fun showUserInfo(consumer: UserBean)
}
