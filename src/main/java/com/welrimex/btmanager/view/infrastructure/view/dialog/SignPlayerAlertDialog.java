/*
 * Shows a dialog for signing one player to the user's team, after first checking the signing with
 * the lowest salary offer and showing an error snackbar instead if it is refused. The dialog is
 * built from three cards: the player's ratings and positions, the team's payroll against its
 * salary cap, and two seek bars that choose contract length and an index into the player's salary
 * offers. Those seek bars write into shared fields that the Sign button reads when it builds the
 * Offer. The button checks the signing again with the chosen salary, signs, and reports the
 * boolean result to the listener through the view.
 */
package com.welrimex.btmanager.view.infrastructure.view.dialog;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.welrimex.btmanager.R;
import com.welrimex.btmanager.domain.actionAdapter.market.GetSalaryActionAdapter;
import com.welrimex.btmanager.domain.actionAdapter.market.SignPlayerActionAdapter;
import com.welrimex.btmanager.domain.actionAdapter.team.GetFinancesActionAdapter;
import com.welrimex.btmanager.domain.actionAdapter.team.GetMaxNumOfPlayersByTeamActionAdapter;
import com.welrimex.btmanager.domain.actionAdapter.team.GetUserTeamActionAdapter;
import com.welrimex.btmanager.domain.infrastructure.StringsManager;
import com.welrimex.btmanager.gameDomain.infrastructure.BlankUtils;
import com.welrimex.btmanager.gameDomain.model.Offer;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.view.activity.base.BlankDrawerActivity;
import com.welrimex.btmanager.view.infrastructure.view.dialog.listener.OnDialogListener;
import com.welrimex.btmanager.view.infrastructure.view.graphics.PieViewPotentialAndAverage;

public class SignPlayerAlertDialog {

    private final BlankDrawerActivity activity;
    private final AlertDialog.Builder builder;
    private final StringsManager stringsManager;
    private final GetFinancesActionAdapter getFinancesActionAdapter;
    private final GetSalaryActionAdapter getSalaryActionAdapter;
    private final SignPlayerActionAdapter signPlayerActionAdapter;
    private final GetUserTeamActionAdapter getUserTeamActionAdapter;
    private final GetMaxNumOfPlayersByTeamActionAdapter getMaxNumOfPlayersByTeamActionAdapter;
    /**
     * Contract length in years, kept in step with the years seek bar as progress + 1, so it ranges
     * from 1 to 4.
     */
    private int yearsContract = 1;
    /**
     * Index into salaryOffers, not an amount; the salary seek bar sets it from 0 to 8.
     */
    private int salaryOffer = 0;
    private int[] salaryOffers;
    private int currentTeamSalary;
    private PieViewPotentialAndAverage pieViewPotentialAndAverage;

    public SignPlayerAlertDialog(BlankDrawerActivity activity) {
        this.activity = activity;
        builder = DialogUtils.initAlertDialogBuilder(activity);
        stringsManager = new StringsManager(activity);
        getFinancesActionAdapter = new GetFinancesActionAdapter(activity);
        getSalaryActionAdapter = new GetSalaryActionAdapter(activity);
        signPlayerActionAdapter = new SignPlayerActionAdapter(activity);
        getUserTeamActionAdapter = new GetUserTeamActionAdapter(activity);
        getMaxNumOfPlayersByTeamActionAdapter = new GetMaxNumOfPlayersByTeamActionAdapter(activity);
    }

