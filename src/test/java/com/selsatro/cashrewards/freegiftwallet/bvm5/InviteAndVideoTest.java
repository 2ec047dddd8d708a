/*
 * Covers two sections. In Invite the referral code is shown, copied and sent through a share
 * chooser; in Video a completed reward video credits a random amount of coins.
 */
package com.selsatro.cashrewards.freegiftwallet.bvm5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;

public class InviteAndVideoTest extends AppTestCase {

    @Test
    public void inviteShowsCodeCopiesItAndSharesInvitation() {
        MainActivity main = start(MainActivity.class);
        clickText(main.getWindow().getDecorView(), "Invite");
        View invite = main.getSupportFragmentManager().findFragmentById(R.id.frame_container).getView();
        assertEquals("Rgf3ERw34", ((TextView) invite.findViewById(R.id.tvrefercode)).getText().toString());
        invite.findViewById(R.id.ivcopy).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Rgf3ERw34", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        clickText(invite, "Invite Friends");
        Intent chooser = nextIntent(main);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The actual share intent sits inside the chooser under EXTRA_INTENT, and its text must
        // hold the code in single quotes.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("'Rgf3ERw34'"));
    }

    @Test
    public void completedRewardVideoCredits98To197Coins() {
        MainActivity main = start(MainActivity.class);
        clickText(main.getWindow().getDecorView(), "Video");
        clickText(main.getWindow().getDecorView(), "Watch Video");
        int won = coins();
        // The credit is random within 98 to 197 inclusive, so the test reads the amount won and
        // checks the dialog text and the balance label against that value.
        assertTrue(won >= 98 && won <= 197);
        assertEquals("Congratulations !\n You won " + won + " Coins.", dialogText(R.id.dialog_title));
        assertEquals(String.valueOf(won), MainActivity.tv_coin.getText().toString());
    }
}
