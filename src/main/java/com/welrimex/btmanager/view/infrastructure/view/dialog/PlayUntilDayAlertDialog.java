/*
 * Plays forward to a chosen target day after confirmation. load computes the number of days
 * between the current game day and the target, runs the same blocking checks as
 * PlayAlertDialog.existErrors, and shows a dialog naming the target day with the same warning
 * texts. On accept it shows the playing dialog and runs playDays for that computed count, closing
 * the playing dialog on success or showing an error dialog on failure.
 */
package com.welrimex.btmanager.view.infrastructure.view.dialog;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.welrimex.btmanager.R;
import com.welrimex.btmanager.datasource.AllDataSourcesImpl;
import com.welrimex.btmanager.domain.actionAdapter.draftRound.ValidateDraftRoundsActionAdapter;
import com.welrimex.btmanager.domain.actionAdapter.game.PlayActionAdapter;
import com.welrimex.btmanager.domain.actionAdapter.team.GetMinNumOfPlayersActionAdapter;
import com.welrimex.btmanager.domain.actionAdapter.team.IsValidUserTeamLineupActionAdapter;
import com.welrimex.btmanager.domain.callback.CallbackAction;
import com.welrimex.btmanager.gameDomain.dataSource.AllDataSources;
import com.welrimex.btmanager.gameDomain.model.GameDay;
import com.welrimex.btmanager.view.activity.base.BlankAppBarActivity;

public class PlayUntilDayAlertDialog {

    private final AlertDialog.Builder builder;
    private final BlankAppBarActivity activity;
    private final PlayActionAdapter playActionAdapter;
    private final AllDataSources allDataSources;
    private final IsValidUserTeamLineupActionAdapter isValidUserTeamLineupActionAdapter;
    private final ValidateDraftRoundsActionAdapter validateDraftRoundsActionAdapter;
    private final GetMinNumOfPlayersActionAdapter getMinNumOfPlayersActionAdapter;

    /**
     * Builds its own data sources and adapters like PlayAlertDialog, passing them to that class's
     * static helpers.
     */
    public PlayUntilDayAlertDialog(BlankAppBarActivity activity) {
        this.activity = activity;
        this.builder = DialogUtils.initAlertDialogBuilder(activity);
        this.allDataSources = new AllDataSourcesImpl(activity);
        this.playActionAdapter = new PlayActionAdapter(activity);
        this.isValidUserTeamLineupActionAdapter = new IsValidUserTeamLineupActionAdapter(activity);
        this.validateDraftRoundsActionAdapter = new ValidateDraftRoundsActionAdapter(activity);
        this.getMinNumOfPlayersActionAdapter = new GetMinNumOfPlayersActionAdapter(activity);
    }

    public void load(final int day) {
        GameDay gameDay = allDataSources.getGameDayDataSource().getCurrent();
        // Example: on day 10 with a target of 15 this gives 5; a target of 10 or earlier gives 0
        // or less.
        final int numOfDaysToPlay = day - gameDay.getDay();
        // existErrors runs before the day count is tested, so its warning dialog can appear even
        // when the target is not ahead of the current day.
        boolean existErrors = PlayAlertDialog.existErrors(activity, allDataSources, validateDraftRoundsActionAdapter, isValidUserTeamLineupActionAdapter, getMinNumOfPlayersActionAdapter, gameDay);

        // With a blocking error or no day ahead, nothing more is shown and nothing is played.
        if (!existErrors && numOfDaysToPlay > 0) {
            final View view = activity.getLayoutInflater().inflate(R.layout.dialog_play_until_day, null);

            TextView textViewPlayUntilDay = view.findViewById(R.id.textViewPlayUntilDay);
            // The target day is inserted as a string into the play_until_day format.
            textViewPlayUntilDay.setText(String.format(activity.getString(R.string.play_until_day), String.valueOf(day)));

            PlayAlertDialog.loadWarningTextViews(activity, validateDraftRoundsActionAdapter, gameDay, view);

            builder.setView(view);
            builder.setPositiveButton(R.string.accept, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    // The confirmation closes before the playing dialog loads; numOfDaysToPlay is
                    // final so the listener captures the value fixed when load ran.
                    dialog.cancel();

                    activity.loadPlayingAlertDialog();
                    playActionAdapter.playDays(numOfDaysToPlay, activity.getPlayingAlertDialog(), new CallbackAction() {
                        @Override
                        public void onResultOk() {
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

}
