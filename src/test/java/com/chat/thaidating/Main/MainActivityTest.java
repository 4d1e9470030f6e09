package com.chat.thaidating.Main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;

import app.users.UsersFragment;

import com.chat.thaidating.R;
import com.chat.thaidating.Start.StartActivity;
import com.google.firebase.auth.FirebaseAuth;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;

import java.io.IOException;
import java.time.Duration;
import java.util.UUID;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

/** The tab host: the launcher routes a signed-in user here, the Users tab shows first, tabs are made once and kept. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void pauseFrames() {
        // frames (the promo banner's endless animation) come only when the clock moves, so idle() ends
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void signOut() {
        FirebaseAuth.getInstance().signOut();
    }

    @Test
    public void signedInUserIsRoutedToTheUsersTab() {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(UUID.randomUUID() + "@example.com", "secret123");
        StartActivity start = Robolectric.buildActivity(StartActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        Intent next = shadowOf(start).getNextStartedActivity();

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));

        assertEquals(R.id.main_tab_users, main.navigation.getSelectedItemId());
        assertTrue(main.tabs[1] instanceof UsersFragment);
        assertTrue(main.tabs[1].isResumed());
        assertNull(main.tabs[0]);
        assertNull(main.tabs[3]);
    }

    @Test
    public void switchingTabsKeepsEachFragmentAndResumesOnlyTheSelectedOne() {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(UUID.randomUUID() + "@example.com", "secret123");
        ActivityController<MainActivity> host = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = host.get();
        UsersFragment users = (UsersFragment) main.tabs[1];

        main.navigation.setSelectedItemId(R.id.main_tab_posts);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertTrue(main.tabs[3].isResumed());
        assertTrue(users.isHidden());
        assertEquals(Lifecycle.State.STARTED, users.getLifecycle().getCurrentState());

        main.navigation.setSelectedItemId(R.id.main_tab_users);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertSame(users, main.tabs[1]);
        assertTrue(users.isResumed());
        assertTrue(main.tabs[3].isHidden());

        // turned (the activity is made again): the bar and the screen both stay on Posts
        main.navigation.setSelectedItemId(R.id.main_tab_posts);
        Bundle state = new Bundle();
        host.saveInstanceState(state).pause().stop().destroy();
        MainActivity turned = Robolectric.buildActivity(MainActivity.class).setup(state).get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertEquals(R.id.main_tab_posts, turned.navigation.getSelectedItemId());
        assertTrue(turned.tabs[3].isResumed());
        assertTrue(turned.tabs[1].isHidden());
    }

    @Test
    public void signedOutUserIsSentToTheStart() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(StartActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void anRxErrorThatNoSubscriberTakesDoesNotCrashTheApp() {
        Robolectric.buildActivity(StartActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        Throwable[] crash = new Throwable[1];
        Thread.UncaughtExceptionHandler before = Thread.currentThread().getUncaughtExceptionHandler();
        Thread.currentThread().setUncaughtExceptionHandler((t, e) -> crash[0] = e);
        try {
            ObservableEmitter<?>[] emitter = new ObservableEmitter[1];
            Observable.create(e -> emitter[0] = e).subscribe(v -> { }, e -> { }).dispose();
            emitter[0].onError(new IOException("connection lost after the screen was left"));
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(before);
        }
        assertNull(crash[0]);
    }
}
