/*
 * Ties work to a view's window attachment, with mode choosing how target is cast and what runs.
 * Mode 0 resumes a TextViewFrameAnimator's Choreographer loop on attach and stops it on detach.
 * Modes 1 and 2 act only on detach: they take a popup panel's global layout listener off its
 * ViewTreeObserver and then unregister themselves. Any other mode adds and removes an
 * InputEndLayout's touch exploration listener with the AccessibilityManager, on attach and on
 * detach.
 */
package app.widget;

import app.compat.TouchExplorationListenerWrapper;
import app.input.InputEndLayout;
import app.menu.PopupMenuPanel;
import app.menu.PopupWindowPanel;

import android.view.View;
import android.view.ViewTreeObserver;
import android.view.accessibility.AccessibilityManager;

import androidx.core.view.accessibility.AccessibilityManagerCompat.TouchExplorationStateChangeListener;

public final class AttachStateListener implements View.OnAttachStateChangeListener {
    public final int    mode;
    public final Object target;   // 按 mode 向下转型

    public AttachStateListener(Object target, int mode) {
        this.mode   = mode;
        this.target = target;
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        Object t = target;
        switch (mode) {
            case 0:
                // TextViewFrameAnimator: 重启循环
                TextViewFrameAnimator frameAnimator = (TextViewFrameAnimator) t;
                // Resetting startTime restarts the animation timeline from zero on each attach.
                // running must be true before the post, because the frame callback reposts itself
                // only while the flag is set.
                frameAnimator.running = true;
                frameAnimator.startTime = System.nanoTime();
                frameAnimator.choreographer.postFrameCallback(frameAnimator.frameCallback);
                return;

            // Popup panels need no work on attach; their cleanup runs only on detach.
            case 1:
            case 2:
                return;

            default: {
                // Any mode other than 0, 1 or 2 lands here, so the target must be an
                // InputEndLayout or the cast throws ClassCastException.
                InputEndLayout widget = (InputEndLayout) t;
                // Without a listener or an AccessibilityManager there is nothing to register, and
                // the call ends quietly.
                if (widget.explorationListener == null) {
                    return;
                }
                AccessibilityManager am = widget.accessibilityManager;
                if (am == null) {
                    return;
                }
                // The attach state is checked again before registering. The listener is wrapped in
                // TouchExplorationListenerWrapper so the platform manager can take it.
                if (widget.isAttachedToWindow()) {
                    TouchExplorationListenerWrapper bridge = new TouchExplorationListenerWrapper(widget.explorationListener);
                    am.addTouchExplorationStateChangeListener(bridge);
                }
            }
        }
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        Object t = target;
        switch (mode) {
            case 0:
                // TextViewFrameAnimator: 停止循环
                TextViewFrameAnimator frameAnimator = (TextViewFrameAnimator) t;
                // Clearing running also stops a callback that is already queued, because
                // ChoreographerFrameCallback mode 0 checks the flag before stepping or reposting.
                frameAnimator.running = false;  // 停止帧回调
                frameAnimator.choreographer.removeFrameCallback(frameAnimator.frameCallback);
                return;

            case 1: {
                // PopupMenuPanel
                PopupMenuPanel menuPanel = (PopupMenuPanel) t;
                ViewTreeObserver treeObserver = menuPanel.viewTreeObserver;
                if (treeObserver != null) {
                    // A ViewTreeObserver that is no longer alive throws IllegalStateException when
                    // used. The stored observer is therefore swapped for the view's current one
                    // before the listener is removed.
                    if (!treeObserver.isAlive()) {
                        menuPanel.viewTreeObserver = view.getViewTreeObserver();
                    }
                    menuPanel.viewTreeObserver.removeGlobalOnLayoutListener(menuPanel.globalLayoutListener); // 布局变化监听
                }
                // Unregistering itself makes this cleanup run once; a later detach of the same
                // view does not reach this listener again.
                view.removeOnAttachStateChangeListener(this);
                return;
            }

            case 2: {
                // PopupWindowPanel
                PopupWindowPanel windowPanel = (PopupWindowPanel) t;
                ViewTreeObserver treeObserver = windowPanel.viewTreeObserver;
                // Same cleanup as mode 1, for a PopupWindowPanel.
                if (treeObserver != null) {
                    if (!treeObserver.isAlive()) {
                        windowPanel.viewTreeObserver = view.getViewTreeObserver();
                    }
                    windowPanel.viewTreeObserver.removeGlobalOnLayoutListener(windowPanel.globalLayoutListener);
                }
                view.removeOnAttachStateChangeListener(this);
                return;
            }

            default: {
                InputEndLayout widget = (InputEndLayout) t;
                TouchExplorationStateChangeListener listener = widget.explorationListener;
                if (listener == null) {
                    return;
                }
                AccessibilityManager am = widget.accessibilityManager;
                if (am == null) {
                    return;
                }
                // The listener is wrapped again before removal, in the same way it was wrapped
                // when added on attach.
                TouchExplorationListenerWrapper bridge = new TouchExplorationListenerWrapper(listener);
                am.removeTouchExplorationStateChangeListener(bridge);
            }
        }
    }
}
