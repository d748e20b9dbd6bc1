/*
 * Shows the full result of one played match: a score table by period and two box-score lists, one
 * per team. load sets the title, fills periods 1 and 2 and the totals through
 * setDataOfMandatoryParts, and shows or hides periods 3 to 5 through
 * setVisibilityAndDataOfOptionalParts. It then fetches each side's statistic rows from
 * GetAllStatisticResultsActionAdapter and binds them to a MatchResultAdapter. getByMatch is called
 * directly inside load, before the dialog is shown. The builder and the action adapter are created
 * once and reused for every match.
 */
package com.welrimex.btmanager.view.infrastructure.view.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.welrimex.btmanager.R;
import com.welrimex.btmanager.domain.actionAdapter.statistics.GetAllStatisticResultsActionAdapter;
import com.welrimex.btmanager.gameDomain.model.GameDay;
import com.welrimex.btmanager.gameDomain.model.Match;
import com.welrimex.btmanager.view.infrastructure.view.adapter.MatchResultAdapter;

public class MatchResultAlertDialog {

    private final Activity activity;

    private final AlertDialog.Builder builder;

    private RecyclerView matchResultRecyclerViewLocal;

    private RecyclerView matchResultRecyclerViewVisitor;

    private MatchResultAdapter matchResultAdapterLocal;

    private MatchResultAdapter matchResultAdapterVisitor;

    private GetAllStatisticResultsActionAdapter getAllStatisticResultsActionAdapter;

    public MatchResultAlertDialog(Activity activity) {
        this.activity = activity;
        this.builder = DialogUtils.initAlertDialogBuilder(activity);
        this.getAllStatisticResultsActionAdapter = new GetAllStatisticResultsActionAdapter(activity);
    }

