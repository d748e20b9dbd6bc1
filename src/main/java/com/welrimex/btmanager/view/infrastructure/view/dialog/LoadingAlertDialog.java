/*
 * Shows a loading dialog on demand and keeps the shown instance so that cancel can dismiss it
 * later.
 */
package com.welrimex.btmanager.view.infrastructure.view.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import com.welrimex.btmanager.R;

public class LoadingAlertDialog {

    private final Activity activity;

    private final AlertDialog.Builder builder;

    private AlertDialog alertDialog;

    public LoadingAlertDialog(Activity activity) {
        this.activity = activity;
        this.builder = DialogUtils.initAlertDialogBuilder(activity);
    }

    public void load() {
        final View view = activity.getLayoutInflater().inflate(R.layout.dialog_loading, null);
        builder.setView(view);
        alertDialog = DialogUtils.showAlertDialog(builder);
    }

    /**
     * Does nothing before load or once the dialog is no longer showing; if load ran twice, only
     * the latest dialog is tracked and dismissed.
     */
    public void cancel(){
        if(alertDialog != null && alertDialog.isShowing()){
            alertDialog.dismiss();
        }
    }

}
