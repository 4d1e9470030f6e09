// Stand-in for androidx.datastore's ReplaceFileCorruptionHandler.
package auth;

import datastore.CorruptionHandler;

public final class SignInHolder implements CorruptionHandler {
}
