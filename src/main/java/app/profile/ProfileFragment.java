/*
 * Profile screen fragment: onCreateView inflates the profile layout and gathers its button, image,
 * thirteen menu rows, name and subtitle into a SubmitViews binding, failing fast if any is absent.
 * onViewCreated then sets up a Glide request manager and queues a ProfileLoadTask on the shared
 * repository executor. onResume and onPause report visibility to PresenceManager, and onResume
 * also reloads the user's profile through ProfileRepository when a user id is known. onDestroyView
 * drops the binding and request manager so nothing refers to a destroyed view.
 */
package app.profile;

import app.callbacks.ActivityCallback;
import app.callbacks.LaunchClickListener;
import app.core.SettingsViewHolder;
import app.core.SubmitViews;
import app.shared.RepositoryHolder;
import app.listeners.PresenceManager;
import app.util.ReactiveObservable;
import app.widget.AlertSettings;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chat.thaidating.R;

import java.util.concurrent.atomic.AtomicBoolean;

public class ProfileFragment extends Fragment {

    /**
     * userState.userId gates the reload in onResume; while it is null no profile is requested.
     */
    public final UserState userState = new UserState();
    /**
     * Reset to false in onDestroyView, so each new view starts with it clear.
     */
    public final AtomicBoolean loading = new AtomicBoolean(false);

    /**
     * Volatile so any thread reading it sees the current manager, or null after onDestroyView or a
     * failed Glide setup.
     */
    public volatile RequestManager requestManager;
    public int retryCount;
    /**
     * Non-null from a completed onCreateView until onDestroyView; onViewCreated does nothing while
     * it is null.
     */
    public SubmitViews binding;

