/*
 * Pairs a reward amount with a probability weight for one lucky-spin slot, and supplies a factory
 * for the fixed prize table.
 */
package com.selsatro.cashrewards.freegiftwallet.bvm5.Utils;

import java.util.ArrayList;
import java.util.List;

public class LuckySpinValue {
    private int LuckySpin_Rewardpoint;
    private float LuckySpin_Probability;

    public LuckySpinValue(int LuckySpin_Reward, float LuckySpin_Probability) {
        this.LuckySpin_Rewardpoint = LuckySpin_Reward;
        this.LuckySpin_Probability = LuckySpin_Probability;
    }

    public float LuckySpin_GetProbability() {
        return this.LuckySpin_Probability;
    }

    public int LuckySpin_GetReward() {
        return LuckySpin_Rewardpoint;
    }

    //Setup Lucky Spin Data
    public static List<LuckySpinValue> LuckySpin_GetPrize() {

        // Builds a new mutable list on each call, so a caller may change its copy without
        // affecting others. Entries keep this order, with 40 at index 0 and 15 at index 7.
        List<LuckySpinValue> LuckySpin_Table = new ArrayList<>();
        LuckySpin_Table.add(new LuckySpinValue(40, 0.40f));
        LuckySpin_Table.add(new LuckySpinValue(105, 0.10f));
        LuckySpin_Table.add(new LuckySpinValue(70, 0.05f));
        LuckySpin_Table.add(new LuckySpinValue(20, 0.05f));
        LuckySpin_Table.add(new LuckySpinValue(65, 0.40f));
        LuckySpin_Table.add(new LuckySpinValue(30, 0.03f));
        LuckySpin_Table.add(new LuckySpinValue(90, 0.01f));
        LuckySpin_Table.add(new LuckySpinValue(15, 0.05f));
        return LuckySpin_Table;
    }
}
