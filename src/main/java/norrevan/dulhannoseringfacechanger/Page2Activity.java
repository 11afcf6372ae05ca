/*
 * Shows a pager for the Page2 group with a banner ad and two interstitial ads. onCreate sets a
 * ViewPagerAdapter labelled Page2, loads the banner, then creates both interstitials and starts
 * loading them. Back shows the first interstitial, and closing it ends the activity; a load that
 * failed or is still pending makes back finish at once. showSecondAd shows the second one, which
 * leaves the activity open.
 */
package norrevan.dulhannoseringfacechanger;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Page2Activity extends AppCompatActivity {

    /**
     * Set in onCreate and read only by onBackPressed; its listener is the one that calls finish().
     */
    private InterstitialAd firstInterstitial;
    /**
     * Each call sends a new request that completes asynchronously, so isLoaded() stays false until
     * then. The ad passed in must not be null.
     */
    private void loadAd(InterstitialAd interstitial){
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.setRequestAgent("android_studio:ad_template");
        AdRequest adRequest = builder.build();
        interstitial.loadAd(adRequest);
    }
    /**
     * Its listener's onAdClosed() calls finish(), so this is the ad that can close the screen.
     */
    private InterstitialAd createFinishingAd(String adId){
        InterstitialAd interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(adId);
        interstitial.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {
                finish();
            }
        });
        return interstitial;
    }
    /**
     * A null ad or an ad not loaded finishes at once; otherwise show() runs and finishing is left
     * to the listener.
     */
    private void showAdOrFinish(InterstitialAd interstitial){
        if (interstitial != null && interstitial.isLoaded()) {
            interstitial.show();
        } else {
            finish();
        }
    }
    /**
     * Loaded once in onCreate and shown only through showSecondAd; this class does not load it
     * again.
     */
    private InterstitialAd secondInterstitial;
    ViewPager pager;

    /**
     * Like createFinishingAd, but its onAdClosed() is empty, so this ad never ends the activity.
     */
    private InterstitialAd createAd(String adId){
        InterstitialAd interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(adId);
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
            }
        });
        return interstitial;
    }
    private void showAd(InterstitialAd interstitial){
        if (interstitial != null && interstitial.isLoaded()) {
            interstitial.show();
        }
    }
    /**
     * Public, unlike the other ad helpers; until the second ad finishes loading, it does nothing.
     */
    public void showSecondAd() {
        showAd(secondInterstitial);
    }
    @Override
    public void onBackPressed() {
        showAdOrFinish(firstInterstitial);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_page2);
        pager = findViewById(R.id.pager);
        ViewPagerAdapter adapter = new ViewPagerAdapter(this, "Page2");
        pager.setAdapter(adapter);

        AdView mAdView = findViewById(R.id.adView);
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.setRequestAgent("android_studio:ad_template");
        AdRequest adRequest = builder.build();
        mAdView.loadAd(adRequest);

        // Both ad unit ids come from string resources, and each ad gets its listener before loadAd
        // starts its request.
        firstInterstitial = createFinishingAd(getString(R.string.int_ad_unit_id_int1));
        loadAd(firstInterstitial);
        secondInterstitial = createAd(getString(R.string.int_ad_unit_id_int2));
        loadAd(secondInterstitial);

    }
}
