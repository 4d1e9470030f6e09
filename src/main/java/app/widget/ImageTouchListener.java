/*
 * Routes raw touches either to a zoomable image or to a chat screen, chosen by kind. For the image
 * it feeds both gesture detectors, then runs its own state machine on the image's mode field: 0
 * idle, 1 one-finger drag, 2 two-finger pinch, with 3 set by the gesture listener for a fling. A
 * drag or pinch always starts from a matrix snapshot taken when it begins, so each move rebuilds
 * the matrix from that snapshot instead of adding small steps. For the chat screen it only times
 * successive finger lifts to mark rapid taps.
 */
package app.widget;

import android.animation.ValueAnimator;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewParent;

import com.chat.thaidating.java.ZoomableImage;

import app.chat.ChatActivityRef;

public final class ImageTouchListener implements View.OnTouchListener {
    public final int kind;
    public final Object target;

    public ImageTouchListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (kind) {
            case 0: {
                ZoomableImage view = (ZoomableImage) target;
                // The non-short-circuit | makes sure the scale detector still sees the event when
                // the gesture detector already consumed it.
                boolean handled = view.gestureDetector.onTouchEvent(event)
                        | view.scaleDetector.onTouchEvent(event);
                int action = event.getActionMasked();
                Matrix activeMatrix = view.drawMatrix;
                Matrix savedMatrix = view.savedMatrix;
                PointF startPoint = view.startPoint;
                PointF lastMidPoint = view.midPoint;
                float[] rawValues = view.matrixValues;
                VelocityTracker tracker = view.velocityTracker;
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        handled = true;
                        long now = SystemClock.uptimeMillis();
                        // A second down inside 300 ms of a double tap is left alone, so the
                        // running zoom animation is not cancelled and no drag begins.
                        if (now - view.lastDoubleTapTime < 300L) {
                            break;
                        }
                        ValueAnimator existingAnimator = view.animator;
                        if (existingAnimator.isRunning()) {
                            existingAnimator.cancel();
                        }
                        // The tracker is reset per gesture so release velocity reflects only this
                        // drag.
                        tracker.clear();
                        tracker.addMovement(event);
                        // Snapshot for the drag; every move is applied to this copy plus the total
                        // finger offset.
                        savedMatrix.set(activeMatrix);
                        startPoint.set(event.getX(), event.getY());
                        view.mode = 1;
                        ViewParent parentView = view.getParent();
                        view.touchParent = parentView;
                        if (parentView != null) {
                            // Asks ancestors not to intercept while the image may pan;
                            // parentReleased tracks whether that hold has since been dropped.
                            parentView.requestDisallowInterceptTouchEvent(true);
                            view.parentReleased = false;
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        if (view.mode == 1) {
                            // Velocity in px/s, capped at 8000; the 500 threshold is the same one
                            // onFling checks.
                            tracker.computeCurrentVelocity(1000, 8000.0F);
                            float vx = tracker.getXVelocity();
                            float vy = tracker.getYVelocity();
                            if (Math.abs(vx) > 500.0F || Math.abs(vy) > 500.0F) {
                                view.gestureDetector.onTouchEvent(event);
                            }
                        }
                        // Any lift or cancel ends the gesture and hands interception back to the
                        // parent.
                        view.mode = 0;
                        view.parentReleased = true;
                        ViewParent touchingParent = view.touchParent;
                        if (touchingParent != null) {
                            touchingParent.requestDisallowInterceptTouchEvent(false);
                        }
                        handled = true;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        tracker.addMovement(event);
                        byte gestureType = view.mode;
                        if (gestureType == 1) {
                            // dx and dy are totals since the down event, not per-move deltas.
                            float dx = event.getX() - startPoint.x;
                            float dy = event.getY() - startPoint.y;
                            activeMatrix.getValues(rawValues);
                            float left = rawValues[Matrix.MTRANS_X];
                            float top = rawValues[Matrix.MTRANS_Y];
                            float currentScale = rawValues[Matrix.MSCALE_X];
                            float scaledWidth = view.imageWidth * currentScale;
                            float scaledHeight = view.imageHeight * currentScale;
                            // Only a mainly horizontal move, more than twice the vertical, can be
                            // handed to the parent, and only once per gesture.
                            if (!view.parentReleased && Math.abs(dx) > Math.abs(dy) * 2.0F) {
                                boolean atLeftEdge = left >= 0.0F && dx > 0.0F;
                                float viewportWidth = view.viewWidth;
                                // Let the parent take over a horizontal swipe the image cannot scroll any further
                                if (scaledWidth <= viewportWidth || atLeftEdge
                                        || (left <= viewportWidth - scaledWidth && dx < 0.0F)) {
                                    ViewParent scrollParent = view.touchParent;
                                    if (scrollParent != null) {
                                        scrollParent.requestDisallowInterceptTouchEvent(false);
                                        view.parentReleased = true;
                                    }
                                }
                            }
                            float viewportWidth = view.viewWidth;
                            // Rubber-band resistance: past an edge the offset is damped by the
                            // overshoot as a fraction of the view size; e.g. viewport 1000, left
                            // -100 and dx 300 overshoot by 200, so dx becomes 240. An image no
                            // wider than the view is not damped.
                            if (scaledWidth > viewportWidth) {
                                if (left + dx > 0.0F) {
                                    dx *= 1.0F - Math.min(1.0F, (left + dx) / viewportWidth);
                                } else if (left + scaledWidth + dx < viewportWidth) {
                                    dx *= 1.0F - Math.min(1.0F, (viewportWidth - (left + scaledWidth + dx)) / viewportWidth);
                                }
                            }
                            float viewportHeight = view.viewHeight;
                            // Same damping vertically, applied only when the image is taller than
                            // the view.
                            if (scaledHeight > viewportHeight) {
                                if (top + dy > 0.0F) {
                                    dy *= 1.0F - Math.min(1.0F, (top + dy) / viewportHeight);
                                } else if (top + scaledHeight + dy < viewportHeight) {
                                    dy *= 1.0F - Math.min(1.0F, (viewportHeight - (top + scaledHeight + dy)) / viewportHeight);
                                }
                            }
                            // Rebuilding from the snapshot keeps the move absolute, so small
                            // per-event errors do not accumulate.
                            activeMatrix.set(savedMatrix);
                            activeMatrix.postTranslate(dx, dy);
                            view.applyMatrix();
                            handled = true;
                        }
                        if (gestureType == 2 && event.getPointerCount() > 1) {
                            float pinchDistance = ZoomableImage.spacing(event);
                            if (pinchDistance > 10.0F) {
                                // Scale is the ratio of current to starting finger spacing, e.g.
                                // 300 px now over 200 px at pointer down gives 1.5.
                                float requestedScale = pinchDistance / view.startSpacing;
                                activeMatrix.set(savedMatrix);
                                activeMatrix.getValues(rawValues);
                                float currentScale = rawValues[Matrix.MSCALE_X];
                                // Total scale is held in 0.8 to 5; e.g. at scale 4 a request of
                                // 1.5 would reach 6, so it is cut to 1.25.
                                if (currentScale * requestedScale < 0.8F) {
                                    requestedScale = 0.8F / currentScale;
                                }
                                if (currentScale * requestedScale > 5.0F) {
                                    requestedScale = 5.0F / currentScale;
                                }
                                activeMatrix.postScale(requestedScale, requestedScale,
                                        lastMidPoint.x, lastMidPoint.y);
                                view.applyMatrix();
                                handled = true;
                            }
                        }
                        break;
                    case MotionEvent.ACTION_POINTER_DOWN:
                        if (event.getPointerCount() > 1) {
                            // Pinch mode is entered only when the two fingers start more than 10
                            // px apart, which also keeps startSpacing well above zero for the
                            // division in the move branch.
                            view.startSpacing = ZoomableImage.spacing(event);
                            if (view.startSpacing > 10.0F) {
                                savedMatrix.set(activeMatrix);
                                if (event.getPointerCount() < 2) {
                                    lastMidPoint.set(event.getX(), event.getY());
                                } else {
                                    // The pivot is the midpoint of the first two pointers and
                                    // stays fixed for the whole pinch.
                                    float mx = (event.getX(0) + event.getX(1)) * 0.5F;
                                    float my = (event.getY(0) + event.getY(1)) * 0.5F;
                                    lastMidPoint.set(mx, my);
                                }
                                view.mode = 2;
                                handled = true;
                            }
                        }
                        break;
                    case MotionEvent.ACTION_POINTER_UP:
                        // Lifting one finger ends pinch mode without resuming a drag; moves do
                        // nothing until the next down.
                        view.mode = 0;
                        handled = true;
                        break;
                }
                // a tap clicks through ImageGestureListener.onSingleTapConfirmed (not every UP, which drags and pinches end with)
                return handled;
            }
            default: {
                // Chat branch: it observes lifts only and returns false so the touch still reaches
                // the view's other handling.
                ChatActivityRef activity = (ChatActivityRef) target;
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    long interval = System.currentTimeMillis() - activity.lastTouchUpTime;
                    // A negative interval, as after a wall-clock change, counts as too long.
                    boolean intervalExceedsLimit = interval < 0L || interval > 300L;
                    if (intervalExceedsLimit) {
                        activity.rapidTap = false;
                    }
                    // During handleTouchUp, rapidTap is true only if the previous lift was at most
                    // 300 ms earlier; afterwards it is set so the next lift can see it.
                    activity.handleTouchUp();
                    activity.rapidTap = true;
                    activity.lastTouchUpTime = System.currentTimeMillis();
                }
                return false;
            }
        }
    }
}
