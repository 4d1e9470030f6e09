package app.tasks;

import java.io.File;

import app.profile.JsonFileCache;
import app.profile.ProfileRepository;

/** At start: drops the profile disk cache's stale and half-written files. */
public final class RepositoryTask implements Runnable {
    public final ProfileRepository repository;
    public final int kind;

    public RepositoryTask(ProfileRepository repository, int kind) {
        this.repository = repository;
        this.kind = kind;
    }

    @Override
    public void run() {
        JsonFileCache.purgeStale((File) repository.cacheDir);
    }
}
