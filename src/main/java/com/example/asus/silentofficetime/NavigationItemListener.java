/*
 * Responds to drawer menu picks. It checks the item, closes the drawer, and replaces the
 * activity's content container with a new MainFragment, EventListFragment or SettingsFragment,
 * setting the toolbar title to match. Each replacement goes on the back stack under the same name,
 * so back returns to the previous screen. An unknown id shows a short toast and changes nothing
 * else. Returning true marks the picked item as the selected one.
 */
package com.example.asus.silentofficetime;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.support.design.widget.NavigationView;
import android.view.MenuItem;
import android.widget.Toast;

import com.codeartist.silentofficetime.R;

class NavigationItemListener implements NavigationView.OnNavigationItemSelectedListener {
    final MainActivity activity;

    NavigationItemListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        menuItem.setChecked(true);
        activity.drawerLayout.closeDrawers();
        switch (menuItem.getItemId()) {
            // MainFragment also sets this title in its onCreateView, so for home the title is set
            // twice to the same text.
            case R.id.home: {
                FragmentManager fragmentManager = activity.getFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                MainFragment mainFragment = new MainFragment();
                MainActivity.toolbar.setTitle(activity.getResources().getString(R.string.app_name));
                // A new fragment is created on each pick, so no screen state carries over in
                // memory; MainFragment restores its form from SilentPreferences.
                fragmentTransaction.replace(activity.content.getId(), mainFragment).addToBackStack("tag2");
                fragmentTransaction.commit();
                break;
            }
            case R.id.silentEvent: {
                FragmentManager fragmentManager = activity.getFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                EventListFragment eventListFragment = new EventListFragment();
                fragmentTransaction.replace(activity.content.getId(), eventListFragment).addToBackStack("tag2");
                fragmentTransaction.commit();
                // The title is set after commit here, but commit only schedules the transaction on
                // the main thread, so the order does not affect what is shown.
                MainActivity.toolbar.setTitle(activity.getResources().getString(R.string.events));
                break;
            }
            case R.id.settings: {
                FragmentManager fragmentManager = activity.getFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                SettingsFragment settingsFragment = new SettingsFragment();
                fragmentTransaction.replace(activity.content.getId(), settingsFragment).addToBackStack("tag2");
                fragmentTransaction.commit();
                MainActivity.toolbar.setTitle(activity.getResources().getString(R.string.action_settings));
                break;
            }
            default:
                Toast.makeText(activity.getApplicationContext(), "Somethings Wrong", Toast.LENGTH_SHORT).show();
                break;
        }
        return true;
    }
}
