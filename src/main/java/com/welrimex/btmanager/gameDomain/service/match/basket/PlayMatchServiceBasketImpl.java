/*
 * Simulates a basketball match possession by possession. It updates the score, the per-player
 * statistics held in each player's auxiliary simulation result, player energy and injuries, and
 * returns the news produced along the way. playMatch drives a loop of possessions that calls
 * playPossession, which runs a chain of random checks and may start more possessions through
 * playRebound. Nearly every check rolls BlankUtils.getRandomValue(0, 100) against a threshold
 * constant or against a skill scaled by a modifier. finishMatch then splits each final score into
 * quarter results, plus an extra-time part when a tie forced extra possessions.
 */
package com.welrimex.btmanager.gameDomain.service.match.basket;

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

public class PlayMatchServiceBasketImpl implements PlayMatchService {
    /**
     * Probability thresholds for actionAttempt: an action is tried when a roll from 0 to 100 is at
     * most the value, so a larger number makes the action more frequent.
     */
    private static final int ATTEMPT_DAMAGE = 3;
    private static final int ATTEMPT_LOST = 17;
    private static final int ATTEMPT_ASSISTANCE = 45;
    private static final int ATTEMPT_ENERGY = 40;
    private static final int ATTEMPT_STEAL = 14;
    private static final int ATTEMPT_BLOCK_INT = 11;
    private static final int ATTEMPT_BLOCK_EXT = 9;
    private static final int ATTEMPT_FOUL_WITH_SHOT = 20;
    private static final int ATTEMPT_FOUL_WITHOUT_SHOT = 10;
    private static final int ATTEMPT_REBOUND = 95;
    /**
     * Multipliers applied to a skill value in accomplishedAction; for example a skill of 80 with
     * MODIFIER_PASS 0.6 succeeds on rolls up to 48.
     */
    private static final float MODIFIER_DAMAGE = 0.7f;
    private static final float MODIFIER_PASS = 0.6f;
    private static final float MODIFIER_ASSISTANCE = 0.9f;
    private static final float MODIFIER_ENERGY = 0.95f;
    private static final float MODIFIER_STEAL = 0.5f;
    private static final float MODIFIER_DEFENSE = 0.5f;
    private static final float MODIFIER_SHOT_INT = 0.65f;
    private static final float MODIFIER_SHOT_FRE = 0.85f;
    private static final float MODIFIER_SHOT_EXT_TRIPLE = 0.45f;
    private static final float MODIFIER_SHOT_EXT_DOUBLE = 0.55f;
    /**
     * Regular time is 150 alternating possessions, 75 per team; each tie at the end adds 10 more,
     * 5 per team.
     */
    private static final int POSSESSIONS_BASE = 150;
    private static final int POSSESSIONS_EXTRA = 10;
    /**
     * Additive adjustments to the shooter's skill value before the shot roll; all are negative, so
     * each lowers the chance of scoring.
     */
    private static final int DEFENSE_PENALTY = -5;
    private static final int MALUS_ASSISTANCE = -10;
    private static final int FOUL_PENALTY = -15;
    /**
     * Codes for the three shot kinds, used to choose the statistics, the points and the number of
     * free throws after a foul.
     */
    private static final int SHOT_TYPE_INT = 1;
    private static final int SHOT_TYPE_EXT_DOUBLE = 2;
    private static final int SHOT_TYPE_EXT_TRIPLE = 3;
    /**
     * A team leads "very much" when its score minus this margin is still greater than the rival's,
     * that is by 6 or more points.
     */
    private static final int WINNING_VERY_MUCH = 5;
    /**
     * Injuries are only rolled while the attacking team has fewer than this many league players
     * with injury days pending.
     */
    private static final int MAX_NUM_EXPELLED_OR_INJURY_PLAYERS = 2;
    private final RouletteService roulette;
    private final CreateMatchNewsService createMatchNewsService;
    private final EvolutionPlayerService evolutionPlayerService;
    /**
     * Replaced at the start of every playMatch call and appended to by playPossession, so it
     * carries the news of the current match between these methods.
     */
    private List<News> newsList;

    public PlayMatchServiceBasketImpl(RouletteService roulette, CreateMatchNewsService createMatchNewsService, EvolutionPlayerService evolutionPlayerService) {
        this.roulette = roulette;
        this.createMatchNewsService = createMatchNewsService;
        this.evolutionPlayerService = evolutionPlayerService;
    }

