/*
 * Drives draft picking across game days: computer teams pick before the user's turn, the user
 * makes a pick, and later days complete the draft or end it.
 */
package com.welrimex.btmanager.gameDomain.service.draftRound;

import com.welrimex.btmanager.gameDomain.model.DraftRound;
import com.welrimex.btmanager.gameDomain.model.Game;
import com.welrimex.btmanager.gameDomain.model.GameDay;
import com.welrimex.btmanager.gameDomain.model.News;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.Team;

import java.util.List;

public interface SelectDraftRoundPlayersService {

    /**
     * Returns news listing the user's open picks, or an empty list.
     */
    public List<News> startSelectDraftRoundPlayers(GameDay gameDay, List<Team> teamList);

    public void endSelectDraftRoundPlayers(Game game, GameDay gameDay, List<Team> teamList);

    public void selectUserDraftRoundPlayer(DraftRound draftRound, Player selectedDraftPlayer);
}
