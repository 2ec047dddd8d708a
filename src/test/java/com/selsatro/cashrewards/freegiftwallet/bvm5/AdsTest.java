/*
 * Checks the R.id.adView container on the ad-bearing screens. With no active network, each of the
 * five screens sets it to GONE. With the network left as Robolectric sets it up,
 * ScratchCardActivity shows it with a StartApp Banner as its first child.
 */
package com.selsatro.cashrewards.freegiftwallet.bvm5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.startapp.android.publish.ads.banner.Banner;

import org.junit.Test;

import java.util.Arrays;

public class AdsTest extends AppTestCase {

    @Test
    public void offlineEachScreenHidesItsAdContainer() {
        offline();
        for (Class<? extends Activity> screen : Arrays.asList(DailyRewardActivity.class, ReferralCodeActivity.class,
                ScratchCardActivity.class, Generate_codeActivity.class, InstanceActivity.class)) {
            // The screen's simple name is the assertion message, so a failure names the screen.
            assertEquals(screen.getSimpleName(), View.GONE, start(screen).findViewById(R.id.adView).getVisibility());
        }
    }

    @Test
    public void onlineScratchCardScreenShowsStartAppBanner() {
        ViewGroup ad = start(ScratchCardActivity.class).findViewById(R.id.adView);
        assertEquals(View.VISIBLE, ad.getVisibility());
        assertTrue(ad.getChildAt(0) instanceof Banner);
    }
}
