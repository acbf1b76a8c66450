/*
 * Callbacks for login: loading with a message, plain messages and success.
 */
package i5

interface LoginView {
    fun showLoading(msg: String)
    fun hideLoading()
    fun showMessage(msg: String?)
    fun onLoginSuccess()
}
