/*
 * Shows a full-screen splash ad at launch, then hands off to a login step that opens MainActivity.
 * onCreate sets up an immersive window and, above API 22, first requests any missing runtime
 * permissions; either the permission result or the direct path then calls fetchSplashAd. An ad
 * failure, a setup exception or a denied phone-state permission goes straight to goMainActivity. A
 * dismissed ad instead goes through next, which uses mCanJump together with onPause and onResume
 * so the handoff waits until the activity is in the foreground.
 */
package demo;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.core.app.ActivityCompat;

import com.game.mytown.fdcyxg02.meta.R;
import com.heytap.msp.mobad.api.ad.SplashAd;
import com.heytap.msp.mobad.api.listener.ISplashAdListener;
import com.heytap.msp.mobad.api.params.SplashAdParams;
import com.nearme.game.sdk.GameCenterSDK;
import com.nearme.game.sdk.callback.ApiCallback;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends Activity implements ISplashAdListener {

    /**
     * Milliseconds the ad may spend fetching: 3 * 1000 = 3000.
     */
    private static final int FETCH_TIME_OUT = 3 * 1000;

    private static final String APP_TITLE = "HEYTAP广告联盟";

    private static final String APP_DESC = "让天下没有难做的广告";

    private static final int REQUEST_PERMISSIONS_CODE = 100;

    /**
     * Filled by checkAndRequestPermissions with each permission not yet granted; its contents
     * become the request array.
     */
    private List<String> mNeedRequestPMSList = new ArrayList<>();

    private SplashAd mSplashAd;

    /**
     * True while the activity is resumed, or after a dismissal arrived while paused; next and
     * onResume use it to decide when to leave.
     */
    private boolean mCanJump = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Cutout mode is applied before super.onCreate and setContentView, so the first layout can
        // extend into the display cutout on API 28 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN);
        // Stops the system from auto-darkening the splash layout on API 29 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ViewGroup contentView = getWindow().getDecorView().findViewById(android.R.id.content);
            contentView.setForceDarkAllowed(false);
        }

        // Runtime permissions exist only from API 23, so older devices fetch the ad at once.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            Log.e("Laya","checkAndRequestPermissions");
            checkAndRequestPermissions();
        } else {
            fetchSplashAd();
        }
    }

    private void fetchSplashAd() {
        Log.e("Laya","fetchSplashAd");
        try {
            LayoutInflater inflater = (LayoutInflater) this
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated without a parent and handed to the ad as its bottom area via setBottomArea.
            View bottomArea = inflater.inflate(R.layout.splash_bottom_area, null);

            SplashAdParams splashAdParams = new SplashAdParams.Builder().setFetchTimeout(FETCH_TIME_OUT)
                    .setShowPreLoadPage(false).setBottomArea(bottomArea)
                    .build();

            // Ad results come back through this activity's listener methods, passed as the third
            // argument. The ad id is an empty string when no platform entry matches.
            mSplashAd = new SplashAd(this, PlatformManager.getInstance().splashId(), this, splashAdParams);
        } catch (Exception e) {
            Log.w("Laya", "", e);
            goMainActivity();
        }
    }

    /**
     * Proceeds only on the second signal. If the activity is paused when the ad is dismissed,
     * onPause has cleared the flag, so this call just sets it true. The later onResume then sees
     * true and calls next again, which now reaches goMainActivity.
     */
    private void next() {
        if (mCanJump) {
            goMainActivity();
        } else {
            mCanJump = true;
        }
    }

    @Override
    public void onAdShow() {
        Log.e("Laya","onAdShow");
    }

    @Override
    @Deprecated
    public void onAdFailed(String s) {

    }

    @Override
    public void onAdFailed(int code, String msg) {
        Log.e("Laya","onAdFailed code:" + code +",msg:" + msg);
        goMainActivity();
    }

    @Override
    public void onAdClick() {
        Log.e("Laya","onAdClick");
    }

    @Override
    public void onAdDismissed() {
        Log.e("Laya","onAdDismissed");
        next();
    }

    @Override
    public void onAdShow(String s) {
        Log.e("Laya","onAdShow:" + s);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume finds the flag false and only arms it; a dismissal that arrived while
        // paused leaves it true, so returning here completes the handoff.
        if (mCanJump) {
            next();
        }
        mCanJump = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Keeps a dismissal that arrives while another screen is in front from leaving
        // immediately.
        mCanJump = false;
    }

    @Override
    protected void onDestroy() {
        if (mSplashAd != null) {
            mSplashAd.destroyAd();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and Home are consumed, so the user cannot leave the splash before the ad flow ends.
        if ((keyCode == KeyEvent.KEYCODE_BACK) || (keyCode == KeyEvent.KEYCODE_HOME)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void checkAndRequestPermissions() {
        // Phone state is requested only below API 29.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                mNeedRequestPMSList.add(Manifest.permission.READ_PHONE_STATE);
            }
        }
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        // Nothing is missing, so no request is made and no result callback will arrive; fetch
        // directly.
        if (mNeedRequestPMSList.size() == 0) {
            fetchSplashAd();
        } else {
            ActivityCompat.requestPermissions(this, mNeedRequestPMSList.toArray(new String[0]), REQUEST_PERMISSIONS_CODE);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.e("Laya","onRequestPermissionsResult");
        switch (requestCode) {
            case REQUEST_PERMISSIONS_CODE:
                // Only the phone-state permission decides the path; denied storage or location
                // permissions still lead to the ad.
                if (hasNecessaryPMSGranted()) {
                    fetchSplashAd();
                } else {
                    goMainActivity();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Can be reached from several callbacks, so doLogin may be started more than once;
     * MainActivity opens only after a successful login, and a failed one closes the splash.
     */
    public void goMainActivity() {
        GameCenterSDK.getInstance().doLogin(this, new ApiCallback() {

            @Override
            public void onSuccess(String s) {
                Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                SplashActivity.this.startActivity(intent);
                // Finishing after starting MainActivity removes the splash from the back stack.
                SplashActivity.this.finish();
            }

            @Override
            public void onFailure(String s, int i) {
                SplashActivity.this.finish();
            }
        });

    }

    private boolean hasNecessaryPMSGranted() {
        // From API 29 this is always true, because phone state was never requested there.
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED);
    }
}
