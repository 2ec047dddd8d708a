/*
 * Runs a full spin from the task list and checks pickSlot against the wheel's weights. The spin's
 * slot is random, so the first test only checks that the credited coins equal one slot's reward,
 * that the dialog and MainActivity.tv_coin agree, and that Back restores the task list. The second
 * test probes 0.001 inside both ends of each slot's share.
 */
package com.selsatro.cashrewards.freegiftwallet.bvm5.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.selsatro.cashrewards.freegiftwallet.bvm5.AppTestCase;
import com.selsatro.cashrewards.freegiftwallet.bvm5.MainActivity;
import com.selsatro.cashrewards.freegiftwallet.bvm5.R;
import com.selsatro.cashrewards.freegiftwallet.bvm5.Utils.LuckySpinValue;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class SpinToWinFragmentTest extends AppTestCase {

    @Test
    public void spinCreditsOneSlotsCoinsAndBackShowsTaskList() {
        MainActivity main = start(MainActivity.class);
        // Row 2 swaps the list for SpinToWinFragment in linear_layout1.
        clickRow(TaskFragment.recycler_task, 2);
        assertEquals(View.GONE, TaskFragment.recycler_task.getVisibility());
        assertEquals(View.VISIBLE, TaskFragment.linear_layout1.getVisibility());
        Fragment spin = main.getSupportFragmentManager().findFragmentById(R.id.linear_layout1);
        assertTrue(spin instanceof SpinToWinFragment);

        clickText(spin.getView(), "Spin");
        // 3100 ms covers the 3000 ms wheel animation, whose end action shows the dialog and
        // credits the coins.
        idle(3100);
        // The balance is taken as the win itself, so it must start at 0.
        int won = coins();
        List<Integer> slotCoins = new ArrayList<>();
        for (LuckySpinValue slot : LuckySpinValue.LuckySpin_GetPrize()) {
            slotCoins.add(slot.LuckySpin_GetReward());
        }
        assertTrue(slotCoins.contains(won));
        assertEquals("Congratulations !\n You won " + won + " Coins.", dialogText(R.id.dialog_title));
        assertEquals(String.valueOf(won), MainActivity.tv_coin.getText().toString());

        dialog().findViewById(R.id.carddone).performClick();
        // Back reaches the focused fragment view as key events, and its listener resets the
        // visibilities and pops the back stack.
        pressBack(main);
        assertEquals(View.VISIBLE, TaskFragment.recycler_task.getVisibility());
        assertEquals(View.INVISIBLE, TaskFragment.linear_layout1.getVisibility());
        assertEquals(0, main.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void pickFollowsEachSlotsShareOfTheWeights() {
        List<LuckySpinValue> wheel = LuckySpinValue.LuckySpin_GetPrize();
        float shareStart = 0;
        for (int i = 0; i < wheel.size(); i++) {
            float shareEnd = shareStart + wheel.get(i).LuckySpin_GetProbability();
            assertEquals(i, SpinToWinFragment.pickSlot(wheel, shareStart + 0.001f));
            assertEquals(i, SpinToWinFragment.pickSlot(wheel, shareEnd - 0.001f));
            shareStart = shareEnd;
        }
        // the top of the range, where rounding may leave a sliver over, is the last slot's
        assertEquals(wheel.size() - 1, SpinToWinFragment.pickSlot(wheel, shareStart));
    }
}
