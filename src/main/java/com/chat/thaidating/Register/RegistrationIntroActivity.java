package com.chat.thaidating.Register;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.onboarding.AccountFragment;
import app.onboarding.BaseFormFragment;
import app.onboarding.BirthdayFragment;
import app.onboarding.EmailFragment;
import app.onboarding.GenderFragment;
import app.onboarding.NameFragment;
import app.onboarding.PasswordFragment;
import app.onboarding.PhotoLoadTarget;
import app.onboarding.PhotoUploadFragment;
import app.widget.PageChangeListener;

import com.chat.thaidating.Main.MainActivity;
import com.chat.thaidating.R;
import com.bumptech.glide.Glide;
import com.google.firebase.auth.FirebaseAuth;

/**
 * Registration: a pager of steps (name, email, password, birthday, gender, account, photo). Next checks the
 * step shown; the account step creates the account, the photo step uploads the photo and opens the app.
 */
public final class RegistrationIntroActivity extends AppCompatActivity {
    public static final int PAGE_COUNT = 7;
    public static final int ACCOUNT_PAGE = 5;

    public int currentPage;
    public ViewPager pager;
    public FragmentPagerAdapter adapter;
    public TextView stepText;
    public Button nextButton;
    public ActivityResultLauncher<String> photoPicker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);
        pager = findViewById(R.id.register_pager);
        stepText = findViewById(R.id.register_step);
        nextButton = findViewById(R.id.register_next);
        adapter = new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0: return new NameFragment();
                    case 1: return new EmailFragment();
                    case 2: return new PasswordFragment();
                    case 3: return new BirthdayFragment();
                    case 4: return new GenderFragment();
                    case 5: return new AccountFragment();
                    default: return new PhotoUploadFragment();
                }
            }

            @Override
            public int getCount() {
                return PAGE_COUNT;
            }
        };
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(new PageChangeListener(this, 1));
        nextButton.setOnClickListener(v -> nextPage());
        photoPicker = registerForActivityResult(new ActivityResultContracts.GetContent(), uri -> {
            if (uri == null) return;
            PhotoUploadFragment photo = (PhotoUploadFragment) page(PAGE_COUNT - 1);
            photo.loadingDialog.show();
            Glide.with(photo).asBitmap().load(uri)
                    .into(new PhotoLoadTarget(photo, FirebaseAuth.getInstance().getCurrentUser().getUid()));
        });
        updatePage();
    }

    /** The fragment of a step (the pager keeps it once made). */
    public BaseFormFragment page(int position) {
        adapter.startUpdate(pager);
        BaseFormFragment step = (BaseFormFragment) adapter.instantiateItem(pager, position);
        adapter.finishUpdate(pager);
        return step;
    }

    public void updatePage() {
        stepText.setText((currentPage + 1) + " / " + PAGE_COUNT);
        nextButton.setVisibility(currentPage < ACCOUNT_PAGE ? View.VISIBLE : View.GONE);
    }

    /** Goes on when the step shown is filled in right, else says what is missing. */
    public void nextPage() {
        BaseFormFragment step = page(currentPage);
        if (!step.isInputValid()) {
            step.showValidationError();
        } else if (currentPage + 1 < PAGE_COUNT) {
            pager.setCurrentItem(currentPage + 1);
        } else {
            finishRegistration();
        }
    }

    /** Registration done: the app starts with the new account. */
    public void finishRegistration() {
        startActivity(new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }

    /** The steps' pager: it moves only through Next (nextPage), never on a swipe, so no step's check is skipped. */
    public static final class StepPager extends ViewPager {
        public StepPager(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            return false;
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            return false;
        }
    }
}
