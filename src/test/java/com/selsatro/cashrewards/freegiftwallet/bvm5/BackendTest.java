/*
 * Sends the app's HTTPS requests to BackendStub by pointing the JVM's https proxy properties at
 * its port for the whole class. serve writes a JSON document to documents/<package>/<name>.json,
 * which the tests use for Version, Social and HomeAds. The app handles responses off the test
 * thread, so each check polls with waitFor instead of asserting at once.
 */
package com.selsatro.cashrewards.freegiftwallet.bvm5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import com.selsatro.cashrewards.freegiftwallet.bvm5.Fragment.TaskFragment;
import com.selsatro.cashrewards.freegiftwallet.bvm5.Utils.FileUtil;
import com.selsatro.cashrewards.freegiftwallet.bvm5.Utils.UpdateUtils;
import com.selsatro.cashrewards.freegiftwallet.bvm5.adsconfig.AdsConfig;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.io.File;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import backend.BackendStub;

/** The app against the backend stand-in, reached through the JVM's proxy settings. */
public class BackendTest extends AppTestCase {
    private static File documents;
    private static ServerSocket server;

    @BeforeClass
    public static void startBackend() throws Exception {
        documents = Files.createTempDirectory("backend").toFile();
        // The port the server actually bound is read back with getLocalPort for the proxy setting.
        server = BackendStub.start(documents, new File("stubs/backend/backend.p12"), 0);
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(server.getLocalPort()));
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        System.clearProperty("https.proxyHost");
        System.clearProperty("https.proxyPort");
        server.close();
    }

    private void serve(String name, String json) throws Exception {
        File folder = new File(documents, app.getPackageName());
        folder.mkdirs();
        Files.write(new File(folder, name + ".json").toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 250 times at 20 ms, about five seconds, then asserts once more so that a
        // timeout fails the test.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void versionCodeAboveTwoSetsUpdateFlag() throws Exception {
        serve("Version", "{\"listVersion\":[{\"versionCode\":2}]}");
        // Resetting version first means waitFor sees this launch's value, not one left over from
        // an earlier test.
        AdsConfig.version = 0;
        app.onCreate(); // the launch's version check, now with the document in place
        waitFor(() -> AdsConfig.version == 2);
        assertFalse(AdsConfig.isUpdateAvailable);

        // The same version check with versionCode 3, which must set the update flag where 2 did
        // not.
        serve("Version", "{\"listVersion\":[{\"versionCode\":3}]}");
        app.onCreate();
        waitFor(() -> AdsConfig.isUpdateAvailable);
    }

    @Test
    public void socialStatusOneAddsWebRowThatOpensWebUrl() throws Exception {
        serve("Social", "{\"listData\":[{\"weburl\":\"https://www.example.com/\",\"webstatusCode\":\"1\"}]}");
        start(SplashActivity.class);
        waitFor(() -> "1".equals(AdsConfig.webstatuscode));
        assertEquals("https://www.example.com/", AdsConfig.weburl);

        MainActivity main = start(MainActivity.class);
        // With webstatusCode "1" the task list grows to 8 rows, and the last one, row 7, opens
        // weburl as the intent's data.
        assertEquals(8, TaskFragment.recycler_task.getAdapter().getItemCount());
        clickRow(TaskFragment.recycler_task, 7);
        assertEquals(Uri.parse("https://www.example.com/"), nextIntent(main).getData());
    }

    @Test
    public void homeAdsAreSavedAndReadBackOfflineOrOnErrorOrFailure() throws Exception {
        String document = "{\"fullAdsSubList\":[{\"name\":\"first\"},{\"name\":\"second\"}]}";
        serve("HomeAds", document);
        File saved = FileUtil.getHomeAdFile(app);
        start(SplashActivity.class);
        // The document is ASCII, so its char length equals the saved file's byte length, and
        // matching lengths show the whole body was written.
        waitFor(() -> saved.length() == document.length());
        assertEquals(2, UpdateUtils.fullAdData.size());
        assertEquals(document, new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));

        UpdateUtils.fullAdData = null;
        // The app must then fill fullAdData from the copy it saved earlier.
        new File(new File(documents, app.getPackageName()), "HomeAds.json").delete(); // now a 404
        start(SplashActivity.class);
        waitFor(() -> UpdateUtils.fullAdData != null && UpdateUtils.fullAdData.size() == 2);

        UpdateUtils.fullAdData = null;
        System.setProperty("https.proxyPort", "1"); // nothing listens there: the request fails
        try {
            start(SplashActivity.class);
            waitFor(() -> UpdateUtils.fullAdData != null && UpdateUtils.fullAdData.size() == 2);
        } finally {
            // Restored in finally so that later tests still reach the server.
            System.setProperty("https.proxyPort", String.valueOf(server.getLocalPort()));
        }

        UpdateUtils.fullAdData = null;
        // Offline, the saved copy is read during start itself, so the size is asserted right away
        // without waitFor.
        offline();
        start(SplashActivity.class);
        assertEquals(2, UpdateUtils.fullAdData.size());
    }
}
