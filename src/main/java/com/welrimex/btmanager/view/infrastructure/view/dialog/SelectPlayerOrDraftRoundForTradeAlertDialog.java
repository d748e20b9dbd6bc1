/*
 * Shows a cancellable dialog that lists players and draft rounds for a trade, hands the list to a
 * TradeRecyclerView and reports taps to the caller's listener. The constructor sets up the builder
 * and the list helper once. Each load call inflates a fresh dialog_trade view, binds the list,
 * attaches the view and shows the dialog. It keeps the shown dialog so that a tapped item can
 * close it before the caller is notified.
 */
package com.welrimex.btmanager.view.infrastructure.view.dialog;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.welrimex.btmanager.R;
import com.welrimex.btmanager.gameDomain.model.base.BaseModel;
import com.welrimex.btmanager.view.activity.base.BlankAppBarActivity;
import com.welrimex.btmanager.view.infrastructure.view.adapter.listener.OnAdapterListener;
import com.welrimex.btmanager.view.infrastructure.view.recyclerView.TradeRecyclerView;

import java.util.List;

public class SelectPlayerOrDraftRoundForTradeAlertDialog {

    private final BlankAppBarActivity activity;

    private final AlertDialog.Builder builder;
    private final TradeRecyclerView tradeRecyclerView;

    /**
     * Set only at the end of load. The item-click wrapper reads it later, when the user taps, so
     * by then it already holds the shown dialog.
     */
    private AlertDialog dialog;

    public SelectPlayerOrDraftRoundForTradeAlertDialog(BlankAppBarActivity activity) {
        this.activity = activity;
        builder = DialogUtils.initAlertDialogBuilder(activity);
        this.tradeRecyclerView = new TradeRecyclerView(activity);
    }

    public void load(List<BaseModel> playerAndDraftRoundsList, final OnAdapterListener onAdapterListener) {
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_trade, null);

        tradeRecyclerView.setRecyclerView((RecyclerView) view.findViewById(R.id.recyclerViewList));

        // Wraps the caller's listener so that a tap first cancels this dialog and then forwards
        // the same view and position. A long press is forwarded without closing the dialog.
        tradeRecyclerView.load(playerAndDraftRoundsList,
                new OnAdapterListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        dialog.cancel();

                        onAdapterListener.onItemClick(view, position);
                    }

                    @Override
                    public void onItemLongClick(View view, int position) {
                        onAdapterListener.onItemLongClick(view, position);
                    }
                },
                R.color.app_background);

        builder.setView(view);

        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            // This parameter shadows the dialog field, so the button cancels the dialog it belongs
            // to.
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });

        dialog = DialogUtils.showAlertDialog(builder);
    }
}
