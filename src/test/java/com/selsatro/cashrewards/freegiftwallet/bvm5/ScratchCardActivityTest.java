/*
 * Exercises ScratchCardActivity's cards through their numbered views. A tapped card credits its
 * coins and shows its text in place of its image, and stays so on a new screen. After four claims
 * the screen closes; reopening it shows a two-hour countdown, then fresh cards. A wait that ran
 * out while the screen was closed leaves fresh cards at once.
 */
package com.selsatro.cashrewards.freegiftwallet.bvm5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.selsatro.cashrewards.freegiftwallet.bvm5.Fragment.TaskFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

public class ScratchCardActivityTest extends AppTestCase {

    /**
     * Looks up ids such as rlgift7 by name so that loops can reach any of the 20 cards;
     * getIdentifier gives 0 for a name that doesn't exist.
     */
    private static int id(String name) {
        return RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "id", BuildConfig.APPLICATION_ID);
    }

    /** Taps card n and, when its reward dialog opens, closes it with Done. */
    private static void claim(Activity scratch, int n) {
        scratch.findViewById(id("rlgift" + n)).performClick();
        dialog().findViewById(R.id.carddone).performClick();
    }

    /**
     * A card counts as scratched only when its text shows and its image is gone.
     */
    private static boolean scratched(Activity scratch, int n) {
        return scratch.findViewById(id("tvgift" + n)).getVisibility() == View.VISIBLE
                && scratch.findViewById(id("ivgift" + n)).getVisibility() == View.GONE;
    }

    @Test
    public void eachCardCreditsItsCoinsOnceAndStaysScratched() {
        MainActivity main = start(MainActivity.class);
        clickRow(TaskFragment.recycler_task, 4);
        ScratchCardActivity scratch = next(main, ScratchCardActivity.class);
        for (int n = 1; n <= 20; n++) {
            assertFalse(scratched(scratch, n));
        }
        scratch.findViewById(R.id.rlgift2).performClick();
        assertEquals("Congratulations !\n You won 25 Coins.", dialogText(R.id.dialog_title));
        // Card 2 is worth 25 coins.
        assertEquals(25, coins());
        dialog().findViewById(R.id.carddone).performClick();
        assertTrue(scratched(scratch, 2));
        assertFalse(scratched(scratch, 19));

        // A second tap on a scratched card credits nothing.
        scratch.findViewById(R.id.rlgift2).performClick();
        assertEquals(25, coins());
        claim(scratch, 19);
        // Card 19 is worth 5: 25 + 5 = 30.
        assertEquals(30, coins());
        ScratchCardActivity again = start(ScratchCardActivity.class);
        assertTrue(scratched(again, 2) && scratched(again, 19) && !scratched(again, 1));
    }

    @Test
    public void fourClaimsThenWaitDialogAndFreshCardsAfterTwoHours() {
        ScratchCardActivity scratch = start(ScratchCardActivity.class);
        for (int n = 1; n <= 4; n++) {
            claim(scratch, n);
        }
        // Cards 1 to 4 pay 5, 25, 10 and 5, which is 45 in all.
        assertEquals(5 + 25 + 10 + 5, coins());
        // A fifth tap credits nothing and closes the screen.
        scratch.findViewById(R.id.rlgift5).performClick();
        assertEquals(45, coins());
        assertTrue(scratch.isFinishing());

        ScratchCardActivity locked = start(ScratchCardActivity.class);
        assertEquals("Sorry!\n Scratch Limit is over\n ", dialogText(R.id.dialog_title));
        idle(1000);
        // One second into the two-hour wait, the countdown reads 1:59 and some seconds.
        assertTrue(dialogText(R.id.dialog_wait_message2).startsWith("Please try after\n1:59:"));

        // At 120 minutes the wait dialog closes and cards 1 to 4 are fresh again on the same
        // screen.
        idle(TimeUnit.MINUTES.toMillis(120));
        assertFalse(dialog().isShowing());
        for (int n = 1; n <= 4; n++) {
            assertFalse(scratched(locked, n));
        }
        claim(locked, 1);
        assertEquals(50, coins());
    }

    @Test
    public void waitThatEndedAwayFromScreenLeavesFreshCards() {
        // Seeds the locked state in the preferences: a count of 5, a wait started three hours ago
        // (past the two hours) and cards 1 to 4 flagged as claimed.
        prefs.putInt("max_limit", 5);
        prefs.putLong("get_coin_limit", System.currentTimeMillis() - TimeUnit.HOURS.toMillis(3));
        for (int n = 1; n <= 4; n++) {
            prefs.putBoolean("iscoin" + n, true);
        }
        ScratchCardActivity scratch = start(ScratchCardActivity.class);
        assertNull(dialog());
        assertFalse(scratched(scratch, 1));
        claim(scratch, 1);
        assertEquals(5, coins());
        assertTrue(scratched(scratch, 1));
    }
}
