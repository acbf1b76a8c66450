/*
 * Callbacks for submitting feedback: loading with a message, plain messages and success.
 */
package i5

interface FeedbackView {
    fun showLoading(msg: String)
    fun hideLoading()
    fun showMessage(msg: String?)
    fun showSubmitSuccess()
}
