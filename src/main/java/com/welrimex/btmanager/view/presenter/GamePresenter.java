/*
 * Drives the screen that lists saved games. initialize shows the games only when every permission
 * is granted; otherwise it requests permissions and shows the missing-permissions state.
 * createGame checks the name, then creates the game asynchronously, navigating on success or
 * showing the error and reloading on failure. deleteGame deletes, alerts and reloads, while
 * selectGame only records the current game.
 */
package com.welrimex.btmanager.view.presenter;

import com.welrimex.btmanager.R;
import com.welrimex.btmanager.domain.actionAdapter.game.CreateGameActionAdapter;
import com.welrimex.btmanager.domain.actionAdapter.game.DeleteGameActionAdapter;
import com.welrimex.btmanager.domain.actionAdapter.game.GetAllGamesActionAdapter;
import com.welrimex.btmanager.domain.actionAdapter.game.SetCurrentGameActionAdapter;
import com.welrimex.btmanager.domain.callback.CallbackAction;
import com.welrimex.btmanager.domain.infrastructure.PermissionsManager;
import com.welrimex.btmanager.gameDomain.model.Game;
import com.welrimex.btmanager.view.activity.GameActivity;
import com.welrimex.dao.ParseObj;

import java.util.List;

public class GamePresenter {
    private final GameView gameView;
    private final DeleteGameActionAdapter deleteGameActionAdapter;
    private final CreateGameActionAdapter createGameActionAdapter;
    private final SetCurrentGameActionAdapter setCurrentGameActionAdapter;
    private final GetAllGamesActionAdapter getAllGamesActionAdapter;
    private final PermissionsManager permissionsManager;

    public GamePresenter(GameView gameView, GameActivity gameActivity) {
        this.gameView = gameView;

        createGameActionAdapter = new CreateGameActionAdapter(gameActivity);
        deleteGameActionAdapter = new DeleteGameActionAdapter(gameActivity);
        getAllGamesActionAdapter = new GetAllGamesActionAdapter(gameActivity);
        setCurrentGameActionAdapter = new SetCurrentGameActionAdapter(gameActivity);
        permissionsManager = new PermissionsManager(gameActivity);
    }

    public void initialize() {
        if (permissionsManager.hasAllPermissions()) {
            List<Game> gameList = getAllGamesActionAdapter.getAllGames();

            gameView.showPermissionsOk();
            gameView.showGames(gameList);
        } else {
            // Only starts the permission request and does not load the list, so initialize has to
            // run again for the games to appear.
            permissionsManager.checkPermissions();
            gameView.showPermissionsKo();
        }
    }

    public void createGame(String name, String gameMode) {
        // A null or empty name is rejected before any creation. showPermissionsOk is still called
        // so the normal screen stays visible behind the snackbar.
        if (!ParseObj.isNullOrEmpty(name)) {
            createGameActionAdapter.createGame(name, gameMode, new CallbackAction() {
                @Override
                public void onResultOk() {
                    gameView.navigate();
                }

                @Override
                public void onError(String message) {
                    gameView.showNewErrorMessage(message);

                    // Reloading after an error goes through initialize, so permissions are checked
                    // again as well.
                    initialize();
                }
            });
        } else {
            gameView.showPermissionsOk();
            gameView.showNewSnackBarError(R.string.error_name_mandatory);
        }
    }

    public void deleteGame(Game game) {
        deleteGameActionAdapter.deleteGame(game);
        // The alert follows the delete call directly, with no callback; the list is then refreshed
        // by initialize.
        gameView.showNewSnackBarAlert(R.string.info_game_deleted);

        initialize();
    }

    public void selectGame(Game game) {
        // Only stores the choice; navigation is left to the view.
        setCurrentGameActionAdapter.setCurrentGame(game);
    }

    public interface GameView {
        void showGames(List<Game> gameList);

        void showNewSnackBarError(int messageId);

        void showNewSnackBarAlert(int messageId);

        void showNewErrorMessage(String message);

        void showPermissionsOk();

        void showPermissionsKo();

        void navigate();
    }
}
