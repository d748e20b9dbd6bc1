/*
 * Supplies display text to the game domain by passing each TextDataSource call, with its argument
 * unchanged, to a StringsManager built once from the Context. No method here adds logic of its
 * own, so the wording, the choices between boolean variants and the lookups by code all happen in
 * StringsManager.
 */
package com.welrimex.btmanager.datasource.crud;

import android.content.Context;

import com.welrimex.btmanager.domain.infrastructure.StringsManager;
import com.welrimex.btmanager.gameDomain.dataSource.TextDataSource;

public class TextDataSourceImpl implements TextDataSource {

    /**
     * Created in the constructor and shared by every call, so a StringsManager is built once per
     * TextDataSourceImpl rather than once per lookup.
     */
    private final StringsManager stringsManager;

    public TextDataSourceImpl(Context context) {
        stringsManager = new StringsManager(context);
    }

    @Override
    public String getTeamName(String teamCode) {
        return stringsManager.getTeamName(teamCode);
    }

    @Override
    public String getNewsTitle(String title) {
        return stringsManager.getNewsTitle(title);
    }

    @Override
    public String getNewsTitleMvps(Integer yearsInLeague) {
        return stringsManager.getNewsTitleMvps(yearsInLeague);
    }

    @Override
    public String getNewsBody(String body) {
        return stringsManager.getNewsBody(body);
    }

    @Override
    public String getNewsBodyRenewalsPlayerInfo(int playerLoyalty) {
        // The loyalty value is forwarded without any range check, so StringsManager decides how to
        // handle out-of-range numbers.
        return stringsManager.getNewsBodyRenewalsPlayerInfo(playerLoyalty);
    }

    @Override
    public String getNewsBodySalaryCap(boolean userTeam) {
        return stringsManager.getNewsBodySalaryCap(userTeam);
    }

    @Override
    public String getNewsBodyPlayersSubTitle(boolean userTeam) {
        return stringsManager.getNewsBodyPlayersSubTitle(userTeam);
    }

    @Override
    public String getNewsBodyRetiredPlayersBody(boolean withTeam) {
        return stringsManager.getNewsBodyRetiredPlayersBody(withTeam);
    }

    @Override
    public String getConference(String conference) {
        return stringsManager.getConference(conference);
    }

    @Override
    public String getConferenceShort(String conference) {
        return stringsManager.getConferenceShort(conference);
    }

    @Override
    public String getDivision(String division) {
        return stringsManager.getDivision(division);
    }

    @Override
    public String getSquad(String type) {
        return stringsManager.getSquad(type);
    }

    @Override
    public String getRound(boolean isFinal) {
        return stringsManager.getRound(isFinal);
    }

    @Override
    public String getPositionShort(int position) {
        // The int position is forwarded as given and is not validated here.
        return stringsManager.getPositionShort(position);
    }

}
