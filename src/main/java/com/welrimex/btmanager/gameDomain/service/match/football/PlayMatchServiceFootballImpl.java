/*
 * Simulates a football match as a fixed run of possessions and records the outcome on the Match,
 * on each Player's simulation statistics and as News items. playMatch drives the loop: each
 * possession goes through playPossession, whose boolean result decides whether the two teams swap
 * attack and defence before the next possession. Inside a possession, a RouletteService picks
 * players by skill and yields their skill values, and random draws against percentage constants
 * decide energy loss, injuries, pass type, fouls, cards, steals and shots. Goals bump the Match's
 * final score, which in turn raises the defence bonus, and finishMatch afterwards splits each
 * final score into parts. News is collected in an instance list that playMatch resets at the start
 * of every match.
 */
package com.welrimex.btmanager.gameDomain.service.match.football;

import com.welrimex.btmanager.gameDomain.infrastructure.BlankUtils;
import com.welrimex.btmanager.gameDomain.model.Game;
import com.welrimex.btmanager.gameDomain.model.Match;
import com.welrimex.btmanager.gameDomain.model.News;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.gameDomain.service.match.PlayMatchService;
import com.welrimex.btmanager.gameDomain.service.match.RouletteService;
import com.welrimex.btmanager.gameDomain.service.news.CreateMatchNewsService;
import com.welrimex.btmanager.gameDomain.service.player.EvolutionPlayerService;

import java.util.ArrayList;
import java.util.List;

/**
 * The news list is instance state filled by the helpers during a match, so a single instance
 * should play one match at a time.
 */
public class PlayMatchServiceFootballImpl implements PlayMatchService {

    /**
     * Picks players for each duel and supplies their skill values; several steps cast it to
     * RouletteServiceFootballImpl to reach getGoalkeeper, so any other implementation would fail
     * with a ClassCastException there.
     */
    private final RouletteService roulette;
    private final CreateMatchNewsService createMatchNewsService;
    private final EvolutionPlayerService evolutionPlayerService;

    //Auxiliar objects
    private List<News> newsList;

    /**
     * Percentage chances checked through actionAttempt; for example ATTEMPT_PENALTY = 5 means only
     * draws from 0 to 5 trigger a penalty.
     */
    private static final int ATTEMPT_ENERGY = 50;
    private static final int ATTEMPT_DAMAGE = 3;
    private static final int ATTEMPT_DIRECT_FOUL = 5;
    private static final int ATTEMPT_INDIRECT_FOUL = 10;
    private static final int ATTEMPT_PENALTY = 5;
    private static final int ATTEMPT_KEY_PASS_SHORT = 10;
    private static final int ATTEMPT_KEY_PASS_NORMAL = 12;
    private static final int ATTEMPT_KEY_PASS_LONG = 14;

    /**
     * Because these are negative and subtracted, they add 35 and 50 to the lineup percentages
     * before MOD_LINEUP_MULTIPLIER scales them.
     */
    private static final int MOD_LINEUP_PASS_SHORT = -35;
    private static final int MOD_LINEUP_PASS_LARGE = -50;
    private static final int MOD_LINEUP_MULTIPLIER = 5;
    private static final int MOD_SHORT_PASS = 20;
    private static final int MOD_NORMAL_PASS = 10;
    private static final int MOD_LONG_PASS = 0;
    /**
     * Bonuses added to or subtracted from an attacker's skill value before it is compared with the
     * defending value.
     */
    private static final int MOD_HEAD_SHOT = -15;
    private static final int MOD_PENALTY = 15;
    /**
     * Margins by which the pass value must beat the fouling defender's value to earn a yellow card
     * (50) or a red card (70); the red check is made first.
     */
    private static final int MOD_YELLOW_CARD = 50;
    private static final int MOD_RED_CARD = 70;

    /**
     * Factors that scale a skill inside accomplishedAction, so a skill of 60 with 0.9 needs a draw
     * of 54 or less.
     */
    private static final float MODIFIER_ENERGY = 0.9f;
    private static final float MODIFIER_DAMAGE = 0.7f;

    // INITIAL VALUES
    private static final int PASSES_BASE = 200;
    /**
     * A team can only receive a new injury or a new expulsion while fewer than this many of its
     * league players already have injury or expelled days.
     */
    private static final int MAX_NUM_EXPELLED_OR_INJURY_PLAYERS = 2;
    /**
     * Each goal a defending team has already conceded raises its resistance to open-play shots by
     * this amount.
     */
    private static final int MULTIPLIER_GOALS_ALLOWED = 5;

