/*
 * Presents a base RecyclerView adapter's rows with titled header rows inserted between them.
 * setSections turns each section's base index into its shown index. Every bind, type and count
 * call then translates shown positions back to base positions before delegating.
 */
package com.welrimex.btmanager.view.infrastructure.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Wraps a base adapter and inserts a header row before each section. Section positions index the
 * base list; base rows are bound with their base position, while their clicks still report the
 * shown position.
 */
public class SimpleSectionedRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Base view types are raised by one in getItemViewType and lowered again in
     * onCreateViewHolder, which leaves 0 for headers only.
     */
    private static final int SECTION_TYPE = 0;

    private final Context context;
    private final int sectionResourceId;
    private final int textResourceId;
    private final RecyclerView.Adapter baseAdapter;
    private final SparseArray<Section> sections = new SparseArray<>();

    public SimpleSectionedRecyclerViewAdapter(Context context, int sectionResourceId, int textResourceId,
                                              RecyclerView.Adapter baseAdapter) {
        this.context = context;
        this.sectionResourceId = sectionResourceId;
        this.textResourceId = textResourceId;
        this.baseAdapter = baseAdapter;
    }

    /**
     * Sections must come in base-list order. Each header shifts the rows after it by one, so an
     * empty section (same first position as the next) just gives two headers in a row.
     */
    public void setSections(Section[] sectionArray) {
        sections.clear();
        int offset = 0;
        for (Section section : sectionArray) {
            // For example, sections starting at base positions 0 and 3 get shown positions 0 and
            // 4, since the first header pushes every row after it down by one.
            section.sectionedPosition = section.firstPosition + offset;
            sections.append(section.sectionedPosition, section);
            offset++;
        }
        // Every row after a header has moved, so the whole list is refreshed.
        notifyDataSetChanged();
    }

    private boolean isSectionHeaderPosition(int position) {
        return sections.get(position) != null;
    }

    private int sectionedPositionToPosition(int sectionedPosition) {
        int offset = 0;
        // Counts the headers placed before the shown position. SparseArray keeps its keys in
        // ascending order, so the loop stops at the first later header. With headers at 0 and 4,
        // shown position 5 passes two headers and maps to base 3, and shown position 2 maps to
        // base 1.
        for (int i = 0; i < sections.size() && sections.valueAt(i).sectionedPosition < sectionedPosition; i++) {
            offset++;
        }
        return sectionedPosition - offset;
    }

    @Override
    public int getItemViewType(int position) {
        return isSectionHeaderPosition(position)
                ? SECTION_TYPE
                : baseAdapter.getItemViewType(sectionedPositionToPosition(position)) + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == SECTION_TYPE) {
            final View view = LayoutInflater.from(context).inflate(sectionResourceId, parent, false);
            return new SectionViewHolder(view, textResourceId);
        }
        return baseAdapter.onCreateViewHolder(parent, viewType - 1);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isSectionHeaderPosition(position)) {
            ((SectionViewHolder) holder).title.setText(sections.get(position).title);
        } else {
            baseAdapter.onBindViewHolder(holder, sectionedPositionToPosition(position));
        }
    }

    @Override
    public int getItemCount() {
        // One extra row per section, headers of empty sections included.
        return baseAdapter.getItemCount() + sections.size();
    }

    public static class Section {
        private final int firstPosition;
        private final CharSequence title;
        /**
         * Filled in by setSections and meaningless until then.
         */
        private int sectionedPosition;

        public Section(int firstPosition, CharSequence title) {
            this.firstPosition = firstPosition;
            this.title = title;
        }
    }

    private static class SectionViewHolder extends RecyclerView.ViewHolder {
        private final TextView title;

        SectionViewHolder(View view, int textResourceId) {
            super(view);
            // The title view is looked up once, by id, in the inflated header layout.
            this.title = (TextView) view.findViewById(textResourceId);
        }
    }
}
