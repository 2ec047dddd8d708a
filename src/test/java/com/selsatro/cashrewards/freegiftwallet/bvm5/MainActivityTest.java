/*
 * Checks the main screen: the balance label and the section that each bottom tab puts into
 * frame_container. It also checks the label refresh on resume and the update offer. That offer
 * appears only when AdsConfig.isUpdateAvailable is set, and its positive button opens the store
 * page for this package.
 */
package com.selsatro.cashrewards.freegiftwallet.bvm5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.selsatro.cashrewards.freegiftwallet.bvm5.Fragment.GiftCardFragment;
import com.selsatro.cashrewards.freegiftwallet.bvm5.Fragment.InviteFragment;
import com.selsatro.cashrewards.freegiftwallet.bvm5.Fragment.SupervideoFragment;
import com.selsatro.cashrewards.freegiftwallet.bvm5.Fragment.TaskFragment;
import com.selsatro.cashrewards.freegiftwallet.bvm5.adsconfig.AdsConfig;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class MainActivityTest extends AppTestCase {

    /**
     * Returns the fragment now in frame_container, the slot that every tab replaces.
     */
    private static Fragment section(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    @Test
    public void showsStoredBalanceAndEachTabShowsItsSection() {
        prefs.putInt("reward_coins", 1234);
        MainActivity main = start(MainActivity.class);
        assertEquals("1234", MainActivity.tv_coin.getText().toString());
        assertTrue(section(main) instanceof TaskFragment);
        // Tasks is the default section with 7 rows; other tests reach task features by row
        // position (1 referral, 3 rate, 4 scratch cards, 5 and 6 shares).
        assertEquals(7, TaskFragment.recycler_task.getAdapter().getItemCount());

        View root = main.getWindow().getDecorView();
        clickText(root, "Gift Cards");
        assertTrue(section(main) instanceof GiftCardFragment);
        clickText(root, "Invite");
        assertTrue(section(main) instanceof InviteFragment);
        clickText(root, "Video");
        assertTrue(section(main) instanceof SupervideoFragment);
        clickText(root, "Tasks");
        assertTrue(section(main) instanceof TaskFragment);

        // another screen changed the balance: it shows when the main screen comes back
        prefs.putInt("reward_coins", 99);
        // onResume is called directly, so the label is reread from the stored balance without
        // leaving the screen.
        main.onResume();
        assertEquals("99", MainActivity.tv_coin.getText().toString());
    }

    @Test
    public void offersUpdateOnlyWhenServerHasNewerVersion() {
        MainActivity main = start(MainActivity.class);
        // With the update flag not set, a start shows no dialog at all.
        assertEquals(null, ShadowDialog.getLatestDialog());

        AdsConfig.isUpdateAvailable = true;
        main = start(MainActivity.class);
        AlertDialog offer = (AlertDialog) dialog();
        assertTrue(offer.isShowing());
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // idle(0) runs work posted by the click before the started intent is read.
        idle(0);
        Intent store = nextIntent(main);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=" + app.getPackageName()), store.getData());
    }
}
