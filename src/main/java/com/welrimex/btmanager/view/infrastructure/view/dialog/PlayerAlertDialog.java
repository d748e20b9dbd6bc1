/*
 * Shows one player in a dialog. load inflates the player layout and fills its header, skills,
 * history chart, season statistics and statistics history from the player and from the team, game
 * and statistics data sources, then shows it through a builder that is created once and reused for
 * every load. Two tab buttons inside the view switch between the skills and statistics sections.
 * The dialog offers cancel, an optional swap that exchanges the player's first and second
 * positions, recalculates averages and calls load again, and an optional remove that hands the
 * inflated view to the caller's listener. Because the builder is shared, each load resets the
 * visibility of the swap and remove buttons once the dialog is shown.
 */
package com.welrimex.btmanager.view.infrastructure.view.dialog;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrimex.btmanager.R;
import com.welrimex.btmanager.datasource.crud.GameDataSourceImpl;
import com.welrimex.btmanager.datasource.crud.StatisticsDataSourceImpl;
import com.welrimex.btmanager.datasource.crud.TeamDataSourceImpl;
import com.welrimex.btmanager.domain.actionAdapter.player.CalculatePlayerAveragesActionAdapter;
import com.welrimex.btmanager.domain.actionAdapter.statistics.GetAllStatisticResultsActionAdapter;
import com.welrimex.btmanager.domain.infrastructure.StringsManager;
import com.welrimex.btmanager.gameDomain.dataSource.GameDataSource;
import com.welrimex.btmanager.gameDomain.dataSource.StatisticsDataSource;
import com.welrimex.btmanager.gameDomain.dataSource.TeamDataSource;
import com.welrimex.btmanager.gameDomain.infrastructure.BlankUtils;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.StatisticResults;
import com.welrimex.btmanager.gameDomain.model.Statistics;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.view.activity.base.BlankDrawerActivity;
import com.welrimex.btmanager.view.infrastructure.view.adapter.StatisticsHistoryAdapter;
import com.welrimex.btmanager.view.infrastructure.view.dialog.listener.OnDialogListener;
import com.welrimex.btmanager.view.infrastructure.view.graphics.PieViewPotentialAndAverage;
import com.welrimex.btmanager.view.infrastructure.view.graphics.PlayerHistoryView;

import java.util.List;

/**
 * Holds one builder and one set of data sources for the life of the instance, so repeated load
 * calls build new views but share the builder's button settings.
 */
public class PlayerAlertDialog {

    private final StringsManager stringsManager;
    private final AlertDialog.Builder builder;
    private final BlankDrawerActivity activity;
    private final GetAllStatisticResultsActionAdapter getAllStatisticResultsActionAdapter;
    private final CalculatePlayerAveragesActionAdapter calculatePlayerAveragesActionAdapter;
    private final TeamDataSource teamDataSource;
    private final GameDataSource gameDataSource;
    private final StatisticsDataSource statisticsDataSource;
    /**
     * Replaced by a new chart bound to the freshly inflated view on every load, and only used
     * inside loadPlayerData.
     */
    private PieViewPotentialAndAverage pieViewPotentialAndAverage;

    /**
     * Creates every helper from the same activity; nothing is inflated or shown until load is
     * called.
     */
    public PlayerAlertDialog(final BlankDrawerActivity act) {
        activity = act;
        builder = DialogUtils.initAlertDialogBuilder(act);

        stringsManager = new StringsManager(act);
        getAllStatisticResultsActionAdapter = new GetAllStatisticResultsActionAdapter(act);
        calculatePlayerAveragesActionAdapter = new CalculatePlayerAveragesActionAdapter(act);
        teamDataSource = new TeamDataSourceImpl(act);
        gameDataSource = new GameDataSourceImpl(act);
        statisticsDataSource = new StatisticsDataSourceImpl(act);
    }

