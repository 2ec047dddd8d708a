/*
 * Hosts the sections in frame_container and shows the coin balance. onCreate stores tv_coin in a
 * static field, shows TaskFragment only on a fresh start, and offers an update dialog when
 * AdsConfig.isUpdateAvailable is already set. onResume rewrites the balance from the
 * "reward_coins" preference. Each of the four click handlers replaces the current section with a
 * new fragment.
 */
package com.selsatro.cashrewards.freegiftwallet.bvm5;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.selsatro.cashrewards.freegiftwallet.bvm5.Fragment.GiftCardFragment;
import com.selsatro.cashrewards.freegiftwallet.bvm5.Fragment.InviteFragment;
import com.selsatro.cashrewards.freegiftwallet.bvm5.Fragment.SupervideoFragment;
import com.selsatro.cashrewards.freegiftwallet.bvm5.Fragment.TaskFragment;
import com.selsatro.cashrewards.freegiftwallet.bvm5.Utils.Preferences;
import com.selsatro.cashrewards.freegiftwallet.bvm5.adsconfig.AdsConfig;
import com.selsatro.cashrewards.freegiftwallet.bvm5.adsconfig.ConstantKey;

/**
 * Main screen: the coin balance and the four sections, the task list first. The other screens and
 * the sections write the balance into tv_coin.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Static and overwritten by each onCreate, so writes from other code land on the newest
     * MainActivity's view.
     */
    public static TextView tv_coin;
    Preferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        preferences = new Preferences(this);
        tv_coin = findViewById(R.id.tv_coin);

        // A recreated activity gets its fragments back from the fragment manager, so replacing
        // with TaskFragment again would drop the section the user was on.
        if (savedInstanceState == null) {
            showFragment(new TaskFragment());
        }
        if (AdsConfig.isUpdateAvailable) {
            new AlertDialog.Builder(this)
                    .setMessage("A new version of the app is available.")
                    .setPositiveButton("Update", (d, which) -> startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse(ConstantKey.APP_BASE_URL + getPackageName()))))
                    .setNegativeButton("Later", null)
                    .show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        tv_coin.setText(String.valueOf(preferences.getInt("reward_coins", 0)));
    }

    private void showFragment(Fragment fragment) {
        // Not added to the back stack, so Back leaves the activity instead of returning to the
        // previous section.
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, fragment).commit();
    }

    public void taskclick(View view) {
        showFragment(new TaskFragment());
    }

    public void giftcardclick(View view) {
        showFragment(new GiftCardFragment());
    }

    public void inviteclick(View view) {
        showFragment(new InviteFragment());
    }

    public void videoclick(View view) {
        showFragment(new SupervideoFragment());
    }
}
