/*
 * Retrofit interface in which each method names one endpoint path and returns an RxJava Observable
 * of the parsed response. A call is only made once the Observable is subscribed; PickCityActivity
 * does this by passing it to ApiClient.call with an HttpObserver. Endpoints without parameters use
 * GET. The others take a map that becomes the JSON request body.
 */
package app.presenter

import com.google.gson.JsonObject
import com.ralvemex.xiximovie.MintsApplication
import com.ralvemex.xiximovie.mvp.model.BaseResponse
import com.ralvemex.xiximovie.mvp.model.CinemaFilmsBean
import com.ralvemex.xiximovie.mvp.model.CinemaShowBean
import com.ralvemex.xiximovie.mvp.model.FilmListBean
import com.ralvemex.xiximovie.mvp.model.FilmSchedules
import com.ralvemex.xiximovie.mvp.model.MovieOrderBean
import com.ralvemex.xiximovie.mvp.model.OrderBean
import com.ralvemex.xiximovie.mvp.model.OrderRecordBean
import com.ralvemex.xiximovie.mvp.model.SeatBean
import com.ralvemex.xiximovie.mvp.model.UserBean
import com.ralvemex.xiximovie.mvp.model.VipBean
import com.ralvemex.xiximovie.mvp.model.WxPayParamBean
import com.ralvemex.xiximovie.ui.activitys.cinema.bean.CinemaListBean
import com.ralvemex.xiximovie.ui.activitys.pick_city.PickCityBean
import io.reactivex.Observable
import manager.ApiClient
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * 服务端接口。参数以 JSON 请求体发送，返回统一的 BaseResponse（status、message、data）。
 * 伴生对象把调用交给 ApiClient 创建的实例，所以 presenter 可以直接写 ApiService.xxx(params)。
 */
interface ApiService {

    /**
     * data is a loose JsonObject, declared nullable, so callers must handle a missing config.
     */
    @GET("api/config")
    fun config(): Observable<BaseResponse<JsonObject?>>

    @POST("api/feedback")
    fun feedback(@Body params: Map<String, @JvmSuppressWildcards Any>): Observable<BaseResponse<JsonObject>>

    @POST("api/film/schedules")
    fun filmSchedules(@Body params: Map<String, @JvmSuppressWildcards Any>): Observable<BaseResponse<FilmSchedules>>

    @POST("api/order/submit")
    fun submitOrder(@Body params: Map<String, @JvmSuppressWildcards Any>): Observable<BaseResponse<OrderBean>>

    @POST("api/show/seats")
    fun seats(@Body params: Map<String, @JvmSuppressWildcards Any>): Observable<BaseResponse<SeatBean>>

    @POST("api/cinema/films")
    fun cinemaFilms(@Body params: Map<String, @JvmSuppressWildcards Any>): Observable<BaseResponse<CinemaFilmsBean>>

    @POST("api/cinema/shows")
    fun cinemaShows(@Body params: Map<String, @JvmSuppressWildcards Any>): Observable<BaseResponse<CinemaShowBean>>

    @POST("api/cinema/list")
    fun cinemaList(@Body params: Map<String, @JvmSuppressWildcards Any>): Observable<BaseResponse<CinemaListBean>>

    @POST("api/city/list")
    fun cityList(@Body params: Map<String, @JvmSuppressWildcards Any>): Observable<BaseResponse<PickCityBean>>

    @POST("api/film/list")
    fun filmList(@Body params: Map<String, @JvmSuppressWildcards Any>): Observable<BaseResponse<FilmListBean>>

    @POST("api/user/device")
    fun userByDevice(@Body params: Map<String, @JvmSuppressWildcards Any>): Observable<BaseResponse<UserBean>>

    @POST("api/user/info")
    fun userInfo(@Body params: Map<String, @JvmSuppressWildcards Any>): Observable<BaseResponse<UserBean>>

    /**
     * The response data is declared nullable and is typed Any, so callers can only check status
     * and message.
     */
    @POST("api/device/report")
    fun reportDevice(@Body params: Map<String, @JvmSuppressWildcards Any>): Observable<BaseResponse<Any?>>

    /**
     * Unlike login and userByDevice, data is declared nullable here, so callers must handle a
     * response that carries no user.
     */
    @POST("api/login/device")
    fun loginDevice(@Body params: Map<String, @JvmSuppressWildcards Any>): Observable<BaseResponse<UserBean?>>

    @POST("api/pay/request")
    fun wxPay(@Body params: Map<String, @JvmSuppressWildcards Any>): Observable<BaseResponse<WxPayParamBean>>

    @POST("api/vip/list")
    fun vip(@Body params: Map<String, @JvmSuppressWildcards Any>): Observable<BaseResponse<VipBean>>

    @POST("api/error/report")
    fun sendCode(@Body params: Map<String, @JvmSuppressWildcards Any>): Observable<BaseResponse<Any>>

    @POST("api/pay/query")
    fun queryOrder(@Body params: Map<String, @JvmSuppressWildcards Any>): Observable<BaseResponse<Any>>

    @POST("api/login/mobile")
    fun login(@Body params: Map<String, @JvmSuppressWildcards Any>): Observable<BaseResponse<UserBean>>

    @POST("api/device/upload")
    fun uploadDeviceInfo(@Body params: Map<String, @JvmSuppressWildcards Any>): Observable<BaseResponse<Any>>

    @POST("api/sms/send")
    fun sendSmsCode(@Body params: Map<String, @JvmSuppressWildcards Any>): Observable<BaseResponse<Any>>

    /**
     * A GET with no parameters: the request carries no body.
     */
    @GET("api/order/movie")
    fun getMovieOrders(): Observable<BaseResponse<MovieOrderBean>>

    /**
     * This endpoint takes a HashMap rather than a Map, so callers must build a HashMap.
     */
    @POST("api/order/payinfo")
    fun getOrderPayInfo(@Body params: HashMap<String, @JvmSuppressWildcards Any>): Observable<BaseResponse<OrderBean>>

    @GET("api/order/vip")
    fun getVipOrderRecords(): Observable<BaseResponse<OrderRecordBean>>

    /**
     * The delegate expression is evaluated once, when the companion is first used. It receives
     * whatever MintsApplication.getContext() returns at that moment, which is null before
     * Application.onCreate has run, and every later call goes to that one instance.
     */
    companion object : ApiService by ApiClient.getInstance(MintsApplication.getContext()).apiService
}