    /**
     * Does nothing for a null player. Otherwise the sections are filled before the view is set on
     * the builder, so the dialog opens with its content complete; couldSwapPositions runs after
     * loadPlayerData and may replace the player's team with the stored one.
     */
    public void load(final Player player, final OnDialogListener onDialogListener) {
        if (player != null) {
            View view = activity.getLayoutInflater().inflate(R.layout.dialog_player, null);
            loadButtons(view);
            loadPlayerData(view, player);
            loadSkills(view, player);
            loadHistory(view, player);
            loadStatistics(view, player);
            loadStatisticsHistory(view, player);

            builder.setView(view);

            // The positive slot carries the cancel label and only closes the dialog.
            builder.setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });

            // The swap button is only set when couldSwapPositions is true; like the Remove button,
            // it is hidden otherwise, since the reused builder may still carry an earlier one.
            boolean swap = couldSwapPositions(player);
            if (swap) {
                builder.setNegativeButton(R.string.swap_positions, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Swaps through a temporary: with first position 2 and second 5, the
                        // player ends with first 5 and second 2, and the averages are recomputed
                        // for the new order before the dialog is rebuilt.
                        int posAux = player.getPositionSecond();
                        player.setPositionSecond(player.getPositionFirst());
                        player.setPositionFirst(posAux);
                        calculatePlayerAveragesActionAdapter.calculateSkillsAverageSwapPositions(player);
                        // Reopens the dialog with the same listener so the remove button survives
                        // the swap; the dialog that was clicked is closed by AlertDialog's default
                        // button handling.
                        load(player, onDialogListener);
                    }
                });
            }

            if (onDialogListener != null) {
                builder.setNeutralButton(R.string.remove, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Passes the dialog's inflated content view to the caller, not the clicked
                        // button, then closes the dialog.
                        onDialogListener.onClick(view);
                        dialogInterface.cancel();
                    }
                });
            }

            // The button is hidden explicitly because the
            // builder may still carry a neutral button from an earlier load that had a listener.
            int btnNeutralVisibility = onDialogListener == null ? Button.GONE : Button.VISIBLE;
            // An AlertDialog's buttons only exist once it is shown, so their visibility is
            // adjusted on the dialog returned by showAlertDialog.
            AlertDialog dialog = DialogUtils.showAlertDialog(builder);
            dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setVisibility(btnNeutralVisibility);
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setVisibility(swap ? Button.VISIBLE : Button.GONE);
        }
    }

    /**
     * Wires the two tabs so that one of the skills and statistics sections is visible and its
     * button drawn as selected while the other is hidden; the starting state comes from the
     * layout, since nothing here triggers a click.
     */
    private void loadButtons(final View view) {
        final LinearLayout linearLayoutSkills = (LinearLayout) view.findViewById(R.id.linearLayoutSkills);
        final LinearLayout linearLayoutStatistics = (LinearLayout) view.findViewById(R.id.linearLayoutStatistics);
        final Button buttonSkills = (Button) view.findViewById(R.id.buttonSkills);
        final Button buttonStatistics = (Button) view.findViewById(R.id.buttonStatistics);

        buttonSkills.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                linearLayoutSkills.setVisibility(LinearLayout.VISIBLE);
                linearLayoutStatistics.setVisibility(LinearLayout.GONE);
                updateButton(buttonSkills, true);
                updateButton(buttonStatistics, false);
            }
        });

        buttonStatistics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                linearLayoutSkills.setVisibility(LinearLayout.GONE);
                linearLayoutStatistics.setVisibility(LinearLayout.VISIBLE);
                updateButton(buttonSkills, false);
                updateButton(buttonStatistics, true);
            }
        });
    }

    /**
     * A selected tab gets a white background with primary text, an unselected one the accent
     * background with title text.
     */
    private void updateButton(final Button button, final boolean select) {
        if (select) {
            button.setBackgroundColor(ContextCompat.getColor(activity, R.color.base_white));
            button.setTextColor(ContextCompat.getColor(activity, R.color.app_primary_text));
        } else {
            button.setBackgroundColor(ContextCompat.getColor(activity, R.color.app_accent));
            button.setTextColor(ContextCompat.getColor(activity, R.color.app_title_text));
        }
    }

    /**
     * True only when the player has a second position and belongs to a team with an id that is the
     * user's team. A second position of POSITION_NULL returns false without touching the team; a
     * player with no team, or a team without an id, also gets false; a team whose userTeam flag is
     * still null is first replaced on the player by the stored team, whose flag then decides.
     */
    private boolean couldSwapPositions(final Player player) {
        boolean result = false;

        if (player.getPositionSecond() == Player.POSITION_NULL) {
            result = false;
        } else if (player.getTeam() != null && player.getTeam().getId() != null) {
            if (player.getTeam().getUserTeam() == null) {
                // Side effect: the player keeps the loaded team, so later calls on the same player
                // skip this lookup while the stored flag is set.
                player.setTeam(teamDataSource.getTeamById(player.getTeam().getId()));
            }
            if (player.getTeam().getUserTeam()) {
                result = true;
            }
        }

        return result;
    }

    /**
     * Fills the header: title, potential chart, both positions, salary, contract years, age and
     * one slot that shows either energy or draft information.
     */
    private void loadPlayerData(final View view, final Player player) {
        TextView textViewName = (TextView) view.findViewById(R.id.textViewName);
        textViewName.setText(getDialogTitle(player));

        pieViewPotentialAndAverage = new PieViewPotentialAndAverage(view);
        // The chart receives the potential, the skills average as formatted by
        // BlankUtils.getMaxSkill for this player, and the legend value.
        pieViewPotentialAndAverage.load(player.getPotential(), BlankUtils.getMaxSkill(player, player.getSkillsAverage()), player.getLegend());

        TextView textViewPositionFirst = (TextView) view.findViewById(R.id.textViewPositionFirst);
        textViewPositionFirst.setText(stringsManager.getPositionShort(player.getPositionFirst()));

        TextView textViewPositionSecond = (TextView) view.findViewById(R.id.textViewPositionSecond);
        String positionSecond = stringsManager.getPositionShort(player.getPositionSecond());
        // An empty short name for the second position is shown as a dash so the slot is not left
        // blank.
        if (positionSecond.isEmpty()) {
            positionSecond = "-";
        }
        textViewPositionSecond.setText(positionSecond);

        TextView textViewSalary = (TextView) view.findViewById(R.id.textViewSalary);
        textViewSalary.setText(BlankUtils.formatToDollarM(player.getSalary()));

        TextView textViewContract = (TextView) view.findViewById(R.id.textViewContract);
        textViewContract.setText(String.valueOf(player.getYearsContract()));

        TextView textViewAge = (TextView) view.findViewById(R.id.textViewAge);
        textViewAge.setText(String.valueOf(player.getAge()));

        TextView textViewEnergyTitle = (TextView) view.findViewById(R.id.textViewEnergyTitle);
        TextView textViewEnergyValue = (TextView) view.findViewById(R.id.textViewEnergyValue);
        // Players without a draft position show energy. Otherwise the slot is relabelled and shows
        // the draft position, a dash, and the current season minus the player's years in league;
        // for draft position 5, season 10 and 3 years in league the text is 5-7.
        if (player.getDraftPosition() == null) {
            textViewEnergyTitle.setText(activity.getString(R.string.energy));
            textViewEnergyValue.setText(String.valueOf(player.getEnergy()));
        } else {
            textViewEnergyTitle.setText(activity.getString(R.string.pick));
            int years = gameDataSource.getCurrent().getCurrentSeason() - player.getYearsInLeague();
            textViewEnergyValue.setText(player.getDraftPosition() + "-" + years);
        }
    }

    /**
     * Fills the attack and defense columns, each with its average and four skills, every value
     * passed through BlankUtils.getMaxSkill together with the player before display.
     */
    private void loadSkills(final View view, final Player player) {
        TextView textViewSkillAttackAverage = (TextView) view.findViewById(R.id.textViewSkillAttackAverage);
        textViewSkillAttackAverage.setText(BlankUtils.getMaxSkill(player, player.getSkillsAttack().getSkillsAverage()));

        TextView textViewSkillAttack1 = (TextView) view.findViewById(R.id.textViewSkillAttack1);
        textViewSkillAttack1.setText(BlankUtils.getMaxSkill(player, player.getSkillsAttack().getSkill1()));

        TextView textViewSkillAttack2 = (TextView) view.findViewById(R.id.textViewSkillAttack2);
        textViewSkillAttack2.setText(BlankUtils.getMaxSkill(player, player.getSkillsAttack().getSkill2()));

        TextView textViewSkillAttack3 = (TextView) view.findViewById(R.id.textViewSkillAttack3);
        textViewSkillAttack3.setText(BlankUtils.getMaxSkill(player, player.getSkillsAttack().getSkill3()));

        TextView textViewSkillAttack4 = (TextView) view.findViewById(R.id.textViewSkillAttack4);
        textViewSkillAttack4.setText(BlankUtils.getMaxSkill(player, player.getSkillsAttack().getSkill4()));

        TextView textViewSkillDefenseAverage = (TextView) view.findViewById(R.id.textViewSkillDefenseAverage);
        textViewSkillDefenseAverage.setText(BlankUtils.getMaxSkill(player, player.getSkillsDefense().getSkillsAverage()));

        TextView textViewSkillDefense1 = (TextView) view.findViewById(R.id.textViewSkillDefense1);
        textViewSkillDefense1.setText(BlankUtils.getMaxSkill(player, player.getSkillsDefense().getSkill1()));

        TextView textViewSkillDefense2 = (TextView) view.findViewById(R.id.textViewSkillDefense2);
        textViewSkillDefense2.setText(BlankUtils.getMaxSkill(player, player.getSkillsDefense().getSkill2()));

        TextView textViewSkillDefense3 = (TextView) view.findViewById(R.id.textViewSkillDefense3);
        textViewSkillDefense3.setText(BlankUtils.getMaxSkill(player, player.getSkillsDefense().getSkill3()));

        TextView textViewSkillDefense4 = (TextView) view.findViewById(R.id.textViewSkillDefense4);
        textViewSkillDefense4.setText(BlankUtils.getMaxSkill(player, player.getSkillsDefense().getSkill4()));
    }

    /**
     * Sets up the averages history chart: popup level 4 for league players and 3 for others, a
     * dotted line, and only then the player to draw.
     */
    private void loadHistory(final View view, final Player player) {
        int showPopupLevel = 4;
        if (!player.getLeaguePlayer()) {
            showPopupLevel = 3;
        }

        PlayerHistoryView playerHistoryView = (PlayerHistoryView) view.findViewById(R.id.playerHistoryViewAverages);
        playerHistoryView.setDrawDotLine(true);
        playerHistoryView.setShowPopup(showPopupLevel);
        playerHistoryView.setPlayer(player);
    }

    /**
     * Hides the whole statistics card when no results exist for the player; otherwise fills each
     * field from the StatisticResults, with only the match count converted through String.valueOf
     * and the other values handed to setText as returned.
     */
    private void loadStatistics(final View view, final Player player) {
        StatisticResults statistics = getAllStatisticResultsActionAdapter.getByPlayer(player);
        CardView cardViewStatistics = (CardView) view.findViewById(R.id.cardViewStatistics);

        if (statistics != null) {
            cardViewStatistics.setVisibility(CardView.VISIBLE);

            TextView textViewStatisticGp = (TextView) view.findViewById(R.id.textViewStatisticGp);
            textViewStatisticGp.setText(String.valueOf(statistics.getMatches()));

            TextView textViewStatisticMin = (TextView) view.findViewById(R.id.textViewStatisticMin);
            textViewStatisticMin.setText(statistics.getMinutesPlayed());

            TextView textViewStatistic1 = (TextView) view.findViewById(R.id.textViewStatistic1);
            textViewStatistic1.setText(statistics.getStatisticOk1());

            TextView textViewStatistic2 = (TextView) view.findViewById(R.id.textViewStatistic2);
            textViewStatistic2.setText(statistics.getStatisticOk2());

            TextView textViewStatistic3 = (TextView) view.findViewById(R.id.textViewStatistic3);
            textViewStatistic3.setText(statistics.getStatisticOk3());

            TextView textViewStatistic4 = (TextView) view.findViewById(R.id.textViewStatistic4);
            textViewStatistic4.setText(statistics.getStatisticOk4());

            TextView textViewStatisticPts = (TextView) view.findViewById(R.id.textViewStatisticPts);
            textViewStatisticPts.setText(statistics.getPoints());

            TextView textViewStatisticPer = (TextView) view.findViewById(R.id.textViewStatisticPer);
            textViewStatisticPer.setText(statistics.getPer());

            TextView textViewStatistic5 = (TextView) view.findViewById(R.id.textViewStatistic5);
            textViewStatistic5.setText(statistics.getStatisticOk5());

            TextView textViewStatistic6 = (TextView) view.findViewById(R.id.textViewStatistic6);
            textViewStatistic6.setText(statistics.getStatistic6());

            TextView textViewStatistic7 = (TextView) view.findViewById(R.id.textViewStatistic7);
            textViewStatistic7.setText(statistics.getStatistic7());

            TextView textViewStatistic8 = (TextView) view.findViewById(R.id.textViewStatistic8);
            textViewStatistic8.setText(statistics.getStatistic8());

            LinearLayout linearLayoutStatistic9 = (LinearLayout) view.findViewById(R.id.linearLayoutStatistic9);
            // The ninth statistic is optional: a null value hides its whole row instead of showing
            // an empty field.
            if (statistics.getStatistic9() == null) {
                linearLayoutStatistic9.setVisibility(View.GONE);
            } else {
                linearLayoutStatistic9.setVisibility(View.VISIBLE);
                TextView textViewStatistic9 = (TextView) view.findViewById(R.id.textViewStatistic9);
                textViewStatistic9.setText(statistics.getStatistic9());
            }
        } else {
            cardViewStatistics.setVisibility(CardView.GONE);
        }
    }

    /**
     * Lists the player's stored statistics history in the recycler view, attaching a new adapter
     * on each call.
     */
    private void loadStatisticsHistory(final View view, final Player player) {
        List<Statistics> statisticsList = statisticsDataSource.getStatisticsHistoryBy(player);
        RecyclerView statisticsRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerViewStatistics);

        statisticsRecyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = (LinearLayoutManager) statisticsRecyclerView.getLayoutManager();

        // A layout manager already present on the recycler view is kept and scrolled to its first
        // visible item; otherwise a vertical LinearLayoutManager is attached.
        if (layoutManager == null) {
            layoutManager = new LinearLayoutManager(activity);
            statisticsRecyclerView.setLayoutManager(layoutManager);
        } else {
            int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
            layoutManager.scrollToPosition(firstVisiblePosition);
        }

        StatisticsHistoryAdapter statisticsAdapter = new StatisticsHistoryAdapter(activity, statisticsList);
        statisticsRecyclerView.setAdapter(statisticsAdapter);
    }

    /**
     * Builds the title from the player's name, adding the team's short name in parentheses when
     * the player has a team with an id; the team is re-read from teamDataSource rather than taken
     * from the player, so name N and short name S give "N (S)".
     */
    private String getDialogTitle(final Player player) {
        String strTitle = "";
        strTitle += player.getName();

        if (player.getTeam() != null && player.getTeam().getId() != null) {
            Team team = teamDataSource.getTeamById(player.getTeam().getId());
            strTitle += " (" + team.getShortName() + ")";
        }

        return strTitle;
    }

}
