/*
 * Base for steps that run background work behind a modal progress dialog and have no input to
 * check. Its final onViewCreated makes the status bar transparent with the layout drawn behind it.
 * It builds a non-cancelable dialog holding a spinner and a "please wait" text, then calls
 * initServices and setupListeners in that order before setting the page background. The dialog is
 * built but not shown here; dismissLoadingDialog closes it, and onDestroyView calls that.
 */
package app.onboarding;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.chat.thaidating.R;

public abstract class LoadingFragment extends BaseFormFragment {
    public AlertDialog loadingDialog;
    public TextView loadingMessage;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes the dialog together with the view so it is not left showing over a destroyed
        // screen.
        dismissLoadingDialog();
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getActivity() != null) {
            getActivity().getWindow().setStatusBarColor(Color.TRANSPARENT);
            getActivity().getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            );
        }

        LinearLayout layout = new LinearLayout(requireContext());
        layout.setOrientation(LinearLayout.HORIZONTAL);
        // Padding and margins here are raw pixels, not dp, and the text size of 16 is in sp.
        layout.setPadding(64, 64, 64, 64);
        layout.setGravity(Gravity.CENTER_VERTICAL);

        ProgressBar progressBar = new ProgressBar(requireContext());
        LinearLayout.LayoutParams progressParams = new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        );
        progressParams.setMargins(0, 0, 48, 0);
        layout.addView(progressBar, progressParams);

        loadingMessage = new TextView(requireContext());
        loadingMessage.setText(getString(R.string.please_wait));
        loadingMessage.setTextSize(16);
        layout.addView(loadingMessage);

        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setView(layout);
        // Back presses and outside taps cannot close it, so it closes only through code.
        builder.setCancelable(false);
        loadingDialog = builder.create();

        // Services are set up before listeners are attached, so a handler can use them from its
        // first click.
        initServices();
        setupListeners();

        // Runs after the superclass set a transparent background and replaces it.
        view.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.register_page_background));
    }

    public abstract void setupListeners();

    public void initServices() {
    }

    @Override
    public final boolean isInputValid() {
        // Always true, so these steps never block on their own input.
        return true;
    }

    @Override
    public final void showValidationError() {
        // getString needs an attached context, so the message is skipped when the fragment is
        // detached.
        if (isAdded()) {
            showSnackbar(getString(R.string.complete_step));
        }
    }

    public final void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