    /**
     * Returns the injury news collected during the possessions, followed by the result news when
     * there is a local user team.
     */
    @Override
    public List<News> playMatch(Game game, Match match) {
        newsList = new ArrayList<>();
        Team teamAttack;
        Team teamDefense;
        // allPossessions can grow inside the loop; because the for condition is re-evaluated each
        // iteration, raising it extends the same loop into extra time.
        int allPossessions = POSSESSIONS_BASE;
        // Stays 0 until the first tie at the end of regular time; a non-zero value later tells
        // finishMatch that extra time was played and what the tied score was.
        int finalPointsWithoutExtraTime = 0;

        // Runs once before any possession, so every player draw in this match goes through a
        // roulette prepared with this match.
        roulette.init(match);

        // Scores must start at zero because addPointsToTeam only ever adds to the stored values.
        match.setResultFinalLocal(0);
        match.setResultFinalVisitor(0);

        for (int possession = 0; possession < allPossessions; possession++) {
            //El visitante ataca en las posesiones pares y el local en las impares
            if (possession % 2 == 0) {
                teamAttack = match.getTeamVisitor();
                teamDefense = match.getTeamLocal();
            } else {
                teamAttack = match.getTeamLocal();
                teamDefense = match.getTeamVisitor();
            }
            playPossession(match, teamAttack, teamDefense);

            //Si ha acabado el partido y hay empate, se juega la prórroga
            if (possession == allPossessions - 1 && match.getResultFinalLocal().intValue() == match.getResultFinalVisitor().intValue()) {
                allPossessions += POSSESSIONS_EXTRA;

                //Usado para calcular el resultado del quinto parcial
                if (finalPointsWithoutExtraTime == 0) {
                    finalPointsWithoutExtraTime = match.getResultFinalLocal();
                }
            }
        }

        //Se asignan los resultados de la simulación
        finishMatch(match, finalPointsWithoutExtraTime);

        //Solo se crea la noticia del resultado si hay equipo de usuario local
        if (match.getUserTeamLocal() != null) {
            newsList.add(createMatchNewsService.createResultNews(match));
        }

        return newsList;
    }

    /**
     * Splits each side's points into quarters. Quarters 1 to 3 take a random percentage with
     * integer division, and quarter 4 gets the remainder, so the four parts add up to the
     * regulation points. Example: 90 points with percentages 24, 23 and 26 give 21, 20 and 23,
     * leaving 26 for the fourth. After extra time, part 5 is the final score minus the tied score;
     * a tie at 80 and a final of 88 give 8.
     */
    private void finishMatch(Match match, int finalPointsWithoutExtraTime) {
        List<Integer> localQuarters;
        List<Integer> visitorQuarters;
        int finalLocalPointsWithoutExtraTime, finalVisitorPointsWithoutExtraTime;

        // Each team draws its own percentages, so the two quarter splits are independent.
        localQuarters = getQuarters();
        finalLocalPointsWithoutExtraTime = getFinalPointsWithoutExtraTime(finalPointsWithoutExtraTime, match.getResultFinalLocal());
        match.setResultPart1Local(localQuarters.get(0) * finalLocalPointsWithoutExtraTime / 100);
        match.setResultPart2Local(localQuarters.get(1) * finalLocalPointsWithoutExtraTime / 100);
        match.setResultPart3Local(localQuarters.get(2) * finalLocalPointsWithoutExtraTime / 100);
        // Must run after parts 1 to 3 are set, because it reads them back from the match to
        // compute the remainder.
        match.setResultPart4Local(finalLocalPointsWithoutExtraTime - getPartialResultLocalWithoutExtraTime(match));
        // Part 5 is only written when extra time was played; otherwise it keeps whatever value the
        // match already had.
        if (finalPointsWithoutExtraTime != 0) {
            match.setResultPart5Local(match.getResultFinalLocal() - finalLocalPointsWithoutExtraTime);
        }

        visitorQuarters = getQuarters();
        finalVisitorPointsWithoutExtraTime = getFinalPointsWithoutExtraTime(finalPointsWithoutExtraTime, match.getResultFinalVisitor());
        match.setResultPart1Visitor(visitorQuarters.get(0) * finalVisitorPointsWithoutExtraTime / 100);
        match.setResultPart2Visitor(visitorQuarters.get(1) * finalVisitorPointsWithoutExtraTime / 100);
        match.setResultPart3Visitor(visitorQuarters.get(2) * finalVisitorPointsWithoutExtraTime / 100);
        match.setResultPart4Visitor(finalVisitorPointsWithoutExtraTime - getPartialResultVisitorWithoutExtraTime(match));
        if (finalPointsWithoutExtraTime != 0) {
            match.setResultPart5Visitor(match.getResultFinalVisitor() - finalVisitorPointsWithoutExtraTime);
        }
    }

