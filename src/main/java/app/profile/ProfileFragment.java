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

import java.util.concurrent.atomic.AtomicBoolean;

public class ProfileFragment extends Fragment {

    public final UserState userState = new UserState();
    public final AtomicBoolean loading = new AtomicBoolean(false);

    public volatile RequestManager requestManager;
    public int retryCount;
    public SubmitViews binding;

    // Binds the layout's child views; a missing one throws with its resource name.
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2131493066, container, false);
        int id = 2131296443;
        Button button = (Button) ReactiveObservable.findChildViewById(view, 2131296443);
        missing:
        {
            if (button != null) {
                id = 2131296748;
                ImageView image = (ImageView) ReactiveObservable.findChildViewById(view, 2131296748);
                if (image != null) {
                    id = 2131297065;
                    View rows = ReactiveObservable.findChildViewById(view, 2131297065);
                    if (rows != null) {
                        int rowId = 2131296846;
                        View rowView1 = ReactiveObservable.findChildViewById(rows, 2131296846);
                        if (rowView1 != null) {
                            AlertSettings row1 = AlertSettings.bind(rowView1);
                            rowId = 2131296847;
                            View rowView2 = ReactiveObservable.findChildViewById(rows, 2131296847);
                            if (rowView2 != null) {
                                AlertSettings row2 = AlertSettings.bind(rowView2);
                                rowId = 2131296848;
                                View rowView3 = ReactiveObservable.findChildViewById(rows, 2131296848);
                                if (rowView3 != null) {
                                    AlertSettings row3 = AlertSettings.bind(rowView3);
                                    rowId = 2131296849;
                                    View rowView4 = ReactiveObservable.findChildViewById(rows, 2131296849);
                                    if (rowView4 != null) {
                                        AlertSettings row4 = AlertSettings.bind(rowView4);
                                        rowId = 2131296850;
                                        View rowView5 = ReactiveObservable.findChildViewById(rows, 2131296850);
                                        if (rowView5 != null) {
                                            AlertSettings row5 = AlertSettings.bind(rowView5);
                                            rowId = 2131296851;
                                            View rowView6 = ReactiveObservable.findChildViewById(rows, 2131296851);
                                            if (rowView6 != null) {
                                                AlertSettings row6 = AlertSettings.bind(rowView6);
                                                rowId = 2131296852;
                                                View rowView7 = ReactiveObservable.findChildViewById(rows, 2131296852);
                                                if (rowView7 != null) {
                                                    AlertSettings row7 = AlertSettings.bind(rowView7);
                                                    rowId = 2131296853;
                                                    View rowView8 = ReactiveObservable.findChildViewById(rows, 2131296853);
                                                    if (rowView8 != null) {
                                                        AlertSettings row8 = AlertSettings.bind(rowView8);
                                                        rowId = 2131296854;
                                                        View rowView9 = ReactiveObservable.findChildViewById(rows, 2131296854);
                                                        if (rowView9 != null) {
                                                            AlertSettings row9 = AlertSettings.bind(rowView9);
                                                            rowId = 2131296855;
                                                            View rowView10 = ReactiveObservable.findChildViewById(rows, 2131296855);
                                                            if (rowView10 != null) {
                                                                AlertSettings row10 = AlertSettings.bind(rowView10);
                                                                rowId = 2131296856;
                                                                View rowView11 = ReactiveObservable.findChildViewById(rows, 2131296856);
                                                                if (rowView11 != null) {
                                                                    AlertSettings row11 = AlertSettings.bind(rowView11);
                                                                    rowId = 2131296857;
                                                                    View rowView12 = ReactiveObservable.findChildViewById(rows, 2131296857);
                                                                    if (rowView12 != null) {
                                                                        AlertSettings row12 = AlertSettings.bind(rowView12);
                                                                        rowId = 2131296858;
                                                                        View rowView13 = ReactiveObservable.findChildViewById(rows, 2131296858);
                                                                        if (rowView13 != null) {
                                                                            AlertSettings row13 = AlertSettings.bind(rowView13);
                                                                            LinearLayout rowsLayout = (LinearLayout) rows;
                                                                            SettingsViewHolder settingsRows = new SettingsViewHolder(row1, row2, row3,
                                                                                    row4, row5, row6, row7, row8, row9, row10, row11, row12,
                                                                                    row13);
                                                                            if (ReactiveObservable.findChildViewById(view, 2131297181) != null) {
                                                                                TextView titleText = (TextView) ReactiveObservable.findChildViewById(view,
                                                                                        2131297413);
                                                                                if (titleText != null) {
                                                                                    TextView subtitleText = (TextView) ReactiveObservable.findChildViewById(view,
                                                                                            2131297414);
                                                                                    if (subtitleText != null) {
                                                                                        ScrollView scrollView = (ScrollView) view;
                                                                                        binding = new SubmitViews(scrollView, button, image,
                                                                                                settingsRows, titleText, subtitleText, 9);
                                                                                        scrollView.setLayerType(View.LAYER_TYPE_NONE, null);
                                                                                        return scrollView;
                                                                                    }
                                                                                    id = 2131297414;
                                                                                    break missing;
                                                                                }
                                                                                id = 2131297413;
                                                                                break missing;
                                                                            }
                                                                            id = 2131297181;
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
                        throw new NullPointerException("Missing required view with ID: ".concat(rows.getResources().getResourceName(rowId)));
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (isAdded() && binding != null) {
            setupGlideAndLoad();
            RepositoryHolder.instance.submit(new ProfileLoadTask(this, 1), 8);
        }
    }

    private void setupGlideAndLoad() {
        RequestOptions baseOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .format(DecodeFormat.PREFER_RGB_565)
                .dontAnimate()
                .dontTransform();
        try {
            RequestManager manager = Glide.with(ProfileFragment.this);
            manager.setDefaultRequestOptions(baseOptions);
            requestManager = manager;
        } catch (Exception e) {
            // ignored
        }
    }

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
        PresenceManager.instance.onVisibilityChanged(true);
        if (userState.userId != null && isAdded()) {
            Context context = getContext();
            if (context != null) {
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
                Glide.get(context).clearMemory();
            } catch (Exception e) {
                // ignored
            }
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        requestManager = null;
        binding = null;
        loading.set(false);
    }
}
