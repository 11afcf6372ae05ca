/*
 * Drives the main screen under Robolectric. Each test gets a fresh, set-up MainActivity, clicks a
 * view or menu item, and reads the next started intent from the activity's shadow, so nothing is
 * actually launched. Pages are built separately from that intent once the intent is checked to
 * name the expected class. Dialog checks go through ShadowDialog and idle the main looper, so that
 * work queued by the dialog's buttons runs before the finishing state is read.
 */
package norrevan.dulhannoseringfacechanger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * JUnit makes a new test instance for each test, so each test builds its own activity and no
     * state carries over between tests.
     */
    private final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

    /**
     * Gives null when the click started nothing. getNextStartedActivity also removes the intent it
     * returns, so a later call sees the next one.
     */
    private Intent click(int buttonId) {
        main.findViewById(buttonId).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * The class-name check comes first, so a wrong target fails here rather than quietly building
     * another activity. setup() then takes the activity to the resumed, visible state.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void assertBannerRequested(Activity activity) {
        // The AdView stub shows "Ad" only once loadAd has run, so this text shows that a banner
        // request was made.
        assertEquals("Ad", ((AdView) activity.findViewById(R.id.adView)).getText().toString());
    }

    @Test
    public void mainScreenOpens() {
        assertEquals("Dulhan Nosering Face Changer", main.getSupportActionBar().getTitle());
        TextView privacy = main.findViewById(R.id.textViewPP);
        assertTrue(privacy.getText().toString().contains("Privacy Policy"));
        URLSpan[] links = ((Spanned) privacy.getText()).getSpans(0, privacy.length(), URLSpan.class);
        assertEquals("https://example.com/privacy-policy", links[0].getURL());
        assertEquals(main.getResources().getColor(R.color.colorYellow), privacy.getLinkTextColors().getDefaultColor());
        // getCreatedFromResId gives the drawable resource the background came from, and the test
        // accepts either of the two pictures.
        int background = shadowOf(main.findViewById(R.id.mainRelLay).getBackground()).getCreatedFromResId();
        assertTrue(background == R.drawable.page1 || background == R.drawable.page2);
        assertBannerRequested(main);

        // With write permission not granted, setup ends with one request for two permissions under
        // request code 1.
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertEquals(2, request.requestedPermissions.length);
    }

    @Test
    public void noPermissionRequestWhenWriteIsGranted() {
        // The grant has to come before the activity is built, because the permission request shown
        // above is already made during setup.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity granted = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(shadowOf(granted).getLastRequestedPermission());
    }

    @Test
    public void listButtonsOpenTheirPages() {
        int[] buttons = {R.id.button1, R.id.button2, R.id.button3, R.id.button4, R.id.button5};
        Class<?>[] pages = {Page1Activity.class, Page2Activity.class, Page3Activity.class,
                Page4Activity.class, Page5Activity.class};
        // Buttons and pages are paired by index, so button3 must open Page3Activity.
        for (int i = 0; i < buttons.length; i++) {
            Activity page = open(pages[i].asSubclass(Activity.class), click(buttons[i]));
            assertFalse(page.isFinishing());
        }
    }

    @Test
    public void moreAppsOpensPublisherSearch() {
        Intent intent = click(R.id.button6);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://search?q=pub:Example%20Studio", intent.getDataString());
    }

    @Test
    public void otherAppButtonOpensItsStorePageOrDoesNothing() {
        Intent intent = click(R.id.button7);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=examplestudio.dulhanfacechanger", intent.getDataString());

        // checkActivities(true) makes startActivity throw ActivityNotFoundException for an intent
        // that no installed activity resolves. The button must then catch the exception, start
        // nothing and leave the screen open.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // Clears what the first click left, so the null below can come only from the second click.
        shadowOf(main).clearNextStartedActivities();
        assertNull(click(R.id.button7));
        assertFalse(main.isFinishing());
    }

    private AlertDialog backDialog() {
        // Back must show a dialog instead of finishing, and the latest dialog is taken to be that
        // one.
        main.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return (AlertDialog) dialog;
    }

    @Test
    public void backAsksForRatingAndNoCloses() {
        AlertDialog dialog = backDialog();
        TextView title = dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle);
        assertEquals("Dulhan Nosering Face Changer", title.getText().toString());
        TextView message = dialog.findViewById(android.R.id.message);
        assertTrue(message.getText().toString().startsWith("If you like our app"));
        assertTrue(((ImageView) dialog.findViewById(android.R.id.icon)).getDrawable() != null);

        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The effect of the negative button is checked only after the looper has run its queued
        // messages.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
    }

    @Test
    public void backYesOpensThisAppsStorePage() {
        backDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Yes must open this app's own store page, unlike button7, which names a different
        // package.
        assertEquals("market://details?id=norrevan.dulhannoseringfacechanger", intent.getDataString());
        assertFalse(main.isFinishing());
    }

    @Test
    public void menuOpensAboutRateAndHelp() {
        // clickMenuItem returns whether the activity handled the item, so each true shows the menu
        // id is handled.
        assertTrue(shadowOf(main).clickMenuItem(R.id.action_about));
        assertEquals(AboutActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(shadowOf(main).clickMenuItem(R.id.action_favorite));
        assertEquals("market://details?id=norrevan.dulhannoseringfacechanger",
                shadowOf(main).getNextStartedActivity().getDataString());
        assertTrue(shadowOf(main).clickMenuItem(R.id.action_help));
        assertEquals(HelpActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    private void assertMenuScreenShowsTextAndBanner(int itemId, Class<? extends Activity> type, int textId) {
        shadowOf(main).clickMenuItem(itemId);
        Activity screen = open(type, shadowOf(main).getNextStartedActivity());
        // The text is found as the first child of the banner's parent, so both layouts must keep
        // their text view first in the container that holds the AdView.
        TextView text = (TextView) ((ViewGroup) screen.findViewById(R.id.adView).getParent()).getChildAt(0);
        assertEquals(screen.getString(textId), text.getText().toString());
        assertBannerRequested(screen);
    }

    @Test
    public void aboutScreenShowsTextAndBanner() {
        assertMenuScreenShowsTextAndBanner(R.id.action_about, AboutActivity.class, R.string.about_text);
    }

    @Test
    public void helpScreenShowsTextAndBanner() {
        assertMenuScreenShowsTextAndBanner(R.id.action_help, HelpActivity.class, R.string.help_text);
    }
}
