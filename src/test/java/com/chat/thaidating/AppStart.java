package com.chat.thaidating;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * The start command (README "Start"): launches the app from the manifest's launcher intent in Robolectric, follows
 * the screens it opens, prints the resumed activity and the texts on screen, and writes target/start.png.
 * With -Dstart.signedIn=true a demo account and a few users are seeded first, so the app opens on its tabs.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // frames come only when the clock moves (the promo banner animates without end)
        ShadowChoreographer.setPaused(true);
        if (Boolean.getBoolean("start.signedIn")) {
            seedDemo();
        }
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = open(launch);
        for (Intent next; activity.isFinishing() && (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            activity = open(next);
        }
        System.out.println("Resumed activity: " + activity.getClass().getName());
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    private static Activity open(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // the app loads in the background and answers on the main thread: let both run for a moment
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(25));
            Thread.sleep(25);
        }
        return activity;
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            if (text != null && text.length() > 0) System.out.println("  text: " + text);
            else if (hint != null && hint.length() > 0) System.out.println("  hint: " + hint);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }

    /** A demo account (demo@example.com / demo1234) and a few other users in the stand-in Firestore. */
    private static void seedDemo() {
        FirebaseAuth auth = FirebaseAuth.getInstance();
        auth.createUserWithEmailAndPassword("demo@example.com", "demo1234");
        String me = auth.getCurrentUser().getUid();
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        db.collection("users").document(me).set(user(me, "Demo User", "Male", 0));
        String[] names = {"Ploy", "Nok", "Fah", "Mai", "Joy", "Pim"};
        for (int i = 0; i < names.length; i++) {
            db.collection("users").document("demo" + i).set(user("demo" + i, names[i], "Female", i + 1));
        }
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static Map<String, Object> user(String uid, String name, String gender, int minutesAgo) {
        Map<String, Object> user = new HashMap<>();
        user.put("user_uid", uid);
        user.put("user_name", name);
        user.put("user_gender", gender);
        user.put("user_country", "Thailand");
        user.put("show_profile", "yes");
        user.put("show_location", "Anywhere");
        user.put("user_premium", minutesAgo == 1 ? "yes" : "no");
        user.put("user_verified", minutesAgo == 2 ? "yes" : "no");
        user.put("user_image", "image");
        user.put("user_online", new Date(System.currentTimeMillis() - minutesAgo * 60000L));
        return user;
    }
}
