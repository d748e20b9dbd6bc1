/*
 * Exposes boolean app flags plus a package name and a roster id.
 */
package com.welrimex.btmanager.gameDomain.dataSource;

public interface ServiceLocatorDataSource {

    boolean isPro();

    boolean isFootball();

    boolean isBasket();

    boolean isDebug();

    String proPackage();

    int getRosterId();
}
