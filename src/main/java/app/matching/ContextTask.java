package app.matching;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.LocaleList;

import com.chat.thaidating.R;
import com.google.android.gms.common.internal.Preconditions;

import app.widget.ViewAnimHelper;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ContextTask implements Runnable {

    public final int kind;

    public final Context context;

    public ContextTask(Context context, int i) {
        kind = i;
        this.context = context;
    }

    @Override
    public final void run() {
        final Context context = this.context;
        switch (kind) {
            case 0 -> {
                ViewAnimHelper.showCelebration((Activity) context, context.getString(R.string.posts_match),
                        context.getString(R.string.posts_match_text));
            }
            case 1 -> {
                int sdk = Build.VERSION.SDK_INT;
                if (sdk >= Build.VERSION_CODES.TIRAMISU) {
                    ComponentName componentName = new ComponentName(context,
                            "androidx.appcompat.app.AppLocalesMetadataHolderService");
                    if (context.getPackageManager()
                            .getComponentEnabledSetting(
                                    componentName) != PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
                        M.h locales;
                        if (sdk >= Build.VERSION_CODES.TIRAMISU) {
                            Object appLocales = g.r_2.c();
                            if (appLocales != null) {
                                LocaleList localeList = g.o_2.a(appLocales);
                                locales = new M.h(new M.k_2(localeList));
                            } else {
                                locales = M.h.b;
                            }
                        } else {
                            locales = g.r_2.c;
                            if (locales == null) {
                                locales = M.h.b;
                            }
                        }
                        if (locales.a.isEmpty()) {
                            String tags = F.k_2.e(context);
                            Object systemService = context.getSystemService(Context.LOCALE_SERVICE);
                            if (systemService != null) {
                                g.o_2.b(systemService, g.n_2.a(tags));
                            }
                        }
                        context.getPackageManager().setComponentEnabledSetting(
                                componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
                    }
                }
                g.r_2.j = true;
            }
            case 2 -> g.r_2.p(context);
            case 3 -> new ThreadPoolExecutor(0, 1, 0, TimeUnit.MILLISECONDS,
                    new LinkedBlockingQueue<>())
                    .execute(new ContextTask(context, 4));
            case 4 -> u0.e_2.t(context, new u0.c_2(),
                    u0.e_2.a, false);
            default -> {
                P5.h.e(context, "$context");
                Y3.c_2 callback = new Y3.c_2(27);
                q2.f_2 sharedInstance = O2.a_2.a;
                Preconditions.checkMainThread("Must be called on the UI thread");
                new O2.b_2(context, callback).execute(new Void[0]);
            }
        }
    }
}
