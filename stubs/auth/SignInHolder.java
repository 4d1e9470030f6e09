package auth;

import datastore.CorruptionHandler;

/** Stand-in for androidx.datastore's ReplaceFileCorruptionHandler (R8 name auth.SignInHolder). */
public final class SignInHolder implements CorruptionHandler {
}
