/*
 * Drives the home film screen: it first identifies the user by a device UUID and then loads two
 * film lists in parallel. loadHomeData sends the UUID to userByDevice and stores the returned user
 * in UserManager. It then starts loadFilms for type 0 and type 1, page 1 with 10 items each.
 * loadFilms reports each list together with its type so the view can tell the two replies apart,
 * and every callback returns early when isDetached is true.
 */
package app.presenter

import com.ralvemex.xiximovie.mvp.model.BaseResponse
import com.ralvemex.xiximovie.mvp.model.FilmListBean
import com.ralvemex.xiximovie.mvp.model.UserBean
import com.ralvemex.xiximovie.utils.DeviceUuidFactory
import manager.ApiClient
import net.HttpObserver
import user.UserManager
import i5.FilmListView
import java.util.UUID

class FilmListPresenter: BasePresenter<FilmListView>() {

    /**
     * 加载电影列表
     */
    fun loadFilms(type: Int, keyWord: String, pageIndex: Int, pageSize: Int) {
        val params: MutableMap<String, Any> = HashMap()
        params["type"] = type
        params["keyWord"] = keyWord
        params["pageIndex"] = pageIndex
        params["pageSize"] = pageSize

        ApiClient.getInstance(context!!)
                .call(ApiService.filmList(params), object : HttpObserver<BaseResponse<FilmListBean>>() {

                    override fun onError(e: com.ralvemex.library.net.neterror.Throwable) {
                        if (isDetached) {
                            return
                        }
                        view.showListError()
                        view.hideLoading()
                    }

                    override fun onNext(t: BaseResponse<FilmListBean>) {
                        if (isDetached) {
                            return
                        }
                        view.hideLoading()
                        val status: Int = t.status
                        val message = t.message
                        if (status == 200) {
                            // type is passed back because loadHomeData starts two loadFilms calls
                            // at once, and their replies can arrive in either order.
                            view.showFilms(t.data, type)
                        } else {
                            view.hideLoading()
                            view.showListError()
                            view.showMessage(message)
                        }
                    }

                    override fun onCompleted() {
                        if (isDetached) {
                            return
                        }
                    }

                })
    }

    fun loadHomeData(){
        val params: MutableMap<String, Any> = HashMap()

        val uuid: UUID = DeviceUuidFactory().deviceUuid
        params["device"] = uuid.toString()

        ApiClient.getInstance(context!!)
            .call(ApiService.userByDevice(params), object : HttpObserver<BaseResponse<UserBean>>() {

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
                    val status: Int = t.status
                    val message = t.message

                    //获取用户信息
                    val userBean: UserBean? = t.data
                    if (status == 200) {
                        // With status 200 but null data, run is skipped, so no list loads and the
                        // view gets neither a message nor hideLoading.
                        userBean?.run {
                            view.showLoading("加载中...")
                            // The user is saved before either list request starts, so UserManager
                            // already holds it when both loadFilms calls run.
                            UserManager.getInstance().saveUser(this)

                            // Each list reply calls hideLoading, so whichever of the two arrives
                            // first ends the loading state shown above.
                            loadFilms(0, "", 1, 10)
                            loadFilms(1, "", 1, 10)
                        }
                    } else {
                        view.hideLoading()
                        view.showMessage(message)
                    }
                }

                override fun onCompleted() {
                    if (isDetached) {
                        return
                    }
                }

            })
    }
}
