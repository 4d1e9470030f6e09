package app.callbacks;

import android.widget.NumberPicker;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Callable;

import app.users.UserCacheSource;
import app.users.UserQueryParams;
import app.users.UserRepository;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;
import io.reactivex.rxjava3.functions.Supplier;

/** Merged listener: number pickers (onValueChange), background loads (call) and task chains (then), by kind. */
public final class PickerChangeListener implements NumberPicker.OnValueChangeListener, Callable, Continuation, Supplier, SingleOnSubscribe {

    public final int kind;
    public final Object target;
    public final Object value;

    public PickerChangeListener(int kind, Object target, Object value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        switch (kind) {
            case 5: {
                com.chat.thaidating.Settings.AccountSettings s = (com.chat.thaidating.Settings.AccountSettings) target;
                int d = s.dayPicker.getValue(), m = s.monthPicker.getValue(), y = s.yearPicker.getValue();
                ((android.widget.TextView) value).setText(String.format(java.util.Locale.US, "(%d yrs) %02d-%02d-%d", s.computeAge(d, m, y), d, m, y));
                break;
            }
            default:
                break;
        }
    }

    @Override
    public Object call() throws Exception {
        switch (kind) {
            default:
                return null;
        }
    }

    /** Kind 6: the users-list query of a UserRepository for UserQueryParams, cached, with the base query as fallback. */
    @Override
    public Object get() {
        switch (kind) {
            case 6: {
                UserRepository repository = (UserRepository) target;
                repository.queryPermits.acquireUninterruptibly();
                Task task = repository.buildQuery((UserQueryParams) value).get();
                UserCacheSource cache = new UserCacheSource(repository);
                return Single.create(new PickerChangeListener(8, task, "Users query returned null"))
                        .doOnSuccess(cache).onErrorResumeNext(cache).doFinally(repository.queryPermits::release);
            }
            default:
                return null;
        }
    }

    /** Kind 8: emits the result of a Task, or fails with the message when the result is null. */
    @Override
    public void subscribe(SingleEmitter emitter) {
        switch (kind) {
            case 8: {
                ((Task<?>) target).addOnCompleteListener(t -> {
                    if (!t.isSuccessful()) {
                        emitter.onError(t.getException());
                    } else if (t.getResult() == null) {
                        emitter.onError(new NullPointerException((String) value));
                    } else {
                        emitter.onSuccess(t.getResult());
                    }
                });
                break;
            }
            default:
                break;
        }
    }

    @Override
    public Object then(Task task) throws Exception {
        switch (kind) {
            default:
                return null;
        }
    }
}