    public PlayMatchServiceFootballImpl(final RouletteService roulette,
										final CreateMatchNewsService createMatchNewsService,
                                        final EvolutionPlayerService evolutionPlayerService){
        this.roulette = roulette;
		this.createMatchNewsService = createMatchNewsService;
        this.evolutionPlayerService = evolutionPlayerService;
    }

    /**
     * Resets the score, runs every possession with the local team attacking first, splits the
     * final scores into parts and returns all news created along the way.
     */
    @Override
    public List<News> playMatch(final Game game, final Match match){
        newsList = new ArrayList<News>();
        // Prepares the roulette for this match before any player is picked from it.
        roulette.init(match);

        // The final results are incremented by addGoalToTeam and read by
        // teamDefenseBonusByGoalsAllowed, so they must start at zero.
        match.setResultFinalLocal(0);
        match.setResultFinalVisitor(0);

        Team teamAttack = match.getTeamLocal();
        Team teamDefense = match.getTeamVisitor();

        int allPasses = PASSES_BASE;

        // Held at zero here, so finishMatch splits the whole final score into two parts and never
        // sets part 3.
        int finalPointsWithoutExtraTime = 0;
        boolean changePassTeam = false;

        for (int pass=0; pass<allPasses; pass++){
            // The swap happens before the possession, so a true result from one possession gives
            // the ball to the other team on the next; with false the same team attacks again.
            if(changePassTeam){
                Team teamAux = teamAttack;
                teamAttack = teamDefense;
                teamDefense = teamAux;
            }
            changePassTeam = playPossession(match, teamAttack, teamDefense, pass, allPasses);
        }

        finishMatch(match, finalPointsWithoutExtraTime);

        // A result news item is added only when the match has a user team.
        if(match.getUserTeamLocal() != null)
            newsList.add(createMatchNewsService.createResultNews(match));

        return newsList;
    }

    /**
     * Each side draws its own split, so the two teams' part-1 shares are independent.
     */
    private void finishMatch(Match match, int finalPointsWithoutExtraTime){ // esto es para saber cuando han metido los goles a lo largo del partido
        List<Integer> localQuarters = getParts();
        int finalLocalPointsWithoutExtraTime = getFinalPointsWithoutExtraTime(finalPointsWithoutExtraTime, match.getResultFinalLocal());
        // Integer division rounds part 1 down; for example a final of 3 with a 40 share gives 3 *
        // 40 / 100 = 1, and part 2 becomes 3 - 1 = 2.
        match.setResultPart1Local(localQuarters.get(0) * finalLocalPointsWithoutExtraTime / 100);
        // Part 2 is whatever part 1 did not take, so the two parts always add up to the points
        // used.
        match.setResultPart2Local(finalLocalPointsWithoutExtraTime - getPartialResultLocalWithoutExtraTime(match));
        // Part 3 receives the points above the fixed figure only when such a figure was given.
        if(finalPointsWithoutExtraTime != 0)
            match.setResultPart3Local(match.getResultFinalLocal() - finalLocalPointsWithoutExtraTime);

        List<Integer> visitorQuarters = getParts();
        int finalVisitorPointsWithoutExtraTime = getFinalPointsWithoutExtraTime(finalPointsWithoutExtraTime, match.getResultFinalVisitor());
        match.setResultPart1Visitor(visitorQuarters.get(0) * finalVisitorPointsWithoutExtraTime/ 100);
        match.setResultPart2Visitor(finalVisitorPointsWithoutExtraTime - getPartialResultVisitorWithoutExtraTime(match));
        if(finalPointsWithoutExtraTime != 0)
            match.setResultPart3Visitor(match.getResultFinalVisitor() - finalVisitorPointsWithoutExtraTime);
    }

    /**
     * A non-zero first argument is used as given; zero falls back to the team's final score.
     */
    private int getFinalPointsWithoutExtraTime(int finalPointsWithoutExtraTime, int teamPoints){
        return finalPointsWithoutExtraTime != 0 ? finalPointsWithoutExtraTime : teamPoints;
    }

    private int getPartialResultLocalWithoutExtraTime(Match match) {
        return match.getResultPart1Local();
    }

