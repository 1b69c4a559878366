/*
 * Hosts one fragment container that starts on GalleryFragment. A gallery tap calls showPreview,
 * which loads the full-screen wallpaper and pushes PreviewFragment, whose buttons come back
 * through the PreviewListener methods. previewImageId is the state these share: showPreview writes
 * it, and sharing and setting the wallpaper read it, so those only make sense after a preview.
 */
package app;

import android.app.WallpaperManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.dialogs.ConsentDialog;
import app.dialogs.RateDialog;
import app.dialogs.WaitDialog;
import app.fragments.GalleryFragment;
import app.fragments.PreviewFragment;
import app.fragments.SuccessFragment;

import com.beautiful.wallpapers.and.hd.backgrounds.tiger.R;

import java.io.IOException;

/**
 * The start: shows the gallery, previews a tapped wallpaper under PreviewFragment, and opens the
 * rating and consent dialogs from the options menu.
 */
public class MainActivity extends AppCompatActivity implements ConsentListener, PreviewListener {

    /**
     * Key of the default-preferences boolean that onWithdrawConsent sets to true; nothing here
     * sets it back.
     */
    public static final String PERSONALIZED_ADS_WITHDRAWN = "personalized_ads_withdrawn";

    private ImageView previewImage;
    private View fragmentContainer;
    /**
     * Drawable id last passed to showPreview; 0 until the first preview.
     */
    private int previewImageId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        previewImage = findViewById(R.id.preview_image);
        fragmentContainer = findViewById(R.id.fragment_container);
        // A tap on the wallpaper undoes onFullScreen, bringing the fragment and action bar back.
        previewImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showControls();
            }
        });
        final FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                // Checked after each back-stack change, so the wallpaper shows only while
                // PreviewFragment is on top. Back from a preview pops to the gallery and hides it,
                // and showControls restores the controls in case Back left a full-screen preview.
                boolean previewing = fragmentManager.findFragmentById(R.id.fragment_container) instanceof PreviewFragment;
                previewImage.setVisibility(previewing ? View.VISIBLE : View.GONE);
                showControls();
            }
        });
        // After recreation the fragment manager restores the current fragment itself, so the
        // gallery is added only on a first start; adding it again would put a second one in the
        // container.
        if (savedInstanceState == null)
            fragmentManager.beginTransaction().add(R.id.fragment_container, new GalleryFragment()).commit();
    }

    /** Shows the wallpaper with PreviewFragment over it; Back returns to the gallery. */
    public void showPreview(int imageId) {
        previewImageId = imageId;
        previewImage.setImageResource(imageId);
        show(new PreviewFragment());
    }

    private void show(Fragment fragment) {
        // Each replace goes on the back stack so Back undoes it: the preview returns to the
        // gallery, the success screen to the preview.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).addToBackStack(null).commit();
    }

    private void showControls() {
        fragmentContainer.setVisibility(View.VISIBLE);
        getSupportActionBar().show();
    }

    @Override
    public void onShareImage() {
        // Shares the drawable by its android.resource URI, built from the package name and the
        // numeric id, through a chooser with no title.
        Intent intent = new Intent(Intent.ACTION_SEND).setType("image/*")
                .putExtra(Intent.EXTRA_STREAM, Uri.parse("android.resource://" + getPackageName() + "/" + previewImageId));
        startActivity(Intent.createChooser(intent, null));
    }

    @Override
    public void onFullScreen() {
        fragmentContainer.setVisibility(View.GONE);
        getSupportActionBar().hide();
    }

    @Override
    public void onSetWallpaper() {
        WaitDialog waitDialog = new WaitDialog();
        waitDialog.show(getSupportFragmentManager(), null);
        // Runs onCreateDialog now, which dismissDialog needs.
        getSupportFragmentManager().executePendingTransactions();
        try {
            // setResource runs on the calling thread until done, so the wait dialog stays up
            // throughout; on IOException only a toast is shown and no success screen is pushed.
            WallpaperManager.getInstance(this).setResource(previewImageId);
            show(new SuccessFragment());
        } catch (IOException e) {
            Toast.makeText(this, R.string.wallpaper_not_set, Toast.LENGTH_LONG).show();
        }
        // Reached on both paths, since the catch does not return.
        waitDialog.dismissDialog();
    }

    @Override
    public void onWithdrawConsent() {
        PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean(PERSONALIZED_ADS_WITHDRAWN, true).apply();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for the two handled items; any other item goes to the superclass.
        if (item.getItemId() == R.id.action_rate)
            new RateDialog().show(getSupportFragmentManager(), null);
        else if (item.getItemId() == R.id.action_consent)
            new ConsentDialog().show(getSupportFragmentManager(), null);
        else
            return super.onOptionsItemSelected(item);
        return true;
    }
}
