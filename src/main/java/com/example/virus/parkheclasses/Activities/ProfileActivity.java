/*
 * Hosts the student's main screens in one container and switches among them from a bottom
 * navigation bar. onCreate shows the home fragment first. Each menu selection builds a new
 * fragment instance and passes it to displayFragment, which puts the swap on the back stack, so
 * Back steps through earlier selections. setNavIndex lets other code mark a menu entry as checked
 * by its position.
 */
package com.example.virus.parkheclasses.Activities;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import com.example.virus.parkheclasses.R;
import com.example.virus.parkheclasses.fragments.HomeFragment;
import com.example.virus.parkheclasses.fragments.startTestFragment;
import com.example.virus.parkheclasses.fragments.testHistoryFragment;
import com.example.virus.parkheclasses.fragments.testRankFragment;

public class ProfileActivity extends AppCompatActivity implements BottomNavigationView.OnNavigationItemSelectedListener {

    private static  final String TAG = "Profile Activity";
    private BottomNavigationView navigationView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);

        navigationView = findViewById(R.id.bottom_nav);
        navigationView.setOnNavigationItemSelectedListener(this);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setLogo(R.drawable.logo);
        getSupportActionBar().setDisplayUseLogoEnabled(true);

        // The first screen is not put on the back stack, so Back from it leaves the activity.
        getSupportFragmentManager().beginTransaction().replace(R.id.relativeLayout,new HomeFragment()).commit();

    }

    /**
     * replace removes whatever fragment is in relativeLayout, and addToBackStack(null) records the
     * swap, so Back restores the previous fragment instead of closing the activity.
     */
    private void displayFragment(Fragment fragment){
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.relativeLayout,fragment).addToBackStack(null).commit();
    }



    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {

        // Stays null for any item id not listed below, in which case nothing is displayed.
        Fragment fragment = null;

        switch(item.getItemId()){
            case R.id.menu_home :
                fragment = new HomeFragment();
                item.setChecked(true);
                break;

            case R.id.menu_rank:
                fragment= new testRankFragment();
                item.setChecked(true);
                break;

            // The settings entry opens the test history fragment.
            case R.id.menu_settings:
                fragment = new testHistoryFragment();
                item.setChecked(true);
                break;

            // The users entry opens the start-test fragment.
            case R.id.menu_users:
                fragment = new startTestFragment();
                item.setChecked(true);
                break;
        }


        if(fragment != null){

            displayFragment(fragment);
        }

        // Returning false tells BottomNavigationView not to mark the item as selected itself; the
        // setChecked calls above do that.
        return false;
    }

    /**
     * index is a zero-based position in the menu, and getItem throws IndexOutOfBoundsException for
     * a position outside it. The null check covers calls made before onCreate has found the view.
     */
    public void setNavIndex(int index){
        if(navigationView != null){
            navigationView.getMenu().getItem(index).setChecked(true);
        }
    }
}
