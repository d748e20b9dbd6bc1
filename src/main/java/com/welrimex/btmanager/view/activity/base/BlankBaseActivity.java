/*
 * Root activity that sets the layout given by contentViewActivity, builds the data sources and
 * network manager, and decides whether to show a native ad, a button leading to the pro app, or
 * neither. The ad view and pro button are looked up by id and may be absent from a layout, so each
 * helper that touches them checks for null. loadPage runs on every resume, including the first one
 * after onCreate. Subclasses call loadInterstitialAd, which limits full-screen ads by the game's
 * current day and keeps that day in preferences.
 */
package com.welrimex.btmanager.view.activity.base;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.welrimex.btmanager.R;
import com.welrimex.btmanager.datasource.crud.GameDataSourceImpl;
import com.welrimex.btmanager.datasource.crud.ServiceLocatorDataSourceImpl;
import com.welrimex.btmanager.domain.infrastructure.NetworkManager;
import com.welrimex.btmanager.gameDomain.dataSource.GameDataSource;
import com.welrimex.btmanager.gameDomain.dataSource.ServiceLocatorDataSource;
import com.welrimex.dao.DaoPreferences;
import com.welrimex.dao.ParseObj;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;

public abstract class BlankBaseActivity extends AppCompatActivity {

    /**
     * Preferences key holding the game day on which the last interstitial ad was requested.
     */
    private static final String PREFERENCE_LAST_ADD = "PREFERENCE_LAST_ADD";
    private ServiceLocatorDataSource serviceLocatorDataSource;
    private GameDataSource gameDataSource;
    private NetworkManager networkManager;
    protected NativeExpressAdView adView;
    protected Button downloadProButton;
    protected InterstitialAd interstitialAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before the findViewById calls below and before subclasses look up their
        // own views.
        setContentView(contentViewActivity());
        serviceLocatorDataSource = new ServiceLocatorDataSourceImpl();
        gameDataSource = new GameDataSourceImpl(this);
        networkManager = new NetworkManager(this);
        adView = (NativeExpressAdView) findViewById(R.id.adView);
        downloadProButton = (Button) findViewById(R.id.buttonDownloadPro);
        // Runs after the views and data sources are set up, since it reads both.
        loadAdsBanner();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Subclasses refresh their content here, so returning from another activity reloads the
        // page.
        loadPage();
    }

    @Override
    public void finish() {
        super.finish();
        // Called after finish so that the closing transition uses the fade animations instead of
        // the default one.
        overridePendingTransition(R.anim.detail_activity_fade_in, R.anim.detail_activity_fade_out);
    }

    public abstract int contentViewActivity();

    public abstract void loadPage();

    public void setBackgroundColor(View view, int resourceColor) {
        // The color resource id is resolved to a color value first; passing the id straight to the
        // view would treat the id itself as a color.
        int color = ContextCompat.getColor(this, resourceColor);
        view.setBackgroundColor(color);
    }

    private void loadAdsBanner() {
        // There are three outcomes: pro users see neither view; non-pro users see the ad when one
        // is available, and otherwise the pro button.
        if (serviceLocatorDataSource.isPro()) {
            hideNativeAdBanner();
            hideDownloadProButton();
        } else {
            if (isNativeAdBannerAvailable()) {
                showNativeAdBanner();
                hideDownloadProButton();
            } else {
                hideNativeAdBanner();
                showDownloadProButton();
            }
        }
    }

    private boolean isNativeAdBannerAvailable() {
        // An ad is available only when the view exists, its ad unit id is set and the network is
        // reachable.
        return adView != null && !ParseObj.isNullOrEmpty(adView.getAdUnitId()) && networkManager.isNetworkAvailable();
    }

    private void showNativeAdBanner() {
        if (adView != null) {
            adView.setVisibility(View.VISIBLE);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }
    }

    private void hideNativeAdBanner() {
        if (adView != null) {
            adView.setVisibility(View.GONE);
        }
    }

    private void showDownloadProButton() {
        if (downloadProButton != null) {
            downloadProButton.setVisibility(View.VISIBLE);

            downloadProButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The package name is a fixed prefix plus the suffix supplied by the data
                    // source.
                    String appPackageName = "com.welrimex." + serviceLocatorDataSource.proPackage();
                    try {
                        // Tries the market URI first; if no activity handles it, the same listing
                        // is opened over http.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                    } catch (ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
                    }
                }
            });
        }
    }

    private void hideDownloadProButton() {
        if (downloadProButton != null) {
            downloadProButton.setVisibility(View.GONE);
        }
    }

    protected void loadInterstitialAd() {
        // Pro users never get interstitial ads.
        if (!serviceLocatorDataSource.isPro()) {
            int currentDayLastAdd = DaoPreferences.getInt(this, PREFERENCE_LAST_ADD, 0);
            int currentDay = gameDataSource.getCurrent().getCurrentDay();
            // Math.abs makes the gap count in either direction: with the last ad on day 5, day 25
            // gives 20 and requests an ad, while day 24 gives 19 and does nothing.
            if (Math.abs(currentDay - currentDayLastAdd) >= 20) {
                // The day is stored before the ad unit id is checked, so the 20-day count restarts
                // even when no ad is requested.
                DaoPreferences.setInt(this, PREFERENCE_LAST_ADD, gameDataSource.getCurrent().getCurrentDay());
                String adUnitId = getString(R.string.ad_interstitial_id);
                if (!ParseObj.isNullOrEmpty(adUnitId)) {
                    interstitialAd = new InterstitialAd(this);
                    interstitialAd.setAdUnitId(adUnitId);
                    AdRequest adRequest = new AdRequest.Builder().build();
                    interstitialAd.loadAd(adRequest);
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            // The ad is shown as soon as it finishes loading.
                            interstitialAd.show();
                        }
                    });
                }
            }
        }
    }
}
