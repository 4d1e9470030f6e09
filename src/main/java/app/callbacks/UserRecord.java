package app.callbacks;

import java.util.Map;

// State of one account deletion: whose account, the backup of users/{uid}, and whether that document is gone.
public final class UserRecord {
    public final String uid;
    public Map<String, Object> userData;
    public boolean documentDeleted;

    public UserRecord(String uid) {
        this.uid = uid;
    }
}
