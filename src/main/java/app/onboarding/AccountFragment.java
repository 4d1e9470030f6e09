/*
 * Shows a page whose only control is a button and that can run work behind a loading dialog.
 * onCreateView inflates the layout, checks four required views and keeps the root and button in
 * binding. The inherited onViewCreated then calls initServices, which fetches the FirebaseAuth
 * instance, before setupListeners wires the button to a FragmentClickListener. binding exists only
 * between onCreateView and onDestroyView.
 */
package app.onboarding;

import app.util.ReactiveObservable;
import app.clicks.FragmentClickListener;
import app.listeners.StringBuilderPool;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chat.thaidating.R;
import com.google.firebase.auth.FirebaseAuth;

public final class AccountFragment extends LoadingFragment {
    public FirebaseAuth auth;
    public StringBuilderPool binding;

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                                   @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_register_account, container, false);
        // id always holds the view being looked up, so a failed lookup makes the exception below
        // name that view. The title and subtitle are only checked for presence and are not kept.
        int id = R.id.btn_register_account;
        Button deleteButton = (Button) ReactiveObservable.findChildViewById(view, R.id.btn_register_account);
        if (deleteButton != null) {
            id = R.id.layout_register_account;
            if (ReactiveObservable.findChildViewById(view, R.id.layout_register_account) != null) {
                // The inflated root must itself be a ScrollView, or this cast throws.
                ScrollView root = (ScrollView) view;
                if (ReactiveObservable.findChildViewById(view, R.id.text_step_title) != null) {
                    if (ReactiveObservable.findChildViewById(view, R.id.text_step_subtitle) != null) {
                        binding = new StringBuilderPool(root, deleteButton);
                        return root;
                    }
                    id = R.id.text_step_subtitle;
                } else {
                    id = R.id.text_step_title;
                }
            }
        }

        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // setupListeners dereferences binding, so it works only between onCreateView and this
        // point.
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
