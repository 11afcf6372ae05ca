/*
 * Shows the about layout and, once it is in place, starts loading one banner ad into it.
 */
package norrevan.dulhannoseringfacechanger;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class AboutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        // findViewById only finds adView after setContentView has run, so this lookup must stay
        // below it.
        AdView mAdView = findViewById(R.id.adView);
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.setRequestAgent("android_studio:ad_template");
        AdRequest adRequest = builder.build();
        mAdView.loadAd(adRequest);

    }
}