    public void load(final GameDay gameDay, final Match match) {
        final View view = activity.getLayoutInflater().inflate(R.layout.dialog_match_result, null);
        final TextView textViewTitle = (TextView) view.findViewById(R.id.textViewTitle);
        // Example: for day 7 the title is the game-day string, a space, "7: " and the match name.
        textViewTitle.setText(activity.getString(R.string.gameDay) + " " + gameDay.getDay() + ": " + match.getName());
        setDataOfMandatoryParts(view, match);
        setVisibilityAndDataOfOptionalParts(view, match);

        // textViewName is looked up inside the localHeader view, so the same id inside the visitor
        // header is not picked up; the label is the short name followed by the upper-cased local
        // string in brackets.
        TextView textViewLocal = (TextView) view.findViewById(R.id.localHeader).findViewById(R.id.textViewName);
        textViewLocal.setText(match.getTeamLocalShortName() + " (" + activity.getString(R.string.local).toUpperCase() + ")");
        matchResultRecyclerViewLocal = (RecyclerView) view.findViewById(R.id.recyclerViewListLocal);
        matchResultRecyclerViewLocal.setHasFixedSize(true);
        matchResultRecyclerViewLocal.setLayoutManager(new LinearLayoutManager(activity));
        // The flag true selects the local team's rows; the visitor list below passes false.
        matchResultAdapterLocal = new MatchResultAdapter(activity, getAllStatisticResultsActionAdapter.getByMatch(match, true));
        matchResultRecyclerViewLocal.setAdapter(matchResultAdapterLocal);

        TextView textViewVisitor = (TextView) view.findViewById(R.id.visitorHeader).findViewById(R.id.textViewName);
        textViewVisitor.setText(match.getTeamVisitorShortName() + " (" + activity.getString(R.string.visitor).toUpperCase() + ")");
        matchResultRecyclerViewVisitor = (RecyclerView) view.findViewById(R.id.recyclerViewListVisitor);
        matchResultRecyclerViewVisitor.setHasFixedSize(true);
        matchResultRecyclerViewVisitor.setLayoutManager(new LinearLayoutManager(activity));
        matchResultAdapterVisitor = new MatchResultAdapter(activity, getAllStatisticResultsActionAdapter.getByMatch(match, false));
        matchResultRecyclerViewVisitor.setAdapter(matchResultAdapterVisitor);

        builder.setView(view);
        builder.setNegativeButton(R.string.close, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        DialogUtils.showAlertDialog(builder);
    }

    private void setDataOfMandatoryParts(View view, Match match) {
        TextView textViewTeamLocal = (TextView) view.findViewById(R.id.textViewTeamLocal);
        TextView textViewPart1Local = (TextView) view.findViewById(R.id.textViewPart1Local);
        TextView textViewPart2Local = (TextView) view.findViewById(R.id.textViewPart2Local);
        TextView textViewTotalLocal = (TextView) view.findViewById(R.id.textViewTotalLocal);
        TextView textViewTeamVisitor = (TextView) view.findViewById(R.id.textViewTeamVisitor);
        TextView textViewPart1Visitor = (TextView) view.findViewById(R.id.textViewPart1Visitor);
        TextView textViewPart2Visitor = (TextView) view.findViewById(R.id.textViewPart2Visitor);
        TextView textViewTotalVisitor = (TextView) view.findViewById(R.id.textViewTotalVisitor);

        textViewTeamLocal.setText(match.getTeamLocalShortName());
        // Totals are written unconditionally, unlike the period scores below, which go through the
        // null-aware setText.
        textViewTotalLocal.setText(String.valueOf(match.getResultFinalLocal()));
        textViewTeamVisitor.setText(match.getTeamVisitorShortName());
        textViewTotalVisitor.setText(String.valueOf(match.getResultFinalVisitor()));

        // Periods 1 and 2 always stay visible; a null score leaves the layout's existing text in
        // place.
        setText(textViewPart1Local, match.getResultPart1Local());
        setText(textViewPart2Local, match.getResultPart2Local());
        setText(textViewPart1Visitor, match.getResultPart1Visitor());
        setText(textViewPart2Visitor, match.getResultPart2Visitor());
    }

    /**
     * Writes the value only when it is non-null, so a missing score keeps whatever text the view
     * already had.
     */
    private void setText(TextView textView, Integer value) {
        if (value != null) {
            textView.setText(String.valueOf(value));
        }
    }

    private void setVisibilityAndDataOfOptionalParts(View view, Match match) {
        TextView part3Title = (TextView) view.findViewById(R.id.textViewPart3Title);
        TextView part4Title = (TextView) view.findViewById(R.id.textViewPart4Title);
        TextView part5Title = (TextView) view.findViewById(R.id.textViewPart5Title);
        TextView part3Local = (TextView) view.findViewById(R.id.textViewPart3Local);
        TextView part4Local = (TextView) view.findViewById(R.id.textViewPart4Local);
        TextView part5Local = (TextView) view.findViewById(R.id.textViewPart5Local);
        TextView part3Visitor = (TextView) view.findViewById(R.id.textViewPart3Visitor);
        TextView part4Visitor = (TextView) view.findViewById(R.id.textViewPart4Visitor);
        TextView part5Visitor = (TextView) view.findViewById(R.id.textViewPart5Visitor);

        // Example: part 3 with scores 20 and 18 shows its column with those numbers, while part 4
        // with 25 and null hides its title and both cells.
        setVisibilityOfPart(part3Title, part3Local, part3Visitor, match.getResultPart3Local(), match.getResultPart3Visitor());
        setVisibilityOfPart(part4Title, part4Local, part4Visitor, match.getResultPart4Local(), match.getResultPart4Visitor());
        setVisibilityOfPart(part5Title, part5Local, part5Visitor, match.getResultPart5Local(), match.getResultPart5Visitor());
    }

    private void setVisibilityOfPart(TextView textViewTitle, TextView textViewLocal, TextView textViewVisitor, Integer valueLocal, Integer valueVisitor) {
        // A period needs both scores; the title and both cells are toggled together so a column
        // never appears half filled.
        if (valueLocal != null && valueVisitor != null) {
            textViewTitle.setVisibility(View.VISIBLE);
            textViewLocal.setVisibility(View.VISIBLE);
            textViewVisitor.setVisibility(View.VISIBLE);
            textViewLocal.setText(String.valueOf(valueLocal));
            textViewVisitor.setText(String.valueOf(valueVisitor));
        } else {
            textViewTitle.setVisibility(View.GONE);
            textViewLocal.setVisibility(View.GONE);
            textViewVisitor.setVisibility(View.GONE);
        }
    }

}
