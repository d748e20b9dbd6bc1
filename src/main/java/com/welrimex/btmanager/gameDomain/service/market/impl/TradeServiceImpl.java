/*
 * Assembles and settles trades of up to three players or draft rounds between a selected team A
 * and a partner team B. selectTeam starts a Trade and clears the roster cache.
 * getPlayersAndDraftRoundsOfTeamA lists A's assets that are not yet offered and fills that cache.
 * The select and remove methods edit A's offer and discard any earlier results. findTrades picks
 * random partners and collects B bundles whose scaled value lies within a twelfth of A's offer.
 * acceptTrade reassigns and saves the first offer in the list. The squad-size check reads the
 * cache, so the listing must run before findTrades.
 */
package com.welrimex.btmanager.gameDomain.service.market.impl;

import com.welrimex.btmanager.gameDomain.dataSource.AllDataSources;
import com.welrimex.btmanager.gameDomain.model.DraftRound;
import com.welrimex.btmanager.gameDomain.model.GameDay;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.gameDomain.model.Trade;
import com.welrimex.btmanager.gameDomain.model.base.BaseModel;
import com.welrimex.btmanager.gameDomain.model.base.TradeOffer;
import com.welrimex.btmanager.gameDomain.service.market.TradeService;
import com.welrimex.btmanager.gameDomain.service.team.LineupService;
import com.welrimex.btmanager.gameDomain.service.team.TacticService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TradeServiceImpl implements TradeService
{

	/**
	 * Divisor for both the price tolerance and the user-team discount; an offer worth 120 accepts
	 * counter-offers from 110 to 130 (120/12 = 10 each side).
	 */
	private static final int OFFER_VALUE_RANGE = 12;

	private final AllDataSources allDataSources;
	private final LineupService lineupService;
	private final TacticService tacticService;

	/**
	 * Team A's full roster, including players already placed in the offer. selectTeam and
	 * acceptTrade set it to null, and the squad-size validation reads its size.
	 */
	private List<Player> allPlayersOfTeamA;
	/**
	 * League teams loaded once for this service instance; draft rounds are repointed at these
	 * instances, and nothing in this class reloads the list after that.
	 */
	private List<Team> allLeagueTeamList;

    public TradeServiceImpl( final AllDataSources allDataSources, final LineupService lineupService,
                             final TacticService tacticService )
	{
        this.allDataSources = allDataSources;
		this.lineupService = lineupService;
		this.tacticService = tacticService;
	}

	/**
	 * Starts a fresh trade for the given team and drops the cached roster, so the next listing
	 * fetches that team's players again.
	 */
	@Override
	public Trade selectTeam( final Team team )
	{
		final Trade trade = new Trade();
		trade.setTeamA( team );
		allPlayersOfTeamA = null;
		return trade;
	}

	/**
	 * Returns an empty list unless the trade, team A and A's offer are all set. Otherwise it
	 * returns A's players followed by its draft rounds, leaving out anything already in the offer.
	 */
	@Override
	public List<BaseModel> getPlayersAndDraftRoundsOfTeamA( final Trade trade )
	{
		final List<BaseModel> resultList;
		if ( trade != null && trade.getTeamA() != null && trade.getTradeOfferA() != null )
		{
			final Team teamA = trade.getTeamA();
			final List<Player> playerList = allDataSources.getPlayerDataSource().getLeaguePlayersFilterByTeamOrderByAverageDesc( teamA );
			final List<DraftRound> draftRoundList = allDataSources.getDraftRoundDataSource().getDraftRoundsByTeamUser( teamA );
			teamA.setLeaguePlayers( playerList );
			// Replaces the team references inside each draft round with the shared league Team
			// instances before the rounds are listed.
			setTeamToDraftRounds( draftRoundList );
			// Empty offer slots are skipped; removal goes through List.remove(Object), so it
			// depends on equals and drops only the first match.
			removePlayerOfList( playerList, trade.getTradeOfferA().getPlayer1() );
			removePlayerOfList( playerList, trade.getTradeOfferA().getPlayer2() );
			removePlayerOfList( playerList, trade.getTradeOfferA().getPlayer3() );
			removeDraftRoundOfList( draftRoundList, trade.getTradeOfferA().getDraftRound1() );
			removeDraftRoundOfList( draftRoundList, trade.getTradeOfferA().getDraftRound2() );
			removeDraftRoundOfList( draftRoundList, trade.getTradeOfferA().getDraftRound3() );
			// In debug mode each listed player's value is computed only to tag its short name; the
			// temporary Trade carries both teams so the user-team discount shows in the label, and
			// the returned values are discarded.
			if ( allDataSources.getServiceLocatorDataSource().isDebug() )
			{
				final Trade aux = new Trade();
				aux.setTeamA( trade.getTeamA() );
				aux.setTeamB( trade.getTeamB() );
				for ( final Player player : playerList )
				{
					getMarketValue( aux, player );
				}
			}
			resultList = new ArrayList<>();
			resultList.addAll( playerList );
			resultList.addAll( draftRoundList );
			// The full roster is cached once per selected team and trade; it is needed for
			// squad-size checks and must include players already placed in the offer.
			if ( allPlayersOfTeamA == null || allPlayersOfTeamA.isEmpty() )
			{
				allPlayersOfTeamA = allDataSources.getPlayerDataSource().getLeaguePlayersFilterByTeamOrderByAverageDesc( teamA );
			}
		}
		else
		{
			resultList = Collections.emptyList();
		}
		return resultList;
	}

	/**
	 * Any other model type leaves the offer unchanged, but team B and the offers are still
	 * cleared.
	 */
	@Override
	public void selectPlayerOrDraftRoundForTeamA( final Trade trade, final BaseModel playerOrDraftRound )
	{
		if ( playerOrDraftRound instanceof Player )
		{
			selectPlayerForTeamA( trade, ( Player ) playerOrDraftRound );
		}
		else if ( playerOrDraftRound instanceof DraftRound )
		{
			selectDraftRoundForTeamA( trade, ( DraftRound ) playerOrDraftRound );
		}
		// Offers found earlier were priced against the previous offer A, so they are dropped and
		// findTrades has to run again.
		trade.setTeamB( null );
		trade.setTradeOfferList( new ArrayList<>() );
	}

	@Override
	public void removePlayerOrDraftRoundForTeamA( final Trade trade, final BaseModel playerOrDraftRound )
	{
		if ( playerOrDraftRound instanceof Player )
		{
			removePlayerForTeamA( trade, ( Player ) playerOrDraftRound );
		}
		else if ( playerOrDraftRound instanceof DraftRound )
		{
			removeDraftRoundForTeamA( trade, ( DraftRound ) playerOrDraftRound );
		}
		// Same reset as for a selection; a removal also changes the value of offer A.
		trade.setTeamB( null );
		trade.setTradeOfferList( new ArrayList<>() );
	}

	/**
	 * Makes up to five attempts, each against a randomly chosen partner. A retry happens only
	 * while no offer has been found and there is more than one candidate, because with a single
	 * candidate every attempt picks the same team. Partners can repeat between attempts.
	 */
	@Override
	public void findTrades( final Trade trade )
	{
		final List<Team> teamList = loadTeamList( trade );
		trade.setTradeOfferList( new ArrayList<>() );
		findTrades( trade, teamList );
		if ( noTradeOffers( trade, teamList ) )
		{
			findTrades( trade, teamList );
		}
		if ( noTradeOffers( trade, teamList ) )
		{
			findTrades( trade, teamList );
		}
		if ( noTradeOffers( trade, teamList ) )
		{
			findTrades( trade, teamList );
		}
		if ( noTradeOffers( trade, teamList ) )
		{
			findTrades( trade, teamList );
		}
		if ( !trade.getTradeOfferList().isEmpty() )
		{
			// Shuffles the offers so their order does not follow the order of B's list;
			// acceptTrade settles whichever offer comes first.
			Collections.shuffle( trade.getTradeOfferList() );
		}
	}

	/**
	 * Expects a non-empty offer list and a set team B. A's items go to team B and the items of the
	 * first listed offer go to team A, and each one is saved as it moves. For draft rounds only
	 * teamUser changes; teamOwner is left as it was.
	 */
	@Override
	public void acceptTrade( final Trade trade )
	{
		final TradeOffer tradeOfferA = trade.getTradeOfferA();
		final TradeOffer tradeOfferB = ( TradeOffer ) trade.getTradeOfferList().get( 0 );
		if ( tradeOfferA.getPlayer1() != null )
		{
			tradeOfferA.getPlayer1().setTeam( trade.getTeamB() );
			allDataSources.getPlayerDataSource().save( tradeOfferA.getPlayer1() );
		}
		if ( tradeOfferA.getPlayer2() != null )
		{
			tradeOfferA.getPlayer2().setTeam( trade.getTeamB() );
			allDataSources.getPlayerDataSource().save( tradeOfferA.getPlayer2() );
		}
		if ( tradeOfferA.getPlayer3() != null )
		{
			tradeOfferA.getPlayer3().setTeam( trade.getTeamB() );
			allDataSources.getPlayerDataSource().save( tradeOfferA.getPlayer3() );
		}
		if ( tradeOfferB.getPlayer1() != null )
		{
			tradeOfferB.getPlayer1().setTeam( trade.getTeamA() );
			allDataSources.getPlayerDataSource().save( tradeOfferB.getPlayer1() );
		}
		if ( tradeOfferB.getPlayer2() != null )
		{
			tradeOfferB.getPlayer2().setTeam( trade.getTeamA() );
			allDataSources.getPlayerDataSource().save( tradeOfferB.getPlayer2() );
		}
		if ( tradeOfferB.getPlayer3() != null )
		{
			tradeOfferB.getPlayer3().setTeam( trade.getTeamA() );
			allDataSources.getPlayerDataSource().save( tradeOfferB.getPlayer3() );
		}
		if ( tradeOfferA.getDraftRound1() != null )
		{
			tradeOfferA.getDraftRound1().setTeamUser( trade.getTeamB() );
			allDataSources.getDraftRoundDataSource().save( tradeOfferA.getDraftRound1() );
		}
		if ( tradeOfferA.getDraftRound2() != null )
		{
			tradeOfferA.getDraftRound2().setTeamUser( trade.getTeamB() );
			allDataSources.getDraftRoundDataSource().save( tradeOfferA.getDraftRound2() );
		}
		if ( tradeOfferA.getDraftRound3() != null )
		{
			tradeOfferA.getDraftRound3().setTeamUser( trade.getTeamB() );
			allDataSources.getDraftRoundDataSource().save( tradeOfferA.getDraftRound3() );
		}
		if ( tradeOfferB.getDraftRound1() != null )
		{
			tradeOfferB.getDraftRound1().setTeamUser( trade.getTeamA() );
			allDataSources.getDraftRoundDataSource().save( tradeOfferB.getDraftRound1() );
		}
		if ( tradeOfferB.getDraftRound2() != null )
		{
			tradeOfferB.getDraftRound2().setTeamUser( trade.getTeamA() );
			allDataSources.getDraftRoundDataSource().save( tradeOfferB.getDraftRound2() );
		}
		if ( tradeOfferB.getDraftRound3() != null )
		{
			tradeOfferB.getDraftRound3().setTeamUser( trade.getTeamA() );
			allDataSources.getDraftRoundDataSource().save( tradeOfferB.getDraftRound3() );
		}
		// Both rosters have just changed, so the lineup service is told about both teams before
		// they are saved.
		lineupService.removeTeam( trade.getTeamA() );
		lineupService.removeTeam( trade.getTeamB() );
		allDataSources.getTeamDataSource().save( trade.getTeamA() );
		allDataSources.getTeamDataSource().save( trade.getTeamB() );
		// Makes the next listing reload team A's roster as it stands after the swap.
		allPlayersOfTeamA = null;
	}

	@Override
	public boolean isValidTradeDay()
	{
        final GameDay gameDay = allDataSources.getGameDayDataSource().getCurrent();
        return "LEAGUE_TRADES".equals( gameDay.getSubType() ) ||
                "ALL_STARS".equals( gameDay.getType() );
	}

	private boolean noTradeOffers( final Trade trade, final List<Team> teamList )
	{
		// Returns false as soon as one offer exists, or when only one candidate team is available.
		return trade.getTradeOfferList().isEmpty() && teamList.size() > 1;
	}

	/**
	 * Shuffles the caller's list in place and uses its first team as B. That team's players and
	 * draft rounds are loaded only when its lists are empty, so a team fetched in an earlier
	 * attempt is reused without another query.
	 */
	private void findTrades( final Trade trade, final List<Team> teamList )
	{
		Collections.shuffle( teamList );
		final Team teamB = teamList.get( 0 );
		if ( teamB.getLeaguePlayers().isEmpty() )
		{
			teamB.setLeaguePlayers( allDataSources.getPlayerDataSource().getLeaguePlayersFilterByTeamOrderByAverageDesc( teamB ) );
		}
		if ( teamB.getDraftRounds().isEmpty() )
		{
			teamB.setDraftRounds( allDataSources.getDraftRoundDataSource().getDraftRoundsByTeamUser( teamB ) );
			setTeamToDraftRounds( teamB.getDraftRounds() );
		}
		trade.setTeamB( teamB );
		findTradeOffers( trade );
	}

	// Tries combinations of up to three players / draft rounds of team B whose value falls within the range of team A's offer
	private void findTradeOffers( final Trade trade )
	{
		// A's value already includes the bundle factor. Because of integer division any value
		// below 12 gets a zero-width window: for 11, 11/12 = 0, so only exactly 11 matches.
		final int offerValueA = calculateOfferValue( trade, trade.getTradeOfferA().getAllTradeOffer() );
		final int minOfferValue = offerValueA - ( offerValueA / OFFER_VALUE_RANGE );
		final int maxOfferValue = offerValueA + ( offerValueA / OFFER_VALUE_RANGE );
		final List<Player> playerList = trade.getTeamB().getLeaguePlayers();
		final List<DraftRound> draftRoundList = trade.getTeamB().getDraftRounds();
		final List<BaseModel> tradeOfferListB = new ArrayList<>();
		tradeOfferListB.addAll( playerList );
		tradeOfferListB.addAll( draftRoundList );
		BaseModel baseModel1;
		BaseModel baseModel2;
		BaseModel baseModel3;
		// One scratch offer is rewritten for every combination; addTradeOffer copies it, because
		// the next iteration overwrites the slots.
		TradeOffer tradeOffer = new TradeOffer();
		int offerValueB;
		// Searches index-ordered combinations (i < j < k), so each set of items is tried once. A
		// single item or pair above the maximum is not extended. One inside the window is accepted
		// as it stands. Only one below the minimum is extended with later items. Because of the
		// 0.8 and 0.6 factors, adding an item can lower the total.
		for ( int i = 0; i < tradeOfferListB.size(); i++ )
		{
			baseModel1 = tradeOfferListB.get( i );
			setBaseModel1( tradeOffer, baseModel1 );
			setBaseModel2( tradeOffer, null );
			setBaseModel3( tradeOffer, null );
			offerValueB = calculateOfferValue( trade, tradeOffer.getAllTradeOffer() );
			if ( offerValueB <= maxOfferValue )
			{
				if ( offerValueB < minOfferValue )
				{
					for ( int j = i + 1; j < tradeOfferListB.size(); j++ )
					{
						baseModel2 = tradeOfferListB.get( j );
						setBaseModel2( tradeOffer, baseModel2 );
						setBaseModel3( tradeOffer, null );
						offerValueB = calculateOfferValue( trade, tradeOffer.getAllTradeOffer() );
						if ( offerValueB <= maxOfferValue )
						{
							if ( offerValueB < minOfferValue )
							{
								for ( int k = j + 1; k < tradeOfferListB.size(); k++ )
								{
									baseModel3 = tradeOfferListB.get( k );
									setBaseModel3( tradeOffer, baseModel3 );
									offerValueB = calculateOfferValue( trade, tradeOffer.getAllTradeOffer() );
									// Triples are the last level, so they are accepted only when
									// they land inside the window.
									if ( offerValueB >= minOfferValue && offerValueB <= maxOfferValue )
									{
										addTradeOffer( trade, tradeOffer );
									}
								}
							}
							else
							{
								addTradeOffer( trade, tradeOffer );
							}
						}
					}
				}
				else
				{
					addTradeOffer( trade, tradeOffer );
				}
			}
		}
	}

	/**
	 * A candidate must match A's count of high-rated, multi-year players at both the 85 and the 90
	 * level, and it must keep both rosters within size limits.
	 */
	private void addTradeOffer( final Trade trade, final TradeOffer tradeOffer )
	{
		if ( validateTradeOfferAverage( 85, trade.getTradeOfferA(), tradeOffer ) &&
			validateTradeOfferAverage( 90, trade.getTradeOfferA(), tradeOffer ) &&
			validateTradeOfferMinAndMaxNumOfPlayers( trade, tradeOffer ) )
		{
			// Copies the scratch offer so that later changes to the search object do not alter the
			// stored offers.
			final TradeOffer finalTradeOffer = new TradeOffer();
			finalTradeOffer.setPlayer1( tradeOffer.getPlayer1() );
			finalTradeOffer.setPlayer2( tradeOffer.getPlayer2() );
			finalTradeOffer.setPlayer3( tradeOffer.getPlayer3() );
			finalTradeOffer.setDraftRound1( tradeOffer.getDraftRound1() );
			finalTradeOffer.setDraftRound2( tradeOffer.getDraftRound2() );
			finalTradeOffer.setDraftRound3( tradeOffer.getDraftRound3() );
			trade.getTradeOfferList().add( finalTradeOffer );
		}
	}

	/**
	 * Compares item counts, draft rounds included, so one item for three is rejected in either
	 * direction. Equal player counts always pass. Otherwise both projected rosters must reach the
	 * tactic minimum plus one, and each must stay within the maximum or not grow. For example,
	 * with a minimum of 10 and 12 players, giving two players for one leaves 11 and passes.
	 */
	private boolean validateTradeOfferMinAndMaxNumOfPlayers( final Trade trade, final TradeOffer tradeOfferB )
	{
		boolean valid = false;
		// 1-for-3 and 3-for-1 trades are never allowed
		if ( !( trade.getTradeOfferA().getAllTradeOffer().size() == 1 && tradeOfferB.getAllTradeOffer().size() == 3 ) &&
				!( trade.getTradeOfferA().getAllTradeOffer().size() == 3 && tradeOfferB.getAllTradeOffer().size() == 1 ) )
		{
			int numOfPlayersA = 0;
			int numOfPlayersB = 0;
			final TradeOffer tradeOfferA = trade.getTradeOfferA();
			if ( tradeOfferA.getPlayer1() != null )
			{
				numOfPlayersA++;
			}
			if ( tradeOfferA.getPlayer2() != null )
			{
				numOfPlayersA++;
			}
			if ( tradeOfferA.getPlayer3() != null )
			{
				numOfPlayersA++;
			}
			if ( tradeOfferB.getPlayer1() != null )
			{
				numOfPlayersB++;
			}
			if ( tradeOfferB.getPlayer2() != null )
			{
				numOfPlayersB++;
			}
			if ( tradeOfferB.getPlayer3() != null )
			{
				numOfPlayersB++;
			}
			if ( numOfPlayersA == numOfPlayersB )
			{
				valid = true;
			}
			else
			{
				// Team A's size comes from the cached full roster, not from team A's league player
				// list.
				final int newNumOfPlayersA = allPlayersOfTeamA.size() - numOfPlayersA + numOfPlayersB;
				final int newNumOfPlayersB = trade.getTeamB().getLeaguePlayers().size() - numOfPlayersB + numOfPlayersA;
				if ( newNumOfPlayersA >= tacticService.getMinNumOfPlayers() + 1 &&
					newNumOfPlayersB >= tacticService.getMinNumOfPlayers() + 1 &&
					( newNumOfPlayersA <= tacticService.getMaxNumOfPlayers() || newNumOfPlayersA <= allPlayersOfTeamA.size() ) &&
					( newNumOfPlayersB <= tacticService.getMaxNumOfPlayers() || newNumOfPlayersB <= trade.getTeamB().getLeaguePlayers().size() ) )
				{
					valid = true;
				}
			}
		}
		return valid;
	}

	/**
	 * Counts, on each side, the players rated at least skillAverage whose contracts run more than
	 * one year; the counts must be equal. An 88-rated player on a two-year deal offered against no
	 * such player fails at 85 but passes at 90, where both counts are 0.
	 */
	private boolean validateTradeOfferAverage( final int skillAverage, final TradeOffer tradeOfferA, final TradeOffer tradeOffer )
	{
		boolean valid = true;
		int numOfPlayersWithAverageA = 0;
		int numOfPlayersWithAverageB = 0;
		if ( tradeOfferA.getPlayer1() != null && tradeOfferA.getPlayer1().getSkillsAverage() >= skillAverage &&
			tradeOfferA.getPlayer1().getYearsContract() > 1 )
		{
			numOfPlayersWithAverageA++;
		}
		if ( tradeOfferA.getPlayer2() != null && tradeOfferA.getPlayer2().getSkillsAverage() >= skillAverage &&
			tradeOfferA.getPlayer2().getYearsContract() > 1 )
		{
			numOfPlayersWithAverageA++;
		}
		if ( tradeOfferA.getPlayer3() != null && tradeOfferA.getPlayer3().getSkillsAverage() >= skillAverage &&
			tradeOfferA.getPlayer3().getYearsContract() > 1 )
		{
			numOfPlayersWithAverageA++;
		}
		if ( tradeOffer.getPlayer1() != null && tradeOffer.getPlayer1().getSkillsAverage() >= skillAverage &&
			tradeOffer.getPlayer1().getYearsContract() > 1 )
		{
			numOfPlayersWithAverageB++;
		}
		if ( tradeOffer.getPlayer2() != null && tradeOffer.getPlayer2().getSkillsAverage() >= skillAverage &&
			tradeOffer.getPlayer2().getYearsContract() > 1 )
		{
			numOfPlayersWithAverageB++;
		}
		if ( tradeOffer.getPlayer3() != null && tradeOffer.getPlayer3().getSkillsAverage() >= skillAverage &&
			tradeOffer.getPlayer3().getYearsContract() > 1 )
		{
			numOfPlayersWithAverageB++;
		}
		if ( numOfPlayersWithAverageA != numOfPlayersWithAverageB )
		{
			valid = false;
		}
		return valid;
	}

	/**
	 * Players are valued in the context of the trade, so the user-team discount applies; draft
	 * rounds use their stored value. A pair is scaled by 0.8 and three or more items by 0.6,
	 * truncated: 40 + 30 + 20 = 90 becomes 54. An empty list is worth 0.
	 */
	private int calculateOfferValue( final Trade trade, final List<BaseModel> tradeOfferList )
	{
		int offerValue = 0;
		for ( final BaseModel baseModel : tradeOfferList )
		{
			if ( baseModel instanceof Player )
			{
				offerValue += getMarketValue( trade, ( Player ) baseModel );
			}
			else if ( baseModel instanceof DraftRound )
			{
				offerValue += ( ( DraftRound ) baseModel ).getMarketValue();
			}
		}
		if ( tradeOfferList.size() == 2 )
		{
			offerValue = ( int ) ( offerValue * 0.8 );
		}
		else if ( tradeOfferList.size() >= 3 )
		{
			offerValue = ( int ) ( offerValue * 0.6 );
		}
		return offerValue;
	}

	private int getMarketValue( final Trade trade, final Player player )
	{
		// Formula: (average + potential − 140) × 6 + (20 − age) × 3 − whole millions of salary.
		// For average 75, potential 80, age 24 and salary 5,000,000: 15 × 6 = 90, minus 12 is 78,
		// minus 5 is 73.
		int playerMarketValue = player.getSkillsAverage() + player.getPotential() - 140;
		playerMarketValue = playerMarketValue * 6;
		playerMarketValue += ( 20 - player.getAge() ) * 3;
		playerMarketValue -= ( player.getSalary() / 1000000 );
		playerMarketValue = modifyMarketValueByUserTeam( trade, player, playerMarketValue );
		// Negative values are floored at zero only for players with one contract year left; longer
		// contracts can stay negative and lower a bundle's total.
		if ( playerMarketValue < 0 && player.getYearsContract() == 1 )
		{
			playerMarketValue = 0;
		}
		// The debug tag changes the player's short name in memory; the check for a closing
		// parenthesis stops the tag being added a second time.
		if ( allDataSources.getServiceLocatorDataSource().isDebug() && !player.getShortName().endsWith( ")" ) )
		{
			player.setShortName( player.getShortName() + " (" + playerMarketValue + ")" );
		}
		return playerMarketValue;
	}

	// Players of the user's team are valued slightly lower
	private int modifyMarketValueByUserTeam( final Trade trade, final Player player, final int marketValue )
	{
		// Compares team ids. The discount is a truncated twelfth, so 73 becomes 67, while a
		// negative value moves toward zero: −24 becomes −22.
		final Team userTeam = getUserTeamOfTrade( trade );
		return ( userTeam != null ) && ( userTeam.getId().intValue() == player.getTeam().getId().intValue() ) ?
		        		marketValue - ( marketValue / OFFER_VALUE_RANGE ) : marketValue ;
	}

	private Team getUserTeamOfTrade( final Trade trade )
	{
		// Team A is checked first, so when both teams are marked as the user team, A is returned.
		return trade.getTeamA() != null && trade.getTeamA().getUserTeam() ? trade.getTeamA() :
				trade.getTeamB() != null && trade.getTeamB().getUserTeam() ? trade.getTeamB() : null;
	}

	private List<Team> loadTeamList( final Trade trade )
	{
		final List<Team> teamList;
		// When A is the user team, every other league team is a candidate. Otherwise the only
		// candidate is the user team, which makes findTrades skip its retries.
		if ( trade.getTeamA().getUserTeam() != null && trade.getTeamA().getUserTeam() )
		{
			teamList = allDataSources.getTeamDataSource().getAllLeagueTeams();
			// Removes A from the returned list through equals, so A cannot be chosen as its own
			// partner.
			teamList.remove( trade.getTeamA() );
		}
		else
		{
			teamList = new ArrayList<>();
			teamList.add( allDataSources.getTeamDataSource().getUserTeam() );
		}
		return teamList;
	}

	/**
	 * Each slot holds either a player or a draft round, never both; null clears the slot.
	 * setBaseModel2 and setBaseModel3 follow the same rule for the second and third slots.
	 */
	private void setBaseModel1( final TradeOffer tradeOffer, final BaseModel baseModel )
	{
		if ( baseModel == null )
		{
			tradeOffer.setPlayer1( null );
			tradeOffer.setDraftRound1( null );
		}
		else if ( baseModel instanceof Player )
		{
			tradeOffer.setPlayer1( ( Player ) baseModel );
			tradeOffer.setDraftRound1( null );
		}
		else if ( baseModel instanceof DraftRound )
		{
			tradeOffer.setPlayer1( null );
			tradeOffer.setDraftRound1( ( DraftRound ) baseModel );
		}
	}

	private void setBaseModel2( final TradeOffer tradeOffer, final BaseModel baseModel )
	{
		if ( baseModel == null )
		{
			tradeOffer.setPlayer2( null );
			tradeOffer.setDraftRound2( null );
		}
		else if ( baseModel instanceof Player )
		{
			tradeOffer.setPlayer2( ( Player ) baseModel );
			tradeOffer.setDraftRound2( null );
		}
		else if ( baseModel instanceof DraftRound )
		{
			tradeOffer.setPlayer2( null );
			tradeOffer.setDraftRound2( ( DraftRound ) baseModel );
		}
	}

	private void setBaseModel3( final TradeOffer tradeOffer, final BaseModel baseModel )
	{
		if ( baseModel == null )
		{
			tradeOffer.setPlayer3( null );
			tradeOffer.setDraftRound3( null );
		}
		else if ( baseModel instanceof Player )
		{
			tradeOffer.setPlayer3( ( Player ) baseModel );
			tradeOffer.setDraftRound3( null );
		}
		else if ( baseModel instanceof DraftRound )
		{
			tradeOffer.setPlayer3( null );
			tradeOffer.setDraftRound3( ( DraftRound ) baseModel );
		}
	}

	/**
	 * Ignores a player whose id is already offered, fills the lowest empty slot, and does nothing
	 * when all three slots are full. A slot emptied by a removal is refilled first.
	 */
	private void selectPlayerForTeamA( final Trade trade, final Player player )
	{
		if ( ( trade.getTradeOfferA().getPlayer1() == null || trade.getTradeOfferA().getPlayer1().getId().intValue() != player.getId().intValue() ) &&
			( trade.getTradeOfferA().getPlayer2() == null || trade.getTradeOfferA().getPlayer2().getId().intValue() != player.getId().intValue() ) &&
			( trade.getTradeOfferA().getPlayer3() == null || trade.getTradeOfferA().getPlayer3().getId().intValue() != player.getId().intValue() ) )
		{
			if ( trade.getTradeOfferA().getPlayer1() == null )
			{
				trade.getTradeOfferA().setPlayer1( player );
			}
			else if ( trade.getTradeOfferA().getPlayer2() == null )
			{
				trade.getTradeOfferA().setPlayer2( player );
			}
			else if ( trade.getTradeOfferA().getPlayer3() == null )
			{
				trade.getTradeOfferA().setPlayer3( player );
			}
		}
	}

	/**
	 * Same slot rules as for players, matched by draft round id.
	 */
	private void selectDraftRoundForTeamA( final Trade trade, final DraftRound draftRound )
	{
		if ( ( trade.getTradeOfferA().getDraftRound1() == null || trade.getTradeOfferA().getDraftRound1().getId().intValue() != draftRound.getId().intValue() ) &&
			( trade.getTradeOfferA().getDraftRound2() == null || trade.getTradeOfferA().getDraftRound2().getId().intValue() != draftRound.getId().intValue() ) &&
			( trade.getTradeOfferA().getDraftRound3() == null || trade.getTradeOfferA().getDraftRound3().getId().intValue() != draftRound.getId().intValue() ) )
		{
			if ( trade.getTradeOfferA().getDraftRound1() == null )
			{
				trade.getTradeOfferA().setDraftRound1( draftRound );
			}
			else if ( trade.getTradeOfferA().getDraftRound2() == null )
			{
				trade.getTradeOfferA().setDraftRound2( draftRound );
			}
			else if ( trade.getTradeOfferA().getDraftRound3() == null )
			{
				trade.getTradeOfferA().setDraftRound3( draftRound );
			}
		}
	}

	/**
	 * Clears only the first slot whose id matches; an unknown player leaves the offer unchanged.
	 */
	private void removePlayerForTeamA( final Trade trade, final Player player )
	{
		if ( trade.getTradeOfferA().getPlayer1() != null && trade.getTradeOfferA().getPlayer1().getId().intValue() == player.getId().intValue() )
		{
			trade.getTradeOfferA().setPlayer1( null );
		}
		else if ( trade.getTradeOfferA().getPlayer2() != null && trade.getTradeOfferA().getPlayer2().getId().intValue() == player.getId().intValue() )
		{
			trade.getTradeOfferA().setPlayer2( null );
		}
		else if ( trade.getTradeOfferA().getPlayer3() != null && trade.getTradeOfferA().getPlayer3().getId().intValue() == player.getId().intValue() )
		{
			trade.getTradeOfferA().setPlayer3( null );
		}
	}

	/**
	 * Clears only the first matching draft round slot, compared by id.
	 */
	private void removeDraftRoundForTeamA( final Trade trade, final DraftRound draftRound )
	{
		if ( trade.getTradeOfferA().getDraftRound1() != null && trade.getTradeOfferA().getDraftRound1().getId().intValue() == draftRound.getId().intValue() )
		{
			trade.getTradeOfferA().setDraftRound1( null );
		}
		else if ( trade.getTradeOfferA().getDraftRound2() != null && trade.getTradeOfferA().getDraftRound2().getId().intValue() == draftRound.getId().intValue() )
		{
			trade.getTradeOfferA().setDraftRound2( null );
		}
		else if ( trade.getTradeOfferA().getDraftRound3() != null && trade.getTradeOfferA().getDraftRound3().getId().intValue() == draftRound.getId().intValue() )
		{
			trade.getTradeOfferA().setDraftRound3( null );
		}
	}

	private void removePlayerOfList( final List<Player> playerList, final Player player )
	{
		if ( player != null )
		{
			playerList.remove( player );
		}
	}

	private void removeDraftRoundOfList( final List<DraftRound> draftRoundList, final DraftRound draftRound )
	{
		if ( draftRound != null )
		{
			draftRoundList.remove( draftRound );
		}
	}

	/**
	 * Loads the league list only when the cache is null or empty; later calls reuse the teams
	 * already loaded.
	 */
	private void setTeamToDraftRounds( final List<DraftRound> draftRoundList )
	{
		if ( allLeagueTeamList == null || allLeagueTeamList.isEmpty() )
		{
			allLeagueTeamList = allDataSources.getTeamDataSource().getAllLeagueTeams();
		}
		for ( final DraftRound draftRound : draftRoundList )
		{
			loadTeamsInDraftRounds( draftRound );
		}
	}

	private void loadTeamsInDraftRounds( final DraftRound draftRound )
	{
		// Repoints teamUser and teamOwner at the league instance with the same id and keeps the
		// original reference when no team matches; both must be non-null.
		for ( final Team team : allLeagueTeamList )
		{
			if ( team.getId().intValue() == draftRound.getTeamUser().getId().intValue() )
			{
				draftRound.setTeamUser( team );
			}
			if ( team.getId().intValue() == draftRound.getTeamOwner().getId().intValue() )
			{
				draftRound.setTeamOwner( team );
			}
		}
	}

}
