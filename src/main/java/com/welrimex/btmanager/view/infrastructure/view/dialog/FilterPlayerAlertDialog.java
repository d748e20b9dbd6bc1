/*
 * Keeps the player-list filter and sort settings between openings of the dialog and lets the user
 * change them through radio groups. load inflates a fresh view, checks the radio buttons that
 * match the stored fields and shows the dialog. Accept reads the checked buttons back into the
 * fields and Reset restores the defaults; both then call the caller's listener, which reads the
 * new values through the public getters. The set* methods map stored values to buttons and the
 * get*(View) methods map buttons back, so the two sides must agree on every value.
 */
package com.welrimex.btmanager.view.infrastructure.view.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.welrimex.btmanager.R;
import com.welrimex.btmanager.datasource.crud.ServiceLocatorDataSourceImpl;
import com.welrimex.btmanager.gameDomain.dataSource.ServiceLocatorDataSource;
import com.welrimex.btmanager.view.infrastructure.view.dialog.listener.OnDialogListener;

public class FilterPlayerAlertDialog {

    private final AlertDialog.Builder builder;

    private final Activity activity;

    private final ServiceLocatorDataSource serviceLocatorDataSource;

    /**
     * Filter state that outlives each shown dialog; a null position or yearsInLeague means no
     * filter.
     */
    private Integer position;
    private Integer yearsInLeague;
    private String orderBy;
    private Boolean orderTypeAsc;

    public FilterPlayerAlertDialog(final Activity activity) {
        this.activity = activity;

        this.builder = DialogUtils.initAlertDialogBuilder(activity);

        this.serviceLocatorDataSource = new ServiceLocatorDataSourceImpl();

        // Start from the same defaults that the Reset button applies.
        resetFilters();
    }

