/*
 * Asks the user to rate the app through a three-button dialog built from a custom layout. The
 * positive button records a rating of 5.0 through RatingHelper and opens the app's store listing.
 * The neutral button records the same rating and opens nothing. The negative button only
 * dismisses. Each button passes its DialogInterface to this fragment's onDismiss.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import core.rating.RatingHelper;

import com.beautiful.wallpapers.and.hd.backgrounds.tiger.R;

public class RateDialog extends DialogFragment {

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public Dialog onCreateDialog(Bundle b) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext(), R.style.DialogTheme);

        LayoutInflater inflater = getActivity().getLayoutInflater();

        Resources resources = inflater.getContext().getResources();

        builder.setTitle(resources.getString(R.string.rate_title));

        View view = inflater.inflate(R.layout.dialog_rate, null);

        builder.setView(view);

        builder.setPositiveButton(R.string.positive_rate, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

                // The rating is saved before any intent starts, so an exception from startActivity
                // does not undo it.
                RatingHelper.saveRating(getActivity(), 5.0F);

                try {
                    // The market: scheme targets an installed store app, and the package name
                    // points the URL at this app's own listing.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getActivity().getPackageName())));
                } catch (ActivityNotFoundException anfe) {
                    // If no app handles market: URIs, the same listing opens as a web URL; a
                    // failure here is not caught.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getActivity().getPackageName())));
                }

                onDismiss(dialog);
            }
        });


        builder.setNegativeButton(R.string.negative_rate, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                onDismiss(dialog);
            }
        });

        builder.setNeutralButton(R.string.neutral_rate, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

                // Stores the same 5.0 as the positive button but opens no store page.
                RatingHelper.saveRating(getActivity(), 5.0F);

                onDismiss(dialog);
            }
        });

        Dialog dialog = builder.create();
        // Taps outside the dialog do not cancel it, so the user picks a button or presses back.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        return dialog;
    }
}
