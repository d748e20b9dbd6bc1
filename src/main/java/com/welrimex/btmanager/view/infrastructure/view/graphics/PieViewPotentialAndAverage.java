/*
 * Wraps a PieView looked up under a given parent view and fills it in a single load call. The call
 * sets the percentage, then either an inner text or a smaller percentage text, then one of two
 * color pairs chosen by bestRole.
 */
package com.welrimex.btmanager.view.infrastructure.view.graphics;

import android.support.v4.content.ContextCompat;
import android.view.View;

import az.plainpie.PieView;

import com.welrimex.btmanager.R;

public class PieViewPotentialAndAverage {

    private final PieView pieViewPotentialAndAverage;
    private final View parentView;

    public PieViewPotentialAndAverage(View parentView) {
        this.parentView = parentView;
        // Later methods call this PieView directly, so the parent layout must contain a view with
        // this id.
        this.pieViewPotentialAndAverage = (PieView) this.parentView.findViewById(R.id.pieViewPotentialAndAverage);
    }

    public void load(int percentage, String innerText, boolean bestRole) {
        this.pieViewPotentialAndAverage.setPercentage(percentage);
        // Without inner text only the percentage text size changes; the pie's inner text is not
        // touched on this path.
        if (innerText == null) {
            pieViewPotentialAndAverage.setPercentageTextSize(12f);
        } else {
            this.pieViewPotentialAndAverage.setInnerText(innerText);
        }

        // bestRole selects the orange and accent pair for the ring and centre; any other call gets
        // the light and dark primary pair.
        if (bestRole) {
            this.pieViewPotentialAndAverage.setPercentageBackgroundColor(ContextCompat.getColor(parentView.getContext(), R.color.holo_orange_light));
            this.pieViewPotentialAndAverage.setInnerBackgroundColor(ContextCompat.getColor(parentView.getContext(), R.color.app_accent));
        } else {
            this.pieViewPotentialAndAverage.setPercentageBackgroundColor(ContextCompat.getColor(parentView.getContext(), R.color.app_primary_light));
            this.pieViewPotentialAndAverage.setInnerBackgroundColor(ContextCompat.getColor(parentView.getContext(), R.color.app_primary_dark));
        }
    }

    public void setVisibility(final int visibility) {
        this.pieViewPotentialAndAverage.setVisibility(visibility);
    }
}
