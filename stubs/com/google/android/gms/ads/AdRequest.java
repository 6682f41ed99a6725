// Stand-in for the Google Mobile Ads SDK (see README).
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class AdRequest {
    /** Fills when the device has a connected network, else fails with the network error, 2. */
    void load(Context context, AdListener listener, Runnable fill) {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (network != null && network.isConnected()) fill.run();
        else if (listener != null) listener.onAdFailedToLoad(2);
    }

    public static class Builder {
        public AdRequest build() { return new AdRequest(); }
    }
}
