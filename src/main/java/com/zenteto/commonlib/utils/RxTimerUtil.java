package com.zenteto.commonlib.utils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * Named timers in seconds. Callbacks run on the main thread. Starting a timer under a name that is
 * running replaces it; cancel stops it.
 */
public class RxTimerUtil {

    private static final Map<String, Disposable> TIMERS = new HashMap<>();

    public interface IRxTimer {
        void doNext();
    }

    public interface IRxNext {
        void doNext(long number);
    }

    /**
     * Runs next once after the given seconds.
     */
    public static synchronized void timer(long seconds, String name, IRxTimer next) {
        cancel(name);
        TIMERS.put(name, Observable.timer(seconds, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    remove(name);
                    if (next != null) {
                        next.doNext();
                    }
                }));
    }

    /**
     * Runs next every given seconds with the tick count 1, 2, 3… until cancelled.
     */
    public static synchronized void interval(long seconds, String name, IRxNext next) {
        cancel(name);
        TIMERS.put(name, Observable.interval(seconds, seconds, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    if (next != null) {
                        next.doNext(aLong + 1);
                    }
                }));
    }

    public static synchronized void cancel(String name) {
        Disposable disposable = TIMERS.remove(name);
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    private static synchronized void remove(String name) {
        TIMERS.remove(name);
    }
}
