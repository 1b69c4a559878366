/*
 * Robolectric tests that drive MainActivity through its real views and check what a user sees: the
 * gallery rows, preview and Back, sharing, full screen, setting the wallpaper, and the rate and
 * consent dialogs. JUnit builds a new instance for each test, so every test starts from a freshly
 * set-up activity and the default preferences it uses. Clicks are followed by idling the main
 * looper, so posted fragment transactions and dialog work finish before the assertions. Ads come
 * from the stub AdView, so the tests only check that one is placed in its container.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.fragments.SuccessFragment;
import core.rating.RatingHelper;

import com.beautiful.wallpapers.and.hd.backgrounds.tiger.R;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * setup() takes the activity through create, start, resume and visible, so the gallery
     * fragment is attached before any test body runs.
     */
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    private final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);

    private <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    /**
     * performClick runs the listener at once, but fragment commits and dialog dismissals are
     * posted, so the looper is idled before anything is checked.
     */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads the resource id the shown drawable was created from, for comparison with R.drawable
     * ids.
     */
    private static int drawableOf(View imageView) {
        return shadowOf(((ImageView) imageView).getDrawable()).getCreatedFromResId();
    }

    /**
     * Binds a new holder directly instead of reading laid-out children, so any position can be
     * checked whether or not it is on screen; its click listeners still reach the activity.
     */
    private View row(int position) {
        RecyclerView.Adapter adapter = this.<RecyclerView>view(R.id.rv_images).getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(view(R.id.rv_images), 0);
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    @Test
    public void galleryShowsTwentyFiveRowsOfTwoWallpapers() {
        // Twenty-five rows of two cover wallpaper_0 to wallpaper_49: row n holds 2n and 2n+1, so
        // row 24 holds 48 and 49.
        assertEquals(25, this.<RecyclerView>view(R.id.rv_images).getAdapter().getItemCount());
        assertEquals(R.drawable.wallpaper_0, drawableOf(row(0).findViewById(R.id.first_image)));
        assertEquals(R.drawable.wallpaper_1, drawableOf(row(0).findViewById(R.id.second_image)));
        assertEquals(R.drawable.wallpaper_48, drawableOf(row(24).findViewById(R.id.first_image)));
        assertEquals(R.drawable.wallpaper_49, drawableOf(row(24).findViewById(R.id.second_image)));
    }

    @Test
    public void tapShowsPreviewAndBackReturnsToGallery() {
        // Row 2's second image is wallpaper_5, which is 2 times 2 plus 1.
        click(row(2).findViewById(R.id.second_image));
        assertEquals(R.drawable.wallpaper_5, drawableOf(view(R.id.preview_image)));
        for (int id : new int[] {R.id.preview_image, R.id.btnShareImgPF, R.id.btnFullScreenPF, R.id.btnSetPF})
            assertTrue(view(id).isShown());
        assertTrue(this.<ViewGroup>view(R.id.PWF_ad_container).getChildAt(0) instanceof AdView);

        // Back goes through the dispatcher, and the looper is idled so the pop and the back-stack
        // listener run.
        activity.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(view(R.id.preview_image).isShown());
        assertTrue(view(R.id.rv_images).isShown());
    }

    @Test
    public void shareSendsThePreviewedWallpaper() {
        click(row(2).findViewById(R.id.second_image));
        click(view(R.id.btnShareImgPF));
        // The chooser wraps the ACTION_SEND intent in EXTRA_INTENT, so the test unwraps it first.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertEquals(Uri.parse("android.resource://" + activity.getPackageName() + "/" + R.drawable.wallpaper_5),
                send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void fullScreenHidesControlsUntilTheWallpaperIsTapped() {
        click(row(2).findViewById(R.id.second_image));
        // The first pass presses full screen and expects the button, ad and action bar hidden; the
        // second taps the wallpaper and expects them back.
        for (boolean fullScreen : new boolean[] {true, false}) {
            click(view(fullScreen ? R.id.btnFullScreenPF : R.id.preview_image));
            assertEquals(!fullScreen, view(R.id.btnSetPF).isShown());
            assertEquals(!fullScreen, view(R.id.PWF_ad_container).isShown());
            assertEquals(!fullScreen, activity.getSupportActionBar().isShowing());
        }
    }

    @Test
    public void setWallpaperSetsItAndShowsSuccess() {
        click(row(3).findViewById(R.id.second_image));
        click(view(R.id.btnSetPF));
        // Row 3's second image is wallpaper_7, which Robolectric's WallpaperManager records as
        // set.
        assertTrue(WallpaperManager.getInstance(activity).hasResourceWallpaper(R.drawable.wallpaper_7));
        // The latest dialog is the WaitDialog, which must be closed once setResource returns.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof SuccessFragment);
        assertTrue(this.<ViewGroup>view(R.id.bannerAdmobSuccessContainer).getChildAt(0) instanceof AdView);
    }

    /**
     * Selects a menu item through the activity's shadow, as a tap would, and returns the dialog
     * that item opened.
     */
    private AlertDialog openMenuDialog(int item) {
        shadowOf(activity).clickMenuItem(item);
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void rateButtonsStoreTheRatingAndOpenTheStore() {
        for (int button : new int[] {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEUTRAL, DialogInterface.BUTTON_NEGATIVE}) {
            // Cleared on each pass so a rating stored by an earlier button cannot satisfy this
            // button's check.
            preferences.edit().clear().commit();
            AlertDialog dialog = openMenuDialog(R.id.action_rate);
            click(dialog.getButton(button));
            assertFalse(dialog.isShowing());
            // Positive and neutral store 5 while negative leaves the default 0, and a delta of 0
            // demands an exact match.
            assertEquals(button == DialogInterface.BUTTON_NEGATIVE ? 0 : 5.0F, preferences.getFloat(RatingHelper.RATING, 0), 0);
            // Only positive opens the market URI for this package; getNextStartedActivity gives
            // null when nothing was started.
            Intent store = shadowOf(activity).getNextStartedActivity();
            if (button == DialogInterface.BUTTON_POSITIVE)
                assertEquals(Uri.parse("market://details?id=" + activity.getPackageName()), store.getData());
            else
                assertNull(store);
        }
    }

    @Test
    public void consentRowEnablesOkWhichWithdrawsConsent() {
        AlertDialog dialog = openMenuDialog(R.id.action_consent);
        TextView privacyPolicy = dialog.findViewById(R.id.privacyPolicy);
        // The privacy policy text carries exactly one link span.
        assertEquals(1, ((Spanned) privacyPolicy.getText()).getSpans(0, privacyPolicy.length(), URLSpan.class).length);
        View ok = dialog.findViewById(R.id.button_ok_withdraw_consent);
        CheckBox box = dialog.findViewById(R.id.view_check_box_withdraw_consent);
        // OK starts disabled and the checkbox itself takes no clicks, so only its row container
        // toggles it.
        assertFalse(ok.isEnabled() || box.isClickable());
        // Three taps on the row give checked, unchecked, checked, with OK enabled exactly when
        // checked, so it ends enabled.
        for (boolean checked : new boolean[] {true, false, true}) {
            click(dialog.findViewById(R.id.container_check_box_withdraw_consent));
            assertEquals(checked, ok.isEnabled());
            assertEquals(checked, box.isChecked());
        }
        // OK then stores the withdrawal flag through MainActivity and closes the dialog.
        click(ok);
        assertTrue(preferences.getBoolean(MainActivity.PERSONALIZED_ADS_WITHDRAWN, false));
        assertFalse(dialog.isShowing());
    }
}
