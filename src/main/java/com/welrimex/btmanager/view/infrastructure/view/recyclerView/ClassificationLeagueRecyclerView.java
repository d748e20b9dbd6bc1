/*
 * Shows league standings as one flat team list split into titled sections, one section per
 * classification. load flattens every classification's teams into a ClassificationLeagueAdapter
 * and works out where each classification starts in that flat list. It then wraps the adapter in a
 * SimpleSectionedRecyclerViewAdapter that places a named header at each start. The flat list and
 * the section starts walk the classifications in the same order, which puts each header directly
 * above its own teams.
 */
package com.welrimex.btmanager.view.infrastructure.view.recyclerView;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.welrimex.btmanager.R;
import com.welrimex.btmanager.gameDomain.model.Classification;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.view.infrastructure.view.adapter.ClassificationLeagueAdapter;
import com.welrimex.btmanager.view.infrastructure.view.adapter.SimpleSectionedRecyclerViewAdapter;
import com.welrimex.btmanager.view.infrastructure.view.adapter.listener.OnAdapterListener;

import java.util.ArrayList;
import java.util.List;

public class ClassificationLeagueRecyclerView {

    private final Activity activity;

    private RecyclerView classificationRecyclerView;
    private ClassificationLeagueAdapter classificationLeagueAdapter;

    public ClassificationLeagueRecyclerView(Activity activity) {
        this.activity = activity;
    }

    public void load(final List<Classification> classificationList, final OnAdapterListener onAdapterListener, final boolean showTiedResults) {
        this.classificationRecyclerView = (RecyclerView) this.activity.findViewById(R.id.recyclerViewClassification);
        this.classificationRecyclerView.setHasFixedSize(true);
        // Each load installs a fresh LinearLayoutManager, so the list is laid out from scratch
        // every time.
        this.classificationRecyclerView.setLayoutManager(new LinearLayoutManager(this.activity));

        // The inner adapter gets the concatenated teams, and the listener is attached to it rather
        // than to the sectioned wrapper.
        this.classificationLeagueAdapter = new ClassificationLeagueAdapter(this.activity, this.getTeamList(classificationList), showTiedResults);
        this.classificationLeagueAdapter.setOnAdapterListener(onAdapterListener);

        final List<SimpleSectionedRecyclerViewAdapter.Section> sections = this.createSections(classificationList);

        final SimpleSectionedRecyclerViewAdapter simpleSectionedRecyclerViewAdapter = this.createSimpleSectionedAdapter(sections);

        this.classificationRecyclerView.setAdapter(simpleSectionedRecyclerViewAdapter);
    }

    /**
     * Teams are appended in classification order, the order createSections relies on to compute
     * header positions.
     */
    private List<Team> getTeamList(final List<Classification> classificationList) {
        final List<Team> teamList = new ArrayList<>();
        for (final Classification classification : classificationList) {
            teamList.addAll(classification.getTeams());
        }

        return teamList;
    }

    @NonNull
    private List<SimpleSectionedRecyclerViewAdapter.Section> createSections(final List<Classification> classificationList) {
        // Each section starts at the running total of teams before it. For example,
        // classifications of 10 and 8 teams give sections at 0 and 10. An empty classification
        // still adds a section, sharing its start with the next one.
        int position = 0;
        final List<SimpleSectionedRecyclerViewAdapter.Section> sections = new ArrayList<>();

        for (final Classification classification : classificationList) {
            sections.add(new SimpleSectionedRecyclerViewAdapter.Section(position, classification.getName()));
            position += classification.getTeams().size();
        }
        return sections;
    }

    @NonNull
    private SimpleSectionedRecyclerViewAdapter createSimpleSectionedAdapter(List<SimpleSectionedRecyclerViewAdapter.Section> sections) {
        // This reads classificationLeagueAdapter, so load must assign that field before calling
        // here. Headers use R.layout.section with the name shown in R.id.textViewSection.
        final SimpleSectionedRecyclerViewAdapter simpleSectionedRecyclerViewAdapter = new SimpleSectionedRecyclerViewAdapter(this.activity,
                R.layout.section,
                R.id.textViewSection,
                this.classificationLeagueAdapter);

        simpleSectionedRecyclerViewAdapter.setSections(sections.toArray(new SimpleSectionedRecyclerViewAdapter.Section[sections.size()]));
        return simpleSectionedRecyclerViewAdapter;
    }

    /**
     * This returns null until load has run.
     */
    public RecyclerView getRecyclerView() {
        return this.classificationRecyclerView;
    }

}
