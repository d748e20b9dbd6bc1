/*
 * Keeps a statistics filter (position, years in league, ordering column and direction) across
 * openings of a radio-button dialog. The constructor sets defaults through resetFilters. load
 * inflates a fresh layout, checks the radios that match the stored fields through the private
 * setters, and wires three buttons. Accept reads each radio group back into the fields through the
 * public view getters; Reset restores the defaults. Both then call the listener, which can read
 * the outcome through the field getters, while Cancel closes without touching any field.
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

public class FilterStatisticsAlertDialog {

    private final Activity activity;

    private final AlertDialog.Builder builder;

    private final ServiceLocatorDataSource serviceLocatorDataSource;

    /**
     * Null means all positions; otherwise a value from 1 to 5, one per position radio button.
     */
    private Integer position;

    /**
     * Null means no filter; 0 selects rookies and 1 sophomores, the same mapping used by
     * setFilterByYearsInLeague and getFilterByYearsInLeague.
     */
    private Integer yearsInLeague;

    /**
     * Column key such as "PER", "PTS" or "statisticOk5"; getOrderBy produces the same keys that
     * setOrderBy recognises.
     */
    private String orderBy;

    /**
     * True means ascending; false and null both check the descending radio.
     */
    private Boolean orderTypeAsc;

    public FilterStatisticsAlertDialog(Activity activity) {
        this.activity = activity;
        // The builder is kept for the object's lifetime, and each load replaces its view and
        // buttons before showing it again.
        this.builder = DialogUtils.initAlertDialogBuilder(activity);
        this.serviceLocatorDataSource = new ServiceLocatorDataSourceImpl();
        resetFilters();
    }

    public void load(final OnDialogListener onDialogListener) {
        // A new view is inflated on every load, so radio selections never carry over from an
        // earlier dialog; only the fields do.
        final View view = activity.getLayoutInflater().inflate(R.layout.dialog_filter_statistics, null);
        setFilterByPosition(view, position);
        setFilterByYearsInLeague(view, yearsInLeague);
        setOrderBy(view, orderBy);
        setOrderTypeAsc(view, orderTypeAsc);
        RadioButton radioButtonFilterByPosition5 = (RadioButton) view.findViewById(R.id.radioButtonFilterByPosition5);
        // The fifth position option is visible only when the data source reports basketball;
        // otherwise it is GONE and takes no space.
        radioButtonFilterByPosition5.setVisibility(serviceLocatorDataSource.isBasket() ? View.VISIBLE : View.GONE);
        builder.setView(view);
        builder.setPositiveButton(R.string.accept, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Radio selections become the stored filter only here, before the listener runs,
                // so the listener sees the new values through getPosition and the other field
                // getters.
                position = getFilterByPosition(view);
                yearsInLeague = getFilterByYearsInLeague(view);
                orderBy = getOrderBy(view);
                orderTypeAsc = getOrderTypeAsc(view);
                dialogInterface.cancel();
                onDialogListener.onClick(view);
            }
        });
        builder.setNeutralButton(R.string.reset, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Only the fields are reset: the view passed to the listener still shows the
                // radios as they were before Reset, so the current filter has to be read through
                // the field getters.
                resetFilters();
                dialogInterface.cancel();
                onDialogListener.onClick(view);
            }
        });
        // Cancel leaves every stored field unchanged.
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        DialogUtils.showAlertDialog(builder);
    }

    private void setFilterByPosition(View view, Integer filterByPosition) {
        RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.radioGroupFilterByPosition);
        // Null is checked first because the comparisons below unbox the Integer and would throw on
        // null.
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

    private void setFilterByYearsInLeague(View view, Integer filterByYearsInLeague) {
        RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.radioGroupFilterByYearsInLeague);
        if (filterByYearsInLeague == null) {
            radioGroup.check(R.id.radioButtonFilterByYearsInLeagueAll);
        } else if (filterByYearsInLeague == 0) {
            radioGroup.check(R.id.radioButtonFilterByYearsInLeagueRookies);
        } else if (1 == filterByYearsInLeague) {
            radioGroup.check(R.id.radioButtonFilterByYearsInLeagueSophomores);
        } else {
            radioGroup.check(R.id.radioButtonFilterByYearsInLeagueAll);
        }
    }

    private void setOrderBy(View view, String orderBy) {
        RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.radioGroupOrderBy);
        // "PER", the default set by resetFilters, has no branch of its own; it, null and any
        // unknown key all end on the PER radio.
        if (orderBy == null) {
            radioGroup.check(R.id.radioButtonOrderByStatisticPer);
        } else if ("PTS".equals(orderBy)) {
            radioGroup.check(R.id.radioButtonOrderByStatisticPts);
        } else if ("statisticOk5".equals(orderBy)) {
            radioGroup.check(R.id.radioButtonOrderByStatistic5);
        } else if ("statistic6".equals(orderBy)) {
            radioGroup.check(R.id.radioButtonOrderByStatistic6);
        } else if ("statistic7".equals(orderBy)) {
            radioGroup.check(R.id.radioButtonOrderByStatistic7);
        } else if ("statistic8".equals(orderBy)) {
            radioGroup.check(R.id.radioButtonOrderByStatistic8);
        } else {
            radioGroup.check(R.id.radioButtonOrderByStatisticPer);
        }
    }

    private void setOrderTypeAsc(View view, Boolean orderTypeAsc) {
        RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.radioGroupOrderType);
        // A null direction is shown as descending, the same as false.
        if (orderTypeAsc != null && orderTypeAsc) {
            radioGroup.check(R.id.radioButtonOrderTypeAsc);
        } else {
            radioGroup.check(R.id.radioButtonOrderTypeDesc);
        }
    }

    /**
     * Returns the number of the checked position radio, or null when All or nothing is checked, so
     * passing the result to setFilterByPosition restores the same selection.
     */
    public Integer getFilterByPosition(View view) {
        RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.radioGroupFilterByPosition);
        int radioGroupCheckedID = radioGroup.getCheckedRadioButtonId();
        if (radioGroupCheckedID == R.id.radioButtonFilterByPosition1) {
            return 1;
        } else if (radioGroupCheckedID == R.id.radioButtonFilterByPosition2) {
            return 2;
        } else if (radioGroupCheckedID == R.id.radioButtonFilterByPosition3) {
            return 3;
        } else if (radioGroupCheckedID == R.id.radioButtonFilterByPosition4) {
            return 4;
        } else if (radioGroupCheckedID == R.id.radioButtonFilterByPosition5) {
            return 5;
        }
        return null; // Todas las posiciones
    }

    public Integer getFilterByYearsInLeague(View view) {
        RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.radioGroupFilterByYearsInLeague);
        int radioGroupCheckedID = radioGroup.getCheckedRadioButtonId();
        if (radioGroupCheckedID == R.id.radioButtonFilterByYearsInLeagueRookies) {
            return 0;
        } else if (radioGroupCheckedID == R.id.radioButtonFilterByYearsInLeagueSophomores) {
            return 1;
        }
        // Null stands for All, meaning neither Rookies nor Sophomores is checked.
        return null;
    }

    public String getOrderBy(View view) {
        RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.radioGroupOrderBy);
        int radioGroupCheckedID = radioGroup.getCheckedRadioButtonId();
        if (radioGroupCheckedID == R.id.radioButtonOrderByStatisticPer) {
            return "PER";
        } else if (radioGroupCheckedID == R.id.radioButtonOrderByStatisticPts) {
            return "PTS";
        } else if (radioGroupCheckedID == R.id.radioButtonOrderByStatistic5) {
            return "statisticOk5";
        } else if (radioGroupCheckedID == R.id.radioButtonOrderByStatistic6) {
            return "statistic6";
        } else if (radioGroupCheckedID == R.id.radioButtonOrderByStatistic7) {
            return "statistic7";
        } else if (radioGroupCheckedID == R.id.radioButtonOrderByStatistic8) {
            return "statistic8";
        }
        // Null only when none of the listed radios is checked; a stored null is shown as PER on
        // the next load.
        return null;
    }

    public Boolean getOrderTypeAsc(View view) {
        RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.radioGroupOrderType);
        int radioGroupCheckedID = radioGroup.getCheckedRadioButtonId();
        if (radioGroupCheckedID == R.id.radioButtonOrderTypeAsc) {
            return true;
        } else if (radioGroupCheckedID == R.id.radioButtonOrderTypeDesc) {
            return false;
        }
        // Null when neither direction is checked; setOrderTypeAsc then shows descending.
        return null;
    }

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
     * Defaults are no position or experience filter, ordered by PER descending; used by the
     * constructor and by the Reset button.
     */
    public void resetFilters() {
        this.position = null;
        this.yearsInLeague = null;
        this.orderBy = "PER";
        this.orderTypeAsc = false;
    }
}
