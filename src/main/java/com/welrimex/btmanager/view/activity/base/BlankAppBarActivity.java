/*
 * Base activity that adds a toolbar, a frame for subclass content and a floating action button to
 * the layout named by contentViewActivity, and gives subclasses snackbar and dialog helpers.
 * onCreate relies on the superclass having already set that layout, because the toolbar, frame and
 * button are found by id afterwards. The layout from contentViewFrame is inflated into the frame.
 * Subclasses customize behavior through hook methods: menuAppBar, customOptionItemSelected,
 * getFabIconImageResource, isFabVisible and getFabAction. The loading, playing and play dialogs
 * are built once in onCreate, the error and warning dialogs are built on first use, and showing
 * either of those first cancels the loading and playing dialogs.
 */
package com.welrimex.btmanager.view.activity.base;

import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.welrimex.btmanager.R;
import com.welrimex.btmanager.view.infrastructure.view.dialog.ErrorAlertDialog;
import com.welrimex.btmanager.view.infrastructure.view.dialog.LoadingAlertDialog;
import com.welrimex.btmanager.view.infrastructure.view.dialog.PlayAlertDialog;
import com.welrimex.btmanager.view.infrastructure.view.dialog.PlayingAlertDialog;
import com.welrimex.btmanager.view.infrastructure.view.dialog.WarningAlertDialog;
import com.welrimex.btmanager.view.infrastructure.view.dialog.listener.OnDialogListener;

public abstract class BlankAppBarActivity extends BlankBaseActivity {

