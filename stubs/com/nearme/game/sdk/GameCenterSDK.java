package com.nearme.game.sdk;

import android.content.Context;

import com.nearme.game.sdk.callback.ApiCallback;

/**
 * Stand-in for the game center SDK's sign-in: no account service is reached, and every login
 * succeeds at once, unless a test has set failNextLogin.
 */
public class GameCenterSDK {

    private static final GameCenterSDK sInstance = new GameCenterSDK();

    public static GameCenterSDK getInstance() {
        return sInstance;
    }

    public boolean failNextLogin;

    public void doLogin(Context context, ApiCallback callback) {
        if (failNextLogin) {
            failNextLogin = false;
            callback.onFailure("login failed", -1);
            return;
        }
        callback.onSuccess("login success");
    }
}
