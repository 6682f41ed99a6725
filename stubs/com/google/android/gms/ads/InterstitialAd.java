// Stand-in for the Google Mobile Ads SDK (see README).
package com.google.android.gms.ads;

import android.content.Context;
import android.content.Intent;

public class InterstitialAd {
    private final Context context;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) { this.context = context; }
    public void setAdUnitId(String adUnitId) {}
    public void setAdListener(AdListener listener) { this.listener = listener; }
    public void loadAd(AdRequest request) { request.load(context, listener, () -> loaded = true); }
    public boolean isLoaded() { return loaded; }

    /** Starts the full-screen ad's activity; with nothing to dismiss, the ad closes at once. */
    public void show() {
        if (!loaded) return;
        loaded = false;
        context.startActivity(new Intent(InterstitialAd.class.getName()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        if (listener != null) listener.onAdClosed();
    }
}
