/*
 * Runs one of many small tasks through a single Producer. Each instance stores a tag byte that
 * picks the task and one payload object. invoke switches on the tag, casts the payload to the type
 * that branch expects, and then does one of two things: it returns a value built from the payload,
 * or it performs a side effect and returns UnitValue.INSTANCE or Boolean.TRUE. The branches cover
 * redraw and relayout invalidation, id allocation, saved-state export, lifecycle registration,
 * input-method lookups, sending a RemoteAction intent and flushing pending change notifications.
 * Any Throwable raised inside a branch, including a failed cast, leaves invoke unchanged.
 */
package unnamed;

import android.app.ActivityOptions;
import android.app.PendingIntent;
import android.app.RemoteAction;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.InputMethodManager;

import java.util.Arrays;

public final class ActionTask implements Producer {
    /**
     * Selects the branch invoke runs. Values 0 to 28 have their own case. Any other value,
     * negative ones included, falls to the default branch, which does the same work as case 26.
     */
    public final byte tag;
    /**
     * The single input of the task. At run time it must have the type the tagged branch casts it
     * to, otherwise the ClassCastException propagates out of invoke as it is.
     */
    public final Object payload;

    /**
     * Always builds a tag-2 task, whose invoke reads the value field of the source. The parameter
     * type is ValueSource, but the object must be a ValueSourceImpl when invoke runs.
     */
    public ActionTask(ValueSource source, long delayMillis) {
        this.tag = 2;
        this.payload = source;
    }

