/*
 * Shows a non-cancelable dialog that lists draft rounds under a title, with a cancel button. The
 * constructor prepares the builder; load inflates the list layout, wires a DraftRoundAdapter over
 * the given rounds and shows the dialog, replacing the builder's view each time it is called.
 */
package com.welrimex.btmanager.view.infrastructure.view.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.welrimex.btmanager.R;
import com.welrimex.btmanager.gameDomain.model.DraftRound;
import com.welrimex.btmanager.view.infrastructure.view.adapter.DraftRoundAdapter;

import java.util.List;

public class DraftRoundsAlertDialog {

    private final AlertDialog.Builder builder;

    private RecyclerView draftRoundRecyclerView;

    private DraftRoundAdapter draftRoundAdapter;

    private final Activity activity;

    public DraftRoundsAlertDialog(final Activity activity) {
        this.activity = activity;

        this.builder = DialogUtils.initAlertDialogBuilder(activity);
    }

    public void load(final List<DraftRound> draftRoundList) {

        // Inflated with no parent because the dialog, not a layout, becomes its container.
        final View view = activity.getLayoutInflater().inflate(R.layout.dialog_list_with_title, null);

        final TextView textViewTitle = (TextView) view.findViewById(R.id.textViewTitle);
        textViewTitle.setText(activity.getString(R.string.draft_rounds));

        draftRoundRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerViewList);
        // The list's size does not depend on its contents, which lets the RecyclerView skip a
        // relayout when items change.
        draftRoundRecyclerView.setHasFixedSize(true);
        draftRoundRecyclerView.setLayoutManager(new LinearLayoutManager(activity));

        this.draftRoundAdapter = new DraftRoundAdapter(activity, draftRoundList);
        draftRoundRecyclerView.setAdapter(draftRoundAdapter);

        builder.setView(view);

        // Cancel is the only way out, since the builder is non-cancelable.
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, final int id) {
                dialog.cancel();
            }
        });

        DialogUtils.showAlertDialog(builder);
    }
}
