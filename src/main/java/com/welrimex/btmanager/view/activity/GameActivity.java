/*
 * Runs the first real screen, listing saved games with a floating button for creating a new one.
 * GamePresenter reports a permission outcome, and the screen switches between the game list with
 * its button and an error panel. Choosing a game tells the presenter, then moves on to
 * SelectFirstTeamActivity. Creating a game shows a loading dialog that navigate or the permission
 * callbacks later cancel. A long press asks for confirmation before the presenter deletes the
 * game.
 */
package com.welrimex.btmanager.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;

import com.welrimex.btmanager.R;
import com.welrimex.btmanager.gameDomain.model.Game;
import com.welrimex.btmanager.view.activity.base.BlankAppBarActivity;
import com.welrimex.btmanager.view.activity.base.BlankBaseActivity;
import com.welrimex.btmanager.view.infrastructure.view.adapter.listener.OnAdapterListener;
import com.welrimex.btmanager.view.infrastructure.view.dialog.NewGameAlertDialog;
import com.welrimex.btmanager.view.infrastructure.view.dialog.listener.OnDialogListener;
import com.welrimex.btmanager.view.infrastructure.view.recyclerView.GameRecyclerView;
import com.welrimex.btmanager.view.presenter.GamePresenter;

import java.util.List;

public class GameActivity extends BlankAppBarActivity implements GamePresenter.GameView {

    private GamePresenter gamePresenter;
    private GameRecyclerView gameRecyclerView;
    private NewGameAlertDialog newGameAlertDialog;

    /**
     * Looked up in loadPage from the app bar layout. showNewGameFab and hideNewGameFab toggle it
     * directly.
     */
    private FloatingActionButton newGameFab;
    /**
     * permissionsErrorView and permissionsOkView are alternate panels: the first is shown when
     * permissions fail, the second wraps the game list.
     */
    private View permissionsErrorView;
    private View permissionsOkView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int contentViewFrame() {
        return R.layout.activity_game;
    }

    @Override
    public void loadPage() {
        gameRecyclerView = new GameRecyclerView(this);
        newGameAlertDialog = new NewGameAlertDialog(this);

        newGameFab = (FloatingActionButton) findViewById(R.id.app_bar_fab);
        permissionsErrorView = findViewById(R.id.viewPermissionsError);
        permissionsOkView = findViewById(R.id.viewPermissionsOk);

        gamePresenter = new GamePresenter(this, this);
        gamePresenter.initialize();
    }

    /**
     * finishAffinity finishes this activity and the ones below it in the task that share its
     * affinity, instead of going back to the screen that opened it.
     */
    @Override
    public void onBackPressed() {
        //Close the app
        finishAffinity();
    }

    @Override
    public boolean isFabVisible() {
        // Returns false, while newGameFab itself is still switched between VISIBLE and GONE by the
        // helpers below according to the permission result.
        return false;
    }

    @Override
    public Integer getFabIconImageResource() {
        return R.drawable.ic_add;
    }

    @Override
    public void getFabAction(View view) {
        OnDialogListener callback = new OnDialogListener() {
            @Override
            public void onClick(View dialogView) {
                // The loading dialog is raised before createGame so the user sees progress.
                // navigate, showPermissionsOk and showPermissionsKo cancel it.
                loadLoadingAlertDialog();
                EditText editText = (EditText) dialogView.findViewById(R.id.editTextGameName);
                // The name is read from the dialog's own view, and the mode is extracted from that
                // same view by NewGameAlertDialog.
                gamePresenter.createGame(editText.getText().toString(), newGameAlertDialog.getGameMode(dialogView));
            }
        };

        newGameAlertDialog.load(callback);
    }

    @Override
    public void showNewErrorMessage(String errorMessage) {
        // On a creation error the list and button are restored, so the user can try again from the
        // normal state.
        loadErrorAlertDialog(errorMessage);
        showGameListView();
        showNewGameFab();
    }

    @Override
    public void showNewSnackBarError(int errorMessageId) {
        showSnackBarError(errorMessageId);
    }

    @Override
    public void showNewSnackBarAlert(int infoMessageId) {
        showSnackBarAlert(infoMessageId);
    }

    @Override
    public void showPermissionsKo() {
        // Cancels the loading dialog first, then hides the list and button before fading in the
        // error panel.
        cancelLoadingAlertDialog();
        hideGameListView();
        hideNewGameFab();
        showPermissionsErrorView();
    }

    @Override
    public void showPermissionsOk() {
        // The exact reverse of showPermissionsKo. Because the helpers check current visibility,
        // calling it when already in this state causes no animation.
        hidePermissionsErrorView();
        cancelLoadingAlertDialog();
        showGameListView();
        showNewGameFab();
    }

    @Override
    public void showGames(final List<Game> gameList) {
        gameRecyclerView.load(gameList, new OnAdapterListener() {
            @Override
            public void onItemClick(View view, int position) {
                Game game = gameList.get(position);
                // The game is selected in the presenter before navigate, so the next screen opens
                // with that game chosen.
                gamePresenter.selectGame(game);
                navigate();
            }

            @Override
            public void onItemLongClick(View view, int position) {
                final Game game = gameList.get(position);
                // getString with a format argument inserts the game's name into the warning text.
                // Deletion runs only from the dialog's confirm callback.
                loadWarningAlertDialog(getString(R.string.warning_delete_game, game.getName()), new OnDialogListener() {
                    @Override
                    public void onClick(View view) {
                        gamePresenter.deleteGame(game);
                    }
                });
            }
        });
    }

    @Override
    public void navigate() {
        cancelLoadingAlertDialog();
        SelectFirstTeamActivity.open(this);
    }

    private void showGameListView() {
        permissionsOkView.setVisibility(View.VISIBLE);
    }

    private void hideGameListView() {
        permissionsOkView.setVisibility(View.GONE);
    }

    private void showPermissionsErrorView() {
        // Animates only when the view is actually changing state. For example, with the error
        // panel already GONE, hidePermissionsErrorView skips it entirely, so repeated calls never
        // replay the fade.
        if (permissionsErrorView.getVisibility() == View.GONE) {
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.alert_dialog_fade_in);
            permissionsErrorView.startAnimation(animation);
            permissionsErrorView.setVisibility(View.VISIBLE);
        }
    }

    private void hidePermissionsErrorView() {
        if (permissionsErrorView.getVisibility() == View.VISIBLE) {
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.alert_dialog_fade_out);
            permissionsErrorView.startAnimation(animation);
            permissionsErrorView.setVisibility(View.GONE);
        }
    }

    private void showNewGameFab() {
        // The same visibility guard as the error panel, so toggling the button repeatedly plays
        // each fade at most once per real change.
        if (newGameFab.getVisibility() == View.GONE) {
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.alert_dialog_fade_in);
            newGameFab.startAnimation(animation);
            newGameFab.setVisibility(View.VISIBLE);
        }
    }

    private void hideNewGameFab() {
        if (newGameFab.getVisibility() == View.VISIBLE) {
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.alert_dialog_fade_out);
            newGameFab.startAnimation(animation);
            newGameFab.setVisibility(View.GONE);
        }
    }

    /**
     * Static entry point for starting this screen from any BlankBaseActivity.
     */
    public static void open(BlankBaseActivity activity) {
        Intent intent = new Intent(activity, GameActivity.class);
        activity.startActivity(intent);
    }
}
