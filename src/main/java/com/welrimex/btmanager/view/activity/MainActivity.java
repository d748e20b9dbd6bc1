/*
 * Runs the launch screen: it starts crash reporting through Fabric with Crashlytics, then hands
 * control to MainPresenter. The presenter drives the exit animation through hideComponents and the
 * move to GameActivity through navigate, and this activity closes after navigating.
 */
package com.welrimex.btmanager.view.activity;

import android.os.Bundle;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welrimex.btmanager.R;
import com.welrimex.btmanager.view.activity.base.BlankBaseActivity;
import com.welrimex.btmanager.view.presenter.MainPresenter;
import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

public class MainActivity extends BlankBaseActivity implements MainPresenter.MainView {

    private MainPresenter mainPresenter;
    /**
     * Starts true and is cleared on the first navigate. Only one call ever opens GameActivity and
     * finishes this screen; later calls are ignored.
     */
    private boolean navigate = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fabric.with(this, new Crashlytics());
    }

    @Override
    public int contentViewActivity() {
        return R.layout.activity_main;
    }

    @Override
    public void loadPage() {
        mainPresenter = new MainPresenter(this);
        mainPresenter.initialize();
    }

    @Override
    public void navigate() {
        if (navigate) {
            navigate = false;
            GameActivity.open(this);
            finish();
        }
    }

    @Override
    public void hideComponents(int animatePosition, int animateDuration) {
        TextView textView = (TextView) findViewById(R.id.textView);
        // The text and the progress bar slide in opposite horizontal directions. With
        // animatePosition 300, the text moves to -300 and the bar to +300.
        animate(textView, (animatePosition * -1), animateDuration);

        ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressBar);
        animate(progressBar, animatePosition, animateDuration);
    }

    private void animate(final View view, int finalPosition, int animateDuration) {
        // Moves only along x, from 0 to finalPosition, with no vertical change.
        TranslateAnimation animate = new TranslateAnimation(0, finalPosition, 0, 0);
        animate.setDuration(animateDuration);
        // setFillAfter keeps the view at its final offset once the animation ends, instead of
        // snapping back.
        animate.setFillAfter(true);
        view.startAnimation(animate);
        view.setVisibility(View.INVISIBLE);
    }
}
