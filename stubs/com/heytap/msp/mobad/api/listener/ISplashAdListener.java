package com.heytap.msp.mobad.api.listener;

/**
 * Stand-in for the HeyTap ad SDK's splash ad listener: the callbacks that SplashActivity overrides.
 */
public interface ISplashAdListener {

    void onAdShow();

    void onAdShow(String s);

    @Deprecated
    void onAdFailed(String s);

    void onAdFailed(int code, String msg);

    void onAdClick();

    void onAdDismissed();
}
