/*
 * Builds the single ApiManager when the class is first loaded, so App.instance and its resources
 * must exist by then.
 */
package com.veldaren.ydwapp.utils.httpUtils;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.veldaren.ydwapp.App;
import com.veldaren.ydwapp.R;
import com.veldaren.ydwapp.bean.UserInfoBean;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The course platform's API. The base URL is the base_url resource; every request carries the
 * signed-in user's token in its "token" header, and callbacks run on the main thread.
 */
public class HttpUtils {
    public static ApiManager apiManager = create();

    public static ApiManager getApiManager() {
        return apiManager;
    }

    /**
     * The object as a JSON request body.
     */
    public static RequestBody getBody(Object o) {
        // A new Gson serializes the object on each call; a map becomes a flat JSON object.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(o));
    }

    private static ApiManager create() {
        Handler main = new Handler(Looper.getMainLooper());
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            // The user is read on every request, so signing in or out takes effect without
            // rebuilding the client; with no user or no token, the request goes out unchanged.
            UserInfoBean user = App.instance.getUserInfo();
            Request request = chain.request();
            if (user != null && user.token != null) {
                request = request.newBuilder().header("token", user.token).build();
            }
            return chain.proceed(request);
        }).build();
        // callbackExecutor posts each Retrofit callback to the main looper, so onResponse and
        // onFailure may touch views; Gson turns the response JSON into the bean types.
        return new Retrofit.Builder()
                .baseUrl(App.instance.getString(R.string.base_url))
                .client(client)
                .callbackExecutor(main::post)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiManager.class);
    }
}
