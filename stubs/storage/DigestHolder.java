// Stand-in for Glide SafeKeyGenerator.PoolableDigestContainer: a library internal that app/shared/GenericAdapter.java references; only the members it uses.
package storage;

import java.security.MessageDigest;

public final class DigestHolder {
    public MessageDigest messageDigest;
}
