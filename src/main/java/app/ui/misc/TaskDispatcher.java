/*
 * Packs several small callback roles into one class, with kind deciding behavior in each interface
 * method. apply returns empty block, donator, favorite, like, love or match results, empty lists,
 * or a profile encoded to UTF-8 bytes; create and createByKind build objects by kind; accept, run
 * and then do nothing. A kind matters only to the method it was chosen for.
 */
package app.ui.misc;

import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

import app.chat.ChatActivityRef;
import app.encoding.EncoderHolder;
import app.handlers.ChatStatusHandler;
import app.json.JsonEncoders;
import app.matching.DataRepository;
import app.model.UserProfileHolder;
import app.posts.PostsFragment;
import app.profile.ProfileFragment;
import app.suppliers.InstanceSupplier;
import app.users.UsersFragment;
import app.views.SubmitViews;

import com.chat.thaidating.Blocks.BlocksResult;
import com.chat.thaidating.Donators.DonatorsResult;
import com.chat.thaidating.Favorite.FavoritesResult;
import com.chat.thaidating.Likes.LikesResult;
import com.chat.thaidating.Loves.LovesResult;
import com.chat.thaidating.Matches.MatchesResult;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.datatransport.TransportRegistrar;

import java.nio.charset.Charset;
import java.util.Collections;

public final class TaskDispatcher implements Consumer, Function, ChatStatusHandler, Continuation, InstanceSupplier, Action {

    public final int kind;

    public TaskDispatcher(int kind) {
        this.kind = kind;
    }

    /**
     * Kinds 23 to 26 create a new profile fragment, users fragment, repository or posts fragment;
     * any other kind falls through to a new ChatActivityRef.
     */
    public Object createByKind() {
        switch (kind) {
            case 23:
                return new ProfileFragment();
            case 24:
                return new UsersFragment();
            case 25:
                return new DataRepository();
            case 26:
                return new PostsFragment();
            default:
                return new ChatActivityRef();
        }
    }

    @Override
    public void accept(Object obj) {
    }

    @Override
    public Object apply(Object obj) {
        // Kinds 1, 7, 9, 15 and 19 return an EMPTY result, and kinds 2, 8, 10, 16 and 20 return an
        // immutable empty list, ignoring obj; kind 3 alone reads obj. Unlisted kinds, such as 0 or
        // 4, return MatchesResult.EMPTY.
        switch (kind) {
            case 1: {
                return BlocksResult.EMPTY;
            }

            case 2: {
                return Collections.emptyList();
            }

            case 3: {
                UserProfileHolder userProfileHolder = (UserProfileHolder) obj;
                // getClass throws NullPointerException when the instance is null, so encoding
                // cannot start without it; obj must be a UserProfileHolder or the cast fails.
                EncoderHolder.instance.getClass();
                return JsonEncoders.encoder.encode(userProfileHolder).getBytes(Charset.forName("UTF-8"));
            }

            case 7: {
                return DonatorsResult.EMPTY;
            }

            case 8: {
                return Collections.emptyList();
            }

            case 9: {
                return FavoritesResult.EMPTY;
            }

            case 10: {
                return Collections.emptyList();
            }

            case 15: {
                return LikesResult.EMPTY;
            }

            case 16: {
                return Collections.emptyList();
            }

            case 19: {
                return LovesResult.EMPTY;
            }

            case 20: {
                return Collections.emptyList();
            }

            default: {
                return MatchesResult.EMPTY;
            }
        }
    }

    @Override
    public Object create(SubmitViews submitViews) {
        // Kind 12 calls c and kind 13 calls b; every other kind calls a, each with the given
        // SubmitViews.
        switch (kind) {
            case 12:
                return TransportRegistrar.c(submitViews);
            case 13:
                return TransportRegistrar.b(submitViews);
            default:
                return TransportRegistrar.a(submitViews);
        }
    }

    @Override
    public void run() {
    }

    @Override
    public Object then(Task task) {
        // Returns null whatever the task's outcome, so a chained continuation yields a null
        // result.
        return null;
    }
}
