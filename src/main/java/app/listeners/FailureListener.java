/*
 * Reacts to a failed task in a way chosen by an integer mode set at construction, so one listener
 * class serves many screens and helpers. onFailure casts the target to the type its mode expects.
 * Screens get a toast, a reset busy flag or a re-enabled button. Reactive emitters and result
 * callbacks receive the error or a null result. Post handlers do nothing once their controller is
 * released. Mode and target type must be paired correctly, or the cast in the chosen branch throws
 * a ClassCastException.
 */
package app.listeners;

import android.app.PendingIntent;
import android.content.Intent;
import android.widget.Button;
import android.widget.Toast;

import com.chat.thaidating.Delete.DeleteActivity;
import com.chat.thaidating.Extend.SearchActivity;
import com.chat.thaidating.Extend.SubscriptionActivity;
import com.chat.thaidating.Legals.PolicyActivity;
import com.chat.thaidating.Legals.TermsActivity;
import com.chat.thaidating.Posts.PostController;
import com.chat.thaidating.Profile.ProfileActivity;
import com.chat.thaidating.R;
import com.chat.thaidating.Settings.NotificationActivity;
import com.chat.thaidating.Settings.PrivacyActivity;
import com.chat.thaidating.Settings.ReportActivity;
import com.chat.thaidating.Settings.SupportActivity;
import com.chat.thaidating.Start.LocationActivity;
import com.chat.thaidating.Start.StartActivity;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.tasks.OnFailureListener;

import androidx.activity.result.IntentSenderRequest;
import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.core.SingleEmitter;

import java.util.concurrent.atomic.AtomicBoolean;

import app.callbacks.ActivityTaskRunnable;
import app.holders.PostActionHolder;
import app.posts.PostBindingHolder;
import app.posts.PostsFragment;
import app.tasks.ResultCallback;
import app.users.UsersFragment;

public final class FailureListener implements OnFailureListener {
    /**
     * Selects the branch in onFailure. Values 0 to 20 each have their own case, and every other
     * value uses the ProfileActivity branch.
     */
    public final int mode;
    /**
     * Object the selected branch acts on. Its runtime type must match what that branch casts it
     * to.
     */
    public final Object target;

