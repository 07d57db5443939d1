package demo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app as Android would, under Robolectric: the launcher activity from the manifest, a
 * user who allows every permission it asks for, then the app's log and the screen it opened next.
 * Its name keeps it out of the test run; README.md has the command that runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Sends Robolectric's log to stdout, so a run shows the app's log as it goes.
        ShadowLog.stream = System.out;
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class comes from the manifest, so this follows any change of launcher activity.
        Class<? extends Activity> type = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, launch).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // Null when the launcher asked for no permissions.
        if (asked != null) {
            // Discarding the prompt leaves the print below to show the screen opened after it.
            shadowOf(activity).getNextStartedActivity(); // the permission prompt itself
            shadowOf(app).grantPermissions(asked.requestedPermissions);
            // Zeros are PERMISSION_GRANTED for each permission.
            activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                    new int[asked.requestedPermissions.length]);
        }
        // Runs callbacks posted to the main looper, such as the ad's.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Opened next: " + shadowOf(activity).getNextStartedActivity());
    }
}
