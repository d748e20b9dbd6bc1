/*
 * Builds and shows AlertDialogs in two steps: initAlertDialogBuilder returns a non-cancelable
 * builder for the caller to configure, then one of the show methods creates and displays the
 * dialog.
 */
package com.welrimex.btmanager.view.infrastructure.view.dialog;

import android.app.Activity;
import android.app.AlertDialog;

import com.welrimex.btmanager.R;

public class DialogUtils {

    public static AlertDialog.Builder initAlertDialogBuilder(final Activity activity) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        // Back presses and outside touches do not dismiss these dialogs, so each one needs a
        // button that closes it.
        builder.setCancelable(false);

        return builder;
    }

    public static AlertDialog showAlertDialog(final AlertDialog.Builder builder) {
        AlertDialog dialog = builder.create();

        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

        dialog.show();

        return dialog;
    }

    public static AlertDialog showAlertDialogWithoutAnimation(final AlertDialog.Builder builder) {
        AlertDialog dialog = builder.create();

        dialog.show();

        return dialog;
    }
}