    private int getPartialResultVisitorWithoutExtraTime(Match match) {
        return match.getResultPart1Visitor();
    }

    /**
     * Plays one possession: energy loss and injury checks, a pass duel that may end in a foul,
     * then a steal check and, for key passes, one set piece or open-play shot. Returns true when
     * the defending team should take over the ball, false when the attacking team keeps it.
     */
    private boolean playPossession(Match match, Team teamAttack, Team teamDefense, int pass, int allPasses){
        //APPLY MODIFIERS (formation)
        int percentPassShort = teamAttack.getLineup().getShotInteriorPercent() - MOD_LINEUP_PASS_SHORT;
        // Higher interior and triple percentages in the attacking lineup raise the chances of
        // short and long passes.
        int percentPassLong = teamAttack.getLineup().getShotTriplePercent() - MOD_LINEUP_PASS_LARGE;

        // Example: an interior percent of 10 gives (10 + 35) * 5 = 225, which beats any draw from
        // 0 to 100 in actionAttempt.
        percentPassShort = percentPassShort * MOD_LINEUP_MULTIPLIER;
        percentPassLong = percentPassLong * MOD_LINEUP_MULTIPLIER;

        int skillValueWithRandom;
        int modPassValue;
        int attemptKeyPass;

        Player assistanceGoalPlayer = null;

        // ENERGY LOSS
        if(actionAttempt(ATTEMPT_ENERGY)) {
            // A defender chosen by minutes loses one energy point, and a second one if the draw
            // exceeds 90% of that player's first defensive skill.
            Player p = roulette.getPlayer(RouletteServiceFootballImpl.SKILL_MINUTES, teamDefense);
            decreaseEnergy(p);
            if (!accomplishedAction(p.getSkillsDefense().getSkill1(), MODIFIER_ENERGY))
                decreaseEnergy(p);
        }
        // CHECK INJURY
        if(actionAttempt(ATTEMPT_DAMAGE)) {
            // Two nested 3% checks, so an injury is tried in roughly one possession in a thousand.
            if(actionAttempt(ATTEMPT_DAMAGE)) {
                // The victim comes from the attacking team and only while that team has fewer than
                // two injured league players.
                if(couldHasMoreInjuryPlayers(teamAttack)) {
                    Player p = roulette.getPlayer(RouletteServiceFootballImpl.SKILL_MINUTES, teamAttack);
                    // Example: first defensive skill 70 and energy 50 give (70 + 50) / 2 = 60, so
                    // with the 0.7 factor draws up to 42 avoid the injury.
                    int damagedValue = ( p.getSkillsDefense().getSkill1() + p.getEnergy() )/2;
                    if (!accomplishedAction(damagedValue, MODIFIER_DAMAGE)) {
                        // The same draw is passed to the evolution service and then picks the
                        // length band: up to 80 gives 2 to 10 days, up to 98 gives 10 to 50, above
                        // that 50 to 180.
                        int damageType = BlankUtils.getRandomValue(0, 100);
                        evolutionPlayerService.injuryEvolution(p, damageType);
                        if(damageType <= 80)
                            p.setInjuryDays(BlankUtils.getRandomValue(2, 10));
                        else if(damageType <= 98)
                            p.setInjuryDays(BlankUtils.getRandomValue(10, 50));
                        else
                            p.setInjuryDays(BlankUtils.getRandomValue(50, 180));

                        // Injury news is added only when the match has a user team and the injured
                        // player belongs to a user team.
                        if(match.getUserTeamLocal() != null && p.getTeam().getUserTeam())
                            newsList.add(createMatchNewsService.createInjuryNews(match, p));
                    }
                }
            }
        }
        // Short is tried first, so long is only reached when short fails, and normal is the
        // fallback; the choice fixes both the pass bonus and the key-pass chance.
        if(actionAttempt(percentPassShort)) {//pase corto
            modPassValue = MOD_SHORT_PASS;
            attemptKeyPass = ATTEMPT_KEY_PASS_SHORT;
        }else if(actionAttempt(percentPassLong)){ //pase largo
            modPassValue = MOD_LONG_PASS;
            attemptKeyPass = ATTEMPT_KEY_PASS_LONG;
        }else{//pase normal
            modPassValue = MOD_NORMAL_PASS;
            attemptKeyPass = ATTEMPT_KEY_PASS_NORMAL;
        }

        // TEAM PASS ATTACK / TEAM STEAL DEFENSE
        Player player = roulette.getPlayer(RouletteServiceFootballImpl.SKILL_PASS, teamAttack);
        // The passer's randomised pass value plus the pass-type bonus is what the defender's steal
        // value must exceed.
        skillValueWithRandom = roulette.getSkillValueWithRandom(player, RouletteServiceFootballImpl.SKILL_PASS) + modPassValue;
        addAllPass(player);

        // StealPasses
        Player playerSteal = roulette.getPlayer(RouletteServiceFootballImpl.SKILL_STEAL, teamDefense);
        // A steal value above the pass value turns the possession into a foul, with a card or a
        // plain foul for the defender.
        if(skillValueWithRandom < roulette.getSkillValueWithRandom(playerSteal, RouletteServiceFootballImpl.SKILL_STEAL)) {//PASSES = FOUL ?
            final Player playerFoul;
            final int skillValueFoulShoot;
            final int skillValueFoulSteal;
            // The short-pass share of the combined lineup weights chooses a speed duel; otherwise
            // the duel is on jump.
            if(BlankUtils.getRandomValue(0, (percentPassShort + percentPassLong)) <= percentPassShort) {
                player = roulette.getPlayer(RouletteServiceFootballImpl.SKILL_SPEED, teamAttack); //pase corto
                playerFoul = roulette.getPlayer(RouletteServiceFootballImpl.SKILL_SPEED, teamDefense);

                skillValueFoulShoot = roulette.getSkillValueWithRandom(player, RouletteServiceFootballImpl.SKILL_SPEED);
                skillValueFoulSteal = roulette.getSkillValueWithRandom(playerFoul, RouletteServiceFootballImpl.SKILL_SPEED);
            }else {
                player = roulette.getPlayer(RouletteServiceFootballImpl.SKILL_JUMP, teamAttack); //pase normal y largo
                playerFoul = roulette.getPlayer(RouletteServiceFootballImpl.SKILL_JUMP, teamDefense);

                skillValueFoulShoot = roulette.getSkillValueWithRandom(player, RouletteServiceFootballImpl.SKILL_JUMP);
                skillValueFoulSteal = roulette.getSkillValueWithRandom(playerFoul, RouletteServiceFootballImpl.SKILL_JUMP);
            }

            // The card margins are measured from the original pass value, not from the duel value;
            // the defender is only carded while the defending team has fewer than two expelled
            // league players.
            if(skillValueWithRandom > skillValueFoulSteal + MOD_RED_CARD
                &&  couldHasMoreExpelledPlayers(teamDefense)){
                addRedCard(match, playerFoul, pass, allPasses);
            } else if(skillValueWithRandom > skillValueFoulSteal + MOD_YELLOW_CARD
                    &&  couldHasMoreExpelledPlayers(teamDefense)){
                addYellowCard(match, playerFoul, pass, allPasses);
            }else{
                addFoulMade(playerFoul);
            }

            // After a foul, the attacking team loses the ball only if its duel value is below the
            // fouling defender's.
            return (skillValueFoulShoot < skillValueFoulSteal);
        }else {//PASES = PASS OR STEAL ?
            // The passer is credited with a completed pass before the receiver can still be
            // intercepted.
            addOkPass(player);
            // assistance passes
            boolean assistance = actionAttempt(attemptKeyPass);
            // A fresh interceptor is picked; this same player later defends an open-play shot.
            playerSteal = roulette.getPlayer(RouletteServiceFootballImpl.SKILL_STEAL, teamDefense);// cuanto mejor sea el jugador de defensa mas facil le sera interceptar..
            // The short or long route is drawn again here, independently of the pass type chosen
            // earlier.
            if(BlankUtils.getRandomValue(0, (percentPassShort + percentPassLong)) <= percentPassShort) {//pase corto
                // On a key pass the passer is remembered for the assist and the receiver is picked
                // by shooting skill; otherwise the receiver is picked by technique.
                if(assistance) {
                    assistanceGoalPlayer = player;
                    player = roulette.getPlayer(RouletteServiceFootballImpl.SKILL_SHOOTING, teamAttack);
                }else {
                    player = roulette.getPlayer(RouletteServiceFootballImpl.SKILL_TECHNIQUE, teamAttack);
                }
                // This duel uses getSkillValue rather than getSkillValueWithRandom, and a lower
                // receiver value means the interceptor wins the ball.
                skillValueWithRandom = roulette.getSkillValue(player, RouletteServiceFootballImpl.SKILL_TECHNIQUE) + modPassValue;
                if(skillValueWithRandom < roulette.getSkillValue(playerSteal, RouletteServiceFootballImpl.SKILL_STEAL)) {
                    addOkSteal(playerSteal);
                    return true;
                }
            }else {//pase normal y largo
                if(assistance) {
                    assistanceGoalPlayer = player;
                    player = roulette.getPlayer(RouletteServiceFootballImpl.SKILL_SHOOTING, teamAttack);
                }else {
                    player = roulette.getPlayer(RouletteServiceFootballImpl.SKILL_SPEED, teamAttack);
                }
                skillValueWithRandom = roulette.getSkillValue(player, RouletteServiceFootballImpl.SKILL_SPEED) + modPassValue;
                if(skillValueWithRandom < roulette.getSkillValue(playerSteal, RouletteServiceFootballImpl.SKILL_STEAL)) {
                    addOkSteal(playerSteal);
                    return true;
                }
            }

            // A pass that was neither stolen nor a key pass keeps the ball with the attacking
            // team.
            if(!assistance)
                return false;
            else
            {
                // A key pass leads to at most one outcome: checks run in order penalty (5%),
                // direct free kick (5%), header (10%), then open-play shot.
                if(actionAttempt(ATTEMPT_PENALTY)) {
                    //PENALTY
                    player = roulette.getPlayer(RouletteServiceFootballImpl.SKILL_TECHNIQUE, teamAttack); //general shot
                    Player playerGoalkeeper;
                    addAllPenalty(player);
                    // The goalkeeper is fetched through the concrete roulette type because the
                    // interface offers no goalkeeper lookup.
                    playerGoalkeeper = ((RouletteServiceFootballImpl)roulette).getGoalkeeper(RouletteServiceFootballImpl.SKILL_REFLEX, teamDefense);
                    // Example: a taker with technique 60 gets 60 + 15 = 75 and scores if the
                    // keeper's average of reflex and speed is below 75.
                    final boolean goal;
                    if((roulette.getSkillValueWithRandom(player, RouletteServiceFootballImpl.SKILL_TECHNIQUE) + MOD_PENALTY) >
                            ((roulette.getSkillValueWithRandom(playerGoalkeeper, RouletteServiceFootballImpl.SKILL_REFLEX)+roulette.getSkillValueWithRandom(playerGoalkeeper, RouletteServiceFootballImpl.SKILL_SPEED))/2))
                    {
                        goal = true;
                    } else goal = false;
                    if(goal) {
                        addOkGoalAllowed(playerGoalkeeper);
                        addOkPenalty(player);
                        addGoalToTeam(match, teamAttack);
                    }
                    else {
                        addOkShotBlock(playerGoalkeeper);
                    }
                    // After a penalty, whether or not it is scored, the ball passes to the other
                    // team.
                    return true;
                }
                // The free-kick taker is picked by technique and must first beat a jump-chosen
                // defender before facing the keeper.
                if(actionAttempt(ATTEMPT_DIRECT_FOUL)) {
                    //foul
                    player = roulette.getPlayer(RouletteServiceFootballImpl.SKILL_TECHNIQUE, teamAttack); //general shot
                    Player playerGoalkeeper;
                    addAllShotFoul(player);
                    // Reassigning playerSteal here does not reach the open-play shot, because this
                    // branch always returns.
                    playerSteal = roulette.getPlayer(RouletteServiceFootballImpl.SKILL_JUMP, teamDefense);
                    final boolean shoot;
                    if(roulette.getSkillValueWithRandom(player, RouletteServiceFootballImpl.SKILL_TECHNIQUE) > roulette.getSkillValueWithRandom(playerSteal, RouletteServiceFootballImpl.SKILL_JUMP)) {
                        shoot = true;
                    } else shoot = false;
                    if(shoot) {
                        playerGoalkeeper = ((RouletteServiceFootballImpl)roulette).getGoalkeeper(RouletteServiceFootballImpl.SKILL_REFLEX, teamDefense);
                        final boolean goal;
                        // The keeper defends with the average of reflex and technique.
                        if(roulette.getSkillValueWithRandom(player, RouletteServiceFootballImpl.SKILL_TECHNIQUE) > ((roulette.getSkillValueWithRandom(playerGoalkeeper, RouletteServiceFootballImpl.SKILL_REFLEX)
                                +roulette.getSkillValueWithRandom(playerGoalkeeper, RouletteServiceFootballImpl.SKILL_TECHNIQUE))/2)) {
                            goal = true;
                        } else goal = false;
                        if(goal) {
                            addOkGoalAllowed(playerGoalkeeper);
                            addOkGoalFoul(player);
                            addGoalToTeam(match, teamAttack);
                        }
                        else {
                            addOkShotBlock(playerGoalkeeper);
                        }
                    }
                    // After a free kick the other team takes over, whether it was blocked by the
                    // wall, saved or scored.
                    return true;
                }
                // The header pits a jump-chosen attacker against a jump-chosen defender, then
                // against the keeper.
                if(actionAttempt(ATTEMPT_INDIRECT_FOUL)) {
                    //head shoot
                    player = roulette.getPlayer(RouletteServiceFootballImpl.SKILL_JUMP, teamAttack);
                    playerSteal = roulette.getPlayer(RouletteServiceFootballImpl.SKILL_JUMP, teamDefense);
                    final boolean headShoot;
                    if(roulette.getSkillValueWithRandom(player, RouletteServiceFootballImpl.SKILL_JUMP) > roulette.getSkillValueWithRandom(playerSteal, RouletteServiceFootballImpl.SKILL_JUMP)) {
                        headShoot = true;
                    } else headShoot = false;
                    if(headShoot) {
                        Player playerGoalkeeper;
                        playerGoalkeeper = ((RouletteServiceFootballImpl)roulette).getGoalkeeper(RouletteServiceFootballImpl.SKILL_REFLEX, teamDefense);
                        final boolean goal;
                        // The header loses 15 points, and the keeper defends with the average of
                        // reflex and jump.
                        if((roulette.getSkillValueWithRandom(player, RouletteServiceFootballImpl.SKILL_JUMP) + MOD_HEAD_SHOT) > ((roulette.getSkillValueWithRandom(playerGoalkeeper, RouletteServiceFootballImpl.SKILL_REFLEX)
                                +roulette.getSkillValueWithRandom(playerGoalkeeper, RouletteServiceFootballImpl.SKILL_JUMP))/2)) {
                            goal = true;
                        } else goal = false;
                        if(goal) {
                            addOkGoalAllowed(playerGoalkeeper);
                            addOkGoal(player);
                            addGoalToTeam(match, teamAttack);
                        }
                        else {
                            addOkShotBlock(playerGoalkeeper);
                        }
                    }
                    // After a header, scored or not, the ball passes to the other team.
                    return true;
                }
                // The shot attempt is counted for the receiver picked after the key pass.
                addAllShot(player);
                final boolean shoot;
                // playerSteal here is whoever was last assigned to it: the interceptor from the
                // pass duel.
                if(roulette.getSkillValueWithRandom(player, RouletteServiceFootballImpl.SKILL_SHOOTING) > roulette.getSkillValueWithRandom(playerSteal, RouletteServiceFootballImpl.SKILL_STEAL)
                        + teamDefenseBonusByGoalsAllowed(match, teamDefense)) {
                    // Example: a defending team that has conceded 2 goals adds 2 * 5 = 10 to both
                    // the interceptor's and the keeper's value.
                    shoot = true;
                } else shoot = false;
                if(shoot) {
                    Player playerGoalkeeper;
                    // The keeper is only reached if the shot got past the interceptor; otherwise
                    // no save is counted.
                    playerGoalkeeper = ((RouletteServiceFootballImpl)roulette).getGoalkeeper(RouletteServiceFootballImpl.SKILL_REFLEX, teamDefense);
                    final boolean goal;
                    if(roulette.getSkillValueWithRandom(player, RouletteServiceFootballImpl.SKILL_SHOOTING) > (roulette.getSkillValueWithRandom(playerGoalkeeper, RouletteServiceFootballImpl.SKILL_REFLEX) +
                            teamDefenseBonusByGoalsAllowed(match, teamDefense))) {
                        goal = true;
                    } else goal = false;
                    if(goal) {
                        // The assist goes to the remembered passer only when the shot is scored.
                        addOkAssistance(assistanceGoalPlayer);
                        addOkGoalAllowed(playerGoalkeeper);
                        addOkGoal(player);
                        addGoalToTeam(match, teamAttack);
                    }
                    else {
                        addOkShotBlock(playerGoalkeeper);
                    }
                }
            }
        }

        // An open-play shot, scored or not, leaves the ball with the attacking team.
        return false;
    }

