/*
 * Shows the splash layout for three seconds, then opens MainActivity and finishes, while ad
 * settings load in the background. onCreate starts Facebook ad loading through AppController and
 * writes the bundled referral code to Preferences, where ReferralCodeActivity compares against it.
 * When online, onStart downloads the home ads data, caches the raw JSON in a file and publishes
 * the parsed result through UpdateUtils. If the response body is null, the JSON parses to null, an
 * exception occurs, the request fails, or there is no connection, the data is read from that
 * cached file instead. A second request fills the AdsConfig web URL and status code from the first
 * entry of the social list.
 */
package com.selsatro.cashrewards.freegiftwallet.bvm5;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.selsatro.cashrewards.freegiftwallet.bvm5.Utils.FileUtil;
import com.selsatro.cashrewards.freegiftwallet.bvm5.Utils.Preferences;
import com.selsatro.cashrewards.freegiftwallet.bvm5.Utils.UpdateUtils;
import com.selsatro.cashrewards.freegiftwallet.bvm5.adsconfig.AdsConfig;
import com.selsatro.cashrewards.freegiftwallet.bvm5.adsconfig.AppController;
import com.selsatro.cashrewards.freegiftwallet.bvm5.adsconfig.rest.ApiClient;
import com.selsatro.cashrewards.freegiftwallet.bvm5.adsconfig.rest.ApiInterface;
import com.selsatro.cashrewards.freegiftwallet.bvm5.adsconfig.rest.model.HomeAdsData;
import com.selsatro.cashrewards.freegiftwallet.bvm5.adsconfig.rest.model.WebData;
import com.selsatro.cashrewards.freegiftwallet.bvm5.receiver.ConnectivityChangeReceiver;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashActivity extends AppCompatActivity
{
    Preferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        AppController.loadFB();
        preferences = new Preferences(this);
        // Written again on every creation, so the stored code always follows the current string
        // resource.
        preferences.putString("refer_code", getResources().getString(R.string.refercode));

        // The timer does not wait for the network calls: MainActivity opens after 3000 ms whether
        // or not the ads data has arrived.
        new Handler().postDelayed(() ->
        {
            startActivity(new Intent(this, MainActivity.class));

            finish();
        }, 3000);

    }

    @Override
    public void onStart()
    {
        super.onStart();
        if (ConnectivityChangeReceiver.isConnected())
        {
            getwebdata();
            ApiClient.getClient().create(ApiInterface.class).getHomeAdsData(getPackageName()).enqueue(new Callback<ResponseBody>()
            {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response)
                {
                    try
                    {
                        if (response.body() != null)
                        {
                            String res = response.body().string();
                            // The result is stored in the static UpdateUtils.homeAdsData, and
                            // arrangeHomeAdsData works on that field.
                            UpdateUtils.homeAdsData = new Gson().fromJson(res, HomeAdsData.class);
                            if (UpdateUtils.homeAdsData != null)
                            {
                                arrangeHomeAdsData();
                                // The raw JSON is cached only after it parses to a non-null
                                // object, so checkAdsInLocal later reads back the last response
                                // that parsed.
                                FileUtil.saveFileToSdCard(FileUtil.getHomeAdFile(SplashActivity.this), res);
                            }
                            else
                            {
                                checkAdsInLocal();
                            }
                        }
                        else
                        {
                            checkAdsInLocal();
                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                        checkAdsInLocal();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t)
                {
                    try
                    {
                        t.printStackTrace();
                    }
                    catch (Exception e)
                    {
                    }
                    // A network failure is handled like a missing body: the cached file is used.
                    checkAdsInLocal();
                }
            });

        }
        else
        {
            checkAdsInLocal();
        }
    }

    // Falls back to the ads data cached on storage
    private void checkAdsInLocal()
    {
        // Reads the cache file line by line, adding a newline after each line. If the file does
        // not exist, for example on a first run while offline, FileNotFoundException is caught and
        // homeAdsData keeps whatever value it had. An empty file parses to null with Gson, so
        // arrangeHomeAdsData is skipped.
        BufferedReader reader = null;
        try
        {
            reader = new BufferedReader(new FileReader(FileUtil.getHomeAdFile(this)));

            StringBuilder stringBuilder = new StringBuilder();
            String line = null;
            try
            {
                line = reader.readLine();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
            while (line != null)
            {
                stringBuilder.append(line).append("\n");
                try
                {
                    line = reader.readLine();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
            UpdateUtils.homeAdsData = new Gson().fromJson(stringBuilder.toString(), HomeAdsData.class);
            if (UpdateUtils.homeAdsData != null)
            {
                arrangeHomeAdsData();
            }
        }
        catch (FileNotFoundException e)
        {
            e.printStackTrace();
        }
        finally
        {
            // The reader is closed only if the file was opened. A close error is printed, not
            // thrown.
            if (reader != null)
            {
                try
                {
                    reader.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }
    }

    private void arrangeHomeAdsData()
    {
        // fullAdData is replaced only by a non-empty list; a null or empty list leaves its
        // previous value in place.
        if (UpdateUtils.homeAdsData.getFullAdsSubList() == null || UpdateUtils.homeAdsData.getFullAdsSubList().size() == 0)
        {
        }
        else
        {
            UpdateUtils.fullAdData = UpdateUtils.homeAdsData.getFullAdsSubList();
        }
    }

    private void getwebdata() {

        // The request path is the server base path followed by this app's package name and a fixed
        // suffix.
        ApiClient.getClient().create(ApiInterface.class).getVersionDataFromServer("https://backend.example/api/public/" + getPackageName() + "/Social").enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.body() != null) {
                        String res = response.body().string();
                        Log.e("xxx", res);
                        WebData webData = new Gson().fromJson(res, WebData.class);
                        // Only the first entry of the list is used. An empty list or a missing
                        // field throws, and the catch swallows it, leaving the AdsConfig values
                        // unchanged.
                        ArrayList<WebData.SocialCode> socialCode = webData.getListData();
                        AdsConfig.weburl = socialCode.get(0).getweburl();
                        AdsConfig.webstatuscode = socialCode.get(0).getwebstatusCode();
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t)
            {
            }
        });
    }

}
