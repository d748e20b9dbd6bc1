/*
 * Runs a timed splash sequence. Two seconds after initialize, the view hides its components using
 * translate 1000 and duration 500 ms, and half a second later the view navigates away. The second
 * delay is posted from inside the first runnable, so navigation comes 2.5 seconds after
 * initialize.
 */
package com.welrimex.btmanager.view.presenter;

import android.os.Handler;

public class MainPresenter {

    public interface MainView {
        void hideComponents(int translate, int duration);
        void navigate();
    }

    private static final int WAIT_TIME_1 = 2000;
    private static final int WAIT_TIME_2 = 500;
    private static final int ANIMATE_POSITION = 1000;
    private static final int ANIMATE_DURATION = 500;

    private final MainView mainView;

    public MainPresenter(MainView mainView) {
        this.mainView = mainView;
    }

    public void initialize() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mainView.hideComponents(ANIMATE_POSITION, ANIMATE_DURATION);
                delayNewActivity();
            }
        }, WAIT_TIME_1);
    }

    private void delayNewActivity() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                        mainView.navigate();
            }
        }, WAIT_TIME_2);
    }
}
