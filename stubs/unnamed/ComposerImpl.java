package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import kotlin.jvm.functions.Function0;

/**
 * Stand-in for Compose runtime's ComposerImpl. It runs every body it is given (it never skips),
 * keeps slots (remembered and compared values) by position within groups across recompositions,
 * keeps the nodes the bodies create in their groups so their views live on, tracks composition
 * locals, and tells remembered observers when they enter and leave the composition. The bodies
 * call it under several names; the others are at the end.
 */
public abstract class ComposerImpl extends Composer {
    /** The slot value of a slot never filled. */
    public static final SlotMarker EMPTY = SlotMarker.EMPTY;
    /** The composer composing now (on the main thread), for source-level composables. */
    public static ComposerImpl active;
    private static final int NODE_KEY = 125;

    /** A group: its key, its slots and its child groups in order; a node group keeps its node. */
    static final class Group {
        final int key;
        final ArrayList<Object> slots = new ArrayList<>();
        ArrayList<Group> children = new ArrayList<>();
        ArrayList<Group> old;
        ViewNode node;
        int slot;
        boolean inserting;
        long hash;
        HashMap<Object, Object> locals;

        Group(int key) {
            this.key = key;
        }
    }

    public final Context context;
    final Runnable invalidate;
    private final Group root = new Group(0);
    private final ArrayList<Group> stack = new ArrayList<>();
    private final ArrayList<ViewNode> nodes = new ArrayList<>();
    private final ArrayList<RememberObserver> remembered = new ArrayList<>();
    private final ArrayList<RememberObserver> forgotten = new ArrayList<>();
    private Group current;
    private HashMap<Object, Object> locals = new HashMap<>();
    boolean composing;

    // Read as fields by the compiled bodies, each under several names.
    public boolean inserting, isInserting;
    public long compoundKeyHash, compositeKeyHashCode, compositionKey, groupKeyHash;
    /** Defaults are always computed again, since bodies are never skipped. */
    public boolean defaultsInvalid = true;

    protected ComposerImpl(Context context, Runnable invalidate) {
        this.context = context;
        this.invalidate = invalidate;
    }

    /** Runs content (a body taking the composer and its changed flags) into rootNode's view. */
    public final void compose(ViewNode rootNode, Object content, HashMap<Object, Object> rootLocals) {
        composing = true;
        ComposerImpl outer = active;
        active = this;
        try {
            locals = rootLocals;
            stack.clear();
            nodes.clear();
            root.old = root.children;
            root.children = new ArrayList<>();
            root.slot = 0;
            current = root;
            setInserting(false);
            rootNode.pending = new ArrayList<>();
            nodes.add(rootNode);
            startGroup(100);
            ((kotlin.jvm.functions.Function2) content).invoke(this, 1);
            endGroup();
            finishGroup(root);
            rootNode.applyChildren();
            nodes.clear();
        } finally {
            composing = false;
            active = outer;
        }
        dispatchObservers();
    }

    /** Forgets everything the composition remembered, as when its view leaves the window. */
    public final void dispose() {
        disposeGroup(root);
        root.children = new ArrayList<>();
        root.slots.clear();
        dispatchObservers();
    }

    private void dispatchObservers() {
        ArrayList<RememberObserver> gone = new ArrayList<>(forgotten);
        ArrayList<RememberObserver> added = new ArrayList<>(remembered);
        forgotten.clear();
        remembered.clear();
        for (int i = gone.size() - 1; i >= 0; i--) {
            gone.get(i).onForgotten();
        }
        for (RememberObserver observer : added) {
            observer.onRemembered();
        }
    }

    private void setInserting(boolean value) {
        inserting = value;
        isInserting = value;
    }

    private void setHash(long value) {
        compoundKeyHash = value;
        compositeKeyHashCode = value;
        compositionKey = value;
        groupKeyHash = value;
    }

    // ---- groups

    public final void startGroup(int key) {
        Group parent = current;
        Group group = null;
        if (!parent.inserting && parent.old != null) {
            for (int i = 0; i < parent.old.size(); i++) {
                Group candidate = parent.old.get(i);
                if (candidate != null && candidate.key == key) {
                    group = candidate;
                    parent.old.set(i, null);
                    break;
                }
            }
        }
        if (group == null) {
            group = new Group(key);
            group.inserting = true;
        } else {
            group.inserting = false;
        }
        group.old = group.children;
        group.children = new ArrayList<>();
        group.slot = 0;
        group.hash = Long.rotateLeft(parent.hash, 3) ^ key;
        group.locals = locals;
        parent.children.add(group);
        stack.add(parent);
        current = group;
        setInserting(group.inserting);
        setHash(group.hash);
    }

