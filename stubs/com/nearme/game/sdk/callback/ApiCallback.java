package com.nearme.game.sdk.callback;

/**
 * Stand-in for the game center SDK's result callback.
 */
public interface ApiCallback {

    void onSuccess(String s);

    void onFailure(String s, int i);
}
