// Stand-in for play-services-auth's SignInHubActivity loader callbacks
package signin;

public class SignInHolder {
    public final Object activity;

    public SignInHolder(Object activity) {
        this.activity = activity;
    }
}
