package com.chat.thaidating.Main;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import app.ui.misc.TaskDispatcher;
import app.users.UsersFragment;

import com.chat.thaidating.R;
import com.chat.thaidating.Start.StartActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.auth.FirebaseAuth;

/** The tab host of a signed-in user: Profile, Users, Swipe, Posts and Chats, each made once and kept. */
public final class MainActivity extends AppCompatActivity implements BottomNavigationView.OnNavigationItemSelectedListener {

    /** Menu ids of the tabs, in the order of their fragment kinds (TaskDispatcher 23 to 27). */
    public static final int[] TAB_IDS = {R.id.main_tab_profile, R.id.main_tab_users, R.id.main_tab_swipe,
            R.id.main_tab_posts, R.id.main_tab_chats};

    public final Fragment[] tabs = new Fragment[TAB_IDS.length];
    public BottomNavigationView navigation;
    public int current = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (FirebaseAuth.getInstance().getCurrentUser() == null) {
            startActivity(new Intent(this, StartActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_main);
        FragmentManager fm = getSupportFragmentManager();
        int shown = 1; // the Users tab, or the tab that was shown before the activity was made again
        for (int i = 0; i < tabs.length; i++) {
            tabs[i] = fm.findFragmentByTag("tab" + i);
            if (tabs[i] != null && !tabs[i].isHidden()) shown = i;
        }
        navigation = findViewById(R.id.main_navigation);
        navigation.setOnNavigationItemSelectedListener(this);
        navigation.setSelectedItemId(TAB_IDS[shown]);
        if (current < 0) {
            showTab(1);
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (TAB_IDS[i] == item.getItemId()) {
                showTab(i);
                return true;
            }
        }
        return false;
    }

    /** Shows tab i (made on first use) and lets only it reach RESUMED; the others stay hidden and STARTED. */
    public void showTab(int index) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction tx = fm.beginTransaction();
        if (tabs[index] == null) {
            tabs[index] = (Fragment) new TaskDispatcher(23 + index).createByKind();
            tx.add(R.id.main_container, tabs[index], "tab" + index);
        }
        for (int i = 0; i < tabs.length; i++) {
            if (i != index && tabs[i] != null) {
                tx.hide(tabs[i]);
                tx.setMaxLifecycle(tabs[i], Lifecycle.State.STARTED);
            }
        }
        tx.show(tabs[index]);
        tx.setMaxLifecycle(tabs[index], Lifecycle.State.RESUMED);
        tx.commitNow();
        current = index;
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        if (tabs[1] instanceof UsersFragment) {
            ((UsersFragment) tabs[1]).onTrimMemory(level);
        }
    }
}
