/*
 * Builds a new Retrofit on each call, with Gson decoding replies and callbacks posted to the main
 * thread through a Handler.
 */
package com.tech.nletmulti.appcontroller;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import util.Constant;

public class RetrofitClientInstance {

    public static Retrofit getRetrofitInstance(Context context) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(Constant.BASE_URL.isEmpty() ? Constant.BASE_URL_FOR_ONE_TIME : Constant.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(mainHandler::post)
                .build();
    }
}
