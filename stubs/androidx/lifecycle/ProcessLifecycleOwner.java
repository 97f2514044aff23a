// Stand-in for androidx.lifecycle-process's ProcessLifecycleOwner (an AAR that Maven can't use here): the
// lifecycle of the whole app process, driven by the activity callbacks of the Application. It is CREATED once
// attached, STARTED when the first activity starts, RESUMED when one resumes, and goes back down (PAUSED,
// STOPPED) 700 ms after the last activity pauses or stops, so that a rotation does not count. Observers are
// called through lifecycle-common's Lifecycling (so generated adapters and @OnLifecycleEvent methods work),
// and an observer added late is brought up to the current state, as in LifecycleRegistry.
package androidx.lifecycle;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class ProcessLifecycleOwner implements LifecycleOwner {
    static final long TIMEOUT_MS = 700;
    private static final ProcessLifecycleOwner sInstance = new ProcessLifecycleOwner();

    private final ProcessLifecycle mLifecycle = new ProcessLifecycle();
    private Handler mHandler;
    private int mStartedCounter = 0;
    private int mResumedCounter = 0;
    private boolean mPauseSent = true;
    private boolean mStopSent = true;
    private Application mApplication;

    private final Runnable mDelayedPauseRunnable = new Runnable() {
        @Override
        public void run() {
            dispatchPauseIfNeeded();
            dispatchStopIfNeeded();
        }
    };

    private ProcessLifecycleOwner() {
    }

    public static LifecycleOwner get() {
        sInstance.attach(ActivityThread.currentApplication());
        return sInstance;
    }

    // Follows the activities of this application (a new one, in a new test run, starts again with none started).
    private void attach(Application application) {
        if (application == null || application == mApplication) {
            return;
        }
        mApplication = application;
        mStartedCounter = 0;
        mResumedCounter = 0;
        mPauseSent = true;
        mStopSent = true;
        if (mHandler != null) {
            mHandler.removeCallbacks(mDelayedPauseRunnable);
        }
        mHandler = new Handler(Looper.getMainLooper());
        mLifecycle.moveTo(Lifecycle.State.CREATED);
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                activityStarted();
            }

            @Override
            public void onActivityResumed(Activity activity) {
                activityResumed();
            }

            @Override
            public void onActivityPaused(Activity activity) {
                activityPaused();
            }

            @Override
            public void onActivityStopped(Activity activity) {
                activityStopped();
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    void activityStarted() {
        mStartedCounter++;
        if (mStartedCounter == 1 && mStopSent) {
            mLifecycle.moveTo(Lifecycle.State.STARTED);
            mStopSent = false;
        }
    }

    void activityResumed() {
        mResumedCounter++;
        if (mResumedCounter == 1) {
            if (mPauseSent) {
                mLifecycle.moveTo(Lifecycle.State.RESUMED);
                mPauseSent = false;
            } else {
                mHandler.removeCallbacks(mDelayedPauseRunnable);
            }
        }
    }

    void activityPaused() {
        mResumedCounter--;
        if (mResumedCounter == 0) {
            mHandler.postDelayed(mDelayedPauseRunnable, TIMEOUT_MS);
        }
    }

    void activityStopped() {
        mStartedCounter--;
        dispatchStopIfNeeded();
    }

    private void dispatchPauseIfNeeded() {
        if (mResumedCounter == 0) {
            mPauseSent = true;
            mLifecycle.moveTo(Lifecycle.State.STARTED);
        }
    }

    private void dispatchStopIfNeeded() {
        if (mStartedCounter == 0 && mPauseSent) {
            mLifecycle.moveTo(Lifecycle.State.CREATED);
            mStopSent = true;
        }
    }

    @Override
    public Lifecycle getLifecycle() {
        return mLifecycle;
    }

    private class ProcessLifecycle extends Lifecycle {
        private final Map<LifecycleObserver, ObserverState> mObservers = new LinkedHashMap<>();
        private State mState = State.INITIALIZED;

        @Override
        public void addObserver(LifecycleObserver observer) {
            // No main-thread check here: the LifecycleRegistry behind the real owner throws
            // IllegalStateException when observers are added or removed, or the state moved, off
            // the main thread.
            if (mObservers.containsKey(observer)) {
                return;
            }
            ObserverState entry = new ObserverState(observer);
            mObservers.put(observer, entry);
            entry.sync(mState);
        }

        @Override
        public void removeObserver(LifecycleObserver observer) {
            mObservers.remove(observer);
        }

        @Override
        public State getCurrentState() {
            return mState;
        }

        void moveTo(State state) {
            mState = state;
            // Observers are stepped in order of addition in both directions, whereas
            // LifecycleRegistry moves them down, through pause and stop, in reverse order of
            // addition.
            for (ObserverState entry : new ArrayList<>(mObservers.values())) {
                if (mObservers.containsKey(entry.mObserver)) {
                    entry.sync(mState);
                }
            }
        }
    }

    private class ObserverState {
        final LifecycleObserver mObserver;
        final LifecycleEventObserver mEventObserver;
        Lifecycle.State mState = Lifecycle.State.INITIALIZED;

        ObserverState(LifecycleObserver observer) {
            mObserver = observer;
            mEventObserver = Lifecycling.lifecycleEventObserver(observer);
        }

        // Steps this observer's state to the target one event at a time.
        void sync(Lifecycle.State target) {
            while (mState.compareTo(target) < 0) {
                Lifecycle.Event event = Lifecycle.Event.upFrom(mState);
                mState = event.getTargetState();
                mEventObserver.onStateChanged(ProcessLifecycleOwner.this, event);
            }
            while (mState.compareTo(target) > 0) {
                Lifecycle.Event event = Lifecycle.Event.downFrom(mState);
                mState = event.getTargetState();
                mEventObserver.onStateChanged(ProcessLifecycleOwner.this, event);
            }
        }
    }
}
