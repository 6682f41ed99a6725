/*
 * Wraps AdMob and StartApp ads for an Android screen. The constructor starts the SDKs and preloads
 * an interstitial. banner() puts an AdMob banner into a container, show() displays a full-screen
 * ad at most once per interval, and admob_native() loads a batch of native ads and passes them to
 * a callback. The time of the last full-screen ad is kept both in a field and in the "adstimer"
 * preferences under the key "ads". Each ad type is skipped when its unit id is blank after
 * trimming.
 */
package me.galtevio.offlinewallpaper.server;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.util.ArrayList;
import java.util.Date;

public class SnjaAds {
    private static final String admob_interstitial_id = "YOUR_ADMOB_INTERSTITIAL_ID";
    private static final String admob_banner_id = "YOUR_ADMOB_BANNER_ID";
    private static final String admob_list_id = "YOUR_ADMOB_NATIVE_ID";
    private static final String startapp_id = "";

    Context context;
    SharedPreferences sp;
    /**
     * Epoch milliseconds of the last full-screen ad, compared with INTERVAL (seconds) in show().
     */
    private long last_showing;
    private int INTERVAL;

    public SnjaAds(Context context) {
        this.context = context;
        sp = context.getSharedPreferences("adstimer",Context.MODE_PRIVATE);
        restart();
    }

    private void restart(){
        last_showing = sp.getLong("ads",new Date().getTime());
        INTERVAL = 15;
        // The stored time is reset to a fixed past date, so the first show() call always passes
        // the interval check.
        last_showing = new Date("01/01/2018").getTime();
        sp.edit().putLong("ads",last_showing).apply();

        MobileAds.initialize(context);
        if(!admob_interstitial_id.trim().isEmpty()) {
            interstitialAd = new InterstitialAd(context);
            interstitialAd.setAdUnitId(admob_interstitial_id);
            // Reloading when the ad closes keeps an interstitial ready for the next show() call.
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    interstitialAd.loadAd(new AdRequest.Builder().build());
                }
            });
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
        if(!startapp_id.trim().isEmpty()) {
            StartAppSDK.init(context, startapp_id, false);
            StartAppAd.disableSplash();
        }

    }
    /**
     * Stays null when the interstitial id is blank, and show() checks that same condition before
     * using it.
     */
    InterstitialAd interstitialAd;

    public void banner(final ViewGroup container){
        banner(container,AdSize.SMART_BANNER);
    }
    public void banner(final ViewGroup container,AdSize size){

        if(admob_banner_id.trim().isEmpty()){
            return;
        }
        // Clearing the container first means repeated calls replace the banner instead of stacking
        // banners.
        container.removeAllViews();
        AdView mAdView = new AdView(context);
        mAdView.setAdUnitId(admob_banner_id);
        mAdView.setAdSize(size);
        container.addView(mAdView);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // A failed load empties the container so no blank ad slot stays on screen.
                container.removeAllViews();
            }
        });
        mAdView.loadAd(new AdRequest.Builder().build());
    }
    public void show(){

        Date date = new Date();
        // Integer division gives whole seconds, so 15.9 s elapsed becomes 15, which is not above
        // 15; an ad needs at least 16 s since the last one.
        long sec = (date.getTime() - last_showing)/1000;
        if(sec > INTERVAL){
            last_showing = date.getTime();
            sp.edit().putLong("ads",last_showing).apply();

            // StartApp is used only as a fallback when the AdMob interstitial was not shown on
            // this call.
            boolean showStartApp = true;
            if(!admob_interstitial_id.trim().isEmpty()){
                if(interstitialAd.isLoaded()){
                    showStartApp = false;
                    interstitialAd.show();
                }
                // A new load is requested whether or not an ad was just shown, so the next call
                // has a chance of a ready interstitial.
                interstitialAd.loadAd(new AdRequest.Builder().build());
            }
            if(!startapp_id.trim().isEmpty()){
                if(showStartApp)
                StartAppAd.showAd(context);
            }
        }
    }


    public void admob_native(final int size, final NativeAdListener listener) {
        if(admob_list_id.trim().isEmpty()){
            return;
        }
        final ArrayList<UnifiedNativeAd> natives = new ArrayList<>();
        AdLoader adLoader = new AdLoader.Builder(context,admob_list_id )
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        natives.add(unifiedNativeAd);
                        // The callback fires once exactly size ads have arrived.
                        if(natives.size() == size){
                            listener.onNativeAds(natives);
                        }
                    }
                }).withNativeAdOptions(new NativeAdOptions.Builder().build())
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        super.onAdFailedToLoad(errorCode);
                        // On failure the listener still gets the ads collected so far: asking for
                        // 3 and getting 2 before an error delivers a list of 2.
                        listener.onNativeAds(natives);
                    }
                })
                .build();
        // Asks for size ads in one request, and the loaded listener above counts them as they
        // arrive.
        adLoader.loadAds(new AdRequest.Builder().build(), size);
    }
    public interface NativeAdListener{
        void  onNativeAds(ArrayList<UnifiedNativeAd> natives);
    }
}
