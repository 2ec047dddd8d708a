/*
 * Retrofit calls that return the raw body: getVersionDataFromServer fetches whatever URL it is
 * given, and getHomeAdsData fetches the HomeAds path for a package.
 */
package com.selsatro.cashrewards.freegiftwallet.bvm5.adsconfig.rest;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Url;

public interface ApiInterface {

    @GET
    Call<ResponseBody> getVersionDataFromServer(@Url String url);

    @GET("api/public/{package}/HomeAds")
    Call<ResponseBody> getHomeAdsData(@Path("package") String packageName);
}
