/*
 * Shows the user team's finances and checks whether a player may be waived. initialize fetches the
 * finance rows and passes them to the view. showWaivePlayerAlertDialog runs two checks in a fixed
 * order and asks the view for confirmation only if both pass. waivePlayer carries out the waive
 * without repeating those checks.
 */
package com.welrimex.btmanager.view.presenter;

import com.welrimex.btmanager.R;
import com.welrimex.btmanager.domain.actionAdapter.gameDay.GetGameDayActionAdapter;
import com.welrimex.btmanager.domain.actionAdapter.player.WaivePlayerActionAdapter;
import com.welrimex.btmanager.domain.actionAdapter.team.GetFinancesActionAdapter;
import com.welrimex.btmanager.gameDomain.model.Finance;
import com.welrimex.btmanager.gameDomain.model.GameDay;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.view.activity.FinancesActivity;

import java.util.List;

public class FinancesPresenter {
    private final FinancesView financesView;
    private final WaivePlayerActionAdapter waivePlayerActionAdapter;
    private final GetFinancesActionAdapter getFinancesActionAdapter;
    private final GetGameDayActionAdapter getGameDayActionAdapter;

    public FinancesPresenter(FinancesView financesView, FinancesActivity financesActivity) {
        this.financesView = financesView;
        getFinancesActionAdapter = new GetFinancesActionAdapter(financesActivity);
        waivePlayerActionAdapter = new WaivePlayerActionAdapter(financesActivity);
        getGameDayActionAdapter = new GetGameDayActionAdapter(financesActivity);
    }

    public void initialize() {
        List<Finance> financeList = getFinancesActionAdapter.getUserTeamFinances();

        this.financesView.showFinances(financeList);
    }

    public void showWaivePlayerAlertDialog(Finance finance) {
        // Finance rows without a player are ignored, and nothing is shown for them.
        if (finance.getPlayer() != null) {
            // Both values are fetched up front, so the game day is looked up even when the first
            // check already fails.
            boolean allowWaivePlayers = this.waivePlayerActionAdapter.allowUserTeamToWaivePlayer();
            GameDay gameDay = this.getGameDayActionAdapter.getCurrentGameDay();

            // The once-only rule is checked first: if both checks fail, only
            // error_waive_player_only_one is shown.
            if (!allowWaivePlayers) {
                this.financesView.showWaivePlayerAlertError(R.string.error_waive_player_only_one);
            } else if (!this.isValidGameDay(gameDay)) {
                this.financesView.showWaivePlayerAlertError(R.string.error_market_closed_waive);
            } else {
                this.financesView.showWaivePlayerAlertConfirm(finance);
            }
        }
    }

    private boolean isValidGameDay(GameDay gameDay) {
        // Only LEAGUE and ALL_STARS days count as valid for waiving; any other type gives
        // error_market_closed_waive.
        return gameDay.getType().equals("LEAGUE") || gameDay.getType().equals("ALL_STARS");
    }

    public void waivePlayer(Team team, Player player) {
        this.waivePlayerActionAdapter.waivePlayer(team, player);
    }

    public interface FinancesView {
        void showFinances(List<Finance> financeList);

        void showWaivePlayerAlertError(int message);

        void showWaivePlayerAlertConfirm(Finance finance);
    }
}
