/*
 * Starts the app from its manifest launcher. The splash screen must store the refercode string
 * resource and wait three seconds. It then opens MainActivity with a balance of 0 and the Tasks
 * section, and finishes itself.
 */
package com.selsatro.cashrewards.freegiftwallet.bvm5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.selsatro.cashrewards.freegiftwallet.bvm5.Fragment.TaskFragment;
import com.selsatro.cashrewards.freegiftwallet.bvm5.adsconfig.AdsConfig;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Starts the app as Android does: the manifest's Application, then its launcher activity. */
public class StartTest extends AppTestCase {

    @Test
    public void launcherStoresReferralCodeAndOpensMainScreenAfterThreeSeconds() throws Exception {
        // The interstitial already exists before any activity is built, so the Application set it
        // up.
        assertNotNull(AdsConfig.mFBInterstitialAd);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        assertEquals(app.getString(R.string.refercode), prefs.getString("refer_code"));

        // 2900 ms starts nothing, and 100 ms more, 3000 in all, starts MainActivity.
        idle(2900);
        assertNull(shadowOf(splash).peekNextStartedActivity());
        idle(100);
        MainActivity main = next(splash, MainActivity.class);
        assertTrue(splash.isFinishing());
        assertEquals("0", MainActivity.tv_coin.getText().toString());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.frame_container) instanceof TaskFragment);
    }
}
