/*
 * Callback contract with one method that receives the clicked View.
 */
package com.welrimex.btmanager.view.infrastructure.view.dialog.listener;

import android.view.View;

public interface OnDialogListener {

    void onClick(View view);

}