    @Override
    public Object invoke() {
        try {
            switch (this.tag) {
                case 0: {
                    DrawingNode node = (DrawingNode) this.payload;
                    // Only requests a redraw of the node. Nothing is read back from it.
                    ComposeUtils.invalidateDraw(node);
                    return UnitValue.INSTANCE;
                }
                case 1: {
                    return ((ValueComputer) this.payload).compute();
                }
                case 2: {
                    return ((ValueSourceImpl) ((ValueSource) this.payload)).value;
                }
                case 3: {
                    Object[] elements = (Object[]) this.payload;
                    // Returns a new ArrayWrapper around the payload array on every call.
                    return new ArrayWrapper(elements);
                }
                case 4: {
                    CallbackSlot scope = (CallbackCell) this.payload;
                    // The callback is read when the task runs, not when it is built, so the
                    // current contents of the cell decide. A null callback turns this branch into
                    // a no-op that still returns UnitValue.INSTANCE.
                    Producer child = scope.callback;
                    if (child != null) {
                        child.run();
                    }
                    return UnitValue.INSTANCE;
                }
                case 5: {
                    IdSource stack = (IdSource) this.payload;
                    // zero is skipped so that a handed out id is never 0
                    long myTicket = stack.counter.getAndIncrement();
                    while (myTicket == 0L) {
                        myTicket = stack.counter.getAndIncrement();
                    }
                    return myTicket;
                }
                case 6: {
                    // Returns the payload itself. The cast makes a payload of the wrong type fail
                    // here.
                    return (Bounds) this.payload;
                }
                case 7: {
                    return ((ResultSource) this.payload).currentValue();
                }
                case 8: {
                    ListenerRef listener = (ListenerRef) this.payload;
                    // Each call creates a fresh ListenerState for the listener, starting from a
                    // float of 0.
                    return new ListenerState(listener, 0.0f);
                }
                case 9: {
                    ClosableResource channel = (ClosableResource) this.payload;
                    // Closes the payload on every call, so invoking the same task twice calls
                    // close twice.
                    channel.close();
                    return UnitValue.INSTANCE;
                }
                case 10: {
                    ScopeHandle scope = (ScopeHandle) this.payload;
                    return ContextUtils.wrapContext(scope.getContext());
                }
                case 11: {
                    Object runtime = ((ConverterRef) this.payload).value;
                    // The converter's value must be a View. The input method manager is looked up
                    // through that view's context on every call.
                    Object systemService = ((View) runtime).getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    return (InputMethodManager) systemService;
                }
                case 12: {
                    return (Float) this.payload;
                }
                case 13: {
                    TextInputOwner input = (TextInputOwner) this.payload;
                    return input.currentState().value;
                }
                case 14: {
                    InputViewHolder input = (InputViewHolder) this.payload;
                    // Creates a new BaseInputConnection on the holder's view each time. The false
                    // argument tells the platform that this connection is not for a full editor.
                    return new BaseInputConnection(input.view, false);
                }
                case 15: {
                    ProgressSource controller = (ProgressSource) this.payload;
                    // The fraction read from the controller is passed with 24 and 16 to
                    // GeometryUtils.lerp, and the resulting line height is returned wrapped in a
                    // DpValue.
                    float spLineHeight = GeometryUtils.lerp(24.0f, 16.0f, controller.getFraction());
                    return new DpValue(spLineHeight);
                }
                case 16: {
                    SaveableEntry scope = (SaveableEntry) this.payload;
                    EntrySaver delegate = scope.saver;
                    Object value = scope.value;
                    // A null value is treated as a broken invariant: Assertions.fail is called,
                    // and null is returned only if that call comes back normally.
                    if (value != null) {
                        return delegate.save(scope, value);
                    }
                    Assertions.fail("Value should be initialized");
                    return null;
                }
                case 17: {
                    SavedStateHolder holder = (SavedStateHolder) this.payload;
                    StateSaver controller = holder.savedStateController;
                    Bundle bundle = null;
                    if (controller != null) {
                        // A fresh empty bundle is handed to performSave to be filled. If it is
                        // still empty afterwards the result is null, the same as when there is no
                        // controller, so callers only ever receive bundles that hold entries.
                        Bundle bundle2 = BundleUtils.bundleOf(Arrays.copyOf(new kotlin.Pair[0], 0));
                        controller.performSave(bundle2);
                        if (!bundle2.isEmpty()) {
                            bundle = bundle2;
                        }
                        return bundle;
                    }
                    return null;
                }
                case 18: {
                    LifecycleHost host = (StateRegistryOwner) this.payload;
                    // Each call registers a new LifecycleCallback instance built from the host.
                    host.getLifecycle().addObserver(new LifecycleCallback(host, (byte) 0));
                    return UnitValue.INSTANCE;
                }
                case 19: {
                    EffectNode stretchNode = (EffectNode) this.payload;
                    // The config is read from the composition local each time the task runs. A
                    // null config also sets effect to null, so the node never keeps edges from an
                    // earlier config.
                    EffectConfig config = (EffectConfig) ThemeRenderer.readLocal(stretchNode, LocalKeys.EFFECT_CONFIG);
                    stretchNode.config = config;
                    stretchNode.effect = config != null ? new EdgeEffectSet(config.leftEdge, config.topEdge, config.rightEdge, config.bottomEdge) : null;
                    return UnitValue.INSTANCE;
                }
                case 20: {
                    Object obj = this.payload;
                    return obj;
                }
                case 21: {
                    StructDescriptor desc = (StructDescriptor) this.payload;
                    // Builds the result from the descriptor together with its own typeDescriptors.
                    return CoroutineUtils.buildDescriptor(desc, desc.typeDescriptors);
                }
                case 22: {
                    Transform callback = (Transform) this.payload;
                    // Calls the payload with UnitValue.INSTANCE and discards whatever it returns.
                    callback.invoke(UnitValue.INSTANCE);
                    return UnitValue.INSTANCE;
                }
                case 23: {
                    PositionedContent info = (PositionedContent) this.payload;
                    ObservableState istate = info.position;
                    // the packed pair of NaN floats marks an unspecified position
                    if (((PackedOffset) istate.getValue()).packed != 9205357640488583168L && !PackedOffset.isInvalid(((PackedOffset) istate.getValue()).packed)) {
                        ValueSourceImpl source = info.source;
                        long key = ((PackedOffset) istate.getValue()).packed;
                        return source.value;
                    }
                    return null;
                }
                case 24: {
                    MessageHandle message = (MessageHandle) this.payload;
                    PendingResult result = message.continuation;
                    // The pending result is completed with Dismissed only while it is still
                    // incomplete, so a result that was already resumed is not completed again. In
                    // both cases the task returns TRUE.
                    if (result.getState() instanceof IncompleteState) {
                        result.complete(DismissResult.Dismissed);
                    }
                    return Boolean.TRUE;
                }
                case 25: {
                    ObserverRegistry deliveryScope = (ObserverRegistry) this.payload;
                    // The loop runs at least once and repeats while drainChanges returns true. If
                    // another delivery already holds sending, a pass skips delivery but still asks
                    // drainChanges.
                    do {
                        synchronized (deliveryScope.lock) {
                            if (!deliveryScope.sending) {
                                // sending stops a nested run from delivering at the same time as
                                // this one. It is reset in the finally block, so a callback that
                                // throws does not leave delivery blocked.
                                deliveryScope.sending = true;
                                try {
                                    ObjectVector buckets = deliveryScope.scopeMaps;
                                    Object[] objectArrayPadded = buckets.content;
                                    int limit = buckets.size;
                                    for (int bucketIndex = 0; bucketIndex < limit; bucketIndex++) {
                                        ObservedScopeMap bucket = (ObservedScopeMap) objectArrayPadded[bucketIndex];
                                        HashedSet group = bucket.invalidated;
                                        Transform callback = bucket.onChanged;
                                        Object[] keys = group.elements;
                                        long[] metadata = group.metadata;
                                        int groupIndex = 0;
                                        // groupCount is the index of the last metadata word that
                                        // is scanned, so the final word of the array is never read
                                        // as a group.
                                        int groupCount = metadata.length - 2;
                                        if (groupCount >= 0) {
                                            while (true) {
                                                long slot = metadata[groupIndex];
                                                // a group without any occupied slot is skipped
                                                if ((~slot << 7 & slot & -9187201950435737472L) != -9187201950435737472L) {
                                                    // Earlier groups give 8 - 0 = 8 slots. The group at
                                                    // groupCount gives 7: with groupIndex 3 and
                                                    // groupCount 3, ~0 >>> 31 is 1 and 8 - 1 = 7. The
                                                    // break below then ends the scan after that shorter
                                                    // group.
                                                    int shift = 8 - (~(groupIndex - groupCount) >>> 31);
                                                    for (int slotIndex = 0; slotIndex < shift; slotIndex++) {
                                                        // A slot byte below 128 marks an occupied slot whose
                                                        // key is at groupIndex * 8 + slotIndex; for example,
                                                        // group 2, slot 3 reads key 19. The shift that
                                                        // follows exposes the next slot's byte.
                                                        if ((slot & 255) < 128) {
                                                            Object obj1 = keys[(groupIndex << 3) + slotIndex];
                                                            callback.invoke(obj1);
                                                        }
                                                        slot >>= 8;
                                                    }
                                                    if (shift != 8) {
                                                        break;
                                                    }
                                                }
                                                if (groupIndex == groupCount) {
                                                    break;
                                                }
                                                groupIndex++;
                                            }
                                        }
                                        // The set is cleared only after all its callbacks ran, so
                                        // each invalidated key is delivered once per pass.
                                        group.clear();
                                    }
                                } finally {
                                    deliveryScope.sending = false;
                                }
                            }
                        }
                    } while (deliveryScope.drainChanges());
                    return UnitValue.INSTANCE;
                }
                case 26: {
                    CachedLayoutNode platformContext = (CachedLayoutNode) this.payload;
                    // The cached result is dropped before measurement, layout and draw are
                    // invalidated, so the next pass recomputes it instead of reusing it. TRUE is
                    // returned every time.
                    platformContext.cachedResult = null;
                    GeometryUtils.invalidateMeasurement(platformContext);
                    ComposerFlags.invalidateLayout(platformContext);
                    ComposeUtils.invalidateDraw(platformContext);
                    return Boolean.TRUE;
                }
                case 27: {
                    RemoteAction remoteAction = (RemoteAction) this.payload;
                    PendingIntent pendingIntent = remoteAction.getActionIntent();
                    // On API 34 and above, the intent is sent with options from
                    // ActivityOptionsHelper. On every level a cancelled intent is only logged.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                        try {
                            pendingIntent.send(ActivityOptionsHelper.configure(ActivityOptions.makeBasic()).toBundle());
                        } catch (PendingIntent.CanceledException e) {
                            Log.e("TextClassification", "error sending pendingIntent: " + pendingIntent + " error: " + e);
                        }
                        return UnitValue.INSTANCE;
                    }
                    try {
                        pendingIntent.send();
                    } catch (PendingIntent.CanceledException e) {
                        Log.e("TextClassification", "error sending pendingIntent: " + pendingIntent + " error: " + e);
                    }
                    return UnitValue.INSTANCE;
                }
                case 28: {
                    AttachableElement element = (AttachableElementImpl) this.payload;
                    // Semantics are collected only for an attached element. A detached one yields
                    // EmptyResult.INSTANCE.
                    Object m = element.isAttached ? NodeSemantics.collect(element) : EmptyResult.INSTANCE;
                    return m;
                }
                default: {
                    CachedLayoutNode scrollNode = (CachedLayoutNode) this.payload;
                    scrollNode.cachedResult = null;
                    GeometryUtils.invalidateMeasurement(scrollNode);
                    ComposerFlags.invalidateLayout(scrollNode);
                    ComposeUtils.invalidateDraw(scrollNode);
                    return Boolean.TRUE;
                }
            }
        } catch (Throwable thrown) {
            // Any Throwable, checked or not, passes through sneakyThrow unchanged. The throw
            // keyword is only there for the compiler, because sneakyThrow never returns.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * General constructor: b picks the branch, and the payload must match that branch's type.
     * Nothing is checked until invoke runs.
     */
    public ActionTask(Object obj, byte b) {
        this.tag = b;
        this.payload = obj;
    }

    // rethrows any exception unchanged without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