    /**
     * Does nothing for a null player. The offer state is reset on every call, so values chosen in
     * an earlier dialog never carry over into a new one.
     */
    public void load(final Player player, final OnDialogListener onDialogListener) {
        if (player != null) {
            // These three fields must be set before isValidSign runs, because it reads
            // salaryOffers[salaryOffer], which is the lowest-index offer at this point.
            salaryOffers = getSalaryActionAdapter.getSalaryOffers(player);
            salaryOffer = 0;
            yearsContract = 1;
            final Team userTeam = getUserTeamActionAdapter.getUserTeam();
            // On refusal isValidSign has already shown the error, so no dialog is built or shown.
            if (isValidSign(userTeam, player)) {

                final View view = activity.getLayoutInflater().inflate(R.layout.dialog_sign_player, null);
                loadPlayerCardView(player, view);
                loadTeamCardView(userTeam, view);
                loadOfferCardView(view);

                builder.setView(view);

                builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

                this.builder.setNeutralButton(R.string.sign, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The check is repeated here because the user may have moved the salary
                        // bar to a higher offer that no longer fits under the cap. If it fails, or
                        // there is no listener, nothing is signed and the dialog just closes.
                        if (onDialogListener != null && isValidSign(userTeam, player)) {
                            Offer offer = new Offer();
                            offer.setTeam(userTeam);
                            offer.setPlayer(player);
                            offer.setYearsContract(yearsContract);
                            offer.setSalaryOffer(salaryOffer);
                            offer.setSalaryOffers(salaryOffers);

                            boolean signDone = signPlayerActionAdapter.signPlayer(offer);
                            // The listener only receives a View, so the sign result travels as the
                            // content description, either "true" or "false".
                            view.setContentDescription(String.valueOf(signDone));

                            onDialogListener.onClick(view);
                        }
                        // Runs in every case, so the dialog closes whether or not a signing
                        // happened.
                        dialogInterface.cancel();
                    }
                });

                DialogUtils.showAlertDialog(builder);
            }
        }
    }

    /**
     * A null code from playerCouldSignByTeam means the signing is allowed. Any non-null code
     * returns false, and a code matched by none of the branches below returns false without
     * showing any message.
     */
    private boolean isValidSign(Team team, Player player) {
        boolean valid = true;
        String invalidSign = signPlayerActionAdapter.playerCouldSignByTeam(team, player, salaryOffers[salaryOffer]);
        if (invalidSign != null) {
            if ("ERROR_INVALID_GAME_DAY".equals(invalidSign)) {
                showError(activity.getString(R.string.error_market_closed_sign));

            } else if ("ERROR_MAX_NUM_OF_PLAYERS_IN_TEAM".equals(invalidSign)) {
                int maxNumOfPlayersByTeam = getMaxNumOfPlayersByTeamActionAdapter.getMaxNumOfPlayersByTeam();
                String error = String.format(activity.getString(R.string.error_max_players_in_team), String.valueOf(maxNumOfPlayersByTeam));
                showError(error);

            } else if ("ERROR_NOT_ENOUGH_SALARY_CAP".equals(invalidSign)) {
                // With index 0 even the lowest offer does not fit, so the message names the
                // player. A higher index gets the message about the offer itself.
                if (salaryOffer == 0) {
                    String error = String.format(activity.getString(R.string.error_no_enough_salary_to_sign), player.getShortName());
                    showError(error);
                } else {
                    showError(activity.getString(R.string.error_no_enough_salary_to_offer));
                }

            } else if ("ERROR_NO_ACCEPT_MORE_OFFERS".equals(invalidSign)) {
                showError(String.format(activity.getString(R.string.error_no_accept_more_offers), player.getShortName()));

            } else if ("ERROR_MAX_OFFERS_PER_DAY".equals(invalidSign)) {
                showError(String.format(activity.getString(R.string.error_max_offers_per_day), String.valueOf(3)));

            } else if ("ERROR_RENEWALS_END".equals(invalidSign)) {
                showError(String.format(activity.getString(R.string.error_renewals_end), player.getShortName()));
            }
            valid = false;
        }
        return valid;
    }

    private void showError(String error) {
        activity.showSnackBarError(error);
    }

    private void loadTeamCardView(Team userTeam, View view) {
        TextView textViewTeamName = (TextView) view.findViewById(R.id.textViewTeamName);
        // The short name is shown in parentheses only when it differs from the full name, for
        // example short "ABC" and name "Abc City" give "(ABC) Abc City".
        if (userTeam.getName().equals(userTeam.getShortName())) {
            textViewTeamName.setText(userTeam.getName());
        } else {
            textViewTeamName.setText("(" + userTeam.getShortName() + ") " + userTeam.getName());
        }

        // Builds text of the form "<current payroll> / <salary cap> (<percent>%)". The same
        // current payroll value is passed to the percent lookup so both figures agree.
        currentTeamSalary = getFinancesActionAdapter.getUserTeamCurrentSalary(userTeam);
        String salaryText = BlankUtils.formatToDollarM(currentTeamSalary);
        salaryText += " / " + BlankUtils.formatToDollarM(userTeam.getSalaryCap()) + " (";
        salaryText += getFinancesActionAdapter.getUserTeamSalaryCapPercent(userTeam, currentTeamSalary) + "%)";

        TextView textViewTeamSalaryCapPercent = (TextView) view.findViewById(R.id.textViewTeamSalaryCapPercent);
        textViewTeamSalaryCapPercent.setText(salaryText);
    }

    private void loadPlayerCardView(Player player, View view) {
        TextView textViewName = (TextView) view.findViewById(R.id.textViewName);
        textViewName.setText(player.getName());

        pieViewPotentialAndAverage = new PieViewPotentialAndAverage(view);
        pieViewPotentialAndAverage.load(player.getPotential(), BlankUtils.getMaxSkill(player, player.getSkillsAverage()),
                player.getLegend());

        TextView textViewPositionFirst = (TextView) view.findViewById(R.id.textViewPositionFirst);
        textViewPositionFirst.setText(stringsManager.getPositionShort(player.getPositionFirst()));
        TextView textViewPositionSecond = (TextView) view.findViewById(R.id.textViewPositionSecond);
        String positionSecond = stringsManager.getPositionShort(player.getPositionSecond());

        // A player with no second position gets an empty short string, which is shown as "-".
        if (positionSecond.isEmpty()) {
            positionSecond = "-";
        }
        textViewPositionSecond.setText(positionSecond);

        TextView textViewAge = (TextView) view.findViewById(R.id.textViewAge);
        textViewAge.setText(String.valueOf(player.getAge()));

        TextView textViewSkillAttackAverage = (TextView) view.findViewById(R.id.textViewSkillAttackAverage);
        textViewSkillAttackAverage.setText(BlankUtils.getMaxSkill(player, player.getSkillsAttack().getSkillsAverage()));

        TextView textViewSkillDefenseAverage = (TextView) view.findViewById(R.id.textViewSkillDefenseAverage);
        textViewSkillDefenseAverage.setText(BlankUtils.getMaxSkill(player, player.getSkillsDefense().getSkillsAverage()));
    }

    private void loadOfferCardView(View view) {
        final TextView textViewYearsContract = (TextView) view.findViewById(R.id.textViewYearsContract);
        textViewYearsContract.setText(String.valueOf(yearsContract) + " " + activity.getString(R.string.years));

        SeekBar seekBarYearsContract = (SeekBar) view.findViewById(R.id.seekBarYearsContract);
        // Progress runs from 0 to 3, and the listener maps it to 1 to 4 years. For example,
        // progress 2 gives a 3-year contract.
        seekBarYearsContract.setMax(3);
        seekBarYearsContract.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                yearsContract = (progress + 1);
                textViewYearsContract.setText(String.valueOf(yearsContract) + " " + activity.getString(R.string.years));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // The label starts at the amount for index 0, which matches the salaryOffer reset done in
        // load.
        final TextView textViewSalary = (TextView) view.findViewById(R.id.textViewSalary);
        textViewSalary.setText(BlankUtils.formatToDollarM(salaryOffers[salaryOffer]));

        final SeekBar seekBarSalary = (SeekBar) view.findViewById(R.id.seekBarSalary);
        // Progress is used directly as the index into salaryOffers, so that array needs at least
        // nine entries for indices 0 to 8.
        seekBarSalary.setMax(8);
        seekBarSalary.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                salaryOffer = progress;
                textViewSalary.setText(BlankUtils.formatToDollarM(salaryOffers[salaryOffer]));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

    }
}
