// Stand-in for Firebase Auth reCAPTCHA handler state: a library internal that app/shared/GenericAdapter.java references; only the members it uses.
package verification;

import java.util.HashMap;

public final class AlertSettings {
    public Object siteConfig;
    public Object app;
    public Object clients = new HashMap();
}
