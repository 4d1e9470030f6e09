// Stand-in for Google Analytics' app identity: the app id.
package app.tasks;

public class AppIdentity {
    public String appId;

    public String getAppId() {
        return appId;
    }
}
