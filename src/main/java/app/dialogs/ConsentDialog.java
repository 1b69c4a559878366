/*
 * Shows a consent dialog that cannot be cancelled and calls back into the host activity, which
 * must implement ConsentListener. Both onAttach overloads cast the host to that listener.
 * onCreateDialog builds the AlertDialog from a custom layout, keeps it in a field, and wires a
 * checkbox row that enables or disables the action button. onStart later reads that field, so
 * onCreateDialog must have run before it.
 */
package app.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.fragment.app.DialogFragment;

import app.ConsentListener;

import com.beautiful.wallpapers.and.hd.backgrounds.tiger.R;

public class ConsentDialog extends DialogFragment
{
    /**
     * Set in onAttach; stays null if the host context is not an Activity.
     */
    private ConsentListener listener;
    /**
     * Assigned in onCreateDialog and read by onStart and the button handler; null until
     * onCreateDialog runs.
     */
    private AlertDialog dialog;

    @Override
    public void onStart()
    {
        super.onStart();
        // Blocks back-button cancelling, on top of the outside-touch rule set in onCreateDialog.
        dialog.setCancelable(false);
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        // Below API 23 this overload assigns the listener; from API 23 on, onAttach(Context) does
        // it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
        {
            try
            {
                listener = (ConsentListener) activity;
            }
            catch (ClassCastException e)
            {
                // The rethrown exception carries only the host's toString(), not the original
                // cause.
                throw new ClassCastException(activity.toString());
            }
        }
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        if (context instanceof Activity)
        {
            Activity activity = (Activity) context;
            try
            {
                listener = (ConsentListener) activity;
            }
            catch (ClassCastException e)
            {
                throw new ClassCastException(activity.toString());
            }
        }
    }

    @Override
    public void onCancel(DialogInterface dialog)
    {
        super.onCancel(dialog);
    }

    @Override
    public void onDismiss(DialogInterface dialog)
    {
        super.onDismiss(dialog);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext(), R.style.DialogTheme);
        LayoutInflater layoutInflater = getActivity().getLayoutInflater();
        Resources resources = layoutInflater.getContext().getResources();
        builder.setTitle(resources.getString(R.string.app_name) + " " + resources.getString(R.string.text_dialog_gdpr_title));
        View view = layoutInflater.inflate(R.layout.personalized_ads_dialog, null);

        TextView privacyPolicy = view.findViewById(R.id.privacyPolicy);
        // LinkMovementMethod makes the links in the privacy policy text clickable.
        privacyPolicy.setMovementMethod(LinkMovementMethod.getInstance());
        final Button okButton = view.findViewById(R.id.button_ok_withdraw_consent);
        okButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                listener.onWithdrawConsent();
                // Passes the field dialog, not the clicked view, to this fragment's onDismiss.
                onDismiss(dialog);
            }
        });

        final AppCompatCheckBox checkBox = view.findViewById(R.id.view_check_box_withdraw_consent);

        view.findViewById(R.id.container_check_box_withdraw_consent).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The button state comes from the box before it toggles. If the box was unchecked,
                // the button is enabled and the box becomes checked; if it was checked, the button
                // is disabled and the box is cleared. After each tap, the button is enabled
                // exactly when the box is checked.
                okButton.setEnabled(!checkBox.isChecked());
                checkBox.setChecked(!checkBox.isChecked());
            }
        });

        builder.setView(view);

        dialog = builder.create();
        // Together with setCancelable(false) in onStart, neither outside touches nor back cancel
        // this dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        return dialog;
    }
}
