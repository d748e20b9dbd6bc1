package com.welrimex.btmanager.view.activity.base;

import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.MenuItem;

import com.welrimex.btmanager.R;
import com.welrimex.btmanager.view.infrastructure.generalUtils.ActivityUtils;

/**
 * Base for the in-game screens: puts the app bar layout in a drawer whose menu comes from
 * navigationView() and whose taps go to ActivityUtils.navigate.
 */
public abstract class BlankDrawerActivity extends BlankAppBarActivity implements NavigationView.OnNavigationItemSelectedListener {

    private DrawerLayout drawerLayout;
    private NavigationView navigationView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The toolbar is already the support action bar here, so the toggle can take it over.
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, getToolbar(),
                R.string.drawer_open, R.string.drawer_close);
        drawerLayout.addDrawerListener(toggle);
        // Without syncState the toggle shows no drawer indicator until the drawer first moves.
        toggle.syncState();

        navigationView = (NavigationView) findViewById(R.id.drawer_navigation_view);
        // inflateMenu adds items, so it stays in onCreate; calling it on resume would duplicate
        // the menu.
        navigationView.inflateMenu(navigationView());
        navigationView.setNavigationItemSelectedListener(this);
    }

    /**
     * The checked item and the visible items are reset on every resume: a tap checks the tapped
     * item, and the game day that decides visibility changes after playing.
     */
    @Override
    protected void onResume() {
        super.onResume();
        navigationView.setCheckedItem(navigationItem());
        ActivityUtils.manageDrawerVisibility(this, navigationView.getMenu());
    }

    @Override
    public int contentViewActivity() {
        // This layout must contain drawer_layout and drawer_navigation_view, which onCreate looks
        // up after super.onCreate.
        return R.layout.base_activity_drawer;
    }

    /**
     * Menu resource of the drawer.
     */
    public abstract int navigationView();

    /**
     * Drawer item id of this screen.
     */
    public abstract int navigationItem();

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Closed before navigating so the drawer is not left open when this screen is shown again.
        drawerLayout.closeDrawer(GravityCompat.START);
        ActivityUtils.navigate(this, item.getItemId());
        // Returning true marks the item as handled and lets the NavigationView show it as
        // selected.
        return true;
    }
}
