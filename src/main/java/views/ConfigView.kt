/*
 * Presenter callbacks for ending loading and reporting an error message.
 */
package views

interface ConfigView {
    fun hideLoading()
    fun showError(msg: String?)
}
