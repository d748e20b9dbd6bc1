/*
 * Binds the activity's finances list to a FinancesAdapter. A layout manager is created only when
 * the RecyclerView has none; otherwise the current one is kept. A new adapter replaces the
 * previous one on every load.
 */
package com.welrimex.btmanager.view.infrastructure.view.recyclerView;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.welrimex.btmanager.R;
import com.welrimex.btmanager.gameDomain.model.Finance;
import com.welrimex.btmanager.view.infrastructure.view.adapter.FinancesAdapter;
import com.welrimex.btmanager.view.infrastructure.view.adapter.listener.OnAdapterListener;

import java.util.List;

public class FinancesRecyclerView {

    private final Activity activity;
    private FinancesAdapter financesAdapter;

    private RecyclerView financesRecyclerView;

    public FinancesRecyclerView(Activity activity) {
        this.activity = activity;
    }

    public void load(final List<Finance> financeList, final OnAdapterListener onAdapterListener) {
        this.financesRecyclerView = (RecyclerView) this.activity.findViewById(R.id.recyclerViewFinances);
        this.financesRecyclerView.setHasFixedSize(true);

        // An existing layout manager must be a LinearLayoutManager, or a subclass of it, for this
        // cast to work.
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) this.financesRecyclerView.getLayoutManager();
        // When the view has no layout manager, a vertical LinearLayoutManager is created and
        // attached.
        if (linearLayoutManager == null) {
            linearLayoutManager = new LinearLayoutManager(this.activity);
            this.financesRecyclerView.setLayoutManager(linearLayoutManager);
        } else {
            // On a reload the existing manager is reused and scrolled to its first visible item,
            // so the list returns to the row it was showing.
            final int scrollPosition = linearLayoutManager.findFirstVisibleItemPosition();
            linearLayoutManager.scrollToPosition(scrollPosition);
        }

        // The listener is attached to the adapter, and each load builds a new adapter from the
        // given list.
        this.financesAdapter = new FinancesAdapter(this.activity, financeList);
        this.financesAdapter.setOnAdapterListener(onAdapterListener);
        this.financesRecyclerView.setAdapter(this.financesAdapter);
    }

}
