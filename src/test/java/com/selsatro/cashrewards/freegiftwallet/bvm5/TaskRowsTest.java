/*
 * Drives three Tasks rows that act without a screen of their own. Row 3 opens the store page for
 * this package. Row 5 shares the referral text to com.instagram.android. Row 6 shares to
 * com.facebook.katana and credits coins once. The two share rows only show a toast while their
 * package is missing.
 */
package com.selsatro.cashrewards.freegiftwallet.bvm5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import com.selsatro.cashrewards.freegiftwallet.bvm5.Fragment.TaskFragment;

import org.junit.Test;

/** The task rows that work in place: rate, and the Instagram and Facebook shares. */
public class TaskRowsTest extends AppTestCase {

    /**
     * Registers the package with Robolectric's package manager so that the share rows see it as
     * installed.
     */
    private void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    @Test
    public void rateOpensStorePage() {
        MainActivity main = start(MainActivity.class);
        clickRow(TaskFragment.recycler_task, 3);
        Intent store = nextIntent(main);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=" + app.getPackageName()), store.getData());
    }

    @Test
    public void instagramShareGoesToInstalledAppElseSaysNotInstalled() {
        MainActivity main = start(MainActivity.class);
        clickRow(TaskFragment.recycler_task, 5);
        assertEquals("Instagram not installed !", toast());

        install("com.instagram.android");
        clickRow(TaskFragment.recycler_task, 5);
        Intent share = nextIntent(main);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("com.instagram.android", share.getPackage());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("'Rgf3ERw34'"));
    }

    @Test
    public void facebookShareCreditsOnceWhenInstalled() {
        MainActivity main = start(MainActivity.class);
        clickRow(TaskFragment.recycler_task, 6);
        // With the package missing, no coins are credited.
        assertEquals("Facebook not installed !", toast());
        assertEquals(0, coins());

        install("com.facebook.katana");
        clickRow(TaskFragment.recycler_task, 6);
        // With the package installed, a dialog opens first, and its share card sends the intent
        // and credits the coins.
        dialog().findViewById(R.id.cardshare).performClick();
        Intent share = nextIntent(main);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("com.facebook.katana", share.getPackage());
        int won = coins();
        // The credit is random within 750 to 999 inclusive.
        assertTrue(won >= 750 && won <= 999);
        assertEquals(String.valueOf(won), MainActivity.tv_coin.getText().toString());

        // A second tap only shows a toast and leaves the balance as it was.
        clickRow(TaskFragment.recycler_task, 6);
        assertEquals("Coins Already Collected!", toast());
        assertEquals(won, coins());
    }
}
