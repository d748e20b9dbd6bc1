/*
 * Persists game news through BlankDaoManager, converting between News and NewsDao with static
 * mappers that copy id, title, type, body, day and objectId. Reads filter by day, and a single
 * save copies the stored id back onto the caller's News.
 */
package com.welrimex.btmanager.datasource.crud;

import android.content.Context;

import com.welrimex.btmanager.datasource.infrastructure.BlankDaoManager;
import com.welrimex.btmanager.datasource.model.NewsDao;
import com.welrimex.btmanager.gameDomain.dataSource.NewsDataSource;
import com.welrimex.btmanager.gameDomain.model.News;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NewsDataSourceImpl implements NewsDataSource {

	private final Context context;

	public NewsDataSourceImpl(Context context) {
		this.context = context;
	}

	@Override
	public List<News> getAll(int currentDay) {
		NewsDao filter = new NewsDao();
		// Strict less-than leaves out the current day: with currentDay 5, news from days 0 to 4
		// match and day 5 does not; the day goes into the where text as an int.
		filter.customWhere = "day < " + currentDay;
		// Newest days come first, so day 4 sorts before day 3; id has no direction and is left to
		// the order type set next.
		filter.orderBy = "day DESC, id";
		filter.setOrderTypeDesc();

		BlankDaoManager blankDaoManager = new BlankDaoManager(context);
		return toNewsList(blankDaoManager.getFiltered(filter));
	}

	@Override
	public void save(News news) {
		if (news != null) {
			BlankDaoManager blankDaoManager = new BlankDaoManager(context);
			NewsDao newsDao = toNewsDao(news);
			blankDaoManager.saveOrUpdate(newsDao);
			// The id is read back after saveOrUpdate, so the caller's News shows whatever id the
			// dao holds after storing.
			news.setId(newsDao.getId());
		}
	}

	@Override
	public void save(List<News> newsList) {
		if (newsList != null && !newsList.isEmpty()) {
			BlankDaoManager blankDaoManager = new BlankDaoManager(context);
			// Unlike the single save, ids from the saved daos are not copied back to the News
			// objects.
			blankDaoManager.saveOrUpdate(toNewsDaoList(newsList));
		}
	}

	@Override
	public void deleteAll() {
		BlankDaoManager blankDaoManager = new BlankDaoManager(context);
		blankDaoManager.deleteTable(new NewsDao());
	}

	public static List<NewsDao> toNewsDaoList(List<News> newsList) {
		List<NewsDao> newsDaoList;
		if (newsList == null) {
			// Null input gives an immutable empty list, and null entries are skipped.
			newsDaoList = Collections.emptyList();
		} else {
			newsDaoList = new ArrayList<> ();
			for (News news : newsList) {
				NewsDao newsDao = toNewsDao(news);
				if (newsDao != null) {
					newsDaoList.add(newsDao);
				}
			}
		}
		return newsDaoList;
	}

	public static List<News> toNewsList(List<NewsDao> newsDaoList) {
		List<News> newsList;
		if (newsDaoList == null) {
			newsList = Collections.emptyList();
		} else {
			newsList = new ArrayList<>();
			for (NewsDao newsDao : newsDaoList) {
				News news = toNews(newsDao);
				if (news != null) {
					newsList.add(news);
				}
			}
		}
		return newsList;
	}

	public static News toNews(NewsDao newsDao) {
		News news;
		if (newsDao == null) {
			news = null;
		} else {
			news = new News();
			news.setId(newsDao.getId());
			news.setTitle(newsDao.getTitle());
			news.setType(newsDao.getType());
			news.setBody(newsDao.getBody());
			news.setDay(newsDao.getDay());
			news.setObjectId(newsDao.getObjectId());
		}
		return news;
	}

	public static NewsDao toNewsDao(News news) {
		NewsDao newsDao;
		if (news == null) {
			newsDao = null;
		} else {
			newsDao = new NewsDao();
			newsDao.setId(news.getId());
			newsDao.setTitle(news.getTitle());
			newsDao.setType(news.getType());
			newsDao.setBody(news.getBody());
			newsDao.setDay(news.getDay());
			newsDao.setObjectId(news.getObjectId());
		}
		return newsDao;
	}

}
