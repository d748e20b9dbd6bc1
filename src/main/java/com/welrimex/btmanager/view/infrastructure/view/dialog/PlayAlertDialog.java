/*
 * Validates the current game day and, when nothing blocks it, shows a dialog asking how many days
 * to simulate before running the simulation. load first calls existErrors, which on a blocking
 * problem shows a warning whose button opens the screen that resolves it, and load then shows
 * nothing else. Otherwise it inflates the play layout, sets the warning texts through
 * loadWarningTextViews, hides day-range options that don't fit the game day, and on accept shows
 * the playing dialog and passes the day count from getPlayDays to playDays. existErrors and
 * loadWarningTextViews are static so PlayUntilDayAlertDialog can run the same checks and warnings.
 */
package com.welrimex.btmanager.view.infrastructure.view.dialog;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.welrimex.btmanager.R;
import com.welrimex.btmanager.datasource.AllDataSourcesImpl;
import com.welrimex.btmanager.domain.actionAdapter.draftRound.ValidateDraftRoundsActionAdapter;
import com.welrimex.btmanager.domain.actionAdapter.game.PlayActionAdapter;
import com.welrimex.btmanager.domain.actionAdapter.team.GetMinNumOfPlayersActionAdapter;
import com.welrimex.btmanager.domain.actionAdapter.team.IsValidUserTeamLineupActionAdapter;
import com.welrimex.btmanager.domain.callback.CallbackAction;
import com.welrimex.btmanager.gameDomain.dataSource.AllDataSources;
import com.welrimex.btmanager.gameDomain.model.Game;
import com.welrimex.btmanager.gameDomain.model.GameDay;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.view.activity.DraftPlayersActivity;
import com.welrimex.btmanager.view.activity.FreeAgencyActivity;
import com.welrimex.btmanager.view.activity.SelectNewTeamActivity;
import com.welrimex.btmanager.view.activity.TeamActivity;
import com.welrimex.btmanager.view.activity.base.BlankAppBarActivity;
import com.welrimex.btmanager.view.infrastructure.generalUtils.NavigationTeamId;
import com.welrimex.btmanager.view.infrastructure.view.dialog.listener.OnDialogListener;

public class PlayAlertDialog {

    private final AlertDialog.Builder builder;
    private final BlankAppBarActivity activity;
    private final PlayActionAdapter playActionAdapter;
    private final AllDataSources allDataSources;
    private final IsValidUserTeamLineupActionAdapter isValidUserTeamLineupActionAdapter;
    private final ValidateDraftRoundsActionAdapter validateDraftRoundsActionAdapter;
    private final GetMinNumOfPlayersActionAdapter getMinNumOfPlayersActionAdapter;

    public PlayAlertDialog(BlankAppBarActivity activity) {
        this.activity = activity;
        this.builder = DialogUtils.initAlertDialogBuilder(activity);
        this.allDataSources = new AllDataSourcesImpl(activity);
        this.playActionAdapter = new PlayActionAdapter(activity);
        this.isValidUserTeamLineupActionAdapter = new IsValidUserTeamLineupActionAdapter(activity);
        this.validateDraftRoundsActionAdapter = new ValidateDraftRoundsActionAdapter(activity);
        this.getMinNumOfPlayersActionAdapter = new GetMinNumOfPlayersActionAdapter(activity);
    }