    /**
     * Si el partido ha acabado a empate, se coge el resultado que no puede ser modificado por la prorroga
     */
    private int getFinalPointsWithoutExtraTime(int finalPointsWithoutExtraTime, int teamPoints) {
        // With extra time both teams use the same tied score as their regulation total, for
        // example 80 each, whatever their final scores are.
        return finalPointsWithoutExtraTime != 0 ? finalPointsWithoutExtraTime : teamPoints;
    }

    /**
     * Sums the first three local quarters as already stored on the match; finishMatch uses this to
     * derive the fourth.
     */
    private int getPartialResultLocalWithoutExtraTime(Match match) {
        return match.getResultPart1Local() + match.getResultPart2Local() + match.getResultPart3Local();
    }

    /**
     * Visitor counterpart, called only after the visitor's first three parts have been written.
     */
    private int getPartialResultVisitorWithoutExtraTime(Match match) {
        return match.getResultPart1Visitor() + match.getResultPart2Visitor() + match.getResultPart3Visitor();
    }

    /**
     * Plays one possession for teamAttack and stops early on a steal, a lost pass or a block.
     * Points and statistics are written straight to the match and the players. A missed shot
     * without free throws, or a missed last free throw, can start another possession inside this
     * call through playRebound, so one iteration of the playMatch loop may cover several
     * possessions.
     */
    private void playPossession(Match match, Team teamAttack, Team teamDefense) {
        Player player;
        Player opponent;
        int shotValue, shotType = 0, shotValueWithRandom;
        int attemptBlock;
        int shotsFree = 0;
        // Starts as a -10 malus on the shot and is cleared to 0 only when an assist succeeds.
        int assistanceModifier = MALUS_ASSISTANCE;
        float shotModifier = 0f;
        boolean isFoul = false;

        //Desgaste de energía de un defensor
        if (actionAttempt(ATTEMPT_ENERGY)) {
            // The defender is drawn by minutes. They always lose one energy point, and lose a
            // second one when a check of the first defensive skill scaled by 0.95 fails.
            player = roulette.getPlayer(RouletteServiceBasketImpl.SKILL_MINUTES, teamDefense);
            decreaseEnergy(player);
            if (!accomplishedAction(player.getSkillsDefense().getSkill1(), MODIFIER_ENERGY)) {
                decreaseEnergy(player);
            }
        }

        //Daño muy improbable (se tiene en cuenta la energía)
        if (actionAttempt(ATTEMPT_DAMAGE) && actionAttempt(ATTEMPT_DAMAGE)
                && couldHaveMoreDamagedPlayers(teamAttack)) {
            // Two independent damage rolls must both pass before this line is reached. The injury
            // happens when the check against damagedValue fails, so low skill and low energy mean
            // more injuries; for example skill 60 and energy 40 average to 50, which 0.7 scales to
            // 35.
            player = roulette.getPlayer(RouletteServiceBasketImpl.SKILL_MINUTES, teamAttack);
            int damagedValue = (player.getSkillsDefense().getSkill1() + player.getEnergy()) / 2;
            if (!accomplishedAction(damagedValue, MODIFIER_DAMAGE)) {
                // The same roll feeds the evolution update and picks the length band of the injury
                // below.
                int damageType = BlankUtils.getRandomValue(0, 100);
                evolutionPlayerService.injuryEvolution(player, damageType);
                //80% 2-10 días
                if (damageType <= 80) {
                    player.setInjuryDays(BlankUtils.getRandomValue(2, 10));
                    //18% 10-50 días
                } else if (damageType <= 98) {
                    player.setInjuryDays(BlankUtils.getRandomValue(10, 50));
                    //2% 50-180 días
                } else {
                    player.setInjuryDays(BlankUtils.getRandomValue(50, 180));
                }

                //Mensaje de daño
                if (match.getUserTeamLocal() != null && player.getTeam().getUserTeam()) {
                    // News is only added when the match has a local user team and the injured
                    // player's team is a user team.
                    newsList.add(createMatchNewsService.createInjuryNews(match, player));
                }
            }
        }

        //Robo del balón
        if (actionAttempt(ATTEMPT_STEAL)) {
            // A successful steal only credits the defender; the attacking team scores nothing and
            // the possession ends.
            opponent = roulette.getPlayer(RouletteServiceBasketImpl.SKILL_STEAL, teamDefense);
            if (accomplishedAction(opponent, RouletteServiceBasketImpl.SKILL_STEAL, MODIFIER_STEAL)) {
                addOkSteal(opponent);
                return; // Si hay un steal la posesión se detiene
            }
        }

        //Pase (posibilidad de que se pierda la posesión)
        if (actionAttempt(ATTEMPT_LOST)) {
            // A failed pass counts a pass attempt without a completion and ends the possession.
            player = roulette.getPlayer(RouletteServiceBasketImpl.SKILL_PASS, teamAttack);
            if (!accomplishedAction(player, RouletteServiceBasketImpl.SKILL_PASS, MODIFIER_PASS)) {
                addAllPass(player);
                return; // Si finalmente no se acierta en el pase la posesión se detiene
            }
        }

        if (actionAttempt(ATTEMPT_FOUL_WITHOUT_SHOT)) {
            // A foul without a shot is only counted against a defender drawn by minutes; it gives
            // no free throws and the possession goes on.
            opponent = roulette.getPlayer(RouletteServiceBasketImpl.SKILL_MINUTES, teamDefense);
            addFoulMade(opponent);
        }

        //Existe la posiblidad de que haya asistencia
        if (actionAttempt(ATTEMPT_ASSISTANCE)) {
            // The pass attempt is counted whether or not the assist works; a success also counts a
            // completed pass.
            player = roulette.getPlayer(RouletteServiceBasketImpl.SKILL_PASS, teamAttack);
            addAllPass(player);
            if (accomplishedAction(player, RouletteServiceBasketImpl.SKILL_PASS, MODIFIER_ASSISTANCE)) {
                addOkPass(player);
                assistanceModifier = 0;
            }
        }

        //Elección del tipo de tiro
        if (actionAttempt(teamAttack.getLineup().getShotInteriorPercent())) {
            // The lineup's interior percent is the threshold for an interior shot; otherwise the
            // triple percent splits exterior shots into three and two pointers. Interior shots
            // face a block chance of 11 instead of 9 and use the interior skill, while both
            // exterior kinds use the exterior skill.
            shotType = SHOT_TYPE_INT;
            shotModifier = MODIFIER_SHOT_INT;
            attemptBlock = ATTEMPT_BLOCK_INT;
            player = roulette.getPlayer(RouletteServiceBasketImpl.SKILL_SHOT_INT, teamAttack);
            shotValue = roulette.getSkillValue(player, RouletteServiceBasketImpl.SKILL_SHOT_INT);
        } else {
            if (actionAttempt(teamAttack.getLineup().getShotTriplePercent())) {
                shotType = SHOT_TYPE_EXT_TRIPLE;
                shotModifier = MODIFIER_SHOT_EXT_TRIPLE;
            } else {
                shotType = SHOT_TYPE_EXT_DOUBLE;
                shotModifier = MODIFIER_SHOT_EXT_DOUBLE;
            }
            attemptBlock = ATTEMPT_BLOCK_EXT;
            player = roulette.getPlayer(RouletteServiceBasketImpl.SKILL_SHOT_EXT, teamAttack);
            shotValue = roulette.getSkillValue(player, RouletteServiceBasketImpl.SKILL_SHOT_EXT);
        }

        //Se aplica la posible asitencia
        shotValue += (assistanceModifier);

        //Se prepara el valor del tiro
        shotValueWithRandom = shotValue + BlankUtils.getRandomValue(0, 100);
        // This one defender, drawn by block skill, is used for the block, the shooting foul and
        // the defense penalty.
        opponent = roulette.getPlayer(RouletteServiceBasketImpl.SKILL_BLOCK, teamDefense);

        // Tapón
        if (actionAttempt(attemptBlock)
                && shotValueWithRandom < roulette.getSkillValueWithRandom(opponent, RouletteServiceBasketImpl.SKILL_BLOCK)) {
            // A block needs both the block roll and a blocker value above the shooter's. The shot
            // is not counted as an attempt and the possession ends.
            addOkBlock(opponent);
            return; // Si hay un block la posesión se detiene
        }

        //Se evalua la existencia de falta por parte del defensor
        if (actionAttempt(ATTEMPT_FOUL_WITH_SHOT)
                && shotValueWithRandom > roulette.getSkillValueWithRandom(opponent, RouletteServiceBasketImpl.SKILL_BLOCK)) {
            // A shooting foul needs the shooter's value to exceed a new blocker value. The -15
            // penalty makes the shot harder, but the foul brings free throws. Without a foul, the
            // -5 penalty applies when the blocker passes a check at half skill.
            addFoulMade(opponent);
            isFoul = true;
            shotValue += FOUL_PENALTY;
        } else
            //Se penaliza el tiro si la defensa del contrario es muy buena
            if (accomplishedAction(opponent, RouletteServiceBasketImpl.SKILL_BLOCK, MODIFIER_DEFENSE)) {
                shotValue += DEFENSE_PENALTY;
            }

        //Tiro
        if (accomplishedAction(shotValue, shotModifier)) {
            if (shotType == SHOT_TYPE_INT) {
                addAllShotInterior(player);
                addOkShotInterior(player);
                // Points go to the shooter's team, which addPointsToTeam matches by id.
                addPointsToTeam(match, player.getTeam(), 2);
            } else if (shotType == SHOT_TYPE_EXT_DOUBLE) {
                addAllShotExteriorDouble(player);
                addOkShotExteriorDouble(player);
                addPointsToTeam(match, player.getTeam(), 2);
            } else {
                addAllShotExteriorTriple(player);
                addOkShotExteriorTriple(player);
                addPointsToTeam(match, player.getTeam(), 3);
            }

            if (isFoul) {
                shotsFree = 1; //Tiro libre adicional por falta con acierto
            }
        } else {
            if (shotType == SHOT_TYPE_INT) {
                addAllShotInterior(player);
            } else if (shotType == SHOT_TYPE_EXT_DOUBLE) {
                addAllShotExteriorDouble(player);
            } else {
                addAllShotExteriorTriple(player);
            }

            // A fouled miss gives as many free throws as the shot was worth: 3 for a triple, 2
            // otherwise.
            if (isFoul && shotType == SHOT_TYPE_EXT_TRIPLE) {
                shotsFree = 3;
            } else if (isFoul) {
                shotsFree = 2;
            }

            // The rebound is only contested after a miss with no free throws pending; with free
            // throws it is decided in the loop below.
            if (shotsFree == 0) {
                //Rebote - esto genera que se pueda atacar
                if (actionAttempt(ATTEMPT_REBOUND)) {
                    playRebound(match, teamAttack, teamDefense);
                }
            }
        }

        //Ejecución de los tiros libres
        for (int i = 0; i < shotsFree; i++) {
            // The shooter also takes the free throws; each one counts an attempt and adds 1 point
            // when it goes in.
            addAllShotFree(player);
            // Only a miss on the last free throw leads to a rebound; if the last one goes in, the
            // possession ends without one.
            if (accomplishedAction(roulette.getSkillValue(player, RouletteServiceBasketImpl.SKILL_SHOT_FRE), MODIFIER_SHOT_FRE)) {
                addOkShotFree(player);
                addPointsToTeam(match, player.getTeam(), 1);
            } else
                //Si se ha acabado de tirar los tiros libres se evalua el rebote
                if (i == shotsFree - 1) {
                    //Rebote - esto genera que se pueda atacar
                    playRebound(match, teamAttack, teamDefense);
                }
        }
    }

