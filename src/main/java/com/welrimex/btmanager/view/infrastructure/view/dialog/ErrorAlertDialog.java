/*
 * Shows a non-cancelable error dialog with a fixed title and icon, the given message and a close
 * button; each load call reconfigures the same builder and shows a new dialog.
 */
package com.welrimex.btmanager.view.infrastructure.view.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.welrimex.btmanager.R;

public class ErrorAlertDialog {

    private final AlertDialog.Builder builder;

    public ErrorAlertDialog(final Activity activity) {

        this.builder = DialogUtils.initAlertDialogBuilder(activity);
    }

    public void load(final String errorMessage) {
        builder.setTitle(R.string.error_title);

        builder.setMessage(errorMessage);

        builder.setIcon(R.drawable.ic_error);

        // Close is the only way out, because the builder is non-cancelable.
        builder.setNegativeButton(R.string.close, new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, final int i) {
                dialog.cancel();
            }
        });

        DialogUtils.showAlertDialog(builder);
    }

    public interface OnClickListener {
        void onClick(final View view);
    }
}
