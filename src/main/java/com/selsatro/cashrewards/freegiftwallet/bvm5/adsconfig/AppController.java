/*
 * Application class that, at each process start, sets up the ad SDKs and push notifications,
 * creates the shared Facebook interstitial that AdsConfig uses, and, when online, asks the server
 * for the latest version. The response is parsed with Gson. The first entry's code goes into
 * AdsConfig.version, and AdsConfig.isUpdateAvailable is set when that code exceeds this build's. A
 * network failure or parse error is ignored.
 */
package com.selsatro.cashrewards.freegiftwallet.bvm5.adsconfig;

import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.google.gson.Gson;
import com.onesignal.OSNotification;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.selsatro.cashrewards.freegiftwallet.bvm5.BuildConfig;
import com.selsatro.cashrewards.freegiftwallet.bvm5.adsconfig.rest.ApiClient;
import com.selsatro.cashrewards.freegiftwallet.bvm5.adsconfig.rest.ApiInterface;
import com.selsatro.cashrewards.freegiftwallet.bvm5.adsconfig.rest.model.VersionData;
import com.selsatro.cashrewards.freegiftwallet.bvm5.receiver.ConnectivityChangeReceiver;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AppController extends MultiDexApplication {
    /**
     * Set in onCreate, so getInstance returns null before the Application has been created.
     */
    private static AppController mInstance;

    public static synchronized AppController getInstance() {
        return mInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;

        // Audience Network is initialised before the interstitial below is constructed.
        AudienceNetworkAds.initialize(this);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        // The one shared interstitial. It is created but not loaded here; loading starts in
        // loadFB, or in AdsConfig.setFBInterstitial after a dismissal or error.
        AdsConfig.mFBInterstitialAd = new InterstitialAd(this, ConstantKey.fB_INTERSTITIAL_KEY);
        AdSettings.addTestDevice(ConstantKey.TestDeviceID_FB);
        StartAppSDK.init(this, ConstantKey.startAppApplicationId, true);

        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.WARN);
        // Opening a notification clears all OneSignal notifications and receiving one does
        // nothing. Notifications that arrive while the app is in focus are shown as system
        // notifications.
        OneSignal.startInit(this)
                .setNotificationReceivedHandler(new NotificationReceivedHandler())
                .setNotificationOpenedHandler(new NotificationOpenedHandler())
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .init();

        checkForUpdate();
    }

    private void checkForUpdate() {
        // If the device is offline at start, no request is made and onCreate does not try again,
        // so isUpdateAvailable stays false for this process.
        if (ConnectivityChangeReceiver.isConnected()) {
            getUpdateFromServer();
        }
    }

    private void getUpdateFromServer() {
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        // For example, with package com.example.app the request goes to SERVER_BASE_URL followed
        // by api/public/com.example.app/Version.
        Call<ResponseBody> call = apiService.getVersionDataFromServer(ConstantKey.SERVER_BASE_URL + "api/public/" + getPackageName() + "/Version");

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.body() != null) {

                        // string() consumes the body stream, so the body can be read only once.
                        String jresponse = response.body().string();
                        VersionData data = new Gson().fromJson(jresponse, VersionData.class);
                        ArrayList<VersionData.VersionCode> listVersion = data.getListVersion();
                        // get(0) runs before the size check, so an empty list throws
                        // IndexOutOfBoundsException. A null data or list throws
                        // NullPointerException. In either case the catch below swallows it and
                        // neither field is set.
                        AdsConfig.version = listVersion.get(0).getVersionCode();
                        if (listVersion.size() != 0) {
                            // Only a server version code above this build's sets the flag. It is never
                            // cleared here.
                            if (listVersion.get(0).getVersionCode() > BuildConfig.VERSION_CODE) {
                                AdsConfig.isUpdateAvailable = true;
                            }
                        }
                    }
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        });
    }

    /**
     * Starts a load only when no ad is loaded, so it does not request again over a ready ad. It
     * needs onCreate to have created the ad.
     */
    public static void loadFB() {
        if (!AdsConfig.mFBInterstitialAd.isAdLoaded()) {
            AdsConfig.mFBInterstitialAd.loadAd();
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext, before onCreate, so classes in secondary dex files are
        // available when onCreate initialises the SDKs.
        MultiDex.install(this);
    }

    // This fires when a notification is opened by tapping on it.
    private class NotificationOpenedHandler implements OneSignal.NotificationOpenedHandler {
        @Override
        public void notificationOpened(OSNotificationOpenResult result) {
            OneSignal.clearOneSignalNotifications();
        }
    }

    // This fires when a notification is received; nothing is done with it.
    private class NotificationReceivedHandler implements OneSignal.NotificationReceivedHandler {
        @Override
        public void notificationReceived(OSNotification notification) {
        }
    }
}
