/*
 * Drives the gift-card flow through the app's own UI. openBrand goes from the main screen's tab to
 * one brand's list of amounts. The tests then check three things: that list and the back step, the
 * refusal when the balance is short, and a redeem. The redeem charges the price and walks through
 * the random-code, code and final screens. Views are read through static fields of
 * GiftCardFragment and MainActivity, so each read sees whichever instance set them last.
 */
package com.selsatro.cashrewards.freegiftwallet.bvm5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.selsatro.cashrewards.freegiftwallet.bvm5.Fragment.GiftCardFragment;
import com.selsatro.cashrewards.freegiftwallet.bvm5.Fragment.GiftCardItemFragment;

import org.junit.Test;

/** The gift-card tab, redeeming a code, and the final screen. */
public class GiftCardTest extends AppTestCase {

    /** Opens the gift-card tab and the brand at position; returns the brand's amounts. */
    private static RecyclerView openBrand(MainActivity main, int position) {
        clickText(main.getWindow().getDecorView(), "Gift Cards");
        // The brand count is checked before the click, so a brand list that failed to build fails
        // here rather than inside clickRow.
        assertEquals(6, GiftCardFragment.recycler_gift_card.getAdapter().getItemCount());
        clickRow(GiftCardFragment.recycler_gift_card, position);
        // The amounts fragment goes into R.id.linear_layout, not frame_container, while the brand
        // list is hidden, so it is looked up there.
        Fragment amounts = main.getSupportFragmentManager().findFragmentById(R.id.linear_layout);
        assertTrue(amounts instanceof GiftCardItemFragment);
        return amounts.getView().findViewById(R.id.recylerview_item_click);
    }

    /**
     * Returns the text of the TextView with that id inside the row; an id missing from the row
     * ends in a NullPointerException, not an assertion failure.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void brandOpensItsEighteenAmountsAndBackShowsBrands() {
        MainActivity main = start(MainActivity.class);
        RecyclerView amounts = openBrand(main, 1);
        assertEquals(View.GONE, GiftCardFragment.recycler_gift_card.getVisibility());
        assertEquals(18, amounts.getAdapter().getItemCount());
        // Row 17 is the last of the 18 (counting from 0) and the highest amount: $1600 for 1100000
        // coins.
        View last = row(amounts, 17);
        assertEquals("Xbox Gift Card", text(last, R.id.tv_name));
        assertEquals("$1600", text(last, R.id.tv_doller));
        assertEquals("1100000 Coins", text(last, R.id.tv_coins));

        // Back returns from the amounts to the brands: the brand list shows again and the amounts
        // container becomes INVISIBLE, not GONE.
        pressBack(main);
        assertEquals(View.VISIBLE, GiftCardFragment.recycler_gift_card.getVisibility());
        assertEquals(View.INVISIBLE, GiftCardFragment.linear_layout.getVisibility());
    }

    @Test
    public void tooFewCoinsShowSadDialogAndKeepBalance() {
        // 79999 is one coin short of the 80000 that brand 0's first amount costs; the redeem test
        // shows the price, as 100000 falls to 20000.
        prefs.putInt("reward_coins", 79999);
        MainActivity main = start(MainActivity.class);
        clickRow(openBrand(main, 0), 0);
        assertEquals("Sorry !\n\n You Don't have enough Coins left!", dialogText(R.id.dialog_title));
        // A short balance takes no coins and starts no activity.
        assertEquals(79999, coins());
        assertNull(nextIntent(main));
    }

    @Test
    public void redeemTakesPriceShowsCodeAndFinalScreenCopiesSharesRatesAndGoesHome() {
        prefs.putInt("reward_coins", 100000);
        MainActivity main = start(MainActivity.class);
        clickRow(openBrand(main, 0), 0);
        // 100000 - 80000 = 20000, and both the stored balance and the label in MainActivity
        // already show it.
        assertEquals(20000, coins());
        assertEquals("20000", MainActivity.tv_coin.getText().toString());

        RandomCodeActivity random = next(main, RandomCodeActivity.class);
        // idle(3000) moves the clock far enough for RandomCodeActivity to start the code screen
        // and finish itself.
        idle(3000);
        Generate_codeActivity code = next(random, Generate_codeActivity.class);
        assertTrue(random.isFinishing());
        assertEquals("$10 Code", ((TextView) code.findViewById(R.id.tvmoney)).getText().toString());
        // Only the last four characters of the coupon vary, each an uppercase letter or a digit.
        assertTrue(((TextView) code.findViewById(R.id.tvcoupan)).getText().toString().matches("XXXX-XXXX-XXXX-[A-Z0-9]{4}"));

        clickText(code.getWindow().getDecorView(), "Instant Code");
        InstanceActivity last = next(code, InstanceActivity.class);
        View screen = last.getWindow().getDecorView();
        last.findViewById(R.id.ivcopy).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(((TextView) last.findViewById(R.id.tvn)).getText().toString(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied To Clipboard !", toast());
        clickText(screen, "Share");
        assertEquals(Intent.ACTION_CHOOSER, nextIntent(last).getAction());
        clickText(screen, "Rate Us");
        assertEquals(Intent.ACTION_VIEW, nextIntent(last).getAction());
        // Home starts MainActivity by class name and finishes the final screen.
        clickText(screen, "Home");
        assertEquals(MainActivity.class.getName(), nextIntent(last).getComponent().getClassName());
        assertTrue(last.isFinishing());
    }
}
