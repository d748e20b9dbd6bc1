/*
 * Reads news items straight from a NewsDataSourceImpl made from the Context, passes the current
 * day to the data source's getAll query and returns its list unchanged.
 */
package com.welrimex.btmanager.domain.actionAdapter.news;

import android.content.Context;

import com.welrimex.btmanager.datasource.crud.NewsDataSourceImpl;
import com.welrimex.btmanager.gameDomain.dataSource.NewsDataSource;
import com.welrimex.btmanager.gameDomain.model.News;

import java.util.List;

public class GetAllNewsActionAdapter {

	/** Variables **/
	private final NewsDataSource newsDataSource;

	/** Constructors **/
	public GetAllNewsActionAdapter(Context context) {
		this.newsDataSource = new NewsDataSourceImpl(context);
	}



	/** Methods **/
	// Get All News
	public List<News> getAllNews(int currentDay) {
		return this.newsDataSource.getAll(currentDay);
	}

}