    /**
     * Returns five times the goals the given team has already conceded in this match, so the bonus
     * grows as the match goes on.
     */
    private int teamDefenseBonusByGoalsAllowed(Match match, Team team) {
        int value;
        // Ids are compared through intValue, so boxed ids are compared by value rather than by
        // reference.
        if(team.getId().intValue() == match.getTeamLocal().getId().intValue())
            value = match.getResultFinalVisitor() * MULTIPLIER_GOALS_ALLOWED;
        else
            value = match.getResultFinalLocal() * MULTIPLIER_GOALS_ALLOWED;

        return value;
    }

    private void decreaseEnergy(Player player) {
        player.setEnergy(player.getEnergy()-1);
    }

    /**
     * Each counter lives on the player's simulation match result; the All counters count attempts
     * and the Ok counters count successes.
     */
    private void addAllShot(Player player) {
        player.getAuxSimulation().getMatchResult().setStatisticAll1(player.getAuxSimulation().getMatchResult().getStatisticAll1()+1);
    }

    private void addAllShotFoul(Player player) {
        player.getAuxSimulation().getMatchResult().setStatisticAll2(player.getAuxSimulation().getMatchResult().getStatisticAll2()+1);
    }

    private void addAllPenalty(Player player) {
        player.getAuxSimulation().getMatchResult().setStatisticAll3(player.getAuxSimulation().getMatchResult().getStatisticAll3()+1);
    }

