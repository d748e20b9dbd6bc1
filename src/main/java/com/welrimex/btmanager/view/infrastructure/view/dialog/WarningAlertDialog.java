package com.welrimex.btmanager.view.infrastructure.view.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.welrimex.btmanager.R;
import com.welrimex.btmanager.view.infrastructure.view.dialog.listener.OnDialogListener;

/**
 * Asks to confirm a warning message; the listener runs only on accept.
 */
public class WarningAlertDialog {

    private final AlertDialog.Builder builder;

    public WarningAlertDialog(final Activity activity) {

        this.builder = DialogUtils.initAlertDialogBuilder(activity);
    }

    /**
     * The builder is shared, so each call replaces the message and both buttons. The listener gets
     * the accept button as its view.
     */
    public void load(final String warningMessage, final OnDialogListener onDialogListener) {
        builder.setMessage(warningMessage);

        builder.setPositiveButton(R.string.accept, new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, final int i) {
                // The dialog handed to this callback is the AlertDialog built from the builder, so
                // the cast holds, and getButton with the clicked value returns the accept button.
                onDialogListener.onClick(((AlertDialog) dialog).getButton(i));
                // The listener runs before the dialog closes.
                dialog.cancel();
            }
        });

        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, final int i) {
                dialog.cancel();
            }
        });

        DialogUtils.showAlertDialog(builder);
    }
}
