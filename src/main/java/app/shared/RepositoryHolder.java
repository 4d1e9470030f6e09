package app.shared;

import app.common.FirestoreRepository;

/** The repository shared by the screens (its executor runs their background reads). */
public final class RepositoryHolder {
    public static final FirestoreRepository instance = new FirestoreRepository(0);
}
