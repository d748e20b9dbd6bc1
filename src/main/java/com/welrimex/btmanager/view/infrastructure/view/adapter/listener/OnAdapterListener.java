/*
 * Callback for item taps and long presses, given the tapped view and the adapter position.
 */
package com.welrimex.btmanager.view.infrastructure.view.adapter.listener;

import android.view.View;

public interface OnAdapterListener {

    void onItemClick(View caller, int position);

    void onItemLongClick(View caller, int position);

}