    //Rebote - esto genera que se pueda atacar
    private void playRebound(Match match, Team teamAttack, Team teamDefense) {
        // Each side draws its rebounder by rebound skill. Ties go to the defense because the
        // attacker needs a strictly greater value. The winner gets the rebound counted and, unless
        // already leading by 6 or more, plays a new possession at once, which can reach this
        // method again.
        Player reboundAttack = roulette.getPlayer(RouletteServiceBasketImpl.SKILL_REBOUND, teamAttack);
        Player reboundDefense = roulette.getPlayer(RouletteServiceBasketImpl.SKILL_REBOUND, teamDefense);
        //Se añade un valor aleatorio al rebote de cada jugador, el mayor gana
        if (roulette.getSkillValueWithRandom(reboundAttack, RouletteServiceBasketImpl.SKILL_REBOUND)
                > roulette.getSkillValueWithRandom(reboundDefense, RouletteServiceBasketImpl.SKILL_REBOUND)) {
            addOkRebound(reboundAttack);
            //Si estas ganando por muchos puntos no atacas
            if (!winningVeryMuch(match, teamAttack)) {
                playPossession(match, teamAttack, teamDefense);
            }
        } else {
            addOkRebound(reboundDefense);
            if (!winningVeryMuch(match, teamDefense)) {
                playPossession(match, teamDefense, teamAttack);
            }
        }
    }