    // Binds the layout's child views; a missing one throws with its resource name.
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        // id always holds the view being looked up next, set before each lookup, so when one comes
        // back null the throw after the block can name it; for example a missing image leaves id
        // at image_profile.
        int id = R.id.btn_edit_profile;
        Button button = (Button) ReactiveObservable.findChildViewById(view, R.id.btn_edit_profile);
        // Each failed check leaves this block, by break missing or by falling through, and lands
        // on the final throw with id already naming the absent view.
        missing:
        {
            if (button != null) {
                id = R.id.image_profile;
                ImageView image = (ImageView) ReactiveObservable.findChildViewById(view, R.id.image_profile);
                if (image != null) {
                    id = R.id.profile_menu;
                    View rows = ReactiveObservable.findChildViewById(view, R.id.profile_menu);
                    if (rows != null) {
                        // Menu rows are looked up inside rows rather than view, and their own
                        // counter rowId feeds a separate throw that resolves the name with rows'
                        // resources.
                        int rowId = R.id.menu_row_01;
                        View rowView1 = ReactiveObservable.findChildViewById(rows, R.id.menu_row_01);
                        if (rowView1 != null) {
                            AlertSettings row1 = AlertSettings.bind(rowView1);
                            rowId = R.id.menu_row_02;
                            View rowView2 = ReactiveObservable.findChildViewById(rows, R.id.menu_row_02);
                            if (rowView2 != null) {
                                AlertSettings row2 = AlertSettings.bind(rowView2);
                                rowId = R.id.menu_row_03;
                                View rowView3 = ReactiveObservable.findChildViewById(rows, R.id.menu_row_03);
                                if (rowView3 != null) {
                                    AlertSettings row3 = AlertSettings.bind(rowView3);
                                    rowId = R.id.menu_row_04;
                                    View rowView4 = ReactiveObservable.findChildViewById(rows, R.id.menu_row_04);
                                    if (rowView4 != null) {
                                        AlertSettings row4 = AlertSettings.bind(rowView4);
                                        rowId = R.id.menu_row_05;
                                        View rowView5 = ReactiveObservable.findChildViewById(rows, R.id.menu_row_05);
                                        if (rowView5 != null) {
                                            AlertSettings row5 = AlertSettings.bind(rowView5);
                                            rowId = R.id.menu_row_06;
                                            View rowView6 = ReactiveObservable.findChildViewById(rows, R.id.menu_row_06);
                                            if (rowView6 != null) {
                                                AlertSettings row6 = AlertSettings.bind(rowView6);
                                                rowId = R.id.menu_row_07;
                                                View rowView7 = ReactiveObservable.findChildViewById(rows, R.id.menu_row_07);
                                                if (rowView7 != null) {
                                                    AlertSettings row7 = AlertSettings.bind(rowView7);
                                                    rowId = R.id.menu_row_08;
                                                    View rowView8 = ReactiveObservable.findChildViewById(rows, R.id.menu_row_08);
                                                    if (rowView8 != null) {
                                                        AlertSettings row8 = AlertSettings.bind(rowView8);
                                                        rowId = R.id.menu_row_09;
                                                        View rowView9 = ReactiveObservable.findChildViewById(rows, R.id.menu_row_09);
                                                        if (rowView9 != null) {
                                                            AlertSettings row9 = AlertSettings.bind(rowView9);
                                                            rowId = R.id.menu_row_10;
                                                            View rowView10 = ReactiveObservable.findChildViewById(rows, R.id.menu_row_10);
                                                            if (rowView10 != null) {
                                                                AlertSettings row10 = AlertSettings.bind(rowView10);
                                                                rowId = R.id.menu_row_11;
                                                                View rowView11 = ReactiveObservable.findChildViewById(rows, R.id.menu_row_11);
                                                                if (rowView11 != null) {
                                                                    AlertSettings row11 = AlertSettings.bind(rowView11);
                                                                    rowId = R.id.menu_row_12;
                                                                    View rowView12 = ReactiveObservable.findChildViewById(rows, R.id.menu_row_12);
                                                                    if (rowView12 != null) {
                                                                        AlertSettings row12 = AlertSettings.bind(rowView12);
                                                                        rowId = R.id.menu_row_13;
                                                                        View rowView13 = ReactiveObservable.findChildViewById(rows, R.id.menu_row_13);
                                                                        if (rowView13 != null) {
                                                                            AlertSettings row13 = AlertSettings.bind(rowView13);
                                                                            LinearLayout rowsLayout = (LinearLayout) rows;
                                                                            // The holder takes the rows in order one to
                                                                            // thirteen, so a row's position here must match its
                                                                            // menu_row number.
                                                                            SettingsViewHolder settingsRows = new SettingsViewHolder(row1, row2, row3,
                                                                                    row4, row5, row6, row7, row8, row9, row10, row11, row12,
                                                                                    row13);
                                                                            // The divider is only checked for presence; it is
                                                                            // not kept in the binding.
                                                                            if (ReactiveObservable.findChildViewById(view, R.id.profile_divider) != null) {
                                                                                TextView titleText = (TextView) ReactiveObservable.findChildViewById(view,
                                                                                        R.id.text_profile_name);
                                                                                if (titleText != null) {
                                                                                    TextView subtitleText = (TextView) ReactiveObservable.findChildViewById(view,
                                                                                            R.id.text_profile_subtitle);
                                                                                    if (subtitleText != null) {
                                                                                        // The layout root must be a ScrollView, or this cast
                                                                                        // throws ClassCastException.
                                                                                        ScrollView scrollView = (ScrollView) view;
                                                                                        // binding is set before returning, which is what
                                                                                        // lets onViewCreated proceed.
                                                                                        binding = new SubmitViews(scrollView, button, image,
                                                                                                settingsRows, titleText, subtitleText, 9);
                                                                                        // LAYER_TYPE_NONE draws the scroll view without an
                                                                                        // offscreen layer.
                                                                                        scrollView.setLayerType(View.LAYER_TYPE_NONE, null);
                                                                                        return scrollView;
                                                                                    }
                                                                                    id = R.id.text_profile_subtitle;
                                                                                    break missing;
                                                                                }
                                                                                id = R.id.text_profile_name;
                                                                                break missing;
                                                                            }
                                                                            id = R.id.profile_divider;
                                                                            break missing;
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Reached when any menu row is absent, with rowId naming that row: if rows
                        // one to four bind and row five is null, rowId is menu_row_05 and the
                        // message names it.
                        throw new NullPointerException("Missing required view with ID: ".concat(rows.getResources().getResourceName(rowId)));
                    }
                }
            }
        }
        // Reached when the button, image, profile_menu, divider, name or subtitle is absent, with
        // id naming that view.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs only while attached and with a bound view, so a detached fragment queues no load.
        if (isAdded() && binding != null) {
            // Glide is set up first, so requestManager is assigned before the load task is queued.
            setupGlideAndLoad();
            // The task receives this fragment and variant 1, and is handed to the shared
            // RepositoryHolder executor with the value 8.
            RepositoryHolder.instance.submit(new ProfileLoadTask(this, 1), 8);
        }
    }

    private void setupGlideAndLoad() {
        // Defaults for every request from this manager: automatic disk caching, RGB_565 decoding
        // at two bytes per pixel instead of four, and no animation or transformation.
        RequestOptions baseOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .format(DecodeFormat.PREFER_RGB_565)
                .dontAnimate()
                .dontTransform();
        // If Glide.with throws, the exception is dropped and requestManager keeps its previous
        // value, null after onDestroyView.
        try {
            RequestManager manager = Glide.with(ProfileFragment.this);
            manager.setDefaultRequestOptions(baseOptions);
            requestManager = manager;
        } catch (Exception e) {
            // ignored
        }
    }

    /**
     * Does nothing for a null row; otherwise fills its icon, title and subtitle from resource ids
     * and makes a click on its root launch targetActivity through LaunchClickListener variant 11.
     * The row's icon, title, subtitle and root must be an ImageView, two TextViews and a
     * LinearLayout, or the casts throw.
     */
    public final void bindSettingRow(AlertSettings row, int iconRes, int titleRes, int subtitleRes, Class<?> targetActivity) {
        if (row == null) {
            return;
        }
        ((ImageView) row.icon).setImageResource(iconRes);
        ((TextView) row.title).setText(titleRes);
        ((TextView) row.subtitle).setText(subtitleRes);
        ((LinearLayout) row.root).setOnClickListener(new LaunchClickListener(11, this, targetActivity));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Paired with the false report in onPause, so presence follows the fragment's resumed
        // state.
        PresenceManager.instance.onVisibilityChanged(true);
        // Reloads on every resume, not only the first, so the profile is fetched again each time
        // the screen returns.
        if (userState.userId != null && isAdded()) {
            Context context = getContext();
            if (context != null) {
                // getInstance also refreshes the repository's signed-in uid before the load; the
                // result goes to ActivityCallback variant 22.
                ProfileRepository.getInstance(context)
                        .loadProfile(userState.userId, new ActivityCallback(this, 22));
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        PresenceManager.instance.onVisibilityChanged(false);
    }

    @Override
    public final void onLowMemory() {
        super.onLowMemory();
        Context context = getContext();
        if (context != null) {
            try {
                // Frees Glide's in-memory cache; skipped when the fragment has no context, and any
                // exception from Glide is ignored.
                Glide.get(context).clearMemory();
            } catch (Exception e) {
                // ignored
            }
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping requestManager and binding once the view is gone keeps this fragment from
        // holding views it no longer shows.
        requestManager = null;
        binding = null;
        loading.set(false);
    }
}