    private void addOkShotBlock(Player player) {
        player.getAuxSimulation().getMatchResult().setStatisticAll4(player.getAuxSimulation().getMatchResult().getStatisticAll4()+1);
    }

    private void addAllPass(Player player) {
        player.getAuxSimulation().getMatchResult().setStatisticAll5(player.getAuxSimulation().getMatchResult().getStatisticAll5()+1);
    }

    /**
     * A goal on a header or on an open-play shot is counted here; free-kick goals and penalty
     * goals have their own counters.
     */
    private void addOkGoal(Player player) {
        player.getAuxSimulation().getMatchResult().setStatisticOk1(player.getAuxSimulation().getMatchResult().getStatisticOk1()+1);
    }

    private void addOkGoalFoul(Player player) {
        player.getAuxSimulation().getMatchResult().setStatisticOk2(player.getAuxSimulation().getMatchResult().getStatisticOk2()+1);
    }

    private void addOkPenalty(Player player) {
        player.getAuxSimulation().getMatchResult().setStatisticOk3(player.getAuxSimulation().getMatchResult().getStatisticOk3()+1);
    }

    private void addOkGoalAllowed(Player player) {
        player.getAuxSimulation().getMatchResult().setStatisticOk4(player.getAuxSimulation().getMatchResult().getStatisticOk4()+1);
    }