    /**
     * Se reduce la energía
     */
    private void decreaseEnergy(Player player) {
        // No lower bound is applied; energy drops by one on every call.
        player.setEnergy(player.getEnergy() - 1);
    }

    /**
     * Se añade 1 falta al contador de faltas
     */
    private void addFoulMade(Player opponent) {
        // Each counter helper reads the current value from the player's auxiliary match result and
        // writes it back plus one, so the player must already carry that result object.
        opponent.getAuxSimulation().getMatchResult().setFoulsMade(opponent.getAuxSimulation().getMatchResult().getFoulsMade() + 1);
    }

    /**
     * Se añade 1 intento de tiro interior
     */
    private void addAllShotInterior(Player player) {
        player.getAuxSimulation().getMatchResult().setStatisticAll1(player.getAuxSimulation().getMatchResult().getStatisticAll1() + 1);
    }

    /**
     * Se añade 1 intento de tiro exterior (dos puntos)
     */
    private void addAllShotExteriorDouble(Player player) {
        player.getAuxSimulation().getMatchResult().setStatisticAll2(player.getAuxSimulation().getMatchResult().getStatisticAll2() + 1);
    }

    /**
     * Se añade 1 intento de tiro exterior (tres puntos)
     */
    private void addAllShotExteriorTriple(Player player) {
        player.getAuxSimulation().getMatchResult().setStatisticAll3(player.getAuxSimulation().getMatchResult().getStatisticAll3() + 1);
    }

