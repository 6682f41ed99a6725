// Stand-in for the StartApp SDK (see README).
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.content.Intent;

public class StartAppAd {
    public static void disableSplash() {}

    /** Starts the full-screen ad's activity. */
    public static void showAd(Context context) {
        context.startActivity(new Intent(StartAppAd.class.getName()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
