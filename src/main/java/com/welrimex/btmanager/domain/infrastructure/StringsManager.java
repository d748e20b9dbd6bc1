/*
 * Maps stored codes and keys to localized display text through the context's string resources.
 * Most methods switch on a code and fall back either to the code itself, so an unknown key shows
 * up raw, or to a default resource. The boolean variants just pick one of two resources. Every
 * lookup goes through get, so texts follow the device locale at call time.
 */
package com.welrimex.btmanager.domain.infrastructure;

import android.content.Context;

import com.welrimex.btmanager.R;
import com.welrimex.btmanager.gameDomain.model.GameDay;
import com.welrimex.btmanager.gameDomain.service.player.EndLeagueService;

/**
 * Turns the language-neutral keys stored by the game into texts from string resources. News
 * bodies are String.format templates; their arguments are listed in strings_manager.xml.
 */
public class StringsManager {

    private final Context context;

    public StringsManager(Context context) {
        this.context = context;
    }

    public String getTeamName(String code) {
        // The code must not be null, because a switch on a null String throws
        // NullPointerException. Only the all-star and summer-league codes are translated; any
        // other code is returned unchanged.
        switch (code) {
            case "ASE": return get(R.string.team_all_stars_east);
            case "ASW": return get(R.string.team_all_stars_west);
            case "ASR": return get(R.string.team_all_stars_rookies);
            case "ASS": return get(R.string.team_all_stars_sophomores);
            case "SLA": return get(R.string.team_summer_league_a);
            case "SLB": return get(R.string.team_summer_league_b);
            default: return code;
        }
    }

    public String getNewsTitle(String key) {
        // Unknown keys come back as they are, so a news type with no case here shows its raw key
        // as the title.
        switch (key) {
            case "ADVICE": return get(R.string.news_title_advice);
            case "BEST_TEAM": return get(R.string.news_title_best_team);
            case "DECREASE": return get(R.string.news_title_decrease);
            case "DRAFT_ROUNDS": return get(R.string.news_title_draft_rounds);
            case "EXPELLED": return get(R.string.news_title_expelled);
            case "IMPROVE": return get(R.string.news_title_improve);
            case "INFO": return get(R.string.news_title_info);
            case "INJURED": return get(R.string.news_title_injured);
            case "LAST_GAME_DAY": return get(R.string.news_title_last_game_day);
            case "NEW_SEASON": return get(R.string.news_title_new_season);
            case "PLAYOFFS_FINAL": return get(R.string.news_title_playoffs_final);
            case "PLAYOFFS_ROUND": return get(R.string.news_title_playoffs_round);
            case "REMOVE_PLAYERS": return get(R.string.news_title_remove_players);
            case "RENEWALS_PLAYERS": return get(R.string.news_title_renewals_players);
            case "SALARY_CAP": return get(R.string.news_title_salary_cap);
            case "MATCH_WON": return get(R.string.news_title_match_won);
            case "MATCH_LOST": return get(R.string.news_title_match_lost);
            case "MATCH_TIED": return get(R.string.news_title_match_tied);
            default: return key;
        }
    }

    /**
     * Null stands for all players (EndLeagueService.YEARS_IN_LEAGUE_ALL).
     */
    public String getNewsTitleMvps(Integer yearsInLeague) {
        if (yearsInLeague == null) {
            return get(R.string.news_title_mvps_all);
        } else if (yearsInLeague.equals(EndLeagueService.YEARS_IN_LEAGUE_ROOKIES)) {
            return get(R.string.news_title_mvps_rookies);
        }
        return get(R.string.news_title_mvps_sophomores);
    }

    public String getNewsBody(String key) {
        // This key set differs from getNewsTitle's. WORKING and WELCOME have only a body here,
        // while ADVICE, BEST_TEAM, INFO and SALARY_CAP have only a title. The missing side falls
        // back to the raw key.
        switch (key) {
            case "INJURED": return get(R.string.news_body_injured);
            case "EXPELLED": return get(R.string.news_body_expelled);
            case "PLAYOFFS_ROUND": return get(R.string.news_body_playoffs_round);
            case "PLAYOFFS_FINAL": return get(R.string.news_body_playoffs_final);
            case "DRAFT_ROUNDS": return get(R.string.news_body_draft_rounds);
            case "NEW_SEASON": return get(R.string.news_body_new_season);
            case "LAST_GAME_DAY": return get(R.string.news_body_last_game_day);
            case "WORKING": return get(R.string.news_body_working);
            case "WELCOME": return get(R.string.news_body_welcome);
            case "TEAM_EXPECTATION_DEVELOP_PLAYERS": return get(R.string.news_body_team_expectation_develop_players);
            case "TEAM_EXPECTATION_PLAYOFFS": return get(R.string.news_body_team_expectation_playoffs);
            case "TEAM_EXPECTATION_HAPPY": return get(R.string.news_body_team_expectation_happy);
            case "TEAM_EXPECTATION_UNHAPPY": return get(R.string.news_body_team_expectation_unhappy);
            case "RENEWALS_PLAYERS": return get(R.string.news_body_renewals_players);
            case "TYPE_MVP": return get(R.string.news_body_type_mvp);
            case "IMPROVE": return get(R.string.news_body_improve);
            case "DECREASE": return get(R.string.news_body_decrease);
            case "REMOVE_PLAYERS": return get(R.string.news_body_remove_players);
            // The template of every match result body.
            case "MATCH_WON":
            case "MATCH_LOST":
            case "MATCH_TIED": return get(R.string.news_body_match);
            default: return key;
        }
    }