    /**
     * Se crea un intento de tiro libre
     */
    private void addAllShotFree(Player player) {
        player.getAuxSimulation().getMatchResult().setStatisticAll4(player.getAuxSimulation().getMatchResult().getStatisticAll4() + 1);
    }

    /**
     * Se crea un intento de pase
     */
    private void addAllPass(Player player) {
        player.getAuxSimulation().getMatchResult().setStatisticAll5(player.getAuxSimulation().getMatchResult().getStatisticAll5() + 1);
    }

    /**
     * Se añade 1 tiro interior acertado
     */
    private void addOkShotInterior(Player player) {
        player.getAuxSimulation().getMatchResult().setStatisticOk1(player.getAuxSimulation().getMatchResult().getStatisticOk1() + 1);
    }

    /**
     * Se añade 1 tiro exterior (dos puntos) acertado
     */
    private void addOkShotExteriorDouble(Player player) {
        player.getAuxSimulation().getMatchResult().setStatisticOk2(player.getAuxSimulation().getMatchResult().getStatisticOk2() + 1);
    }

    /**
     * Se añade 1 tiro exterior (triple) acertado
     */
    private void addOkShotExteriorTriple(Player player) {
        player.getAuxSimulation().getMatchResult().setStatisticOk3(player.getAuxSimulation().getMatchResult().getStatisticOk3() + 1);
    }

    /**
     * Se añade 1 tiro libre acertado
     */
    private void addOkShotFree(Player player) {
        player.getAuxSimulation().getMatchResult().setStatisticOk4(player.getAuxSimulation().getMatchResult().getStatisticOk4() + 1);
    }

    /**
     * Se añade 1 pase acertado
     */
    private void addOkPass(Player player) {
        player.getAuxSimulation().getMatchResult().setStatisticOk5(player.getAuxSimulation().getMatchResult().getStatisticOk5() + 1);
    }

    /**
     * Se añade 1 tapón acertado
     */
    private void addOkBlock(Player player) {
        player.getAuxSimulation().getMatchResult().setStatistic6(player.getAuxSimulation().getMatchResult().getStatistic6() + 1);
    }

