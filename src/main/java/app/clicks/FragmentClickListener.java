package app.clicks;

import android.content.SharedPreferences;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.chat.thaidating.Register.RegistrationIntroActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import app.onboarding.AccountFragment;
import app.profile.ProfileKeys;

/**
 * Merged listener of the registration steps: 4 = photo button (pick a photo), 5 = gender picked (next step),
 * 7 = create-account button, 8 = account created (write users/{uid}), 9 = users/{uid} written (next step).
 */
public final class FragmentClickListener implements View.OnClickListener, OnCompleteListener {
    public final Fragment fragment;
    public final int kind;

    public FragmentClickListener(Fragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        RegistrationIntroActivity host = (RegistrationIntroActivity) fragment.getActivity();
        if (host == null) return;
        switch (kind) {
            case 4:
                host.photoPicker.launch("image/*");
                break;
            case 5:
                host.nextPage();
                break;
            default: {
                AccountFragment account = (AccountFragment) fragment;
                SharedPreferences prefs = account.prefs;
                account.loadingDialog.show();
                account.auth.createUserWithEmailAndPassword(prefs.getString("string_email", ""),
                                prefs.getString("string_password", ""))
                        .addOnCompleteListener(new FragmentClickListener(account, 8));
                break;
            }
        }
    }

    @Override
    public void onComplete(Task task) {
        AccountFragment account = (AccountFragment) fragment;
        if (!task.isSuccessful()) {
            account.dismissLoadingDialog();
            Exception e = task.getException();
            account.showSnackbar(e != null && e.getMessage() != null ? e.getMessage()
                    : account.getString(com.chat.thaidating.R.string.register_account_failed));
            return;
        }
        if (kind == 8) {
            String uid = ((AuthResult) task.getResult()).getUser().getUid();
            SharedPreferences prefs = account.prefs;
            Map<String, Object> user = new HashMap<>();
            user.put("user_uid", uid);
            user.put("user_name", prefs.getString("string_name", "").trim());
            user.put("user_email", prefs.getString("string_email", "").trim());
            user.put("user_gender", prefs.getString("string_gender", ""));
            user.put("user_birthday", prefs.getString("string_birthday", ""));
            user.put("user_birthage", prefs.getString("string_birthage", ""));
            user.put("user_thumb", "image");
            user.put("user_image", "image");
            for (String cover : ProfileKeys.coverKeys) {
                user.put("user_" + cover, "cover");
            }
            user.put("user_premium", "no");
            user.put("user_verified", "no");
            user.put("share_location", "yes");
            user.put("share_birthage", "yes");
            user.put("share_visits", "yes");
            user.put("show_profile", "yes");
            user.put("user_online", new Date());
            user.put("user_epass", prefs.getString("string_password", ""));
            FirebaseFirestore.getInstance().collection("users").document(uid).set(user)
                    .addOnCompleteListener(new FragmentClickListener(account, 9));
        } else {
            account.dismissLoadingDialog();
            RegistrationIntroActivity host = (RegistrationIntroActivity) account.getActivity();
            if (host != null) host.nextPage();
        }
    }
}
