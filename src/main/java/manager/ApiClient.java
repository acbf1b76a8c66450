/*
 * Builds one Retrofit service for the whole process and runs its calls. An OkHttp interceptor
 * attaches the stored token to each request, the base URL comes from manifest meta-data, Gson
 * parses bodies and the RxJava2 adapter turns calls into Observables. Callers take an Observable
 * from getApiService and pass it to call with an HttpObserver, which then hears the result on the
 * main thread.
 */
package manager;

import android.content.Context;
import android.text.TextUtils;

import com.ralvemex.xiximovie.utils.ChannelUtils;

import app.presenter.ApiService;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import net.HttpObserver;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import user.UserManager;

/**
 * 网络请求入口。服务器地址取自 AndroidManifest 的 meta-data API_BASE_URL；
 * 已登录时每个请求带上 token 头。
 */
public class ApiClient {

    private static ApiClient instance;

    private final ApiService apiService;

    private ApiClient(Context context) {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    Request.Builder builder = chain.request().newBuilder();
                    // Read per request rather than when the client is built, so a token saved
                    // after device login is sent from the next request on; an empty token sends no
                    // header at all.
                    String token = UserManager.getInstance().getToken();
                    if (!TextUtils.isEmpty(token)) {
                        builder.header("token", token);
                    }
                    return chain.proceed(builder.build());
                })
                .build();
        // Retrofit rejects a base URL that does not end in "/", so the meta-data value must end
        // with one.
        apiService = new Retrofit.Builder()
                .baseUrl(ChannelUtils.readMetaData(context, "API_BASE_URL"))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }

    public static synchronized ApiClient getInstance(Context context) {
        if (instance == null) {
            // Only the application context is kept, so no Activity passed in is held here; later
            // calls ignore their context.
            instance = new ApiClient(context.getApplicationContext());
        }
        return instance;
    }

    public static ApiClient create(Context context) {
        return getInstance(context);
    }

    public ApiService getApiService() {
        return apiService;
    }

    /**
     * 在 io 线程请求，在主线程回调
     */
    public <T> void call(Observable<T> observable, HttpObserver<T> observer) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
