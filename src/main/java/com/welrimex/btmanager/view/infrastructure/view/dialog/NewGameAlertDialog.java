/*
 * Builds and shows the new-game dialog: it prefills the game-name field with the current date and
 * time, shows the self-generated-players option only when the service locator data source reports
 * both isBasket and isPro, and hands the inflated view to the caller's listener on accept.
 * getGameMode then turns the checked radio button in that view into a Game mode constant.
 */
package com.welrimex.btmanager.view.infrastructure.view.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.welrimex.btmanager.R;
import com.welrimex.btmanager.datasource.crud.ServiceLocatorDataSourceImpl;
import com.welrimex.btmanager.gameDomain.dataSource.ServiceLocatorDataSource;
import com.welrimex.btmanager.gameDomain.model.Game;
import com.welrimex.btmanager.view.infrastructure.view.dialog.listener.OnDialogListener;

import java.text.SimpleDateFormat;
import java.util.Date;

public class NewGameAlertDialog {

    private final Activity activity;
    private final AlertDialog.Builder builder;
    private final ServiceLocatorDataSource serviceLocatorDataSource;

    public NewGameAlertDialog(Activity activity) {
        this.activity = activity;
        this.builder = DialogUtils.initAlertDialogBuilder(activity);
        this.serviceLocatorDataSource = new ServiceLocatorDataSourceImpl();
    }

    public void load(final OnDialogListener onDialogListener) {
        final View view = activity.getLayoutInflater().inflate(R.layout.dialog_new_game, null);
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        String defaultGameName = sdf.format(new Date());
        EditText editText = view.findViewById(R.id.editTextGameName);
        // The pattern yields 19 characters and substring(0, 16) keeps "dd-MM-yyyy HH:mm", dropping
        // the ":ss" seconds part.
        editText.setText(defaultGameName.substring(0, 16));
        RadioButton radioButtonSelfGeneratedPlayers = view.findViewById(R.id.radioButtonSelfGeneratePlayers);
        radioButtonSelfGeneratedPlayers.setVisibility(serviceLocatorDataSource.isBasket() && serviceLocatorDataSource.isPro() ? View.VISIBLE : View.GONE);

        builder.setView(view);
        builder.setPositiveButton(R.string.accept, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // The listener receives the dialog's own view so it can read the entered name and
                // pass the view to getGameMode; the dialog is cancelled only after the listener
                // returns.
                onDialogListener.onClick(view);
                dialog.cancel();
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });

        DialogUtils.showAlertDialog(builder);
    }

    public String getGameMode(View view) {
        RadioGroup radioGroupMode = view.findViewById(R.id.radioGroupMode);
        int selectedId = radioGroupMode.getCheckedRadioButtonId();
        // Nested ternaries map the checked id to a mode; no selection (getCheckedRadioButtonId
        // returns -1) or any unlisted id falls back to GAME_MODE_BASIC.
        return selectedId == R.id.radioButtonFantasy
                ? Game.GAME_MODE_FANTASY
                : selectedId == R.id.radioButtonCareer
                ? Game.GAME_MODE_CAREER
                : selectedId == R.id.radioButtonSelfGeneratePlayers
                ? Game.GAME_MODE_SELF_GENERATED_PLAYERS
                : Game.GAME_MODE_BASIC;
    }

}
