/*
 * Shows a wait dialog built from a custom layout and WaitTheme. The dialog is kept in a field so a
 * caller can close it later through dismissDialog.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.beautiful.wallpapers.and.hd.backgrounds.tiger.R;

public class WaitDialog extends DialogFragment {

    private AlertDialog dialog;

    /**
     * Valid only after onCreateDialog has set dialog; before that the field is null.
     */
    public void dismissDialog() {
        dialog.dismiss();
    }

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
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext(), R.style.WaitTheme);

        LayoutInflater inflater = getActivity().getLayoutInflater();

        View view = inflater.inflate(R.layout.dialog_wait, null);

        builder.setView(view);

        dialog = builder.create();
        // Outside taps do not close it, but back still cancels it because its cancelable setting
        // is left unchanged.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        return dialog;
    }
}