    public void load() {
        // The current game day drives both the error checks and which day-range options stay
        // visible.
        GameDay gameDay = allDataSources.getGameDayDataSource().getCurrent();
        boolean existErrors = existErrors(activity, allDataSources, validateDraftRoundsActionAdapter, isValidUserTeamLineupActionAdapter, getMinNumOfPlayersActionAdapter, gameDay);

        if (!existErrors) {
            final View view = activity.getLayoutInflater().inflate(R.layout.dialog_play, null);
            loadWarningTextViews(activity, validateDraftRoundsActionAdapter, gameDay, view);
            RadioButton radioButtonOneMonth = view.findViewById(R.id.radioButtonOneMonth);
            // During playoffs the one-month option is hidden, leaving one day, one week and
            // until-stop.
            if ("PLAYOFFS".equals(gameDay.getType())) {
                radioButtonOneMonth.setVisibility(View.GONE);
            }
            // A day that must be played alone hides every multi-day option; getPlayDays maps any
            // id other than the three multi-day buttons to 1.
            if (gameDay.playOnlyOneDay()) {
                RadioButton radioButtonOneWeek = view.findViewById(R.id.radioButtonOneWeek);
                radioButtonOneWeek.setVisibility(View.GONE);
                radioButtonOneMonth.setVisibility(View.GONE);
                RadioButton radioButtonUntilStop = view.findViewById(R.id.radioButtonUntilStop);
                radioButtonUntilStop.setVisibility(View.GONE);
            }

            builder.setView(view);
            builder.setPositiveButton(R.string.accept, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    // The choice dialog closes first, then the playing dialog is loaded before
                    // getPlayingAlertDialog is read, since playDays receives that dialog instance.
                    dialog.cancel();

                    activity.loadPlayingAlertDialog();
                    playActionAdapter.playDays(getPlayDays(view), activity.getPlayingAlertDialog(), new CallbackAction() {
                        @Override
                        public void onResultOk() {
                            // On success only the playing dialog is closed; on failure the message
                            // is shown in an error dialog instead.
                            activity.cancelPlayingAlertDialog();
                        }

                        @Override
                        public void onError(String message) {
                            activity.loadErrorAlertDialog(message);
                        }
                    });
                }
            });
            builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            });

            DialogUtils.showAlertDialog(builder);
        }
    }

    /**
     * Converts the checked option into a day count: until-stop gives 1000, one month 30, one week
     * 7, and anything else, including no selection (-1), gives 1.
     */
    private int getPlayDays(View view) {
        RadioGroup radioGroupDays = view.findViewById(R.id.radioGroupDays);
        int selectedId = radioGroupDays.getCheckedRadioButtonId();
        return selectedId == R.id.radioButtonUntilStop
                ? 1000
                : selectedId == R.id.radioButtonOneMonth
                ? 30
                : selectedId == R.id.radioButtonOneWeek
                ? 7
                : 1;
    }

    /**
     * Shows the renewals warning on a RENEWALS day and hides the warning views otherwise; a
     * DRAFT_ROUND_2 subtype is checked afterwards and overrides that result. For example, a
     * RENEWALS day whose subtype is DRAFT_ROUND_2 and whose draft rounds validate with a null
     * error ends with both views hidden.
     */
    public static void loadWarningTextViews(BlankAppBarActivity activity, ValidateDraftRoundsActionAdapter validateDraftRoundsActionAdapter, GameDay gameDay, View view) {
        TextView textViewGameDayTitle = view.findViewById(R.id.textViewGameDayTitle);
        TextView textViewGameDayText = view.findViewById(R.id.textViewGameDayText);
        if ("RENEWALS".equals(gameDay.getType())) {
            textViewGameDayTitle.setVisibility(View.VISIBLE);
            textViewGameDayText.setVisibility(View.VISIBLE);
            textViewGameDayText.setText(activity.getString(R.string.warning_renewals_game_day));
        } else {
            textViewGameDayTitle.setVisibility(View.GONE);
            textViewGameDayText.setVisibility(View.GONE);
        }

        if ("DRAFT_ROUND_2".equals(gameDay.getSubType())) {
            String error = validateDraftRoundsActionAdapter.validateDraftRounds(gameDay);
            // A null result means the draft rounds are valid, so no warning is needed; any
            // non-null error shows the draft-player warning.
            if (error == null) {
                textViewGameDayTitle.setVisibility(View.GONE);
                textViewGameDayText.setVisibility(View.GONE);
            } else {
                textViewGameDayTitle.setVisibility(View.VISIBLE);
                textViewGameDayText.setVisibility(View.VISIBLE);
                textViewGameDayText.setText(activity.getString(R.string.warning_select_draft_round_player));
            }
        }
    }

    /**
     * Returns true after showing the matching warning dialog when the game day cannot be played
     * yet. Single-day game days are checked by type only, and only the other days get the lineup
     * check, so a single-day day never fails on the lineup.
     */
    public static boolean existErrors(BlankAppBarActivity activity, AllDataSources allDataSources, ValidateDraftRoundsActionAdapter validateDraftRoundsActionAdapter, IsValidUserTeamLineupActionAdapter isValidUserTeamLineupActionAdapter, GetMinNumOfPlayersActionAdapter getMinNumOfPlayersActionAdapter, GameDay gameDay) {
        if (gameDay.playOnlyOneDay()) {
            final Game game = allDataSources.getGameDataSource().getCurrent();
            // A SELECT_TEAM day blocks only when the current game says the GM must select a team.
            if ("SELECT_TEAM".equals(gameDay.getType()) && game.getGmMustSelectTeam()) {
                showSelectTeamError(activity);
                return true;
            } else if ("DRAFT_ROUND".equals(gameDay.getType())) {
                String error = validateDraftRoundsActionAdapter.validateDraftRounds(gameDay);
                // Only the exact ERROR_MUST_SELECT_PLAYER result blocks; null or any other error
                // string lets play continue.
                if ("ERROR_MUST_SELECT_PLAYER".equals(error)) {
                    showDraftRoundError(activity);
                    return true;
                }
            } else if ("FREE_AGENCY".equals(gameDay.getType())) {
                Team userTeam = allDataSources.getTeamDataSource().getUserTeam();
                // The user team's player list is loaded onto the team object before counting, so
                // the size check sees current data. Example: with a minimum of 12 and 11 players,
                // the check fails and "12" is formatted into the message.
                userTeam.setLeaguePlayers(allDataSources.getPlayerDataSource().getLeaguePlayersFilterByTeamOrderByAverageDesc(userTeam));
                int minNumOfPlayers = getMinNumOfPlayersActionAdapter.getMinNumOfPlayers();
                if (userTeam.getLeaguePlayers().size() < minNumOfPlayers) {
                    showFreeAgencyError(activity, String.valueOf(minNumOfPlayers));
                    return true;
                }
            }
        } else if (!isValidUserTeamLineupActionAdapter.isValidUserTeamLineup()) {
            showLineupError(activity);
            return true;
        }
        // Reached when the day type needs no check or its check passed.
        return false;
    }

    /**
     * Each show helper opens a warning dialog whose button sends the user to the screen where the
     * problem is resolved; this one resets NavigationTeamId before opening TeamActivity.
     */
    private static void showLineupError(final BlankAppBarActivity activity) {
        activity.loadWarningAlertDialog(activity.getString(R.string.warning_lineup_incorrect), new OnDialogListener() {
            @Override
            public void onClick(View dialog) {
                NavigationTeamId navigationTeamId = new NavigationTeamId(activity);
                navigationTeamId.reset();
                TeamActivity.open(activity);
            }
        });
    }

    private static void showSelectTeamError(final BlankAppBarActivity activity) {
        activity.loadWarningAlertDialog(activity.getString(R.string.warning_select_team), new OnDialogListener() {
            @Override
            public void onClick(View dialog) {
                SelectNewTeamActivity.open(activity);
            }
        });
    }

    private static void showFreeAgencyError(final BlankAppBarActivity activity, String minNumOfPlayers) {
        // The minimum is passed as a string into the format placeholder of error_free_agency_day.
        activity.loadWarningAlertDialog(String.format(activity.getString(R.string.error_free_agency_day), minNumOfPlayers), new OnDialogListener() {
            @Override
            public void onClick(View dialog) {
                FreeAgencyActivity.open(activity);
            }
        });
    }

    private static void showDraftRoundError(final BlankAppBarActivity activity) {
        activity.loadWarningAlertDialog(activity.getString(R.string.error_select_draft_round_player), new OnDialogListener() {
            @Override
            public void onClick(View dialog) {
                DraftPlayersActivity.open(activity);
            }
        });
    }
}