    /**
     * Milliseconds the button stays hidden after a long press before it fades back in.
     */
    private static int FAB_DELAY = 3000;
    private ErrorAlertDialog errorAlertDialog;
    private WarningAlertDialog warningAlertDialog;
    private PlayingAlertDialog playingAlertDialog;
    private PlayAlertDialog playAlertDialog;
    private LoadingAlertDialog loadingAlertDialog;
    private FloatingActionButton fab;
    /**
     * Handler that posts the fade-in; a new one is created on each long press.
     */
    private Handler fabHandler;
    /**
     * Holds the inflated app bar menu; it stays null when menuAppBar returns null.
     */
    protected Menu menu;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate sets the content view, so the findViewById calls in the following steps
        // only find views after it.
        super.onCreate(savedInstanceState);
        setSupportActionBar(getToolbar());
        loadFrameLayout();
        loadFab();
        // From here on these three dialogs exist; methods such as loadErrorAlertDialog call cancel
        // on the loading and playing ones, so they depend on onCreate having run.
        loadingAlertDialog = new LoadingAlertDialog(this);
        playingAlertDialog = new PlayingAlertDialog(this);
        playAlertDialog = new PlayAlertDialog(this);
    }

    @Override
    public int contentViewActivity() {
        return R.layout.base_activity_app_bar;
    }

    /**
     * Layout resource for the subclass content, inflated into the app bar frame during onCreate.
     */
    public abstract int contentViewFrame();

    private void loadFrameLayout() {
        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.app_bar_frame_layout);
        // With attachToRoot set to true, the inflated views are added to the frame directly.
        LayoutInflater.from(this).inflate(contentViewFrame(), frameLayout, true);
    }

    public Toolbar getToolbar() {
        return (Toolbar) findViewById(R.id.app_bar_toolbar);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // menuAppBar returns null by default, so no menu is inflated and this.menu stays unset;
        // returning true still lets the options menu be displayed.
        if (menuAppBar() != null) {
            getMenuInflater().inflate(menuAppBar(), menu);
            this.menu = menu;
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The hook runs first and the superclass then handles the item as usual; what the hook
        // does has no effect on the returned value.
        customOptionItemSelected(item);
        return super.onOptionsItemSelected(item);
    }

    public void customOptionItemSelected(MenuItem item) {

    }

    /**
     * Returns a menu resource id, or null for no app bar menu.
     */
    public Integer menuAppBar() {
        return null;
    }

    public void loadFab() {
        fab = (FloatingActionButton) findViewById(R.id.app_bar_fab);
        // A null icon keeps whatever image the layout gives the button.
        if (getFabIconImageResource() != null) {
            fab.setImageResource(getFabIconImageResource());
        }
        // By default the button is visible exactly when an icon resource is given, so with the
        // default play icon it shows.
        fab.setVisibility(isFabVisible() ? View.VISIBLE : View.GONE);
        fab.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                getFabAction(view);
            }
        });
        fab.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A long press hides the button with a fade-out and schedules it to reappear after
                // FAB_DELAY; returning true consumes the event, so no click follows.
                fab.setVisibility(View.GONE);
                Animation fadeOutAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.alert_dialog_fade_out);
                fab.startAnimation(fadeOutAnimation);
                delayFabVisibility(fab);
                return true;
            }
        });
    }

    /**
     * The Handler is bound to the thread that creates it, which for a long-click callback is the
     * UI thread, so the delayed view updates run there.
     */
    private void delayFabVisibility(final FloatingActionButton fab) {
        fabHandler = new Handler();
        fabHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Animation fadeInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.alert_dialog_fade_in);
                fab.startAnimation(fadeInAnimation);
                fab.setVisibility(View.VISIBLE);
            }
        }, FAB_DELAY);
    }


    /**
     * The default click action shows the play dialog; subclasses override this to replace it.
     */
    public void getFabAction(View view) {
        playAlertDialog.load();
    }

    public Integer getFabIconImageResource() {
        return R.drawable.ic_play;
    }

    /**
     * Visibility follows the icon: a subclass that returns null from getFabIconImageResource gets
     * a hidden button unless it also overrides this method.
     */
    public boolean isFabVisible() {
        return getFabIconImageResource() != null;
    }

    /**
     * Alert variants use the accent color and error variants a red color; the format args fill
     * placeholders in the string resource.
     */
    public void showSnackBarAlert(int resourceMessage, String... args) {
        showSnackBarMessage(R.color.app_accent, resourceMessage, args);
    }

    public void showSnackBarAlert(String message) {
        showSnackBarMessage(R.color.app_accent, message);
    }

    public void showSnackBarError(int errorMessage, String... args) {
        showSnackBarMessage(R.color.holo_red_light, errorMessage, args);
    }

    public void showSnackBarError(String errorMessage) {
        showSnackBarMessage(R.color.holo_red_light, errorMessage);
    }

    private void showSnackBarMessage(int backgroundColor, int errorMessage, String... args) {
        // The varargs array is cast to Object[] so that it is passed as the format arguments
        // rather than as a single argument.
        String message = getString(errorMessage, (Object[]) args);
        showSnackBarMessage(backgroundColor, message);
    }

    private void showSnackBarMessage(int backgroundColor, String alertMessage) {
        // The snackbar is anchored to the content frame and lasts LENGTH_LONG; the background of
        // its view is recolored before it is shown.
        Snackbar snackbar = Snackbar
                .make(findViewById(R.id.app_bar_frame_layout), alertMessage,
                        Snackbar.LENGTH_LONG).setAction("Action", null);
        View sbView = snackbar.getView();
        setBackgroundColor(sbView, backgroundColor);
        snackbar.show();
    }

    public PlayingAlertDialog getPlayingAlertDialog() {
        return playingAlertDialog;
    }

    public void loadPlayingAlertDialog() {
        playingAlertDialog.load();
    }

    public void cancelPlayingAlertDialog() {
        playingAlertDialog.cancel();
    }

    public void loadLoadingAlertDialog() {
        loadingAlertDialog.load();
    }

    public void cancelLoadingAlertDialog() {
        loadingAlertDialog.cancel();
    }

    /**
     * Clears the loading and playing dialogs so that only the error dialog is showing; the error
     * dialog is created once and reused for later messages.
     */
    public void loadErrorAlertDialog(String errorMessage) {
        loadingAlertDialog.cancel();
        playingAlertDialog.cancel();
        if (errorAlertDialog == null) {
            errorAlertDialog = new ErrorAlertDialog(this);
        }
        errorAlertDialog.load(errorMessage);
    }

    /**
     * Follows the same pattern as the error dialog, and the listener is passed on to the warning
     * dialog.
     */
    public void loadWarningAlertDialog(String warningMessage, OnDialogListener onDialogListener) {
        loadingAlertDialog.cancel();
        playingAlertDialog.cancel();
        if (warningAlertDialog == null) {
            warningAlertDialog = new WarningAlertDialog(this);
        }
        warningAlertDialog.load(warningMessage, onDialogListener);
    }
}
