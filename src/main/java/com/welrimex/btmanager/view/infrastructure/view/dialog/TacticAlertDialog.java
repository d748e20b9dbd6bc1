/*
 * Edits the user team's tactics in a dialog: two star players, bench depth, and the interior and
 * three-point shot percentages. Values from the stored lineup are copied into fields, and the seek
 * bars and star labels change only those fields. The lineup is written and the team saved only
 * when Accept is pressed, so Cancel discards every change. Tapping a star label opens a player
 * picker, and long-pressing it clears that star slot.
 */
package com.welrimex.btmanager.view.infrastructure.view.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.welrimex.btmanager.R;
import com.welrimex.btmanager.datasource.AllDataSourcesImpl;
import com.welrimex.btmanager.gameDomain.dataSource.AllDataSources;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.gameDomain.model.base.BaseModel;
import com.welrimex.btmanager.view.activity.base.BlankDrawerActivity;
import com.welrimex.btmanager.view.infrastructure.view.adapter.listener.OnAdapterListener;

import java.util.ArrayList;
import java.util.List;

public class TacticAlertDialog {

    private final Activity activity;
    private final AlertDialog.Builder builder;
    private final AllDataSources allDataSources;
    private final SelectPlayerOrDraftRoundForTradeAlertDialog selectPlayerAlertDialog;

    /**
     * Working copies of the lineup settings. They are loaded in load and written back only by
     * saveChanges.
     */
    private Player star1;
    private Player star2;

    private Integer benchDeep;
    private Integer shotInteriorPercent;
    private Integer shotTriplePercent;

    public TacticAlertDialog(BlankDrawerActivity activity) {
        this.activity = activity;
        this.allDataSources = new AllDataSourcesImpl(activity);
        this.selectPlayerAlertDialog = new SelectPlayerOrDraftRoundForTradeAlertDialog(activity);
        builder = DialogUtils.initAlertDialogBuilder(activity);
    }