    public FailureListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onFailure(Exception e) {
        switch (this.mode) {
            case 0:
                NotificationActivity notificationActivity = (NotificationActivity) this.target;
                // Nothing is posted once the screen reports itself destroyed, so no error runnable
                // reaches a torn-down activity. Otherwise the reaction is routed through the
                // screen's own handler.
                if (!notificationActivity.destroyed.get()) {
                    // Mode 1 of NotificationRunnable shows the generic something-went-wrong error.
                    notificationActivity.mainHandler.post(new NotificationRunnable(notificationActivity, 1));
                    return;
                }
                return;
            case 1:
                PrivacyActivity privacyActivity = (PrivacyActivity) this.target;
                // Uses the same guard as mode 0, but reads the privacy screen's stopped flag.
                if (!privacyActivity.stopped.get()) {
                    privacyActivity.handler.post(new PrivacyRunnable(privacyActivity, 2));
                    return;
                }
                return;
            case 2:
                ((ReportActivity) this.target).showMessage(R.string.report_failed);
                return;
            case 3:
                SupportActivity supportActivity = (SupportActivity) this.target;
                // Clears the in-flight flag first so a new send is allowed. The button is
                // re-enabled only while the view binding still exists.
                supportActivity.sending.set(false);
                Toast.makeText(supportActivity.getApplicationContext(), R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
                SupportActivity.Binding binding = supportActivity.binding;
                if (binding != null) {
                    ((Button) binding.sendButton).setEnabled(true);
                    return;
                }
                return;
            case 4:
                LocationActivity locationActivity = (LocationActivity) this.target;
                // Only a resolvable failure gets a response; any other exception is ignored here.
                // The resolution is wrapped in an IntentSenderRequest for the activity-result
                // launcher. If building or launching it throws, the system location settings
                // screen opens instead.
                if (e instanceof ResolvableApiException) {
                    try {
                        PendingIntent pendingIntent = ((ResolvableApiException) e).getResolution();
                        IntentSenderRequest request = new IntentSenderRequest.Builder(pendingIntent.getIntentSender()).build();
                        locationActivity.resolutionLauncher.launch(request);
                        return;
                    } catch (Exception ex) {
                        locationActivity.startActivity(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                        return;
                    }
                }
                return;
            case 5:
                StartActivity startActivity = (StartActivity) this.target;
                // Shows the exception's own message rather than a fixed string.
                Toast.makeText(startActivity, e.getMessage(), Toast.LENGTH_SHORT).show();
                return;
            case 6:
                UsersFragment usersFragment = (UsersFragment) this.target;
                // Hands the exception to ActivityTaskRunnable mode 21, which runs only through the
                // fragment's runIfAdded.
                usersFragment.runIfAdded(new ActivityTaskRunnable(21, usersFragment, e));
                return;
            case 7:
                ((CompletableEmitter) this.target).onError(e);
                return;
            case 8:
                DeleteActivity deleteActivity = (DeleteActivity) this.target;
                // A finishing or destroyed screen gets no dialog. Otherwise the same fixed message
                // is shown whatever the exception was.
                if (deleteActivity.isFinishing() || deleteActivity.isDestroyed()) {
                    return;
                }
                deleteActivity.showError("Google sign-in initialization failed");
                return;
            case 9:
                ((SearchActivity) this.target).loading = false;
                ((SearchActivity) this.target).searchAfter = null;
                return;
            case 10:
                SubscriptionActivity subscriptionActivity = (SubscriptionActivity) this.target;
                // purchasing is cleared on both paths. The progress indicator and the toast are
                // touched only while the screen is active and still has a binding.
                if (subscriptionActivity.active.get() && subscriptionActivity.binding != null) {
                    subscriptionActivity.purchasing = false;
                    subscriptionActivity.setProgressVisible(false);
                    Toast.makeText(subscriptionActivity, R.string.error_purchase_failed, Toast.LENGTH_SHORT).show();
                    return;
                }
                subscriptionActivity.purchasing = false;
                return;
            case 11:
                ((SingleEmitter) this.target).onError(e);
                return;
            case 12:
                PolicyActivity policyActivity = (PolicyActivity) this.target;
                Toast.makeText(policyActivity, "Error: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                return;
            case 13:
                TermsActivity termsActivity = (TermsActivity) this.target;
                Toast.makeText(termsActivity, "Error: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                return;
            case 14:
                ((AtomicBoolean) this.target).set(false);
                return;
            case 15:
                androidx.fragment.app.Fragment fragment = (PostsFragment) this.target;
                // A null context means the fragment is detached, so no toast is shown.
                if (fragment.getContext() != null) {
                    Toast.makeText(fragment.getContext(), "Failed to delete post", Toast.LENGTH_SHORT).show();
                    return;
                }
                return;
            case 16:
                ((ResultCallback) this.target).onResult(null);
                return;
            case 17:
                PostController controller = (PostController) this.target;
                // A released controller shows no messages.
                if (controller.released) {
                    return;
                }
                Toast.makeText(controller.context, R.string.delete_post_failed, Toast.LENGTH_SHORT).show();
                return;
            case 18:
                // Here the target is the action holder; its owner is the controller that gets
                // checked.
                PostController controller2 = (PostController) ((PostActionHolder) this.target).owner;
                if (controller2.released) {
                    return;
                }
                Toast.makeText(controller2.context, R.string.unable_update_post, Toast.LENGTH_SHORT).show();
                return;
            case 19:
                PostBindingHolder postBindingHolder = (PostBindingHolder) this.target;
                PostController controller3 = postBindingHolder.controller;
                if (controller3.released) {
                    return;
                }
                String currentPostId = controller3.currentPostId;
                String postId = postBindingHolder.postId;
                // The count is reset to 0 only when the holder still refers to the post the
                // controller shows now. A holder for another post leaves the text alone. postId
                // must not be null, or equals throws.
                if (postId.equals(currentPostId)) {
                    controller3.binding.countText.setText(String.valueOf(0));
                    return;
                }
                return;
            case 20:
                ((PostBindingHolder) this.target).update(null, false);
                return;
            default:
                ((ProfileActivity) this.target).loadFailed = true;
                return;
        }
    }
}
