package app.onboarding;

import app.util.ReactiveObservable;
import app.clicks.FragmentClickListener;
import app.listeners.StringBuilderPool;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.auth.FirebaseAuth;

public final class AccountFragment extends LoadingFragment {
    public FirebaseAuth auth;
    public StringBuilderPool binding;

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                                   @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(2131493087, container, false);
        int id = 2131296451;
        Button deleteButton = (Button) ReactiveObservable.findChildViewById(view, 2131296451);
        if (deleteButton != null) {
            id = 2131296875;
            if ((RelativeLayout) ReactiveObservable.findChildViewById(view, 2131296875) != null) {
                ScrollView root = (ScrollView) view;
                if ((TextView) ReactiveObservable.findChildViewById(view, 2131297282) != null) {
                    if ((TextView) ReactiveObservable.findChildViewById(view, 2131297293) != null) {
                        binding = new StringBuilderPool(root, deleteButton);
                        return root;
                    }
                    id = 2131297293;
                } else {
                    id = 2131297282;
                }
            }
        }

        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public final void initServices() {
        auth = FirebaseAuth.getInstance();
    }

    @Override
    public final void setupListeners() {
        ((Button) binding.deleteAccount).setOnClickListener(new FragmentClickListener(this, 7));
    }
}
