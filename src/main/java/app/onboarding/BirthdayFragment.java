/*
 * Collects a birth date with three pickers, derives the age from it, and stores both in
 * preferences. onCreateView checks the layout and the four views it needs. onViewCreated sets the
 * picker ranges and defaults, labels the months, attaches a PageLoader to each picker, then
 * restores a stored date and calls updateAge. updateAge limits the day range to the chosen month,
 * recomputes the age, shows it, and saves date and age once isInputValid passes.
 */
package app.onboarding;

import app.util.ReactiveObservable;
import app.pickers.PageLoader;
import app.settings.AlertSettings;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chat.thaidating.R;
import com.chat.thaidating.java.NumberPicker;

import java.util.Calendar;
import java.util.Locale;

public final class BirthdayFragment extends BaseFormFragment {
    /**
     * Index 0 holds the age as text and index 1 the date as day-month-year. Both are written by
     * updateAge, and the date is parsed back in onViewCreated.
     */
    public static final String[] pref_keys = {"string_birthage", "string_birthday"};
    /**
     * Inclusive minimum and maximum age, which also fix the year picker's span.
     */
    public static final int[] AGE_RANGE = {14, 85};

    public AlertSettings binding;
    public final NumberPicker[] pickers = new NumberPicker[3]; // [day, month, year]
    public TextView ageText;
    /**
     * Stays -1 until updateAge first runs. That is outside AGE_RANGE, so isInputValid fails until
     * then.
     */
    public int age = -1;
    /**
     * Set true in onViewCreated when a stored date splits into three parts; isInputValid requires
     * it.
     */
    public boolean dateSaved = false;

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                                   @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_register_birthday, container, false);
        // As in the other steps, id names the lookup in progress so the exception can report the
        // missing view.
        int id = R.id.layout_register_birthday;
        if (ReactiveObservable.findChildViewById(view, R.id.layout_register_birthday) != null) {
            id = R.id.picker_day;
            NumberPicker dayPicker = (NumberPicker) ReactiveObservable.findChildViewById(view, R.id.picker_day);
            if (dayPicker != null) {
                id = R.id.picker_month;
                NumberPicker monthPicker = (NumberPicker) ReactiveObservable.findChildViewById(view, R.id.picker_month);
                if (monthPicker != null) {
                    id = R.id.picker_year;
                    NumberPicker yearPicker = (NumberPicker) ReactiveObservable.findChildViewById(view, R.id.picker_year);
                    if (yearPicker != null) {
                        ScrollView root = (ScrollView) view;
                        TextView ageLabel = (TextView) ReactiveObservable.findChildViewById(view, R.id.text_register_age);
                        if (ageLabel != null) {
                            binding = new AlertSettings(root, dayPicker, monthPicker, yearPicker, ageLabel, 19);
                            return root;
                        }
                        id = R.id.text_register_age;
                    }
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
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Calendar calendar = Calendar.getInstance();
        pickers[0] = (NumberPicker) binding.dayPicker;
        pickers[1] = (NumberPicker) binding.monthPicker;
        pickers[2] = (NumberPicker) binding.yearPicker;
        ageText = (TextView) binding.ageText;

        // Year bounds come from the age limits. With current year Y the picker spans Y-85 to Y-14,
        // so ages run from 13 (birthday in Y-14 not yet reached) to 85.
        final int[] minMax = {
                calendar.get(Calendar.YEAR) - AGE_RANGE[1],
                calendar.get(Calendar.YEAR) - AGE_RANGE[0]
        };

        final int[][] ranges = {{1, 31}, {1, 12}, minMax};

        for (int i = 0; i < pickers.length; i++) {
            pickers[i].setMinValue(ranges[i][0]);
            pickers[i].setMaxValue(ranges[i][1]);
            // Defaults are day 1, month 1 and the year 18 years back, all inside the ranges just
            // set.
            pickers[i].setValue(i == 2 ? calendar.get(Calendar.YEAR) - 18 : 1);
        }

        // Twelve labels for month values 1 to 12, in order.
        pickers[1].setDisplayedValues(new String[]{
                getString(R.string.year_jan), getString(R.string.year_feb),
                getString(R.string.year_mar), getString(R.string.year_apr),
                getString(R.string.year_may), getString(R.string.year_jun),
                getString(R.string.year_jul), getString(R.string.year_aug),
                getString(R.string.year_sept), getString(R.string.year_oct),
                getString(R.string.year_nov), getString(R.string.year_dec)
        });

        for (NumberPicker picker : pickers) {
            picker.setOnValueChangedListener(new PageLoader(this, 29));
        }

        try {
            // The stored string is day-month-year in picker order, so part i goes to picker i. A
            // missing or malformed value does not give three parts, and the defaults stay.
            String[] parts = prefs.getString(pref_keys[1], "").split("-");
            if (parts.length == 3) {
                dateSaved = true;
                for (int i = 0; i < pickers.length; i++) {
                    pickers[i].setValue(Integer.parseInt(parts[i]));
                }
            }
            updateAge();
        } catch (Exception e) {
            // A part that is not a number makes parseInt throw. updateAge still runs so the age
            // label is filled, though dateSaved may already be true and earlier pickers may hold
            // restored values.
            updateAge();
        }
    }

    @Override
    public final boolean isInputValid() {
        // Example: with dateSaved true, ages 14 and 85 pass while 13 and 86 fail.
        return dateSaved && age >= AGE_RANGE[0] && age <= AGE_RANGE[1];
    }

    @Override
    public final void showValidationError() {
        showSnackbar(getString(R.string.register_error_birthday));
    }

    public final void updateAge() {
        Calendar today = Calendar.getInstance(), dob = Calendar.getInstance();
        // Calendar months are 0-based while the picker shows 1 to 12, hence the -1. Day 1 is used
        // so the month's length can be read before the chosen day is applied.
        dob.set(pickers[2].getValue(), pickers[1].getValue() - 1, 1);
        // For example, month 2 in a non-leap year caps the day picker at 28, and month 4 caps it
        // at 30.
        pickers[0].setMaxValue(dob.getActualMaximum(Calendar.DAY_OF_MONTH)); // no day past the month's last
        dob.set(Calendar.DAY_OF_MONTH, pickers[0].getValue());

        // Whole years, minus one if this year's birthday is still ahead. Born month 6 day 15 with
        // today month 6 day 10 takes one off the year difference; today month 6 day 15 or later
        // keeps it.
        age = today.get(Calendar.YEAR) - dob.get(Calendar.YEAR) - (today.get(Calendar.MONTH) < dob.get(Calendar.MONTH)
                || today.get(Calendar.MONTH) == dob.get(Calendar.MONTH) && today.get(Calendar.DAY_OF_MONTH) < dob.get(Calendar.DAY_OF_MONTH) ? 1 : 0);

        ageText.setText(new SpannableStringBuilder()
                .append(getString(R.string.year_age))
                .append(String.valueOf(age)));

        // Only a valid result is saved. Locale.US keeps ASCII digits so the split and parseInt in
        // onViewCreated can read the date back, and apply writes in the background.
        if (isInputValid()) {
            editor.putString(pref_keys[1], String.format(Locale.US, "%d-%d-%d",
                            pickers[0].getValue(), pickers[1].getValue(), pickers[2].getValue()))
                    .putString(pref_keys[0], String.valueOf(age)).apply();
        }
    }
}
