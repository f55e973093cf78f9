/*
 * Lazily builds one shared Retrofit from which the service interfaces are created, using a
 * retrying OkHttp client, a cookie jar and the base URL from ConstantApi.
 */
package com.hc.beian.api.net;

import com.hc.beian.api.config.ConstantApi;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RestApiAdapter {

    private static Retrofit retrofit;

    public static Retrofit getInstance() {
        if (retrofit == null) {
            OkHttpClient client = new OkHttpClient();
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.retryOnConnectionFailure(true);
            builder.cookieJar(new PersistenceCookieJar());
            client = builder.build();
            // Retrofit asks converter factories in the order they were added, so
            // NullOnEmptyConverterFactory sees each response body before Gson does.
            retrofit = new Retrofit.Builder().client(client)
                    .baseUrl(ConstantApi.IFCUrl).addConverterFactory(
                            new NullOnEmptyConverterFactory()) //解决数据为空的情况会报错
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build();
        }
        return retrofit;
    }
}