    public void load(int userTeamId) {
        final Team team = allDataSources.getTeamDataSource().getTeamById(userTeamId);
        star1 = team.getLineup().getStar1();
        star2 = team.getLineup().getStar2();
        benchDeep = team.getLineup().getBenchDeep();
        shotInteriorPercent = team.getLineup().getShotInteriorPercent();
        shotTriplePercent = team.getLineup().getShotTriplePercent();

        final View view = activity.getLayoutInflater().inflate(R.layout.dialog_tactic, null);

        TextView textViewStar1 = (TextView) view.findViewById(R.id.textViewStar1);
        TextView textViewStar2 = (TextView) view.findViewById(R.id.textViewStar2);
        // The stored lineup stars are passed here rather than the fields, but both hold the same
        // values at this point.
        loadTextViewStars(team, textViewStar1, team.getLineup().getStar1());
        loadTextViewStars(team, textViewStar2, team.getLineup().getStar2());

        SeekBar seekBarBenchDeep = (SeekBar) view.findViewById(R.id.seekBarBenchDeep);
        SeekBar seekBarShotAttempt = (SeekBar) view.findViewById(R.id.seekBarShotAttempt);
        SeekBar seekBarExteriorAttempt = (SeekBar) view.findViewById(R.id.seekBarExteriorAttempt);

        // The bench depth bar is inverted: its progress is max minus the bench depth
        loadSeekBar(seekBarBenchDeep, 0, 8, 8 - team.getLineup().getBenchDeep());
        // With min 35 and max 45, a stored 40% gives progress 5 on a bar with max 10. Moving the
        // bar to 8 sets the value to 43%.
        loadSeekBar(seekBarShotAttempt, 35, 45, team.getLineup().getShotInteriorPercent());
        loadSeekBar(seekBarExteriorAttempt, 50, 60, team.getLineup().getShotTriplePercent());

        builder.setView(view);

        builder.setView(view);

        // Accept copies the working fields into the lineup and saves. Cancel only closes the
        // dialog, leaving the stored lineup untouched.
        builder.setPositiveButton(R.string.accept, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                saveChanges(team);
                dialogInterface.cancel();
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

    private void loadTextViewStars(final Team team, final TextView textViewStar, Player star) {
        // Only the star's id is used: the player is loaded again by that id to get the name shown.
        // A null star, or one without an id, shows the placeholder text.
        if (star != null && star.getId() != null) {
            textViewStar.setText(allDataSources.getPlayerDataSource().getPlayerById(star.getId()).getShortName());
        } else {
            textViewStar.setText(activity.getString(R.string.team_star_text));
        }

        textViewStar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The list is built at tap time, so it leaves out whichever stars are currently
                // chosen, including ones picked earlier in this dialog.
                final List<BaseModel> leaguePlayers = getLeaguePlayers(team);
                selectPlayerAlertDialog.load(leaguePlayers, new OnAdapterListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // One listener serves both labels, so the view id decides which star slot
                        // the picked player fills.
                        if (textViewStar.getId() == R.id.textViewStar1) {
                            star1 = (Player) leaguePlayers.get(position);
                            textViewStar.setText(star1.getShortName());
                        } else if (textViewStar.getId() == R.id.textViewStar2) {
                            star2 = (Player) leaguePlayers.get(position);
                            textViewStar.setText(star2.getShortName());
                        }
                    }

                    @Override
                    public void onItemLongClick(View view, int position) {

                    }
                });
            }
        });

        textViewStar.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if(textViewStar.getId() == R.id.textViewStar1) {
                    star1 = null;
                } else if(textViewStar.getId() == R.id.textViewStar2) {
                    star2 = null;
                }
                // Returning true consumes the long press, so the click listener does not also open
                // the picker.
                textViewStar.setText(activity.getString(R.string.team_star_text));
                return true;
            }
        });
    }

    /**
     * Maps a value range onto a zero-based bar: progress = value - min, max = max - min. The
     * listener is attached only after the progress is set, so only later progress changes update
     * the fields.
     */
    private void loadSeekBar(SeekBar seekBar, final int min, final int max, int value) {
        seekBar.setProgress(value - min);
        seekBar.setMax(max - min);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (seekBar.getId() == R.id.seekBarBenchDeep) {
                    // The bench bar is inverted, with min 0 and max 8. A stored depth of 5 shows
                    // progress 3, and dragging the bar to 6 sets the depth to 2.
                    benchDeep = max - progress;
                } else if (seekBar.getId() == R.id.seekBarShotAttempt) {
                    shotInteriorPercent = min + progress;
                } else if (seekBar.getId() == R.id.seekBarExteriorAttempt) {
                    shotTriplePercent = min + progress;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * Removes the current stars from the league list before it is offered for picking. The picker
     * takes BaseModel items, so the players are copied into a new list of that type.
     */
    private List<BaseModel> getLeaguePlayers(Team team) {
        List<Player> players = allDataSources.getPlayerDataSource().getLeaguePlayersFilterByTeamOrderByAverageDesc(team);
        if (this.star1 != null && this.star1.getId() != null) {
            players.remove(this.star1);
        }
        if (this.star2 != null && this.star2.getId() != null) {
            players.remove(this.star2);
        }

        List<BaseModel> leaguePlayers = new ArrayList<>();
        leaguePlayers.addAll(players);
        return leaguePlayers;
    }

    /**
     * Writes all five working values into the team's lineup, then saves the whole team through the
     * team data source.
     */
    private void saveChanges(Team team) {
        team.getLineup().setStar1(star1);
        team.getLineup().setStar2(star2);
        team.getLineup().setBenchDeep(benchDeep);
        team.getLineup().setShotInteriorPercent(shotInteriorPercent);
        team.getLineup().setShotTriplePercent(shotTriplePercent);
        allDataSources.getTeamDataSource().save(team);
    }
}
