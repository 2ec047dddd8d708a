/*
 * Drives DailyRewardActivity through its button texts and dialogs, checking the "reward_coins"
 * balance, the dialog titles and the wait countdown. Claiming 500 coins starts a one-day wait, and
 * the wait holds even if the screen closes before its dialog is dismissed. A rewarded video pays
 * 1000, and offline the 500 bonus is credited at once.
 */
package com.selsatro.cashrewards.freegiftwallet.bvm5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.selsatro.cashrewards.freegiftwallet.bvm5.Fragment.TaskFragment;

import org.junit.Test;

import java.util.concurrent.TimeUnit;

public class DailyRewardActivityTest extends AppTestCase {

    @Test
    public void bonusCreditsFiveHundredThenWaitsADay() {
        MainActivity main = start(MainActivity.class);
        // Task row 0 opens the daily reward screen.
        clickRow(TaskFragment.recycler_task, 0);
        DailyRewardActivity daily = next(main, DailyRewardActivity.class);
        clickText(daily.getWindow().getDecorView(), "Claim 500 Coins");
        assertEquals(500, coins());
        assertEquals("Congratulations !\n You won 500 Coins.", dialogText(R.id.dialog_title));
        dialog().findViewById(R.id.carddone).performClick();
        assertEquals(MainActivity.class.getName(), nextIntent(daily).getComponent().getClassName());

        start(DailyRewardActivity.class);
        assertEquals("Sorry!\n Daily Reward Limit is over\n ", dialogText(R.id.dialog_title));
        // After one second the countdown reads just under 24 hours.
        idle(1000);
        assertTrue(dialogText(R.id.dialog_wait_message2).startsWith("Please try after\n23:59:"));
    }

    @Test
    public void claimTimeIsKeptWhenTheScreenGoesBeforeDone() {
        offline();
        clickText(start(DailyRewardActivity.class).getWindow().getDecorView(), "Claim 500 Coins");
        start(DailyRewardActivity.class); // the first screen was closed with its dialog open
        assertEquals("Sorry!\n Daily Reward Limit is over\n ", dialogText(R.id.dialog_title));
        // The claim time and the coins were saved at the moment of claiming, not when Done was
        // tapped.
        assertEquals(500, coins());
    }

    @Test
    public void rewardedVideoCreditsThousandAndOfflineBonusComesAtOnce() {
        // the last claim was a little over 24 hours ago: no wait
        prefs.putLong("get_extra_time", System.currentTimeMillis() - TimeUnit.HOURS.toMillis(24) - 1000);
        // A claim more than a day old shows no limit dialog.
        DailyRewardActivity daily = start(DailyRewardActivity.class);
        assertNull(dialog());
        View screen = daily.getWindow().getDecorView();
        clickText(screen, "Watch a Video for 1000 Coins");
        assertEquals(1000, coins());
        assertEquals("Congratulations !\n You won 1000 Coins.", dialogText(R.id.dialog_title));

        offline();
        clickText(screen, "Claim 500 Coins");
        assertEquals(1500, coins());
        // The screen's own tvcoin shows the new total too.
        assertEquals("1500", ((android.widget.TextView) daily.findViewById(R.id.tvcoin)).getText().toString());
    }
}
