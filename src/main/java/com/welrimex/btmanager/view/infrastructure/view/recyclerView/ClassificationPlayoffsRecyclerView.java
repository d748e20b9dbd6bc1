/*
 * Shows playoff standings as one flat list of playoffs split into titled sections, one section per
 * classification. load concatenates every classification's playoffs into a
 * ClassificationPlayoffsAdapter and computes each classification's start index in that list. It
 * then wraps the adapter in a SimpleSectionedRecyclerViewAdapter that inserts a header at each
 * start. Flattening and section building iterate the classifications in the same order, which
 * keeps each header above its own playoffs.
 */
package com.welrimex.btmanager.view.infrastructure.view.recyclerView;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.welrimex.btmanager.R;
import com.welrimex.btmanager.gameDomain.model.Classification;
import com.welrimex.btmanager.gameDomain.model.Playoff;
import com.welrimex.btmanager.view.infrastructure.view.adapter.ClassificationPlayoffsAdapter;
import com.welrimex.btmanager.view.infrastructure.view.adapter.SimpleSectionedRecyclerViewAdapter;
import com.welrimex.btmanager.view.infrastructure.view.adapter.listener.OnAdapterListener;

import java.util.ArrayList;
import java.util.List;

public class ClassificationPlayoffsRecyclerView {

    private final Activity activity;

    private RecyclerView classificationRecyclerView;
    private ClassificationPlayoffsAdapter classificationPlayoffsAdapter;

    public ClassificationPlayoffsRecyclerView(Activity activity) {
        this.activity = activity;
    }

    public void load(final List<Classification> classificationList, final OnAdapterListener onAdapterListener, final boolean showTiedResults) {
        this.classificationRecyclerView = (RecyclerView) this.activity.findViewById(R.id.recyclerViewClassification);
        this.classificationRecyclerView.setHasFixedSize(true);
        // Each load sets a new LinearLayoutManager, so no earlier scroll state carries over.
        this.classificationRecyclerView.setLayoutManager(new LinearLayoutManager(this.activity));

        // The inner adapter receives the flattened playoffs, and the listener goes on it rather
        // than on the sectioned wrapper.
        this.classificationPlayoffsAdapter = new ClassificationPlayoffsAdapter(this.activity, this.getPlayoffList(classificationList), showTiedResults);
        this.classificationPlayoffsAdapter.setOnAdapterListener(onAdapterListener);

        final List<SimpleSectionedRecyclerViewAdapter.Section> sections = this.createSections(classificationList);

        final SimpleSectionedRecyclerViewAdapter simpleSectionedRecyclerViewAdapter = this.createSimpleSectionedAdapter(sections);

        this.classificationRecyclerView.setAdapter(simpleSectionedRecyclerViewAdapter);
    }

    /**
     * Playoffs are appended in classification order; createSections relies on this order for its
     * positions.
     */
    private List<Playoff> getPlayoffList(final List<Classification> classificationList) {
        final List<Playoff> playoffList = new ArrayList<>();
        for (final Classification classification : classificationList) {
            playoffList.addAll(classification.getPlayoffs());
        }

        return playoffList;
    }

    @NonNull
    private List<SimpleSectionedRecyclerViewAdapter.Section> createSections(final List<Classification> classificationList) {
        // Each section begins at the count of playoffs before it. For example, classifications
        // with 4 and 2 playoffs give sections at 0 and 4. A classification with no playoffs still
        // gets a header at the same index as the next one.
        int position = 0;
        final List<SimpleSectionedRecyclerViewAdapter.Section> sections = new ArrayList<>();

        for (final Classification classification : classificationList) {
            sections.add(new SimpleSectionedRecyclerViewAdapter.Section(position, classification.getName()));
            position += classification.getPlayoffs().size();
        }
        return sections;
    }

    @NonNull
    private SimpleSectionedRecyclerViewAdapter createSimpleSectionedAdapter(List<SimpleSectionedRecyclerViewAdapter.Section> sections) {
        // This depends on classificationPlayoffsAdapter already being set by load. Headers inflate
        // R.layout.section and write the classification name into R.id.textViewSection.
        final SimpleSectionedRecyclerViewAdapter simpleSectionedRecyclerViewAdapter = new SimpleSectionedRecyclerViewAdapter(this.activity,
                R.layout.section,
                R.id.textViewSection,
                this.classificationPlayoffsAdapter);

        simpleSectionedRecyclerViewAdapter.setSections(sections.toArray(new SimpleSectionedRecyclerViewAdapter.Section[sections.size()]));
        return simpleSectionedRecyclerViewAdapter;
    }

    /**
     * This stays null until load has been called.
     */
    public RecyclerView getRecyclerView() {
        return this.classificationRecyclerView;
    }

}
