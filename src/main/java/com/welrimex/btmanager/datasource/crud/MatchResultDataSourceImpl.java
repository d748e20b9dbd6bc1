/*
 * Stores and reads match results by converting MatchResult objects to MatchResultDao rows and
 * passing them to a BlankDaoManager built on each call from the held Context. Reads build a filter
 * dao that carries the match and the sort order, and writes convert the whole list first. The
 * static converters copy the scalar and statistic fields one by one and hand the nested player and
 * match to PlayerDataSourceImpl and MatchDataSourceImpl, so other data sources can call them too.
 */
package com.welrimex.btmanager.datasource.crud;

import android.content.Context;

import com.welrimex.btmanager.datasource.infrastructure.BlankDaoManager;
import com.welrimex.btmanager.datasource.model.MatchResultDao;
import com.welrimex.btmanager.gameDomain.dataSource.MatchResultDataSource;
import com.welrimex.btmanager.gameDomain.model.Match;
import com.welrimex.btmanager.gameDomain.model.MatchResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MatchResultDataSourceImpl implements MatchResultDataSource {

	/**
	 * Kept so each operation can build its own BlankDaoManager; no manager is held between calls.
	 */
	private final Context context;

	public MatchResultDataSourceImpl(Context context) {
		this.context = context;
	}

	@Override
	public List<MatchResult> getAllMatchResultsByMatch(Match match) {
		BlankDaoManager blankDaoManager = new BlankDaoManager(context);
		MatchResultDao filter = new MatchResultDao();
		// Only the match is set on the filter, which narrows results to that match; the Match is
		// converted first because the filter holds dao references.
		filter.setMatchDao(MatchDataSourceImpl.toMatchDao(match));
		// matchPosition has its own ASC and stays ascending, while minutesPlayed has no direction
		// and is left to the order type set on the next line.
		filter.orderBy = "matchPosition ASC, minutesPlayed";
		filter.setOrderTypeDesc();
		return toMatchResultList(blankDaoManager.getFiltered(filter));
	}

	@Override
	public void save(List<MatchResult> matchResultList) {
		// Null or empty lists return early, without creating a manager or touching storage.
		if (matchResultList != null && !matchResultList.isEmpty()) {
			BlankDaoManager blankDaoManager = new BlankDaoManager(context);
			blankDaoManager.saveOrUpdate(toMatchResultDaoList(matchResultList));
		}
	}

	@Override
	public void delete(List<MatchResult> matchResultList) {
		if (matchResultList != null && !matchResultList.isEmpty()) {
			BlankDaoManager blankDaoManager = new BlankDaoManager(context);
			blankDaoManager.delete(toMatchResultDaoList(matchResultList));
		}
	}

	@Override
	public void deleteAll() {
		BlankDaoManager blankDaoManager = new BlankDaoManager(context);
		// Unlike delete, which removes only the listed results, this passes deleteTable a fresh
		// blank MatchResultDao, so the caller picks no match or row.
		blankDaoManager.deleteTable(new MatchResultDao());
	}

	/**
	 * A null list gives Collections.emptyList(), which is immutable, so callers must not add to
	 * it; null elements are skipped, so three results with one null yield two daos.
	 */
	public static List<MatchResultDao> toMatchResultDaoList(List<MatchResult> matchResultList) {
		List<MatchResultDao> matchResultDaoList;
		if (matchResultList == null) {
			matchResultDaoList = Collections.emptyList();
		} else {
			matchResultDaoList = new ArrayList<> ();
			for (MatchResult matchResult : matchResultList) {
				MatchResultDao matchResultDao = toMatchResultDao(matchResult);
				if (matchResultDao != null) {
					matchResultDaoList.add(matchResultDao);
				}
			}
		}
		return matchResultDaoList;
	}

	/**
	 * Mirrors toMatchResultDaoList: null input gives an immutable empty list, and daos that
	 * convert to null are dropped rather than kept as null entries.
	 */
	public static List<MatchResult> toMatchResultList(List<MatchResultDao> matchResultDaoList) {
		List<MatchResult> matchResultList;
		if (matchResultDaoList == null) {
			matchResultList = Collections.emptyList();
		} else {
			matchResultList = new ArrayList<>();
			for (MatchResultDao matchResultDao : matchResultDaoList) {
				MatchResult matchResult = toMatchResult(matchResultDao);
				if (matchResult != null) {
					matchResultList.add(matchResult);
				}
			}
		}
		return matchResultList;
	}

	/**
	 * Returns null for null input; otherwise builds a fresh dao field by field, so any new
	 * MatchResult field must be added here and in toMatchResult or it will not be stored or read
	 * back.
	 */
	public static MatchResultDao toMatchResultDao(MatchResult matchResult) {
		MatchResultDao matchResultDao;
		if (matchResult == null) {
			matchResultDao = null;
		} else {
			matchResultDao = new MatchResultDao();
			matchResultDao.setId(matchResult.getId());
			matchResultDao.setName(matchResult.getName());
			matchResultDao.setLocal(matchResult.getLocal());
			matchResultDao.setFoulsMade(matchResult.getFoulsMade());
			matchResultDao.setMatchPosition(matchResult.getMatchPosition());
			matchResultDao.setMinutesPlayed(matchResult.getMinutesPlayed());
			matchResultDao.setPer(matchResult.getPer());

			// Statistics 1 to 5 are stored as an all/ok pair each, while 6 to 9 are single values;
			// this pairing must match toMatchResult.
			matchResultDao.setStatisticAll1(matchResult.getStatisticAll1());
			matchResultDao.setStatisticOk1(matchResult.getStatisticOk1());

			matchResultDao.setStatisticAll2(matchResult.getStatisticAll2());
			matchResultDao.setStatisticOk2(matchResult.getStatisticOk2());

			matchResultDao.setStatisticAll3(matchResult.getStatisticAll3());
			matchResultDao.setStatisticOk3(matchResult.getStatisticOk3());

			matchResultDao.setStatisticAll4(matchResult.getStatisticAll4());
			matchResultDao.setStatisticOk4(matchResult.getStatisticOk4());

			matchResultDao.setStatisticAll5(matchResult.getStatisticAll5());
			matchResultDao.setStatisticOk5(matchResult.getStatisticOk5());

			matchResultDao.setStatistic6(matchResult.getStatistic6());
			matchResultDao.setStatistic7(matchResult.getStatistic7());
			matchResultDao.setStatistic8(matchResult.getStatistic8());
			matchResultDao.setStatistic9(matchResult.getStatistic9());

			// The nested player and match go through their own data sources' converters, so the
			// dao holds dao references rather than domain objects.
			matchResultDao.setPlayerDao(PlayerDataSourceImpl.toPlayerDao(matchResult.getPlayer()));
			matchResultDao.setMatchDao(MatchDataSourceImpl.toMatchDao(matchResult.getMatch()));
		}
		return matchResultDao;
	}

	public static MatchResult toMatchResult(MatchResultDao matchResultDao) {
		MatchResult matchResult;
		if (matchResultDao == null) {
			matchResult = null;
		} else {
			matchResult = new MatchResult();
			matchResult.setId(matchResultDao.getId());
			matchResult.setName(matchResultDao.getName());
			matchResult.setLocal(matchResultDao.getLocal());
			matchResult.setFoulsMade(matchResultDao.getFoulsMade());
			matchResult.setMatchPosition(matchResultDao.getMatchPosition());
			matchResult.setMinutesPlayed(matchResultDao.getMinutesPlayed());
			matchResult.setPer(matchResultDao.getPer());

			matchResult.setStatisticAll1(matchResultDao.getStatisticAll1());
			matchResult.setStatisticOk1(matchResultDao.getStatisticOk1());

			matchResult.setStatisticAll2(matchResultDao.getStatisticAll2());
			matchResult.setStatisticOk2(matchResultDao.getStatisticOk2());

			matchResult.setStatisticAll3(matchResultDao.getStatisticAll3());
			matchResult.setStatisticOk3(matchResultDao.getStatisticOk3());

			matchResult.setStatisticAll4(matchResultDao.getStatisticAll4());
			matchResult.setStatisticOk4(matchResultDao.getStatisticOk4());

			matchResult.setStatisticAll5(matchResultDao.getStatisticAll5());
			matchResult.setStatisticOk5(matchResultDao.getStatisticOk5());

			matchResult.setStatistic6(matchResultDao.getStatistic6());
			matchResult.setStatistic7(matchResultDao.getStatistic7());
			matchResult.setStatistic8(matchResultDao.getStatistic8());
			matchResult.setStatistic9(matchResultDao.getStatistic9());

			// Reverses the nested dao references, which keeps the two mappers symmetric.
			matchResult.setPlayer(PlayerDataSourceImpl.toPlayer(matchResultDao.getPlayerDao()));
			matchResult.setMatch(MatchDataSourceImpl.toMatch(matchResultDao.getMatchDao()));
		}
		return matchResult;
	}

}
