package com.selsatro.cashrewards.freegiftwallet.bvm5;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.selsatro.cashrewards.freegiftwallet.bvm5.Utils.Preferences;
import com.selsatro.cashrewards.freegiftwallet.bvm5.Utils.UpdateUtils;
import com.selsatro.cashrewards.freegiftwallet.bvm5.adsconfig.AdsConfig;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The app under Robolectric: its Application from the manifest, screens started as the app starts them. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected final Application app = RuntimeEnvironment.getApplication();
    protected final Preferences prefs = new Preferences(app);

    @Before
    public void resetProcessState() {
        // static fields outlive a test in Robolectric's sandbox, as they would outlive a screen
        AdsConfig.webstatuscode = "";
        AdsConfig.weburl = "";
        AdsConfig.isUpdateAvailable = false;
        UpdateUtils.homeAdsData = null;
        UpdateUtils.fullAdData = null;
        // a user's taps put the screen in touch mode
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
    }

    protected static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected void offline() {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    protected int coins() {
        return prefs.getInt("reward_coins", 0);
    }

    protected static <T extends Activity> T start(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** Starts the screen that from asked for last, with the intent it gave. */
    protected static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    protected static Intent nextIntent(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    /** The row at position, laid out as a user would see it after scrolling to it. */
    protected static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 8000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static void clickRow(RecyclerView list, int position) {
        row(list, position).performClick();
        idle(0);
    }

    /** Taps the control that shows text: the view itself or the nearest parent that handles taps. */
    protected static void clickText(View root, String text) {
        View view = find(root, text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle(0);
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The Back key, as the device sends it to the screen. */
    protected static void pressBack(Activity screen) {
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle(0);
    }

    protected static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    protected static String dialogText(int id) {
        return ((TextView) dialog().findViewById(id)).getText().toString();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
