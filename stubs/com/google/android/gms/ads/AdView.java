// Stand-in for the ads SDK's banner view, which is not served: there is no ad network here, so
// every load fails.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    private AdListener listener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        // Throws with no listener set, unlike the SDK.
        listener.onAdFailedToLoad(2); // network error
    }
}