    /**
     * Se añade 1 rebote ganado
     */
    private void addOkRebound(Player player) {
        player.getAuxSimulation().getMatchResult().setStatistic7(player.getAuxSimulation().getMatchResult().getStatistic7() + 1);
    }

    /**
     * Se añade 1 robo acertado
     */
    private void addOkSteal(Player player) {
        player.getAuxSimulation().getMatchResult().setStatistic8(player.getAuxSimulation().getMatchResult().getStatistic8() + 1);
    }

    /**
     * Se añaden los puntos al equipo que corresponde
     */
    private void addPointsToTeam(Match match, Team team, int points) {
        // Any team whose id differs from the local one is treated as the visitor; ids are compared
        // as int values rather than as references.
        if (team.getId().intValue() == match.getTeamLocal().getId().intValue()) {
            match.setResultFinalLocal(match.getResultFinalLocal() + points);
        } else {
            match.setResultFinalVisitor(match.getResultFinalVisitor() + points);
        }
    }

    /**
     * Se evalua la posibilidad de realizar una acción
     */
    private boolean actionAttempt(int attempt) {
        // For example, with ATTEMPT_REBOUND at 95 only rolls above 95 skip the rebound.
        int random = BlankUtils.getRandomValue(0, 100);
        return random <= attempt;
    }

    /**
     * Se evalua la posibilidad de obtener la skill seleccionada
     */
    private boolean accomplishedAction(Player player, int skill, float modifier) {
        // Looks up the skill value through the roulette and then applies the shared check below.
        int skillValue = roulette.getSkillValue(player, skill);
        return accomplishedAction(skillValue, modifier);
    }

    /**
     * Se evalua la posibilidad de obtener la skill seleccionada
     */
    private boolean accomplishedAction(int skillValue, float modifier) {
        boolean accomplished = false;

        // Example: skill 70 with modifier 0.5 succeeds on rolls from 1 to 35. The comparison uses
        // the float product, so a limit of 22.75 admits rolls up to 22.
        int random = BlankUtils.getRandomValue(0, 100);

        //1%  de posibilidad de acertar de todas formas
        if (random == 0) {
            accomplished = Boolean.TRUE;
            //1%  de posibilidad de fallar el tiro de todas formas
        } else if (random == 100) {
            accomplished = Boolean.FALSE;
            //Se permite si el número aleatorio no supera la skill multiplicada por el modificador
        } else if (random <= skillValue * modifier) {
            accomplished = true;
        }

        return accomplished;
    }

    private boolean winningVeryMuch(Match match, Team team) {
        // Example with the margin of 5: 70 to 64 gives 65 > 64, which is true; 70 to 65 gives 65 >
        // 65, which is false.
        if (team.getId().intValue() == match.getTeamLocal().getId().intValue()) {
            if (match.getResultFinalLocal() - WINNING_VERY_MUCH > match.getResultFinalVisitor()) {
                return Boolean.TRUE;
            }
        } else {
            if (match.getResultFinalVisitor() - WINNING_VERY_MUCH > match.getResultFinalLocal()) {
                return Boolean.TRUE;
            }
        }
        return Boolean.FALSE;
    }

    private boolean couldHaveMoreDamagedPlayers(Team team) {
        // Counts league players with any non-zero injury days; the result is true only while that
        // count is 0 or 1.
        int numOfPlayers = 0;
        for (Player player : team.getLeaguePlayers()) {
            if (player.getInjuryDays() != 0) {
                numOfPlayers++;
            }
        }
        return MAX_NUM_EXPELLED_OR_INJURY_PLAYERS > numOfPlayers;
    }

    /**
     * Porcentajes de los tres primeros parciales; el cuarto se calcula con el resto
     */
    private static List<Integer> getQuarters() {
        // The first quarter is always 24 percent, and the draw picks one of five pairs for
        // quarters two and three. The first three quarters therefore take 70 to 76 percent, and
        // the fourth gets the remaining 24 to 30 percent.
        int random = BlankUtils.getRandomValue(0, 4);
        List<Integer> list = new ArrayList<>();

        list.add(24);

        if (random == 0) {
            list.add(22);
            list.add(24);
        } else if (random == 1) {
            list.add(23);
            list.add(26);
        } else if (random == 2) {
            list.add(20);
            list.add(29);
        } else if (random == 3) {
            list.add(21);
            list.add(30);
        } else if (random == 4) {
            list.add(24);
            list.add(28);
        }

        return list;
    }
}
