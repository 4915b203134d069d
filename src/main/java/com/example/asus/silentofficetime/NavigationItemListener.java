package com.example.asus.silentofficetime;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.support.design.widget.NavigationView;
import android.view.MenuItem;
import android.widget.Toast;

import com.codeartist.silentofficetime.R;

/**
 * Swaps the fragment in the activity's content container for the chosen drawer item.
 */
class NavigationItemListener implements NavigationView.OnNavigationItemSelectedListener {
    final MainActivity activity;

    NavigationItemListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Each known item replaces the content fragment and pushes the transaction onto the back stack
     * under the same name. The item is checked and true is returned for every id, including
     * unknown ones, which only show a toast.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        menuItem.setChecked(true);
        activity.drawerLayout.closeDrawers();
        switch (menuItem.getItemId()) {
            case R.id.home: {
                FragmentManager fragmentManager2 = activity.getFragmentManager();
                FragmentTransaction fragmentTransaction2 = fragmentManager2.beginTransaction();
                MainFragment mainfragment = new MainFragment();
                // The toolbar is static on MainActivity, and this title is also set in
                // MainFragment.onCreateView.
                MainActivity.toolbar.setTitle(activity.getResources().getString(R.string.app_name));
                fragmentTransaction2.replace(activity.content.getId(), mainfragment).addToBackStack("tag2");
                fragmentTransaction2.commit();
                break;
            }
            case R.id.silentEvent: {
                FragmentManager fragmentManager = activity.getFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                EventListFragment eventlistfragment = new EventListFragment();
                fragmentTransaction.replace(activity.content.getId(), eventlistfragment).addToBackStack("tag2");
                fragmentTransaction.commit();
                MainActivity.toolbar.setTitle(activity.getResources().getString(R.string.events));
                break;
            }
            case R.id.settings: {
                FragmentManager fragmentManager1 = activity.getFragmentManager();
                FragmentTransaction fragmentTransaction1 = fragmentManager1.beginTransaction();
                SettingsFragment settingsfragment = new SettingsFragment();
                fragmentTransaction1.replace(activity.content.getId(), settingsfragment).addToBackStack("tag2");
                fragmentTransaction1.commit();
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
