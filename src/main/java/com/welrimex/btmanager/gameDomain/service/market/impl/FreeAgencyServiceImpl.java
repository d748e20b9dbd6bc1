/*
 * Runs free-agency rounds: AI league teams offer contracts to unsigned league players, each player
 * takes the best offer, and short teams get generated players. On a FREE_AGENCY day, doRoundOffers
 * rebuilds the shared free-agent list best first. It then calls doRoundOffer without a user offer,
 * which repeats passes until no AI team is at or below the minimum roster. With a user offer,
 * doRoundOffer runs one pass, saves the list and reports whether a user team's offer was accepted.
 */
package com.welrimex.btmanager.gameDomain.service.market.impl;

import com.welrimex.btmanager.gameDomain.dataSource.AllDataSources;
import com.welrimex.btmanager.gameDomain.infrastructure.BlankUtils;
import com.welrimex.btmanager.gameDomain.model.GameDay;
import com.welrimex.btmanager.gameDomain.model.Offer;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.gameDomain.service.market.FreeAgencyService;
import com.welrimex.btmanager.gameDomain.service.market.GetSalaryService;
import com.welrimex.btmanager.gameDomain.service.player.InitPlayerService;
import com.welrimex.btmanager.gameDomain.service.team.FindLessPlayersPositionInTeamService;
import com.welrimex.btmanager.gameDomain.service.team.GetFinancesService;
import com.welrimex.btmanager.gameDomain.service.team.LineupService;
import com.welrimex.btmanager.gameDomain.service.team.TacticService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FreeAgencyServiceImpl implements FreeAgencyService {

    /**
     * Kept across calls: doRoundOffers rebuilds it and doRoundOffer refills it only when empty.
     */
    private List<Player> playersWithoutTeamList = new ArrayList<>();

    private final AllDataSources allDataSources;
    private final LineupService lineupService;
    private final GetFinancesService getFinancesService;
    private final TacticService tacticService;
    private final GetSalaryService getSalaryService;
    private final InitPlayerService initPlayerService;
    private final FindLessPlayersPositionInTeamService findLessPlayersPositionInTeamService;

    public FreeAgencyServiceImpl(final AllDataSources allDataSources, final LineupService lineupService,
                                 final GetFinancesService getFinancesService, final TacticService tacticService,
                                 final GetSalaryService getSalaryService, InitPlayerService initPlayerService,
                                 FindLessPlayersPositionInTeamService findLessPlayersPositionInTeamService) {
        this.allDataSources = allDataSources;
        this.lineupService = lineupService;
        this.getFinancesService = getFinancesService;
        this.tacticService = tacticService;
        this.getSalaryService = getSalaryService;
        this.initPlayerService = initPlayerService;
        this.findLessPlayersPositionInTeamService = findLessPlayersPositionInTeamService;
    }

    @Override
    public void doRoundOffers(final GameDay gameDay, final List<Player> playerList) {
        // Other day types change nothing; the constant-first equals copes with a null type.
        if ("FREE_AGENCY".equals(gameDay.getType())) {
            playersWithoutTeamList = new ArrayList<>();
            for (final Player player : playerList) {
                if (player.getLeaguePlayer() && player.getTeam() == null) {
                    playersWithoutTeamList.add(player);
                }
            }
            // Best first, which the break in createAllOffers depends on.
            Collections.sort(playersWithoutTeamList, new Comparator<Player>() {
                @Override
                public int compare(final Player p1, final Player p2) {
                    // Averages 75 and 82 give 82 - 75 = 7, so the 82 player sorts first.
                    return p2.getSkillsAverage() - p1.getSkillsAverage();
                }
            });

            doRoundOffer(null);
        }
    }

    @Override
    public boolean doRoundOffer(final Offer userOffer) {
        boolean acceptedUserOffer;
        boolean someTeamNeedsMorePlayers;

        final List<Team> teamList = allDataSources.getTeamDataSource().getAllLeagueTeams();
        // Reloads when empty, e.g. on a call before any FREE_AGENCY day ran doRoundOffers.
        if (playersWithoutTeamList.isEmpty()) {
            playersWithoutTeamList = allDataSources.getPlayerDataSource().getLeaguePlayersWithoutTeamFilterByPositionOrderByBestDesc(null);
        }
        // At least one pass runs, and exactly one when there is a user offer; acceptedUserOffer
        // keeps only the last pass's result.
        do {
            createAllOffers(userOffer, teamList);
            acceptedUserOffer = acceptPlayerOffers();

            someTeamNeedsMorePlayers = someTeamNeedsMorePlayers(teamList);
        } while (someTeamNeedsMorePlayers && userOffer == null);
        // Signed players stay in the list with team, salary and years set, so this save records
        // the pass's signings.
        if (userOffer != null) {
            allDataSources.getPlayerDataSource().save(playersWithoutTeamList);
        }

        return acceptedUserOffer;
    }

    /**
     * With a minimum of 10, an AI team at exactly 10 still counts as short; user teams never do.
     */
    private boolean someTeamNeedsMorePlayers(final List<Team> teamList) {
        boolean someTeamNeedsMorePlayers = false;
        final int minNumOfPlayers = tacticService.getMinNumOfPlayers();
        for (final Team team : teamList) {
            if (!team.getUserTeam() && team.getLeaguePlayers().size() <= minNumOfPlayers) {
                someTeamNeedsMorePlayers = true;
            }
        }
        return someTeamNeedsMorePlayers;
    }

    /**
     * One pass. The user offer goes on first so it competes with AI offers. Then each AI team
     * below the maximum roster makes at most one offer, or, if needy, gets a generated player.
     */
    private void createAllOffers(final Offer userOffer, final List<Team> teamList) {
        setOfferToPlayerOfferList(userOffer);
        for (final Team team : teamList) {
            if (!team.getUserTeam() && team.getLeaguePlayers().size() < tacticService.getMaxNumOfPlayers()) {
                lineupService.auto(team);
                // The threshold adds a Gaussian random offset to the minimum; e.g. a minimum of 10
                // and an offset of 2 leave a team of 11 still wanting players.
                final boolean needsMorePlayers = team.getLeaguePlayers().size() < tacticService.getMinNumOfPlayers()
                        + BlankUtils.getRandomValueGauss(0, 2);

                boolean blankPositionInLineup = false;
                int necessaryPosition;
                // A set necessary position marks a lineup gap and takes priority over the
                // least-filled position.
                if (team.getNecessaryPosition() != null) {
                    necessaryPosition = team.getNecessaryPosition();
                    blankPositionInLineup = true;
                } else {
                    necessaryPosition = findLessPlayersPositionInTeamService.findLessPlayerPosition(team.getLeaguePlayers());
                }

                int probability;
                int salaryVariation;
                boolean offerDone = false;
                for (final Player player : playersWithoutTeamList) {
                    // A team without need or gap only chases players with average 80 or potential
                    // 85, and stops at the first player that has neither.
                    if (needsMorePlayers || blankPositionInLineup || player.getSkillsAverage() >= 80 || player.getPotential() >= 85) {
                        // Players signed in an earlier pass keep their place in the list with a
                        // team set, so they are skipped.
                        if (player.getTeam() == null) {
                            // Base chance and salary shift: gap fit gives 8 or 6 (first or second
                            // position) with +1, need fit gives 6 or 4 with 0, a gap without fit
                            // gives -2 with -1, and anything else gives 2 with 0.
                            if (blankPositionInLineup && playerHasTheNecessaryPosition(player, necessaryPosition)) {
                                if (player.getPositionFirst() == necessaryPosition) {
                                    probability = 8;
                                } else {
                                    probability = 6;
                                }
                                salaryVariation = 1;
                            } else if (needsMorePlayers && playerHasTheNecessaryPosition(player, necessaryPosition)) {
                                if (player.getPositionFirst() == necessaryPosition) {
                                    probability = 6;
                                } else {
                                    probability = 4;
                                }
                                salaryVariation = 0;
                            } else if (blankPositionInLineup) {
                                probability = -2;
                                salaryVariation = -1;
                            } else {
                                probability = 2;
                                salaryVariation = 0;
                            }

                            // && binds tighter than ||, so an average above 85 alone qualifies;
                            // e.g. average 82, potential 88, age 29 takes the next branch, turning
                            // 6 and 0 into 8 and 1.
                            if (player.getSkillsAverage() > 85 || player.getPotential() > 90 && player.getAge() <= 30) {
                                probability += 4;
                                salaryVariation++;
                            } else if (player.getSkillsAverage() > 80 || player.getPotential() > 85 && player.getAge() < 34) {
                                probability += 2;
                                salaryVariation++;
                            } else if (player.getSkillsAverage() <= 70 && (player.getPotential() <= 80 || player.getAge() >= 34)) {
                                probability--;
                                salaryVariation--;
                            } else {
                                probability += 0;
                                salaryVariation--;
                            }


                            // Breaking here limits each team to one offer per pass.
                            offerDone = tryToSignPlayer(team, player, probability, salaryVariation);
                            if (offerDone) {
                                break;
                            }
                        }
                    } else {
                        break;
                    }
                }
                if (!offerDone && (needsMorePlayers || blankPositionInLineup)) {
                    createNewPlayerForTeam(team, necessaryPosition);
                }
            }
        }
    }

    private boolean playerHasTheNecessaryPosition(final Player player, final int necessaryPosition) {
        return player.getPositionFirst() == necessaryPosition || player.getPositionSecond() == necessaryPosition;
    }

    /**
     * The draw must fall below probability, so 8 passes on draws 0 to 7. True only means an offer
     * was queued, not signed.
     */
    private boolean tryToSignPlayer(final Team team, final Player player, final int probability, final int salaryVariation) {
        final boolean offerSigned = true;
        if (BlankUtils.getRandomValue(0, 10) < probability) {
            int[] salaryOffers = getSalaryService.getSalaryOffers(player);
            // Offer index: a Gaussian draw with arguments 2 and length minus 3, shifted by
            // salaryVariation.
            int salaryOffer = BlankUtils.getRandomValueGauss(2, salaryOffers.length - 3) + salaryVariation;

            final int salaryAvailable = getSalaryAvailable(team);
            int yearsContract = getSalaryService.getYearsContract(player);
            // When the offer is too expensive, the index drops one step, twice at most, never
            // below 0.
            if (salaryOffers[salaryOffer] > salaryAvailable) {
                salaryOffer -= salaryOffer > 0 ? 1 : 0;
            }
            if (salaryOffers[salaryOffer] > salaryAvailable) {
                salaryOffer -= salaryOffer > 0 ? 1 : 0;
            }
            // Teams with probability 6 or more fall back to the cheapest entry rather than give
            // up.
            if (salaryOffers[salaryOffer] > salaryAvailable && probability >= 6) {
                salaryOffer = 0;
            }
            // Stars get longer deals, capped at 4: average 90, potential 95 and a drawn 2 become
            // 4.
            if (player.getSkillsAverage() >= 83 && player.getPotential() >= 88 && yearsContract < 4) {
                yearsContract++;
            }
            if (player.getSkillsAverage() >= 88 && player.getPotential() >= 93 && yearsContract < 4) {
                yearsContract++;
            }


            if (salaryOffers[salaryOffer] <= salaryAvailable) {
                final Offer offer = new Offer();
                offer.setSalaryOffer(salaryOffer);
                offer.setYearsContract(yearsContract);
                offer.setTeam(team);
                offer.setPlayer(player);
                player.getOfferList().add(offer);
                return offerSigned;
            }
        }

        return false;
    }

    /**
     * Creates a youngest-age player for the needed position, or for the least-filled one when that
     * is 0. It then saves the player and adds it to the roster so the next check sees it.
     */
    private void createNewPlayerForTeam(final Team team, final int necessaryPosition) {
        Player player = new Player();
        player.setAge(Player.AGE_MIN);
        if (necessaryPosition == 0) {
            player.setPositionFirst(findLessPlayersPositionInTeamService.findLessPlayerPosition(team.getLeaguePlayers()));
        } else {
            player.setPositionFirst(necessaryPosition);
        }

        Team aux = new Team();
        aux.setId(team.getId());
        player.setTeam(aux);

        initPlayerService.initPlayer(player);

        allDataSources.getPlayerDataSource().save(player);
        team.getLeaguePlayers().add(player);
    }

    private int getSalaryAvailable(final Team team) {
        int salaryAvailable = team.getSalaryCap() - getFinancesService.getTeamCurrentSalary(team);
        final int currentNumOfPlayers = team.getLeaguePlayers().size();

        // E.g. cap 90,000,000, payroll 80,000,000, 8 players, minimum 10: 10,000,000 less
        // 4,000,000 held for the two missing players leaves 6,000,000.
        if (salaryAvailable < 2000000) {
            salaryAvailable = 2000000;
        } else if (currentNumOfPlayers < tacticService.getMinNumOfPlayers()) {
            salaryAvailable -= (tacticService.getMinNumOfPlayers() - currentNumOfPlayers) * 2000000;
        }
        return salaryAvailable;
    }

    private void setOfferToPlayerOfferList(final Offer userOffer) {
        if (userOffer != null) {
            // Matching uses Player equality; an offer for a player not in the list is dropped.
            final int index = playersWithoutTeamList.indexOf(userOffer.getPlayer());
            if (index != -1) {
                final Player player = playersWithoutTeamList.get(index);
                player.getOfferList().add(userOffer);
            }
        }
    }

    /**
     * Sorts each player's offers best first, applies the top one and links the player to that team
     * by an id-only copy. Returns true if any accepted offer came from a user team.
     */
    private boolean acceptPlayerOffers() {
        boolean acceptOfferOfPlayer = false;
        for (final Player player : playersWithoutTeamList) {
            if (!player.getOfferList().isEmpty()) {
                Collections.sort(player.getOfferList(), new OfferComparator());
                final Offer acceptedOffer = player.getOfferList().get(0);

                if (acceptedOffer.getTeam().getUserTeam()) {
                    acceptOfferOfPlayer = true;
                }

                // The offer holds an index, so the amount is looked up from the player's current
                // table.
                int[] salaryOffers = getSalaryService.getSalaryOffers(player);
                player.setSalary(salaryOffers[acceptedOffer.getSalaryOffer()]);
                player.setYearsContract(acceptedOffer.getYearsContract());

                // Reference the team through an id-only copy
                final Team aux = new Team();
                aux.setId(acceptedOffer.getTeam().getId());
                player.setTeam(aux);
                acceptedOffer.getTeam().getLeaguePlayers().add(player);
                // Cleared so losing offers do not carry into the next pass.
                player.setOfferList(new ArrayList<Offer>());
            }
        }
        return acceptOfferOfPlayer;
    }

    /**
     * Sorts descending by percent to sign, then team value, then league games won; e.g. 3 years at
     * index 4 and 2 years at index 6, both with loyalty 3, score 55 each, so team value decides.
     */
    private class OfferComparator implements Comparator<Offer> {
        @Override
        public int compare(final Offer o1, final Offer o2) {
            Integer value1 = getSalaryService.getPercentToSign(o1.getYearsContract(),
                    o1.getSalaryOffer(), o1.getPlayer().getLoyalty());
            Integer value2 = getSalaryService.getPercentToSign(o2.getYearsContract(),
                    o2.getSalaryOffer(), o2.getPlayer().getLoyalty());
            if (value1.intValue() == value2.intValue()) {
                value1 = o1.getTeam().getTeamValue();
                value2 = o2.getTeam().getTeamValue();
                if (value1.intValue() == value2.intValue()) {
                    value1 = o1.getTeam().getLeague().getGamesWon();
                    value2 = o2.getTeam().getLeague().getGamesWon();
                }
            }
            return value1.compareTo(value2) * -1; // DESC
        }
    }
}
