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

import com.chat.thaidating.Blocks.BlocksActivity;
import com.chat.thaidating.Blocks.BlocksResult;
import com.chat.thaidating.Delete.BulkDeleteActivity;
import com.chat.thaidating.Delete.DeleteActivity;
import com.chat.thaidating.Donators.DonatorsActivity;
import com.chat.thaidating.Donators.DonatorsResult;
import com.chat.thaidating.Favorite.FavoritesActivity;
import com.chat.thaidating.Favorite.FavoritesResult;
import com.chat.thaidating.Likes.LikesActivity;
import com.chat.thaidating.Likes.LikesResult;
import com.chat.thaidating.Loves.LovesActivity;
import com.chat.thaidating.Loves.LovesResult;
import com.chat.thaidating.Main.MainActivity;
import com.chat.thaidating.Main.MainApplication;
import com.chat.thaidating.Matches.MatchesResult;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.datatransport.TransportRegistrar;

import java.nio.charset.Charset;
import java.util.Collections;
import java.util.List;

public final class TaskDispatcher implements Consumer, Function, ChatStatusHandler, Continuation, InstanceSupplier, Action {

    public final int kind;

    public TaskDispatcher(int kind) {
        this.kind = kind;
    }

    public Object createByKind() {
        int _kind = kind;
        switch (_kind) {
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
        int _kind = kind;
        Throwable th = (Throwable) obj;
        // Each branch only reads a static field, which keeps the owning class initialized.
        switch (_kind) {
            case 0: {
                int z = BlocksActivity.sharedState;
                break;
            }

            case 6: {
                int z2 = DonatorsActivity.sharedState;
                break;
            }

            case 11: {
                int z3 = FavoritesActivity.sharedState;
                break;
            }

            case 17: {
                int z4 = LikesActivity.sharedState;
                break;
            }

            case 18: {
                int z5 = LovesActivity.sharedState;
                break;
            }

            case 22: {
                String[] strArr = MainActivity.sharedStrings;
                break;
            }

            default: {
                int z6 = MainApplication.sharedState;
                break;
            }
        }
    }

    @Override
    public Object apply(Object obj) {
        int _kind = kind;
        switch (_kind) {
            case 1: {
                Throwable th = (Throwable) obj;
                return BlocksResult.EMPTY;
            }

            case 2: {
                Throwable th = (Throwable) obj;
                return Collections.emptyList();
            }

            case 3: {
                UserProfileHolder userProfileHolder = (UserProfileHolder) obj;
                EncoderHolder.instance.getClass();
                return JsonEncoders.encoder.encode(userProfileHolder).getBytes(Charset.forName("UTF-8"));
            }

            case 7: {
                Throwable th = (Throwable) obj;
                return DonatorsResult.EMPTY;
            }

            case 8: {
                Throwable th = (Throwable) obj;
                return Collections.emptyList();
            }

            case 9: {
                Throwable th = (Throwable) obj;
                return FavoritesResult.EMPTY;
            }

            case 10: {
                Throwable th = (Throwable) obj;
                return Collections.emptyList();
            }

            case 15: {
                Throwable th = (Throwable) obj;
                return LikesResult.EMPTY;
            }

            case 16: {
                Throwable th = (Throwable) obj;
                return Collections.emptyList();
            }

            case 19: {
                Throwable th = (Throwable) obj;
                return LovesResult.EMPTY;
            }

            case 20: {
                Throwable th = (Throwable) obj;
                return Collections.emptyList();
            }

            default: {
                Throwable th = (Throwable) obj;
                return MatchesResult.EMPTY;
            }
        }
    }

    @Override
    public Object create(SubmitViews submitViews) {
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
        String[] strArr = MainActivity.sharedStrings;
    }

    @Override
    public Object then(Task task) {
        switch (kind) {
            case 4:
                List list = BulkDeleteActivity.CATEGORIES;
                return null;
            default:
                List list2 = DeleteActivity.SUBCOLLECTIONS;
                return null;
        }
    }
}