    private void addOkPass(Player player) {
        player.getAuxSimulation().getMatchResult().setStatisticOk5(player.getAuxSimulation().getMatchResult().getStatisticOk5()+1);
    }

    private void addOkSteal(Player player) {
        player.getAuxSimulation().getMatchResult().setStatistic6(player.getAuxSimulation().getMatchResult().getStatistic6()+1);
    }

    /**
     * The null check lets a goal without a remembered passer go without an assist.
     */
    private void addOkAssistance(Player player) {
        if(player != null)
            player.getAuxSimulation().getMatchResult().setStatistic7(player.getAuxSimulation().getMatchResult().getStatistic7()+1);
    }

    private void addFoulMade(Player player) {
        if(player != null)
            player.getAuxSimulation().getMatchResult().setFoulsMade(player.getAuxSimulation().getMatchResult().getFoulsMade()+1);
    }

    /**
     * Counts a yellow card; the second yellow expels the player for two days, cuts the minutes
     * played and adds news for a user team.
     */
    private void addYellowCard(Match match, Player player, int pass, int allPasses) {
        player.getAuxSimulation().getMatchResult().setStatistic8(player.getAuxSimulation().getMatchResult().getStatistic8() + 1);
        // The check is an exact match, so only the card that brings the count to two triggers the
        // expulsion.
        if(player.getAuxSimulation().getMatchResult().getStatistic8() == 2) {
            player.setExpelledDays(2);
            updateMinutesPlayed(player, pass, allPasses);

            if(match.getUserTeamLocal() != null
                    && player.getTeam().getUserTeam())
                newsList.add(createMatchNewsService.createExpelledNews(match, player));
        }
    }

