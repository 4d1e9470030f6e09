// Stand-in for Glide Key: a library internal that app/shared/GenericAdapter.java references; only the members it uses.
package load;

import java.security.MessageDigest;

public interface CacheKey {
    void updateDigest(MessageDigest digest);
}
