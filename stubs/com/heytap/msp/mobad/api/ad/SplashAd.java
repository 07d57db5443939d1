package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.heytap.msp.mobad.api.listener.ISplashAdListener;
import com.heytap.msp.mobad.api.params.SplashAdParams;

/**
 * Stand-in for the HeyTap ad SDK's splash ad: no ad service is reached and nothing is drawn. It
 * answers on the main looper, as a real ad does: a failure for an empty posId, else show, then
 * dismiss.
 */
public class SplashAd {

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public SplashAd(Activity activity, String posId, ISplashAdListener listener, SplashAdParams params) {
        if (posId == null || posId.isEmpty()) {
            mHandler.post(() -> listener.onAdFailed(-1, "empty posId"));
        } else {
            mHandler.post(listener::onAdShow);
            mHandler.post(listener::onAdDismissed);
        }
    }

    public void destroyAd() {
        mHandler.removeCallbacksAndMessages(null);
    }
}
