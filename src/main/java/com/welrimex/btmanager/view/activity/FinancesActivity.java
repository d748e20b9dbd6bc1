/*
 * Runs the drawer screen that lists the team's finance entries and lets the user view or waive the
 * player behind each one. loadPage creates the list, the player dialog and a FinancesPresenter,
 * passing this activity as both context and view, then asks the presenter to initialize. The
 * presenter reports back through showFinances, showWaivePlayerAlertConfirm and
 * showWaivePlayerAlertError. A waive follows a long click, a presenter call, a confirmation dialog
 * and waivePlayer, then a fresh initialize to reload the list.
 */
package com.welrimex.btmanager.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.welrimex.btmanager.R;
import com.welrimex.btmanager.gameDomain.model.Finance;
import com.welrimex.btmanager.view.activity.base.BlankBaseActivity;
import com.welrimex.btmanager.view.activity.base.BlankDrawerActivity;
import com.welrimex.btmanager.view.infrastructure.view.adapter.listener.OnAdapterListener;
import com.welrimex.btmanager.view.infrastructure.view.dialog.PlayerAlertDialog;
import com.welrimex.btmanager.view.infrastructure.view.dialog.listener.OnDialogListener;
import com.welrimex.btmanager.view.infrastructure.view.recyclerView.FinancesRecyclerView;
import com.welrimex.btmanager.view.presenter.FinancesPresenter;

import java.util.List;

public class FinancesActivity extends BlankDrawerActivity implements FinancesPresenter.FinancesView {

    /**
     * Assigned only in loadPage, so the view callbacks below depend on loadPage having run first.
     */
    private FinancesPresenter financesPresenter;
    private FinancesRecyclerView financesRecyclerView;
    private PlayerAlertDialog playerAlertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.finances);
    }

    @Override
    public int contentViewFrame() {
        return R.layout.activity_finances;
    }

    @Override
    public int navigationView() {
        return R.menu.menu_drawer;
    }

    @Override
    public int navigationItem() {
        return R.id.nav_finances;
    }

    @Override
    public void loadPage() {
        financesRecyclerView = new FinancesRecyclerView(this);
        playerAlertDialog = new PlayerAlertDialog(this);

        financesPresenter = new FinancesPresenter(this, this);
        financesPresenter.initialize();
    }

    @Override
    public void showFinances(final List<Finance> financeList) {
        financesRecyclerView.load(financeList, new OnAdapterListener() {
            @Override
            public void onItemClick(View view, int position) {
                // financeList is the same list handed to the adapter, so the clicked position
                // indexes it directly. A tap only shows the player, with no dialog callback.
                Finance finance = financeList.get(position);
                playerAlertDialog.load(finance.getPlayer(), null);
            }

            @Override
            public void onItemLongClick(View view, int position) {
                final Finance finance = financeList.get(position);
                // Hands the entry to the presenter rather than waiving here. The actual waive
                // happens only from the confirmation built in showWaivePlayerAlertConfirm.
                financesPresenter.showWaivePlayerAlertDialog(finance);
            }
        });
    }

    @Override
    public void showWaivePlayerAlertConfirm(final Finance finance) {
        loadWarningAlertDialog(String.format(getString(R.string.warning_waive_player_confirm), finance.getPlayer().getShortName()), new OnDialogListener() {
            @Override
            public void onClick(View view) {
                // The waive runs before initialize, so the reloaded list is fetched after the
                // change.
                financesPresenter.waivePlayer(finance.getTeam(), finance.getPlayer());
                financesPresenter.initialize();
            }
        });
    }

    @Override
    public void showWaivePlayerAlertError(int messageId) {
        showSnackBarError(getString(messageId));
    }

    /**
     * Static entry point that lets any BlankBaseActivity start this screen without building the
     * Intent itself.
     */
    public static void open(BlankBaseActivity activity) {
        Intent intent = new Intent(activity, FinancesActivity.class);
        activity.startActivity(intent);
    }
}
