/*
 * Tests redeeming a referral code. The code that the splash screen stores earns 150 coins once.
 * The claim survives the screen closing before its dialog is dismissed. Any other code is refused,
 * whether online or offline.
 */
package com.selsatro.cashrewards.freegiftwallet.bvm5;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.selsatro.cashrewards.freegiftwallet.bvm5.Fragment.TaskFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ReferralCodeActivityTest extends AppTestCase {

    @Before
    public void launch() {
        start(SplashActivity.class); // stores the app's referral code
    }

    /**
     * Types the code and taps Redeem; it dismisses no dialog, so a test presses Done itself where
     * that matters.
     */
    private static void redeem(ReferralCodeActivity referral, String code) {
        ((EditText) referral.findViewById(R.id.edreferralcode)).setText(code);
        clickText(referral.getWindow().getDecorView(), "Redeem");
    }

    @Test
    public void storedCodeEarns150Once() {
        MainActivity main = start(MainActivity.class);
        clickRow(TaskFragment.recycler_task, 1);
        ReferralCodeActivity referral = next(main, ReferralCodeActivity.class);
        redeem(referral, "Rgf3ERw34");
        assertEquals(150, coins());
        assertEquals("Congratulations !\n You won 150 Coins.", dialogText(R.id.dialog_title));
        dialog().findViewById(R.id.carddone).performClick();

        redeem(referral, "Rgf3ERw34");
        assertEquals("Referral Coins Already Collected  !", toast());
        assertEquals(150, coins());
    }

    @Test
    public void claimIsKeptWhenTheScreenGoesBeforeDone() {
        // The first screen is left with its reward dialog open, yet the second still sees the
        // claim, so the claim must be saved on redeem and not on Done.
        redeem(start(ReferralCodeActivity.class), "Rgf3ERw34"); // then closed with the dialog open
        redeem(start(ReferralCodeActivity.class), "Rgf3ERw34");
        assertEquals("Referral Coins Already Collected  !", toast());
        assertEquals(150, coins());
    }

    @Test
    public void wrongOrEmptyCodeIsInvalidOnlineAndOffline() {
        ReferralCodeActivity referral = start(ReferralCodeActivity.class);
        redeem(referral, "WRONG1234");
        assertEquals("Referral Code Invalid !", toast());
        redeem(referral, "");
        // Two toasts so far: the empty code shows the same message as the wrong one.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("Referral Code Invalid !", toast());

        offline();
        // The check is case-sensitive. Offline, the lower-case form of the stored code is refused,
        // while the exact code still credits 150 without a network.
        redeem(referral, "rgf3erw34");
        assertEquals(3, ShadowToast.shownToastCount());
        assertEquals("Referral Code Invalid !", toast());
        assertEquals(0, coins());
        redeem(referral, "Rgf3ERw34");
        assertEquals(150, coins());
    }
}
