package com.nearme.game.sdk;

import android.content.Context;

import com.nearme.game.sdk.callback.ApiCallback;

/**
 * Stand-in for the game center SDK's sign-in: no account service is reached, and every login
 * succeeds at once.
 */
public class GameCenterSDK {

    private static final GameCenterSDK sInstance = new GameCenterSDK();

    public static GameCenterSDK getInstance() {
        return sInstance;
    }

    public void doLogin(Context context, ApiCallback callback) {
        callback.onSuccess("login success");
    }
}
