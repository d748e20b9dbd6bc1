/*
 * Persists offers through BlankDaoManager, converting Offer to and from OfferDao with static
 * mappers that also convert the nested team and player through TeamDataSourceImpl and
 * PlayerDataSourceImpl. Queries select offers from a given day onward for one team, optionally
 * narrowed to one player, by building a raw where string on a filter dao.
 */
package com.welrimex.btmanager.datasource.crud;

import android.content.Context;

import com.welrimex.btmanager.datasource.infrastructure.BlankDaoManager;
import com.welrimex.btmanager.datasource.model.OfferDao;
import com.welrimex.btmanager.gameDomain.dataSource.OfferDataSource;
import com.welrimex.btmanager.gameDomain.model.Offer;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.Team;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OfferDataSourceImpl implements OfferDataSource {

	private final Context context;

	public OfferDataSourceImpl(Context context) {
		this.context = context;
	}

	@Override
	public List<Offer> getSinceByTeamAndPlayer(int day, Team team, Player player) {
		OfferDao filter = new OfferDao();
		// Only the order type is set; this filter gives no orderBy column.
		filter.setOrderTypeDesc();
		// team and player must be non-null because their ids are read here; with day 10, team id 3
		// and player id 7 the text becomes day >= 10 AND teamDao = 3 AND playerDao = 7, so the
		// start day is inclusive.
		filter.customWhere = "day >= " + day + " AND teamDao = " + team.getId() + " AND playerDao = " +
				player.getId();
		BlankDaoManager blankDaoManager = new BlankDaoManager(context);
		return toOfferList(blankDaoManager.getFiltered(filter));
	}

	@Override
	public List<Offer> getSinceByTeam(int day, Team team) {
		OfferDao filter = new OfferDao();
		filter.setOrderTypeDesc();
		// Same as the team-and-player query without the player clause; day 10 and team id 3 give
		// day >= 10 AND teamDao = 3.
		filter.customWhere = "day >= " + day + " AND teamDao = " + team.getId();
		BlankDaoManager blankDaoManager = new BlankDaoManager(context);
		return toOfferList(blankDaoManager.getFiltered(filter));
	}

	@Override
	public void save(Offer offer) {
		if (offer != null) {
			BlankDaoManager blankDaoManager = new BlankDaoManager(context);
			OfferDao offerDao = toOfferDao(offer);
			// As with the single news save, the stored id is written back onto the Offer.
			blankDaoManager.saveOrUpdate(offerDao);
			offer.setId(offerDao.getId());
		}
	}

	@Override
	public void save(List<Offer> offerList) {
		// Null or empty lists are ignored; unlike the single save, ids are not copied back to the
		// Offer objects.
		if (offerList != null && !offerList.isEmpty()) {
			BlankDaoManager blankDaoManager = new BlankDaoManager(context);
			blankDaoManager.saveOrUpdate(toOfferDaoList(offerList));
		}
	}

	@Override
	public void deleteAll() {
		BlankDaoManager blankDaoManager = new BlankDaoManager(context);
		blankDaoManager.deleteTable(new OfferDao());
	}

	/**
	 * Null input gives an immutable empty list, and null offers are dropped, so the result can be
	 * shorter than the input.
	 */
	public static List<OfferDao> toOfferDaoList(List<Offer> offerList) {
		List<OfferDao> offerDaoList;
		if (offerList == null) {
			offerDaoList = Collections.emptyList();
		} else {
			offerDaoList = new ArrayList<> ();
			for (Offer offer : offerList) {
				OfferDao offerDao = toOfferDao(offer);
				if (offerDao != null) {
					offerDaoList.add(offerDao);
				}
			}
		}
		return offerDaoList;
	}

	public static List<Offer> toOfferList(List<OfferDao> offerDaoList) {
		List<Offer> offerList;
		if (offerDaoList == null) {
			offerList = Collections.emptyList();
		} else {
			offerList = new ArrayList<>();
			for (OfferDao offerDao : offerDaoList) {
				Offer offer = toOffer(offerDao);
				if (offer != null) {
					offerList.add(offer);
				}
			}
		}
		return offerList;
	}

	public static Offer toOffer(OfferDao offerDao) {
		Offer offer;
		if (offerDao == null) {
			offer = null;
		} else {
			offer = new Offer();
			offer.setId(offerDao.getId());
			offer.setDay(offerDao.getDay());
			offer.setAccepted(offerDao.getAccepted());
			offer.setSalaryOffer(offerDao.getSalaryOffer());
			offer.setYearsContract(offerDao.getYearsContract());
			// Team and player come from their own data sources' converters, so the offer holds
			// whatever those converters return for the nested daos.
			offer.setTeam(TeamDataSourceImpl.toTeam(offerDao.getTeamDao()));
			offer.setPlayer(PlayerDataSourceImpl.toPlayer(offerDao.getPlayerDao()));
		}
		return offer;
	}

	public static OfferDao toOfferDao(Offer offer) {
		OfferDao offerDao;
		if (offer == null) {
			offerDao = null;
		} else {
			offerDao = new OfferDao();
			offerDao.setId(offer.getId());
			offerDao.setDay(offer.getDay());
			offerDao.setAccepted(offer.getAccepted());
			offerDao.setSalaryOffer(offer.getSalaryOffer());
			offerDao.setYearsContract(offer.getYearsContract());
			offerDao.setTeamDao(TeamDataSourceImpl.toTeamDao(offer.getTeam()));
			offerDao.setPlayerDao(PlayerDataSourceImpl.toPlayerDao(offer.getPlayer()));
		}
		return offerDao;
	}

}
