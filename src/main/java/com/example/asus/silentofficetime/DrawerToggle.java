package com.example.asus.silentofficetime;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

/**
 * Keeps the owning activity and passes every other constructor argument to the superclass. Both
 * overrides only pass the view on to the superclass.
 */
class DrawerToggle extends android.support.v7.app.ActionBarDrawerToggle {
    final MainActivity activity;

    DrawerToggle(MainActivity activity, Activity activity1, DrawerLayout drawerlayout, Toolbar toolbar, int i, int j) {
        super(activity1, drawerlayout, toolbar, i, j);
        this.activity = activity;
    }

    @Override
    public void onDrawerOpened(View view) {
        super.onDrawerOpened(view);
    }

    @Override
    public void onDrawerClosed(View view) {
        super.onDrawerClosed(view);
    }
}
