/*
 * Shows a non-cancelable dialog for renaming either a team or a player, prefilled with the current
 * name. load picks the target and wires the buttons. On accept, editName checks the length, writes
 * the new name to the object and saves it through the matching data source, and only then is the
 * caller's listener notified.
 */
package com.welrimex.btmanager.view.infrastructure.view.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.welrimex.btmanager.R;
import com.welrimex.btmanager.datasource.crud.PlayerDataSourceImpl;
import com.welrimex.btmanager.datasource.crud.TeamDataSourceImpl;
import com.welrimex.btmanager.gameDomain.dataSource.PlayerDataSource;
import com.welrimex.btmanager.gameDomain.dataSource.TeamDataSource;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.gameDomain.service.player.impl.InitPlayerServiceImpl;
import com.welrimex.btmanager.view.infrastructure.view.dialog.listener.OnDialogListener;

public class EditNameAlertDialog {

    private final AlertDialog.Builder builder;

    private EditText editTextName;

    private final Activity activity;

    private final TeamDataSource teamDataSource;

    private final PlayerDataSource playerDataSource;

    public EditNameAlertDialog(final Activity activity) {
        this.activity = activity;

        this.builder = DialogUtils.initAlertDialogBuilder(activity);

        // Data sources are created once per dialog and used only by editName for saving.
        this.teamDataSource = new TeamDataSourceImpl(activity);
        this.playerDataSource = new PlayerDataSourceImpl(activity);
    }

    public void load(final Team team, final Player player, final OnDialogListener onDialogListener) {

        final View view = activity.getLayoutInflater().inflate(R.layout.dialog_edit_name, null);

        editTextName = (EditText) view.findViewById(R.id.editTextName);

        // A team takes precedence when both are given; with neither, the method returns without
        // showing anything.
        if (team != null) {
            editTextName.setText(team.getName());
        } else if (player != null) {
            editTextName.setText(player.getName());
        } else {
            return;
        }

        builder.setView(view);

        builder.setPositiveButton(R.string.accept, new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialogInterface, final int i) {

                final boolean isOk = editName(team, player);

                // The listener runs only after a successful save, so it can reread the renamed
                // object; a name that is too short saves nothing and skips the listener.
                if (isOk) {
                    onDialogListener.onClick(view);

                    dialogInterface.cancel();
                }
            }
        });

        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, final int id) {
                dialog.cancel();
            }
        });

        DialogUtils.showAlertDialog(builder);
    }

    private boolean editName(final Team team, final Player player) {
        boolean isOk;

        final int minLenght = 3;

        // Checks the length of the raw text, spaces included: "Al" (2) is rejected, while "Ana"
        // (3) or three spaces are accepted.
        if (editTextName.getText().toString().length() < minLenght) {
            isOk = false;
        } else {
            isOk = true;

            if (team != null) {
                team.setName(editTextName.getText().toString());

                teamDataSource.save(team);
            } else if (player != null) {
                final String name = editTextName.getText().toString();

                player.setName(name);
                // Runs after setName so the short name is derived from the new name before the
                // player is saved.
                InitPlayerServiceImpl.calculateShortName(player);

                playerDataSource.save(player);
            }
        }

        return isOk;
    }
}