    /**
     * Loyalty runs from 1 to 5.
     */
    public String getNewsBodyRenewalsPlayerInfo(int loyalty) {
        // Values of 2 or below give the low text, exactly 3 gives medium, and 4 or more gives
        // high; for example, 4 gives the high text.
        if (loyalty <= 2) {
            return get(R.string.news_body_renewals_loyalty_low);
        } else if (loyalty == 3) {
            return get(R.string.news_body_renewals_loyalty_medium);
        }
        return get(R.string.news_body_renewals_loyalty_high);
    }

    public String getNewsBodySalaryCap(boolean userTeam) {
        return get(userTeam ? R.string.news_body_salary_cap_user_team : R.string.news_body_salary_cap);
    }

    public String getNewsBodyPlayersSubTitle(boolean userTeam) {
        return get(userTeam ? R.string.news_body_your_players : R.string.news_body_other_players);
    }

    public String getNewsBodyRetiredPlayersBody(boolean withTeam) {
        return get(withTeam ? R.string.news_body_retired_player_with_team : R.string.news_body_retired_player);
    }

    public String getConference(String conference) {
        // Only the exact value EAST gives the east name. Any other value, null included, gives
        // west, because equals is called on the literal.
        return get("EAST".equals(conference) ? R.string.conference_east : R.string.conference_west);
    }

    /**
     * One letter, not a digit: playoff codes are this letter followed by the seed.
     */
    public String getConferenceShort(String conference) {
        // Same east-or-west rule as getConference.
        return get("EAST".equals(conference) ? R.string.conference_east_short : R.string.conference_west_short);
    }

    public String getDivision(String division) {
        // Unknown divisions are returned unchanged.
        switch (division) {
            case "EAST_1": return get(R.string.division_east_1);
            case "EAST_2": return get(R.string.division_east_2);
            case "EAST_3": return get(R.string.division_east_3);
            case "WEST_1": return get(R.string.division_west_1);
            case "WEST_2": return get(R.string.division_west_2);
            case "WEST_3": return get(R.string.division_west_3);
            default: return division;
        }
    }

    public String getSquad(String squad) {
        switch (squad) {
            case "STARTERS": return get(R.string.squad_starters);
            case "SUBSTITUTES": return get(R.string.squad_substitutes);
            // Any value other than STARTERS or SUBSTITUTES falls into the rest group instead of
            // being returned raw.
            default: return get(R.string.squad_rest);
        }
    }

    public String getRound(boolean isFinal) {
        // Chooses only between the final and the regular round text; no round number is part of
        // it.
        return get(isFinal ? R.string.playoffs_final : R.string.playoffs_round);
    }

    /**
     * Position 0 (no position) and unknown positions give "".
     */
    public String getPositionShort(int position) {
        String[] positions = context.getResources().getStringArray(R.array.positions_short);
        // The bound check also turns negative numbers and numbers past the end of the array into
        // an empty string instead of an ArrayIndexOutOfBoundsException; index 0 is never returned.
        return position > 0 && position < positions.length ? positions[position] : "";
    }

    public String getPosition(int position) {
        // The array is read from resources on each call, with the same bounds as getPositionShort.
        String[] positions = context.getResources().getStringArray(R.array.positions);
        return position > 0 && position < positions.length ? positions[position] : "";
    }

    public String getGameMode(String gameMode) {
        switch (gameMode) {
            case "FANTASY_MODE": return get(R.string.game_mode_fantasy);
            case "CAREER_MODE": return get(R.string.game_mode_career);
            case "SELF_GENERATED_PLAYERS_MODE": return get(R.string.game_mode_self_generated_players);
            // Unrecognised modes show as the basic mode.
            default: return get(R.string.game_mode_basic);
        }
    }

    public String getGameSource(String gameSource) {
        // Every value except ONLINE_SOURCE, null included, is shown as local.
        return get("ONLINE_SOURCE".equals(gameSource) ? R.string.game_source_online : R.string.local);
    }

    /**
     * NewsActivity.onClickLeagueType compares this text with R.string.renewals, select_team,
     * draft_round_1, draft_round_2 and free_agency to pick the screen it opens.
     */
    public String getGameDayType(GameDay gameDay) {
        // The day type must not be null, or the switch throws NullPointerException. Any unlisted
        // type is shown as a league day.
        switch (gameDay.getType()) {
            case GameDay.TYPE_SELECT_TEAM: return get(R.string.select_team);
            case GameDay.TYPE_RENEWALS: return get(R.string.renewals);
            case GameDay.TYPE_PLAYOFFS: return get(R.string.playoffs);
            case GameDay.TYPE_FREE_AGENCY: return get(R.string.free_agency);
            case GameDay.TYPE_ALL_STARS: return get(R.string.day_type_all_stars);
            case GameDay.TYPE_DRAFT_ROUND:
                // A draft day counts as round 2 only for the round-2 subtype; any other subtype,
                // null included, shows as round 1.
                return get(GameDay.SUB_TYPE_DRAFT_ROUND_2.equals(gameDay.getSubType()) ? R.string.draft_round_2 : R.string.draft_round_1);
            case GameDay.TYPE_END_LEAGUE: return get(R.string.day_type_end_league);
            default: return get(R.string.day_type_league);
        }
    }

    private String get(int id) {
        // Resolved against the context's current configuration, so a locale change is picked up on
        // the next call.
        return context.getString(id);
    }

}
