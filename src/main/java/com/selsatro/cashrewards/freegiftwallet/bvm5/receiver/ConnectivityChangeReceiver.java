package com.selsatro.cashrewards.freegiftwallet.bvm5.receiver;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.selsatro.cashrewards.freegiftwallet.bvm5.adsconfig.AppController;

public class ConnectivityChangeReceiver {

    /**
     * True when the app's active network is connected. Needs AppController.onCreate to have run.
     */
    public static boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) AppController.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }
}
