/*
 * Checks that MainApplication's platform.json list reaches PlatformManager and how the manager
 * picks an entry from it. Each test reads the manager's getters, then runs the splash through
 * SplashActivityTest's helpers and compares the ad callbacks logged.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class PlatformManagerTest {

    /** Launches the splash with its permissions granted and returns what it logged until it left. */
    private static List<String> runSplash() {
        // Granting MISSING up front skips the permission prompt.
        SplashActivity splash = SplashActivityTest.launch(SplashActivityTest.MISSING).setup().get();
        // Runs the ad callbacks that the stub SplashAd posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), SplashActivityTest.nextStarted(splash));
        return ShadowLog.getLogsForTag("Laya").stream().map(log -> log.msg)
                .filter(msg -> msg.startsWith("onAd")).collect(Collectors.toList());
    }

    @Test
    public void applicationLoadsPlatformJsonAndSplashShowsItsAd() {
        PlatformManager manager = PlatformManager.getInstance();
        // These come from platform.json, loaded at application start; each ends in -7, the entry
        // for platform type 7.
        assertEquals("appKey-7", manager.getAppKey());
        assertEquals("rewardId-7", manager.rewardId());
        assertEquals("fullScreenId-7", manager.getCurrentFullScreenId());
        assertEquals("bannerId-7", manager.getCurrentBannerId());
        assertEquals("splashId-7", manager.splashId());
        assertEquals("interstitialId-7", manager.interstitialId());
        assertEquals("expressId-7", manager.expressId());
        assertEquals("umeng-7", manager.getUMAppKey());
        assertEquals(List.of("onAdShow", "onAdDismissed"), runSplash());
    }

    @Test
    public void firstMatchingEntryWinsAndNoMatchFailsTheAdButStillOpensGame() throws Exception {
        PlatformManager manager = PlatformManager.getInstance();
        manager.setPlatformParams(new JSONArray("[{platformType: 3, splashId: 'other', appKey: 'other'},"
                + " {platformType: 7, splashId: 'first'}, {platformType: 7, splashId: 'second', appKey: 'second'}]"));
        // Only the first type-7 entry is used: it lacks appKey, so the result is empty, not the
        // later entry's 'second'.
        assertEquals("first", manager.splashId());
        assertEquals("", manager.getAppKey());

        manager.setPlatformParams(new JSONArray("[{platformType: 3, splashId: 'other'}]"));
        // With no type-7 entry, every getter returns an empty string.
        assertEquals("", manager.splashId());
        assertEquals("", manager.getAppKey());
        assertEquals("", manager.rewardId());
        assertEquals("", manager.getCurrentFullScreenId());
        assertEquals("", manager.getCurrentBannerId());
        assertEquals("", manager.interstitialId());
        assertEquals("", manager.expressId());
        assertEquals("", manager.getUMAppKey());
        // The empty splashId makes the stub ad fail with code -1, yet the game still opens.
        assertEquals(List.of("onAdFailed code:-1,msg:empty posId"), runSplash());
    }
}
