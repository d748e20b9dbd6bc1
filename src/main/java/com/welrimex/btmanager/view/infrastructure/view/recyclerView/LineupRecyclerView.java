/*
 * Shows the lineup as one flat player list grouped under a header per squad. load concatenates
 * each squad's players into a LineupAdapter and computes each squad's starting index. It then
 * wraps the adapter in a SimpleSectionedRecyclerViewAdapter that draws the squad names as headers.
 * Flattening and sectioning walk squads in the same order, so each header sits above its own
 * players. An existing layout manager is reused and scrolled to its first visible item, keeping
 * the view in place across reloads.
 */
package com.welrimex.btmanager.view.infrastructure.view.recyclerView;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.welrimex.btmanager.R;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.Squad;
import com.welrimex.btmanager.view.infrastructure.view.adapter.LineupAdapter;
import com.welrimex.btmanager.view.infrastructure.view.adapter.SimpleSectionedRecyclerViewAdapter;
import com.welrimex.btmanager.view.infrastructure.view.adapter.listener.OnAdapterListener;

import java.util.ArrayList;
import java.util.List;

public class LineupRecyclerView {

    private final Activity activity;

    private RecyclerView lineupRecyclerView;
    private LineupAdapter lineupAdapter;

    public LineupRecyclerView(Activity activity) {
        this.activity = activity;
    }

    public void load(final List<Squad> squadList, final OnAdapterListener onAdapterListener) {
        this.lineupRecyclerView = (RecyclerView) this.activity.findViewById(R.id.recyclerViewLineup);
        this.lineupRecyclerView.setHasFixedSize(true);

        // If the view already has a layout manager, it must be a LinearLayoutManager for this cast
        // to succeed.
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) this.lineupRecyclerView.getLayoutManager();
        if (linearLayoutManager == null) {
            linearLayoutManager = new LinearLayoutManager(this.activity);
            this.lineupRecyclerView.setLayoutManager(linearLayoutManager);
        } else {
            // A reload scrolls back to the first row that was visible, so the list does not jump
            // to the top.
            final int scrollPosition = linearLayoutManager.findFirstVisibleItemPosition();
            linearLayoutManager.scrollToPosition(scrollPosition);
        }

        // The inner adapter gets the flattened players and the listener; the sectioned wrapper
        // only adds headers around it.
        this.lineupAdapter = new LineupAdapter(this.activity, this.getPlayerList(squadList));
        this.lineupAdapter.setOnAdapterListener(onAdapterListener);

        final List<SimpleSectionedRecyclerViewAdapter.Section> sections = this.createSections(squadList);

        final SimpleSectionedRecyclerViewAdapter simpleSectionedRecyclerViewAdapter = this.createSimpleSectionedAdapter(sections);

        this.lineupRecyclerView.setAdapter(simpleSectionedRecyclerViewAdapter);
    }

    /**
     * Players are appended in squad order, matching the positions produced by createSections.
     */
    private List<Player> getPlayerList(final List<Squad> squadList) {
        final List<Player> playerList = new ArrayList<>();
        for (final Squad squad : squadList) {
            playerList.addAll(squad.getPlayers());
        }

        return playerList;
    }

    @NonNull
    private List<SimpleSectionedRecyclerViewAdapter.Section> createSections(final List<Squad> squadList) {
        // Each header index is the running count of players before that squad. For example, squads
        // of 5, 7 and 3 players give headers at 0, 5 and 12. An empty squad still gets a header at
        // the next squad's index.
        int position = 0;
        final List<SimpleSectionedRecyclerViewAdapter.Section> sections = new ArrayList<>();

        for (final Squad squad : squadList) {
            sections.add(new SimpleSectionedRecyclerViewAdapter.Section(position, squad.getName()));
            position += squad.getPlayers().size();
        }
        return sections;
    }

    @NonNull
    private SimpleSectionedRecyclerViewAdapter createSimpleSectionedAdapter(List<SimpleSectionedRecyclerViewAdapter.Section> sections) {
        // This needs lineupAdapter to have been assigned by load first. Headers inflate
        // R.layout.section and show the squad name in R.id.textViewSection.
        final SimpleSectionedRecyclerViewAdapter simpleSectionedRecyclerViewAdapter = new SimpleSectionedRecyclerViewAdapter(this.activity,
                R.layout.section,
                R.id.textViewSection,
                this.lineupAdapter);

        simpleSectionedRecyclerViewAdapter.setSections(sections.toArray(new SimpleSectionedRecyclerViewAdapter.Section[sections.size()]));
        return simpleSectionedRecyclerViewAdapter;
    }

    /**
     * This returns null before the first load.
     */
    public RecyclerView getRecyclerView() {
        return this.lineupRecyclerView;
    }

}
