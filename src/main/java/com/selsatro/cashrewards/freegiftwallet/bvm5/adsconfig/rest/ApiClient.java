package com.selsatro.cashrewards.freegiftwallet.bvm5.adsconfig.rest;

import com.selsatro.cashrewards.freegiftwallet.bvm5.adsconfig.ConstantKey;

import retrofit2.Retrofit;

public class ApiClient {
    private static Retrofit retrofit;

    /**
     * One Retrofit for the whole app, on the backend's base URL. The calls return raw bodies,
     * which the callers parse with Gson.
     */
    public static synchronized Retrofit getClient() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder().baseUrl(ConstantKey.SERVER_BASE_URL).build();
        }
        return retrofit;
    }
}
