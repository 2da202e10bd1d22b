package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Lifecycling;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Stand-in for androidx.activity's ComponentActivity, the part MainActivity and the UI use: a
 * lifecycle owner, the back dispatcher BackHandler registers with, and the activity-result registry
 * (registerForActivityResult; launching requests the permissions or starts the picker, and the
 * answer reaches the callback).
 */
public class BaseActivity extends Activity implements LifecycleOwner, ResultRegistryOwner {
    private final ActivityLifecycle lifecycle = new ActivityLifecycle(this);
    private final ResultRegistry registry = new ResultRegistry(this);
    private int registered;
    /** Back callbacks, the last enabled one handling Back. */
    public final ArrayList<BackCallback> backCallbacks = new ArrayList<>();

    /** A Back handler: runs onBack while enabled. */
    public static final class BackCallback {
        public boolean enabled;
        public kotlin.jvm.functions.Function0 onBack;
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    @Override
    public ResultRegistry getActivityResultRegistry() {
        return registry;
    }

    /** Registers a launcher for contract; its results go to callback. */
    public final PermissionLauncher registerForActivityResult(PermissionContract contract, ActivityResultCallback callback) {
        // There is no check on the lifecycle state here; ComponentActivity's registry throws when
        // a launcher is registered once the activity is started.
        return registry.register("activity_rq#" + registered++, contract, callback);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (!registry.dispatchPermissions(requestCode, permissions, grantResults)) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!registry.dispatchResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        for (int i = backCallbacks.size() - 1; i >= 0; i--) {
            BackCallback callback = backCallbacks.get(i);
            if (callback.enabled) {
                callback.onBack.invoke();
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycle.move(Lifecycle.Event.ON_CREATE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycle.move(Lifecycle.Event.ON_START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycle.move(Lifecycle.Event.ON_RESUME);
    }

    @Override
    protected void onPause() {
        lifecycle.move(Lifecycle.Event.ON_PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifecycle.move(Lifecycle.Event.ON_STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        lifecycle.move(Lifecycle.Event.ON_DESTROY);
        super.onDestroy();
    }

    /** Stand-in for lifecycle-runtime's LifecycleRegistry: the activity's state, told to observers. */
    static final class ActivityLifecycle extends Lifecycle {
        private final LifecycleOwner owner;
        private final LinkedHashMap<LifecycleObserver, LifecycleEventObserver> observers = new LinkedHashMap<>();
        private State state = State.INITIALIZED;

        ActivityLifecycle(LifecycleOwner owner) {
            this.owner = owner;
        }

        void move(Event event) {
            state = event.getTargetState();
            // Observers hear every event in the order they were added, unlike LifecycleRegistry,
            // which tells the newest first on the way down (pause, stop, destroy).
            for (LifecycleEventObserver observer : new ArrayList<>(observers.values())) {
                observer.onStateChanged(owner, event);
            }
        }

        @Override
        public void addObserver(LifecycleObserver observer) {
            LifecycleEventObserver adapter = Lifecycling.lifecycleEventObserver(observer);
            // Adding an observer twice replaces its adapter and replays the events up to the
            // current state, unlike LifecycleRegistry, which ignores the second add.
            observers.put(observer, adapter);
            // A late observer is brought up to the current state, as the registry does.
            for (State reached = State.INITIALIZED; reached.compareTo(state) < 0 && observers.containsKey(observer); ) {
                Event up = Event.upFrom(reached);
                adapter.onStateChanged(owner, up);
                reached = up.getTargetState();
            }
        }

        @Override
        public void removeObserver(LifecycleObserver observer) {
            observers.remove(observer);
        }

        @Override
        public State getCurrentState() {
            return state;
        }
    }
}