    public final void endGroup() {
        Group group = current;
        finishGroup(group);
        current = stack.remove(stack.size() - 1);
        locals = group.locals;
        setInserting(current.inserting);
        setHash(current.hash);
    }

    /** Drops the slots and child groups this pass did not reach. */
    private void finishGroup(Group group) {
        if (group.old != null) {
            for (Group gone : group.old) {
                if (gone != null) {
                    disposeGroup(gone);
                }
            }
            group.old = null;
        }
        while (group.slots.size() > group.slot) {
            forget(group.slots.remove(group.slots.size() - 1));
        }
    }

    private void disposeGroup(Group group) {
        for (Group child : group.children) {
            disposeGroup(child);
        }
        if (group.old != null) {
            for (Group child : group.old) {
                if (child != null) {
                    disposeGroup(child);
                }
            }
        }
        for (int i = group.slots.size() - 1; i >= 0; i--) {
            forget(group.slots.get(i));
        }
        if (group.node != null) {
            group.node.onRemoved();
        }
    }

    private void forget(Object value) {
        if (value instanceof RememberObserver) {
            if (!remembered.remove(value)) {
                forgotten.add((RememberObserver) value);
            }
        }
    }

    /** Keeps what the current group held, as if its body had run again unchanged. */
    public final void skipToGroupEnd() {
        Group group = current;
        if (group.old != null) {
            for (Group child : group.old) {
                if (child != null) {
                    group.children.add(child);
                    collectNodes(child);
                }
            }
            group.old = null;
        }
        group.slot = group.slots.size();
    }

    private void collectNodes(Group group) {
        if (group.node != null) {
            if (!group.node.detached) {
                nodes.get(nodes.size() - 1).pending.add(group.node);
            }
            return;
        }
        for (Group child : group.children) {
            collectNodes(child);
        }
    }

    /**
     * Always returns null here, while Compose's startRestartGroup returns the composer itself for
     * the body to keep using.
     */
    public final RestartScope startRestartGroup(int key) {
        startGroup(key);
        return null;
    }

    /** Every state write recomposes the whole content, so no scope is handed out. */
    public final RestartScope endRestartGroup() {
        endGroup();
        return null;
    }

    public final void startReplaceGroup(int key) {
        startGroup(key);
    }

    public final void startReplaceableGroup(int key) {
        startGroup(key);
    }

    public final void beginGroup(int key) {
        startGroup(key);
    }

    public final void startDefaults() {
        startGroup(-127);
    }

    public final void endDefaults() {
        endGroup();
    }

    /** Ends a group, or with isNode a node started by startReusableNode. */
    public final void end(boolean isNode) {
        if (isNode) {
            endNode();
        } else {
            endGroup();
        }
    }

    public final void endGroup(boolean isNode) {
        end(isNode);
    }

    // ---- execution

    /** Every body runs: the stand-in never skips. */
    public final boolean shouldExecute(int forced, boolean changed) {
        return true;
    }

    // ---- slots

    /** The next slot of the current group, or EMPTY where it was never filled. */
    public final Object rememberedValue() {
        Group group = current;
        Object value = group.slot < group.slots.size() ? group.slots.get(group.slot) : EMPTY;
        group.slot++;
        return value;
    }

    /** Fills the slot rememberedValue just read. */
    public final void updateRememberedValue(Object value) {
        Group group = current;
        int index = group.slot - 1;
        while (group.slots.size() <= index) {
            group.slots.add(EMPTY);
        }
        Object previous = group.slots.set(index, value);
        if (previous != value) {
            forget(previous);
            if (value instanceof RememberObserver) {
                remembered.add((RememberObserver) value);
            }
        }
    }

    /** A key compared by changed(): held in its slot without being remembered (leaving never forgets it). */
    private static final class KeySlot {
        final Object value;

        KeySlot(Object value) {
            this.value = value;
        }
    }