    /**
     * A single red card expels the player at once, with the same minutes cut and news as a second
     * yellow.
     */
    private void addRedCard(Match match, Player player, int pass, int allPasses) {
        player.getAuxSimulation().getMatchResult().setStatistic9(player.getAuxSimulation().getMatchResult().getStatistic9()+1);
        player.setExpelledDays(2);
        updateMinutesPlayed(player, pass, allPasses);
        if(match.getUserTeamLocal() != null
                && player.getTeam().getUserTeam())
            newsList.add(createMatchNewsService.createExpelledNews(match, player));
    }

    private void updateMinutesPlayed(Player player, int pass, int allPasses) {
        // Multiplying before dividing keeps the integer result from dropping to zero; for example
        // 90 minutes at possession 100 of 200 gives 90 * 100 / 200 = 45.
        player.getAuxSimulation().getMatchResult().setMinutesPlayed(player.getAuxSimulation().getMatchResult().getMinutesPlayed()*pass/allPasses);
    }

    private void addGoalToTeam(Match match, Team team) {
        // Compares ids by value to decide whether the local or the visiting score goes up.
        if(team.getId().intValue() == match.getTeamLocal().getId().intValue())
            match.setResultFinalLocal(match.getResultFinalLocal()+1);
        else
            match.setResultFinalVisitor(match.getResultFinalVisitor()+1);
    }

