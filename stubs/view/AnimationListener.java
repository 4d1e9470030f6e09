// Stand-in for androidx.core ViewPropertyAnimatorListener as AppCompat's ViewPropertyAnimatorCompatSet calls it:
// a library internal that animation/AnimationGroup.java and AnimationCallback.java reference.
package view;

public interface AnimationListener {
    void onAnimationStart();

    void onAnimationEnd();
}
