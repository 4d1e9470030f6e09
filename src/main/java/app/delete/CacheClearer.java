/*
 * Clears the locally cached data of one category for a user: cacheType picks the category, and
 * each branch clears two preference stores keyed by the user id and deletes one per-user binary
 * file. Values 0 to 6 cover favorites, likes, matches, visitors, blocks, loves and nopes; any
 * other value clears chats.
 */
package app.delete;

import android.content.Context;

import app.constraint.KeyedValueBase;

public final class CacheClearer {
    public final int cacheType;

    /**
     * Final, so one clearer always targets the same category.
     */
    public CacheClearer(int cacheType) {
        this.cacheType = cacheType;
    }

    /**
     * For cacheType 1 and user u1 this clears likes_cache_ and like_user_cache_ joined with u1 and
     * deletes likes_u1.bin under likes_mmap.
     */
    public final void clearCaches(Context context, String userId) {
        switch (cacheType) {
            case 0:
                // The favorites branch also clears the user_cache_ store, which the chats branch
                // clears too.
                CacheHelper.clearPreferences(context, KeyedValueBase.concat("favorites_cache_", userId), KeyedValueBase.concat("user_cache_", userId));
                CacheHelper.deleteCacheFile(context, "favorites_mmap", "favorites_" + userId + ".bin");
                break;
            case 1:
                CacheHelper.clearPreferences(context, KeyedValueBase.concat("likes_cache_", userId), KeyedValueBase.concat("like_user_cache_", userId));
                CacheHelper.deleteCacheFile(context, "likes_mmap", "likes_" + userId + ".bin");
                break;
            case 2:
                CacheHelper.clearPreferences(context, KeyedValueBase.concat("matches_cache_", userId), KeyedValueBase.concat("match_user_cache_", userId));
                CacheHelper.deleteCacheFile(context, "matches_mmap", "matches_" + userId + ".bin");
                break;
            case 3:
                CacheHelper.clearPreferences(context, KeyedValueBase.concat("visitors_cache_", userId), KeyedValueBase.concat("visitor_user_cache_", userId));
                CacheHelper.deleteCacheFile(context, "visitors_mmap", "visitors_" + userId + ".bin");
                break;
            case 4:
                CacheHelper.clearPreferences(context, KeyedValueBase.concat("blocks_cache_", userId), KeyedValueBase.concat("block_user_cache_", userId));
                CacheHelper.deleteCacheFile(context, "blocks_mmap", "blocks_" + userId + ".bin");
                break;
            case 5:
                CacheHelper.clearPreferences(context, KeyedValueBase.concat("loves_cache_", userId), KeyedValueBase.concat("love_user_cache_", userId));
                CacheHelper.deleteCacheFile(context, "loves_mmap", "loves_" + userId + ".bin");
                break;
            case 6:
                CacheHelper.clearPreferences(context, KeyedValueBase.concat("nopes_cache_", userId), KeyedValueBase.concat("nope_user_cache_", userId));
                CacheHelper.deleteCacheFile(context, "nopes_mmap", "nopes_" + userId + ".bin");
                break;
            default:
                // Unknown cacheType values land here as well, so they clear the chat caches.
                CacheHelper.clearPreferences(context, KeyedValueBase.concat("user_cache_", userId), KeyedValueBase.concat("chat_cache_", userId));
                CacheHelper.deleteCacheFile(context, "chats_mmap", "chats_" + userId + ".bin");
                break;
        }
    }
}