    public void load(final OnDialogListener onDialogListener) {

        final View view = activity.getLayoutInflater().inflate(R.layout.dialog_filter_player, null);

        // The view is new on each load, so the selection is rebuilt from the fields rather than
        // kept in the view.
        setFilterByPosition(view, position);
        setFilterByYearsInLeague(view, yearsInLeague);

        setOrderBy(view, orderBy);
        setOrderTypeAsc(view, orderTypeAsc);

        RadioButton radioButtonFilterByPosition5 = (RadioButton) view.findViewById(R.id.radioButtonFilterByPosition5);
        // The fifth position option is visible only when serviceLocatorDataSource.isBasket() is
        // true.
        radioButtonFilterByPosition5.setVisibility(serviceLocatorDataSource.isBasket() ? View.VISIBLE : View.GONE);

        // The same builder is reused, so each load replaces the previous view and buttons.
        builder.setView(view);

        builder.setPositiveButton(R.string.accept, new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialogInterface, final int i) {

                // The fields are updated before the listener runs, so the listener sees the new
                // selection through the getters.
                position = getFilterByPosition(view);
                yearsInLeague = getFilterByYearsInLeague(view);
                orderBy = getOrderBy(view);
                orderTypeAsc = getOrderTypeAsc(view);

                dialogInterface.cancel();

                onDialogListener.onClick(view);
            }
        });

        builder.setNeutralButton(R.string.reset, new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialogInterface, final int i) {

                // The view's radio buttons are not changed here; the reset values reach the screen
                // on the next load.
                resetFilters();

                dialogInterface.cancel();

                onDialogListener.onClick(view);
            }
        });

        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, final int id) {
                dialog.cancel();
            }
        });

        DialogUtils.showAlertDialog(builder);
    }

    private void setFilterByPosition(final View view, final Integer filterByPosition) {
        final RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.radioGroupFilterByPosition);

        // Null and any value outside 1 to 5 both check All; for example, 7 checks All, and
        // getFilterByPosition then returns null.
        if (filterByPosition == null) {
            radioGroup.check(R.id.radioButtonFilterByPositionAll);
        } else if (1 == filterByPosition) {
            radioGroup.check(R.id.radioButtonFilterByPosition1);
        } else if (2 == filterByPosition) {
            radioGroup.check(R.id.radioButtonFilterByPosition2);
        } else if (3 == filterByPosition) {
            radioGroup.check(R.id.radioButtonFilterByPosition3);
        } else if (4 == filterByPosition) {
            radioGroup.check(R.id.radioButtonFilterByPosition4);
        } else if (5 == filterByPosition) {
            radioGroup.check(R.id.radioButtonFilterByPosition5);
        } else {
            radioGroup.check(R.id.radioButtonFilterByPositionAll);
        }
    }

    private void setFilterByYearsInLeague(final View view, final Integer filterByYearsInLeague) {
        final RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.radioGroupFilterByYearsInLeague);

        // Null is tested first because the later comparisons unbox the Integer and would throw on
        // null.
        if (filterByYearsInLeague == null) {
            radioGroup.check(R.id.radioButtonFilterByYearsInLeagueAll);
        } else if (filterByYearsInLeague == 0) {
            // 0 selects rookies and 1 selects sophomores, matching what getFilterByYearsInLeague
            // returns.
            radioGroup.check(R.id.radioButtonFilterByYearsInLeagueRookies);
        } else if (1 == filterByYearsInLeague) {
            radioGroup.check(R.id.radioButtonFilterByYearsInLeagueSophomores);
        } else {
            radioGroup.check(R.id.radioButtonFilterByYearsInLeagueAll);
        }
    }

    private void setOrderBy(final View view, final String orderBy) {
        final RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.radioGroupOrderBy);

        // "skillsAverage", the reset default, has no branch of its own: it falls through to the
        // last else and checks the same button as null.
        if (orderBy == null) {
            radioGroup.check(R.id.radioButtonOrderBySkillsAverage);
        } else if ("skillsAttackAverage".equals(orderBy)) {
            radioGroup.check(R.id.radioButtonOrderBySkillsAttackAverage);
        } else if ("skillsDefenseAverage".equals(orderBy)) {
            radioGroup.check(R.id.radioButtonOrderBySkillsDefenseAverage);
        } else if ("age".equals(orderBy)) {
            radioGroup.check(R.id.radioButtonOrderByAge);
        } else if ("draftPosition is null, draftPosition".equals(orderBy)) {
            radioGroup.check(R.id.radioButtonOrderByPick);
        } else {
            radioGroup.check(R.id.radioButtonOrderBySkillsAverage);
        }
    }

    private void setOrderTypeAsc(final View view, final Boolean orderTypeAsc) {
        final RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.radioGroupOrderType);

        // Only an explicit true checks ascending; null and false, including the reset default,
        // check descending.
        if (orderTypeAsc != null && orderTypeAsc) {
            radioGroup.check(R.id.radioButtonOrderTypeAsc);
        } else {
            radioGroup.check(R.id.radioButtonOrderTypeDesc);
        }
    }

    public Integer getFilterByPosition(final View view) {
        final RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.radioGroupFilterByPosition);

        // getCheckedRadioButtonId returns -1 when nothing is checked, which matches no branch
        // below and yields null.
        int radioButtonId = radioGroup.getCheckedRadioButtonId();

        // Each checked id maps back to a value that setFilterByPosition accepts; All matches no
        // branch and yields null, meaning no filter.
        return radioButtonId == R.id.radioButtonFilterByPosition1 ? Integer.valueOf(1) :
                radioButtonId == R.id.radioButtonFilterByPosition2 ? Integer.valueOf(2) :
                        radioButtonId == R.id.radioButtonFilterByPosition3 ? Integer.valueOf(3) :
                                radioButtonId == R.id.radioButtonFilterByPosition4 ? Integer.valueOf(4) :
                                        radioButtonId == R.id.radioButtonFilterByPosition5 ? Integer.valueOf(5) : null;
    }

    public Integer getFilterByYearsInLeague(final View view) {
        final RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.radioGroupFilterByYearsInLeague);

        int radioButtonId = radioGroup.getCheckedRadioButtonId();

        // Same pattern: rookies give 0, sophomores give 1, and All or nothing checked gives null.
        return radioButtonId == R.id.radioButtonFilterByYearsInLeagueRookies ? Integer.valueOf(0) :
                radioButtonId == R.id.radioButtonFilterByYearsInLeagueSophomores ? Integer.valueOf(1) : null;
    }

    public String getOrderBy(final View view) {
        final RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.radioGroupOrderBy);

        int radioButtonId = radioGroup.getCheckedRadioButtonId();

        // Returns the same strings that setOrderBy compares against; the result is null only when
        // no button in the group is checked.
        return radioButtonId == R.id.radioButtonOrderBySkillsAverage ? "skillsAverage" :
                radioButtonId == R.id.radioButtonOrderBySkillsAttackAverage ? "skillsAttackAverage" :
                        radioButtonId == R.id.radioButtonOrderBySkillsDefenseAverage ? "skillsDefenseAverage" :
                                radioButtonId == R.id.radioButtonOrderByAge ? "age" :
                                        radioButtonId == R.id.radioButtonOrderByPick ? "draftPosition is null, draftPosition" : null;
    }

    public Boolean getOrderTypeAsc(final View view) {
        final RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.radioGroupOrderType);

        int radioButtonId = radioGroup.getCheckedRadioButtonId();

        // Returns a boxed Boolean, which is null only if neither button is checked;
        // setOrderTypeAsc avoids that by always checking one of the two.
        return radioButtonId == R.id.radioButtonOrderTypeAsc ? Boolean.valueOf(true) :
                radioButtonId == R.id.radioButtonOrderTypeDesc ? Boolean.valueOf(false) : null;
    }

    /**
     * Returns the stored value from the last accept or reset, read by the caller after the
     * listener fires.
     */
    public Integer getPosition() {
        return position;
    }

    public Integer getYearsInLeague() {
        return yearsInLeague;
    }

    public String getOrderBy() {
        return orderBy;
    }

    public Boolean getOrderTypeAsc() {
        return orderTypeAsc;
    }

    /**
     * Defaults: no position or years filter, sorted by skillsAverage in descending order.
     */
    public void resetFilters() {
        position = null;
        yearsInLeague = null;
        orderBy = "skillsAverage";
        orderTypeAsc = false;
    }
}
