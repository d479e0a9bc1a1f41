/*
 * RxJava Observer whose onNext casts each item to Boolean, so an item of any other type throws
 * ClassCastException; none of its callbacks keeps state or passes anything on.
 */
package com.core.cloud_save.worker;

import java.util.Objects;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

public final class AutoSaveObserver implements Observer<Object> {
    @Override
    public final void onComplete() {
    }

    @Override
    public final void onError(Throwable th) {
        Objects.toString(th.getCause());
    }

    @Override
    public final void onNext(Object obj) {
        Boolean value = (Boolean) obj;
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        disposable.isDisposed();
    }
}
