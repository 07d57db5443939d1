package com.heytap.msp.mobad.api.params;

import android.view.View;

/**
 * Stand-in for the HeyTap ad SDK's splash ad settings. The stand-in ad draws nothing, so the
 * builder keeps none of them.
 */
public class SplashAdParams {

    public static class Builder {

        public Builder setFetchTimeout(long fetchTimeout) {
            return this;
        }

        public Builder setShowPreLoadPage(boolean showPreLoadPage) {
            return this;
        }

        public Builder setBottomArea(View bottomArea) {
            return this;
        }

        public SplashAdParams build() {
            return new SplashAdParams();
        }
    }
}