    /**
     * Tell if an action with the given chance happens
     * @param attempt 0 to 100
     * @return bool
     */
    private boolean actionAttempt(int attempt) {
        // Inclusive comparison: with attempt 10, draws 0 to 10 succeed.
        int random = BlankUtils.getRandomValue(0, 100);
        return (random <= attempt);
    }

    /**
     * Rolls against a skill scaled by the modifier, with fixed results at both ends of the draw
     * range.
     */
    private boolean accomplishedAction(int skillValue, float modifier) {
        boolean accomplished = false;
        int random = BlankUtils.getRandomValue(0, 100);

        // A draw of 0 always succeeds and a draw of 100 always fails, whatever the skill.
        if (random == 0)
            accomplished = Boolean.TRUE;
        else if (random == 100)
            accomplished = Boolean.FALSE;
        else if (random <= (float) skillValue * modifier)
            accomplished = Boolean.TRUE;

        return accomplished;
    }

    /**
     * Counts every league player with non-zero injury days, including injuries from earlier
     * matches, and allows a new injury only below two.
     */
    private boolean couldHasMoreInjuryPlayers(Team team) {
        //check if number of injury players all is less than 2
        int numOfPlayers = 0;
        for(Player player : team.getLeaguePlayers()) {
            if(player.getInjuryDays() != 0) {
                numOfPlayers++;
            }
        }
        // Example: with one injured player 2 > 1 holds and one more injury is allowed; with two it
        // is refused.
        return (MAX_NUM_EXPELLED_OR_INJURY_PLAYERS > numOfPlayers);
    }

    /**
     * Counts league players with non-zero expelled days, so expulsions carried over from earlier
     * matches also block new cards.
     */
    private boolean couldHasMoreExpelledPlayers(Team team) {
        //check if number of expelled players all is less than 2
        int numOfPlayers = 0;
        for(Player player : team.getLeaguePlayers()) {
            if(player.getExpelledDays() != 0) {
                numOfPlayers++;
            }
        }
        return (MAX_NUM_EXPELLED_OR_INJURY_PLAYERS > numOfPlayers);
    }

    /**
     * Returns a one-element list holding the percentage of a team's points that goes to part 1.
     */
    private static List<Integer> getParts() {
        // The values 1, 2, 3 and 4 map to shares of 0, 20, 40 and 60 percent.
        int random = BlankUtils.getRandomValue(1, 4);
        List<Integer> list = new ArrayList<Integer>();
        if(random == 1)
        {
            list.add(0);
        } else if(random == 2)
        {
            list.add(20);
        } else if(random == 3)
        {
            list.add(40);
        } else if(random == 4)
        {
            list.add(60);
        }
        return list;
    }


}
