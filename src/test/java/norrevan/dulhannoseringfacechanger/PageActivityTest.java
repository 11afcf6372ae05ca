/*
 * Reaches each list the way a user does: a fresh MainActivity, a button click, and the started
 * intent built into its page activity and made visible. Native graphics mode lets decoded bitmaps
 * be compared pixel by pixel. Interstitials appear as dialogs through the InterstitialAd stub, so
 * ShadowDialog finds them, and dismissing one runs the page's close handling.
 */
package norrevan.dulhannoseringfacechanger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PageActivityTest {

    /**
     * Index n - 1 holds the button for list n.
     */
    private static final int[] BUTTONS = {R.id.button1, R.id.button2, R.id.button3, R.id.button4, R.id.button5};

    /** Opens list n as the main screen's button does. */
    private static Activity openList(int n) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(BUTTONS[n - 1]).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().visible().get();
    }

    private static void tapPicture(Activity page) {
        ((ViewPager) page.findViewById(R.id.pager)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pagesShowTheirOwnPictures() throws Exception {
        // Lists 1 and 5 are the first and last of the five lists.
        for (int n : new int[] {1, 5}) {
            Activity page = openList(n);
            ViewPager pager = page.findViewById(R.id.pager);
            String[] pictures = page.getAssets().list("Page" + n);
            assertTrue(pictures.length >= 2);
            assertEquals(pictures.length, pager.getAdapter().getCount());
            assertEquals(pictures.length, pager.getChildCount());
            for (int i = 0; i < pictures.length; i++) {
                ImageView image = (ImageView) pager.getChildAt(i);
                try (InputStream stream = page.getAssets().open("Page" + n + "/" + pictures[i])) {
                    // sameAs compares size, config and pixels, so each page must show its own
                    // file, in the order the asset listing gives.
                    assertTrue(((BitmapDrawable) image.getDrawable()).getBitmap().sameAs(BitmapFactory.decodeStream(stream)));
                }
            }
            assertEquals("Ad", ((AdView) page.findViewById(R.id.adView)).getText().toString());
        }
    }

    @Test
    public void backShowsFirstAdAndFinishesWhenItCloses() throws Exception {
        Activity page = openList(3);
        page.onBackPressed();
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        // The page stays open while the ad is showing, and only closing the ad finishes it.
        assertFalse(page.isFinishing());
        // Dismissing runs the stub's dismiss listener, which calls onAdClosed on the page's
        // listener.
        ad.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());
    }

    @Test
    public void backWithNoAdLoadedFinishesAtOnce() throws Exception {
        Activity page = openList(5);
        page.onBackPressed();
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    @Test
    public void tapShowsSecondAdOnceAndScreenStays() throws Exception {
        Activity page = openList(2);
        tapPicture(page);
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        ad.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(page.isFinishing());

        tapPicture(page);
        // The stub clears its request when it shows, so a second tap finds no loaded ad and opens
        // no new dialog. The latest dialog is still the first one, now dismissed.
        assertSame(ad, ShadowDialog.getLatestDialog());
        assertFalse(ad.isShowing());
    }

    @Test
    public void tapOnPage5DoesNothing() throws Exception {
        Activity page = openList(5);
        tapPicture(page);
        // Page5Activity is not among the adapter's tap targets, so no dialog ever appears.
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(page.isFinishing());
    }
}
