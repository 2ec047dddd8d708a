/*
 * Builds four characters, each drawn uniformly from the 36 letters and digits, which gives 36^4 =
 * 1,679,616 possible codes. It stores the result in AdsConfig.randomcode, then after 3000 ms on
 * this thread's Handler starts Generate_codeActivity. finish() removes this screen so that Back
 * from the next one does not land here.
 */
package com.selsatro.cashrewards.freegiftwallet.bvm5;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.selsatro.cashrewards.freegiftwallet.bvm5.adsconfig.AdsConfig;

import java.util.Random;

/**
 * Makes the last group of the gift-card code, shows that it is being made, then opens
 * Generate_codeActivity after 3 seconds.
 */
public class RandomCodeActivity extends AppCompatActivity {
    private static final String CODE_CHARACTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_random_code);

        Random random = new Random();
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            code.append(CODE_CHARACTERS.charAt(random.nextInt(CODE_CHARACTERS.length())));
        }
        AdsConfig.randomcode = code.toString();

        new Handler().postDelayed(() ->
        {
            startActivity(new Intent(this, Generate_codeActivity.class));
            finish();
        }, 3000);
    }
}
