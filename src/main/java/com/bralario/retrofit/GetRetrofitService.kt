/*
 * Builds Retrofit services for RetrofitService that share one OkHttpClient carrying the logging
 * and timeout setup. init must run before either factory method, because both pass the current
 * client to the builder. Each factory call makes a new Retrofit with RxJava call adapters and a
 * custom Gson converter. One factory targets the saved IP and the other a fixed constant URL.
 */
package com.bralario.retrofit

import com.google.gson.Gson
import com.wl.orderwaiterkotlin.retrofit.MyGsonConverterFactory
import com.wl.orderwaiterkotlin.utils.AppConstants
import com.wl.orderwaiterkotlin.utils.LogUtils
import com.wl.orderwaiterkotlin.utils.SaveUtils

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory

public class GetRetrofitService {

    companion object {
        private var TIMEOUT = AppConstants.TIMEOUT;
        var client: OkHttpClient? = null;

        public fun getRetrofitService(): RetrofitService {
            var retrofit =  Retrofit.Builder().
                addConverterFactory(MyGsonConverterFactory.create(Gson())).

                addCallAdapterFactory(RxJavaCallAdapterFactory.create()).
                client(client).baseUrl("http://${SaveUtils.getKeyIp()}/").
                build();
            return  retrofit.create(RetrofitService::class.java);

        }
        fun init() {
            val interceptor = HttpLoggingInterceptor(object : HttpLoggingInterceptor.Logger {
                override fun log(message: String) {
                    LogUtils.d("RetrofitLog", "retrofitBack = $message")
                }
            })
            // BODY level passes full request and response headers and bodies to LogUtils under the
            // RetrofitLog tag.
            interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            // Calling init again replaces the shared client, but services built earlier keep the
            // client they were given.
            client = OkHttpClient.Builder().addInterceptor(interceptor)
                    .connectTimeout(AppConstants.TIMEOUT.toLong(), TimeUnit.SECONDS)
                    .writeTimeout(AppConstants.TIMEOUT.toLong(), TimeUnit.SECONDS)
                    .readTimeout(AppConstants.TIMEOUT.toLong(), TimeUnit.SECONDS)
                    .build();
        }
        public fun  getTdlRetrofitService():RetrofitService{
            var retrofit =  Retrofit.Builder().
                    addConverterFactory(MyGsonConverterFactory.create()).

                    addCallAdapterFactory(RxJavaCallAdapterFactory.create()).
                    client(client).baseUrl(AppConstants.TDLURL).
                    build();
            return  retrofit.create(RetrofitService::class.java);

        }

        public fun getTIMEOUT(): Int {
            return TIMEOUT
        }
    }
}
