// Stand-in for Firebase Storage's StorageTask: a Storage operation's gms Task (the calls go to the real Task inside).
package com.google.firebase.storage;

import android.app.Activity;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import java.util.concurrent.Executor;

public abstract class StorageTask<R> extends Task<R> {
    private final Task<R> task;

    StorageTask(Task<R> task) {
        this.task = task;
    }

    @Override
    public StorageTask<R> addOnSuccessListener(OnSuccessListener<? super R> l) {
        task.addOnSuccessListener(l);
        return this;
    }

    @Override
    public StorageTask<R> addOnSuccessListener(Activity a, OnSuccessListener<? super R> l) {
        task.addOnSuccessListener(a, l);
        return this;
    }

    @Override
    public StorageTask<R> addOnSuccessListener(Executor e, OnSuccessListener<? super R> l) {
        task.addOnSuccessListener(e, l);
        return this;
    }

    @Override
    public StorageTask<R> addOnFailureListener(OnFailureListener l) {
        task.addOnFailureListener(l);
        return this;
    }

    @Override
    public StorageTask<R> addOnFailureListener(Activity a, OnFailureListener l) {
        task.addOnFailureListener(a, l);
        return this;
    }

    @Override
    public StorageTask<R> addOnFailureListener(Executor e, OnFailureListener l) {
        task.addOnFailureListener(e, l);
        return this;
    }

    @Override
    public StorageTask<R> addOnCompleteListener(OnCompleteListener<R> l) {
        task.addOnCompleteListener(l);
        return this;
    }

    @Override
    public <T> Task<T> continueWith(Continuation<R, T> c) {
        return task.continueWith(c);
    }

    @Override
    public <T> Task<T> continueWithTask(Continuation<R, Task<T>> c) {
        return task.continueWithTask(c);
    }

    @Override
    public Exception getException() {
        return task.getException();
    }

    @Override
    public R getResult() {
        return task.getResult();
    }

    @Override
    public <X extends Throwable> R getResult(Class<X> type) throws X {
        return task.getResult(type);
    }

    @Override
    public boolean isCanceled() {
        return task.isCanceled();
    }

    @Override
    public boolean isComplete() {
        return task.isComplete();
    }

    @Override
    public boolean isSuccessful() {
        return task.isSuccessful();
    }
}
