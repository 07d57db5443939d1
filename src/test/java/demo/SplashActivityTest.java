/*
 * Drives SplashActivity, the manifest's launcher, through Robolectric from permission request
 * through login and splash ad to MainActivity. The stub SDKs answer login at once but post ad
 * callbacks to the main looper, so tests idle the looper before expecting the game.
 */
package demo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.KeyEvent;

import com.nearme.game.sdk.GameCenterSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * The permissions the splash asks for when none are granted; granting them in launch skips the
     * prompt.
     */
    static final String[] MISSING = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION};

    /** Builds the activity that the manifest launches, with the given permissions already granted. */
    static ActivityController<SplashActivity> launch(String... granted) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(granted);
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SplashActivity.class, intent);
    }

    static String nextStarted(SplashActivity splash) {
        Intent next = shadowOf(splash).getNextStartedActivity();
        // getNextStartedActivity removes the intent it returns, so each started screen is seen
        // once; null means nothing was started.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void asksForMissingPermissionsThenShowsAdAndOpensGame() {
        SplashActivity splash = launch().setup().get();
        assertArrayEquals(MISSING, shadowOf(splash).getLastRequestedPermission().requestedPermissions);
        // Reading the permission prompt here consumes it, so later nextStarted calls see only
        // screens the splash opens.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(splash).getNextStartedActivity().getAction());

        shadowOf(splash.getApplication()).grantPermissions(MISSING);
        // An all-zero results array means every permission was granted, as PERMISSION_GRANTED is
        // 0.
        splash.onRequestPermissionsResult(100, MISSING, new int[MISSING.length]);
        // Ad callbacks are still queued on the looper, so the game has not opened yet.
        assertNull(nextStarted(splash));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), nextStarted(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void adDismissedWhileCoveredOpensGameOnResume() {
        ActivityController<SplashActivity> controller = launch(MISSING).create().start().resume();
        controller.pause();
        // The ad is dismissed while the splash is paused; the game must wait for resume.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(nextStarted(controller.get()));
        controller.resume();
        assertEquals(MainActivity.class.getName(), nextStarted(controller.get()));
    }

    @Test
    public void failedLoginClosesSplashWithoutOpeningGame() {
        // The stub clears this flag when it fails, so later logins succeed.
        GameCenterSDK.getInstance().failNextLogin = true;
        SplashActivity splash = launch(MISSING).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(nextStarted(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void backKeyLeavesSplashOpen() {
        SplashActivity splash = launch().setup().get();
        // A full back press while the permission prompt is pending must not close the splash.
        splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(splash.isFinishing());
    }
}
