/*
 * Persists news items, read through a lastDay argument and saved singly or as a list.
 */
package com.welrimex.btmanager.gameDomain.dataSource;

import com.welrimex.btmanager.gameDomain.model.News;

import java.util.List;

public interface NewsDataSource {

    List<News> getAll(int lastDay);

    void save(News news);

    void save(List<News> news);

    void deleteAll();
}
