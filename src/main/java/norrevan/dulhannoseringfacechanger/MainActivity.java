/*
 * Acts as the home screen: on creation it shows a text with tappable links, picks one of two
 * backgrounds at random, loads a banner ad and asks for storage permissions if writing is not
 * granted. Click handlers open the five page activities or a market link. The options menu opens
 * about, help or the rating link. Pressing back asks for a rating before closing. Market links are
 * sent as ACTION_VIEW intents, and when no app handles them the exception is caught and ignored.
 */
package norrevan.dulhannoseringfacechanger;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Random;

public class MainActivity extends AppCompatActivity {

    private static String[] permissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Public methods taking one View, like ShowList1 to ShowList6, have the signature Android
     * needs for an android:onClick handler; each one only starts its target.
     */
    public void ShowList1(View view)
    {
        startActivity(new Intent(getApplicationContext(),Page1Activity.class));
    }

    public void ShowList2(View view)
    {

        startActivity(new Intent(getApplicationContext(),Page2Activity.class));

    }

    public void ShowList3(View view)
    {
        startActivity(new Intent(getApplicationContext(),Page3Activity.class));

    }

    public void ShowList4(View view)
    {

        startActivity(new Intent(getApplicationContext(),Page4Activity.class));

    }

    public void ShowList5(View view)
    {

        startActivity(new Intent(getApplicationContext(),Page5Activity.class));

    }

    public void ShowList6(View view)
    {

        // Searches the market by publisher; if no app handles market: links,
        // ActivityNotFoundException is caught and the tap does nothing.
        Intent viewIntent =
                new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://search?q=pub:Example%20Studio"));
        try {
            startActivity(viewIntent);
        } catch ( ActivityNotFoundException exx ) { }

    }

    /**
     * Catches any Exception, not only ActivityNotFoundException, so every failure to open this
     * listing stays silent.
     */
    public void goToMarketIWAL(View view) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=" + "examplestudio.dulhanfacechanger"));
            startActivity(intent);
        } catch ( Exception exx ) { }
    }

    /**
     * Back does not close the screen directly: the dialog's No button calls finish(), while Yes
     * only opens the rating page and leaves this activity open.
     */
    @Override
    public void onBackPressed() {

        AlertDialog.Builder builder2 = new AlertDialog.Builder(this);
        builder2.setIcon(android.R.drawable.ic_dialog_alert);
        builder2.setTitle("Dulhan Nosering Face Changer");
        builder2.setMessage("If you like our app, Would you like to show your support with a good rating?");
        builder2.setNegativeButton("No", new DialogInterface.OnClickListener()
        {@Override
            public void onClick(DialogInterface dialog, int which)
            {
                finish();}});

        builder2.setPositiveButton("Yes",new DialogInterface.OnClickListener()
        {@Override
            public void onClick(DialogInterface dialog, int which)
            {rateApp();
            }});

        builder2.show();

    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        getSupportActionBar().setTitle("Dulhan Nosering Face Changer");

        TextView textView = findViewById(R.id.textViewPP);
        // The string resource is parsed as HTML; LinkMovementMethod makes its links respond to
        // taps, and the next line sets their colour.
        textView.setText(Html.fromHtml(getString(R.string.your_string2)));
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setLinkTextColor(getResources().getColor(R.color.colorYellow));

        ConstraintLayout relLayout = findViewById(R.id.mainRelLay);

        // Pick one of the two backgrounds at random
        int min = 1;
        // nextInt(2) gives 0 or 1, so adding min gives 1 or 2; 1 picks page1 and 2 picks page2,
        // each half the time.
        int k = new Random().nextInt(2) + min;

        if (k==1)
        {
            relLayout.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.page1,null));
        }
        else
        {
            relLayout.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.page2,null));
        }

        AdView mAdView = findViewById(R.id.adView);
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.setRequestAgent("android_studio:ad_template");
        AdRequest adRequest = builder.build();
        mAdView.loadAd(adRequest);

        // Only the write permission is checked; if it is not granted, both entries of permissions
        // are requested with request code 1, and the system shows its prompt asynchronously.
        int permission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    permissions,
                    1);
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.mainmenu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Each handled id returns true to mark the click consumed; any other id goes to the
        // superclass.
        switch (item.getItemId())
        {case R.id.action_about:showAbout();return true;
            case R.id.action_favorite:rateApp();return true;
            case R.id.action_help:showHelp();return true;
            default:return super.onOptionsItemSelected(item);}

    }

    /**
     * Uses this app's own package name, unlike goToMarketIWAL, which uses a fixed id. With no
     * app handling market: links, nothing happens.
     */
    public void rateApp()
    {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=" + getPackageName()));
        try {
            startActivity(intent);
        } catch ( ActivityNotFoundException exx ) { }
    }

    public void showAbout()
    {
        startActivity(new Intent(getApplicationContext(), AboutActivity.class));
    }

    public void showHelp()
    {
        startActivity(new Intent(getApplicationContext(), HelpActivity.class));
    }

}
