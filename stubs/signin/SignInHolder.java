/*
 * Stand-in for play-services-auth's SignInHubActivity loader callbacks: the activity they finish.
 */
package signin;

public class SignInHolder {
    public final Object activity;

    public SignInHolder(Object activity) {
        this.activity = activity;
    }
}