    private boolean compare(Object value, boolean identity) {
        Object previous = rememberedValue();
        if (previous instanceof KeySlot) {
            previous = ((KeySlot) previous).value;
        }
        if (previous == EMPTY || (identity ? previous != value : !Objects.equals(previous, value))) {
            updateRememberedValue(value instanceof RememberObserver ? new KeySlot(value) : value);
            return true;
        }
        return false;
    }

    public final boolean changed(Object value) {
        return compare(value, false);
    }

    public final boolean changed(boolean value) {
        return compare(value, false);
    }

    public final boolean changed(int value) {
        return compare(value, false);
    }

    public final boolean changed(long value) {
        return compare(value, false);
    }

    public final boolean changed(float value) {
        return compare(value, false);
    }

    public final boolean changed(double value) {
        return compare(value, false);
    }

    public final boolean changedInt(int value) {
        return compare(value, false);
    }

    public final boolean changedLong(long value) {
        return compare(value, false);
    }

    public final boolean changedBoolean(boolean value) {
        return compare(value, false);
    }

    public final boolean changedFlag(boolean value) {
        return compare(value, false);
    }

    public final boolean changedValue(Object value) {
        return compare(value, false);
    }

    public final boolean changedInstance(Object value) {
        return compare(value, true);
    }

    // ---- composition locals

    /** The provided value of a composition local, or its default. */
    public final Object consume(Object key) {
        HashMap<Object, Object> map = locals;
        if (map.containsKey(key)) {
            return map.get(key);
        }
        return ((CompositionLocal) key).defaultValue(this);
    }

    public final Object readLocal(Object key) {
        return consume(key);
    }

    /** Provides values for the content that follows, until endProviders. */
    public final void startProviders(Object[] values) {
        startGroup(201);
        HashMap<Object, Object> map = new HashMap<>(locals);
        for (Object value : values) {
            ProvidedValue provided = (ProvidedValue) value;
            map.put(provided.local, provided.value);
        }
        locals = map;
    }

    public final void endProviders() {
        endGroup();
    }

    public final LocalMap currentCompositionLocalMap() {
        return new LocalMap(locals);
    }

    public final LocalMap currentLocals() {
        return currentCompositionLocalMap();
    }

    public final LocalMap currentLocalMap() {
        return currentCompositionLocalMap();
    }

    public final LocalMap localsSnapshot() {
        return currentCompositionLocalMap();
    }

    public final LocalMap captureSnapshot() {
        return currentCompositionLocalMap();
    }

    // ---- nodes

    public final void startReusableNode() {
        startGroup(NODE_KEY);
    }

    public final void startNode() {
        startReusableNode();
    }

    public final void beginNode() {
        startReusableNode();
    }

    /** Makes the node of the group just started, from a factory returning a ViewNode. */
    public final void createNode(Object factory) {
        ViewNode node = (ViewNode) ((Function0) factory).invoke();
        current.node = node;
        pushNode(node);
    }

    /** Takes up the node the group kept from the last pass. */
    public final void useNode() {
        pushNode(current.node);
    }

    public final void reuseNode() {
        useNode();
    }

    private void pushNode(ViewNode node) {
        node.pending = new ArrayList<>();
        nodes.add(node);
    }

    /** The node whose setters run now. */
    public final ViewNode currentNode() {
        return nodes.get(nodes.size() - 1);
    }

    public final void endNode() {
        ViewNode node = nodes.remove(nodes.size() - 1);
        node.applyChildren();
        if (!node.detached) {
            nodes.get(nodes.size() - 1).pending.add(node);
        }
        endGroup();
    }

    /** Emits node as a leaf under key: created on the first pass, kept on later ones. */
    public final ViewNode emit(int key, Function0 factory) {
        startGroup(key);
        startReusableNode();
        if (inserting) {
            createNode(factory);
        } else {
            useNode();
        }
        return currentNode();
    }

    /** Ends what emit started. */
    public final void endEmit() {
        endNode();
        endGroup();
    }

    // ---- other names the compiled bodies use

    public final boolean shouldRender(int forced, boolean changed) {
        return true;
    }

    public final boolean shouldCompose(int forced, boolean changed) {
        return true;
    }

    public final boolean shouldEmit(int forced, boolean changed) {
        return true;
    }

    public final void skipGroup() {
        skipToGroupEnd();
    }

    public final Object storedValue() {
        return rememberedValue();
    }

    public final void storeValue(Object value) {
        updateRememberedValue(value);
    }
}
