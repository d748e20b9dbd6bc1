/*
 * Creates and stores the news entries a new game starts with.
 */
package com.welrimex.btmanager.gameDomain.service.news;

public interface SaveInitialNewsService {

    void saveInitialNews();
}
