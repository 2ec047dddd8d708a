package com.startapp.android.publish.ads.banner;

import android.app.Activity;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for StartApp's banner (see StartAppSDK): a plain placeholder view that says it is an
 * ad. It is filled at once.
 */
public class Banner extends TextView {

    public Banner(Activity activity, BannerListener listener) {
        super(activity);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setBackgroundColor(0xFFE0E0E0);
        setTextColor(0xFF212121);
        setOnClickListener(listener::onClick);
        listener.onReceiveAd(this);
    }
}
