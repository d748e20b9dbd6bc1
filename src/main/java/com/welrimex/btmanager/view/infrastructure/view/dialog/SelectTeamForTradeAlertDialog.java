/*
 * Offers a list of teams to trade with, but only on days that TradeActionAdapter accepts as valid
 * trade days. On other days the activity shows a snackbar error and no dialog appears. When
 * trading is open, load inflates dialog_trade, binds the teams through SelectTeamAdapter and shows
 * the dialog, storing it so the row callbacks can close it.
 */
package com.welrimex.btmanager.view.infrastructure.view.dialog;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.welrimex.btmanager.R;
import com.welrimex.btmanager.domain.actionAdapter.market.TradeActionAdapter;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.view.activity.base.BlankAppBarActivity;
import com.welrimex.btmanager.view.infrastructure.view.adapter.SelectTeamAdapter;
import com.welrimex.btmanager.view.infrastructure.view.adapter.listener.OnAdapterListener;

import java.util.List;

public class SelectTeamForTradeAlertDialog {

    private final BlankAppBarActivity activity;

    private final AlertDialog.Builder builder;

    private RecyclerView teamRecyclerView;
    private SelectTeamAdapter selectTeamAdapter;

    private AlertDialog dialog;

    /**
     * Created once per dialog object from the activity. Its trade-day check is consulted afresh on
     * every load call.
     */
    private final TradeActionAdapter tradeActionAdapter;

    public SelectTeamForTradeAlertDialog(BlankAppBarActivity activity) {
        this.activity = activity;
        builder = DialogUtils.initAlertDialogBuilder(activity);
        this.tradeActionAdapter = new TradeActionAdapter(activity);
    }

    public void load(final List<Team> teamList, final OnAdapterListener onAdapterListener) {
        // The day check comes first, so when trading is closed the layout is never inflated and
        // the builder is never touched.
        if (! tradeActionAdapter.isValidTradeDay())
            showError(activity.getString(R.string.error_market_closed_trade));
        else {
            View view = activity.getLayoutInflater().inflate(R.layout.dialog_trade, null);

            teamRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerViewList);
            teamRecyclerView.setHasFixedSize(true);
            final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
            teamRecyclerView.setLayoutManager(linearLayoutManager);

            selectTeamAdapter = new SelectTeamAdapter(activity, teamList, R.color.app_background);
            // Both a tap and a long press cancel the dialog before forwarding the view and
            // position. The caller's handler therefore runs after the cancel has been requested.
            final OnAdapterListener onAdapterListener1 = new OnAdapterListener() {
                @Override
                public void onItemClick(View view, int position) {
                    dialog.cancel();
                    onAdapterListener.onItemClick(view, position);
                }

                @Override
                public void onItemLongClick(View view, int position) {
                    dialog.cancel();
                    onAdapterListener.onItemLongClick(view, position);
                }
            };
            selectTeamAdapter.setOnAdapterListener(onAdapterListener1);
            teamRecyclerView.setAdapter(selectTeamAdapter);

            builder.setView(view);

            builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            });

            // Stored last. The row callbacks above depend on this field being set before any row
            // can be tapped.
            dialog = DialogUtils.showAlertDialog(builder);
        }
    }

    private void showError(String error) {
        activity.showSnackBarError(error);
    }
}
