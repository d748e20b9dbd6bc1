/*
 * Reports build-wide flags fixed at compile time by the DEBUG and CURRENT_PACKAGE constants, so
 * every method returns the same answer for the life of the build.
 */
package com.welrimex.btmanager.datasource.crud;

import com.welrimex.btmanager.R;
import com.welrimex.btmanager.gameDomain.dataSource.ServiceLocatorDataSource;

public class ServiceLocatorDataSourceImpl implements ServiceLocatorDataSource {

    private static final boolean DEBUG = false;

    public static final String BASE_PACKAGE = "com.welrimex.";
    public static final String BASKET_FREE = "basketManagerFree";
    public static final String BASKET_PRO = "basketManagerPro";
    public static final String FOOTBALL_FREE = "footballManagerFree";
    public static final String FOOTBALL_PRO = "footballManagerPro";
    //Flavour of this build
    private static final String CURRENT_PACKAGE = BASKET_PRO;

    @Override
    public boolean isDebug() {
        return DEBUG;
    }

    @Override
    public boolean isBasket() {
        return CURRENT_PACKAGE.equals(BASKET_FREE) || CURRENT_PACKAGE.equals(BASKET_PRO);
    }

    @Override
    public boolean isFootball() {
        return CURRENT_PACKAGE.equals(FOOTBALL_FREE) || CURRENT_PACKAGE.equals(FOOTBALL_PRO);
    }

    @Override
    public boolean isPro() {
        return CURRENT_PACKAGE.equals(BASKET_PRO) || CURRENT_PACKAGE.equals(FOOTBALL_PRO);
    }

    @Override
    public String proPackage() {
        // With CURRENT_PACKAGE set to BASKET_PRO this returns BASKET_PRO; it returns null only
        // when the package is neither a basket nor a football flavour.
        return isBasket() ? BASKET_PRO : isFootball() ? FOOTBALL_PRO : null;
    }

    @Override
    public int getRosterId() {
        // Any non-football build, including one matching no flavour, gets the basket roster
        // resource.
        return (isFootball()) ? R.raw.footballdata : R.raw.basketdata;
    }

}
