/*
 * Reacts to global layout passes for five kinds of target, chosen by mode. Mode 0 sets up the
 * language picker once: it detaches itself, wires the toolbar and buttons, loads the shared
 * language table on first use, and checks the current language's radio button. Modes 1 and 2 keep
 * a non-modal popup open beside its anchor on each layout, and dismiss it when the anchor is
 * missing or hidden. Mode 3 opens a spinner's popup if needed and then detaches. The default mode
 * reshows or dismisses a drop-down depending on whether its anchor is still visible on screen.
 */
package app.listeners;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.RadioGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.chat.thaidating.R;
import com.chat.thaidating.Settings.LanguageSelectionActivity;

import java.util.ArrayList;
import java.util.Iterator;

import androidx.appcompat.app.ActionBar;
import app.bindings.AlertSettings;
import app.menu.PopupMenuItem;
import app.menu.PopupMenuPanel;
import app.menu.PopupWindowPanel;
import app.widget.DropDownPopup;
import app.widget.SpinnerView;

public final class LayoutCallback implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int mode;
    public final Object target;

    public LayoutCallback(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onGlobalLayout() {
        switch (this.mode) {
            case 0:
                LanguageSelectionActivity languageSelectionActivity = (LanguageSelectionActivity) this.target;
                AlertSettings alertSettings = languageSelectionActivity.binding;
                if (alertSettings != null) {
                    ((CoordinatorLayout) alertSettings.first).getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    LanguageSelectionActivity activity = (LanguageSelectionActivity) this.target;
                    AlertSettings alertSettings2 = activity.binding;
                    int i = 0;
                    if (alertSettings2 != null) {
                        // The toolbar becomes the action bar. Its navigation icon is wired to
                        // LanguageOptionListener mode 1, which finishes the screen, and the second
                        // view to mode 0, which applies the selection.
                        activity.setSupportActionBar((Toolbar) alertSettings2.fourth);
                        ActionBar actionBar = activity.getSupportActionBar();
                        if (actionBar != null) {
                            actionBar.setTitle(R.string.select_language);
                            actionBar.setDisplayHomeAsUpEnabled(true);
                        }
                        ((Toolbar) activity.binding.fourth).setNavigationOnClickListener(new LanguageOptionListener(activity, 1));
                        ((Button) activity.binding.second).setOnClickListener(new LanguageOptionListener(activity, i));
                    }
                    LanguageSelectionActivity activity2 = (LanguageSelectionActivity) this.target;
                    // Double-checked loading: the outer test skips the lock after the first load,
                    // and the inner test under the class lock keeps two threads from loading the
                    // table twice.
                    if (!LanguageSelectionActivity.languagesLoaded) {
                        synchronized (LanguageSelectionActivity.class) {
                            if (!LanguageSelectionActivity.languagesLoaded) {
                                LanguageSelectionActivity.loadLanguages();
                                LanguageSelectionActivity.languagesLoaded = true;
                            }
                        }
                    }
                    String currentLanguage = activity2.getCurrentLanguage();
                    if (activity2.binding != null) {
                        SparseArray languages = LanguageSelectionActivity.languages;
                        int i2 = 0;
                        // Linear scan for the first entry whose value equals the current language;
                        // that entry's key is the radio button id to check. For example, a match
                        // at the third entry checks keyAt(2). If nothing matches, the default
                        // option is checked.
                        while (true) {
                            if (i2 < languages.size()) {
                                if (currentLanguage.equals(languages.valueAt(i2))) {
                                    ((RadioGroup) activity2.binding.third).check(languages.keyAt(i2));
                                    return;
                                }
                                i2++;
                            } else {
                                // No match: check the default option
                                ((RadioGroup) activity2.binding.third).check(R.id.language_default);
                                return;
                            }
                        }
                    }
                }
                break;
            case 1:
                PopupMenuPanel popupMenuPanel = (PopupMenuPanel) this.target;
                if (!popupMenuPanel.isShowing()) {
                    return;
                }
                ArrayList arrayList = popupMenuPanel.showingMenus;
                // Nothing is repositioned when no menu is open or the first open menu is modal.
                // Only the first menu's modality is tested.
                if (arrayList.size() <= 0 || ((PopupMenuItem) arrayList.get(0)).window.modal) {
                    return;
                }
                View view = popupMenuPanel.shownAnchorView;
                // While the anchor is still shown, show is called again on each open window so it
                // follows the new layout. A missing or hidden anchor closes the whole menu.
                if (view != null && view.isShown()) {
                    Iterator it = arrayList.iterator();
                    while (it.hasNext()) {
                        ((PopupMenuItem) it.next()).window.show();
                    }
                    return;
                }
                popupMenuPanel.dismiss();
                return;
            case 2:
                PopupWindowPanel popupWindowPanel = (PopupWindowPanel) this.target;
                if (!popupWindowPanel.isShowing()) {
                    return;
                }
                // Follows the same rule as mode 1, applied to a single popup window.
                if (popupWindowPanel.popup.modal) {
                    return;
                }
                View view2 = popupWindowPanel.shownAnchorView;
                if (view2 != null && view2.isShown()) {
                    popupWindowPanel.popup.show();
                    return;
                }
                popupWindowPanel.dismiss();
                return;
            case 3:
                SpinnerView spinnerView = (SpinnerView) this.target;
                // Opens the popup with the spinner's text direction and alignment only if it is
                // not open yet. The listener then detaches, so this happens at most once.
                if (!spinnerView.getInternalPopup().isShowing()) {
                    int textDirection = spinnerView.getTextDirection();
                    int textAlignment = spinnerView.getTextAlignment();
                    spinnerView.popup.show(textDirection, textAlignment);
                }
                ViewTreeObserver viewTreeObserver = spinnerView.getViewTreeObserver();
                if (viewTreeObserver != null) {
                    viewTreeObserver.removeOnGlobalLayoutListener(this);
                    return;
                }
                return;
            default:
                DropDownPopup dropDownPopup = (DropDownPopup) this.target;
                View view3 = dropDownPopup.anchor;
                // getGlobalVisibleRect fills visibleRect and returns false when no part of the
                // anchor is visible. In that case, or when the anchor is detached, the drop-down
                // is dismissed instead of being re-measured and shown again.
                if (view3.isAttachedToWindow() && view3.getGlobalVisibleRect(dropDownPopup.visibleRect)) {
                    dropDownPopup.computeContentWidth();
                    dropDownPopup.show();
                    return;
                } else {
                    dropDownPopup.dismiss();
                    return;
                }
        }
    }
}
