/*
 * Mutable builder over a hash trie that can hand out immutable snapshots. Writes call the root
 * node's mutable operations, passing this map, store the returned root, and return whatever
 * removedValue holds afterwards. build() wraps the current root and size in a new snapshot only
 * when the root has moved since the last one. The trie is addressed by the key's hashCode, with 0
 * used for a null key. The public get, containsKey and remove(key) answer null or false for keys
 * that are not HashKey.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

public final class PersistentHashMap extends AbstractMap implements Map, CopyableMap {
    /**
     * Replaced whenever build() produces a new snapshot.
     */
    public OwnerToken ownerToken = new OwnerToken((byte) 22);
    public TrieNode root;
    public int size;
    /**
     * Last snapshot built or given, and build() compares its node with root to tell whether
     * anything changed.
     */
    public MapSnapshot snapshot;
    /**
     * Scratch slot cleared before each put or removeNode and read back after the trie call
     * returns.
     */
    public Object removedValue;
    public int modCount;

    public PersistentHashMap(MapSnapshot snapshot) {
        this.root = snapshot.node;
        this.size = snapshot.size;
        this.snapshot = snapshot;
    }

    public final MapSnapshot build() {
        MapSnapshot snapshot;
        if (this.root != this.snapshot.node) {
            this.ownerToken = new OwnerToken((byte) 22);
            snapshot = new MapSnapshot(this.root, this.size);
        } else {
            snapshot = this.snapshot;
        }
        this.snapshot = snapshot;
        return snapshot;
    }

    public final boolean hasKey(Object key) {
        return this.root.containsKey(key, key != null ? key.hashCode() : 0, 0);
    }

    @Override
    public final Set entrySet() {
        return new MapEntryView(this, (byte) 0);
    }

    public final Object findValue(Object key) {
        return this.root.get(key, key != null ? key.hashCode() : 0, 0);
    }

    @Override
    public final Object get(Object key) {
        if (!(key instanceof HashKey)) {
            return null;
        }
        return findValue((HashKey) key);
    }

    /**
     * Bumps modCount on every size change, including clear.
     */
    public final void setSize(int newSize) {
        this.size = newSize;
        this.modCount++;
    }

    @Override
    public final Object getOrDefault(Object key, Object defaultValue) {
        if (!(key instanceof HashKey)) {
            return defaultValue;
        }
        // Non-HashKey keys return the default without any lookup.
        return super.getOrDefault(key, defaultValue);
    }

    @Override
    public final Set keySet() {
        return new MapEntryView(this, (byte) 1);
    }

    @Override
    public final void clear() {
        this.root = TrieNode.EMPTY;
        setSize(0);
    }

    @Override
    public final boolean containsKey(Object key) {
        if (!(key instanceof HashKey)) return false;
        return hasKey((HashKey) key);
    }

    @Override
    public final boolean containsValue(Object value) {
        if (!(value instanceof MapValue)) return false;
        return super.containsValue((MapValue) value);
    }

    public final Object removeNode(Object key) {
        this.removedValue = null;
        TrieNode newRoot = this.root.mutableRemove(key != null ? key.hashCode() : 0, key, 0, this);
        // A null result from the trie is replaced by the shared EMPTY node, so root is never null.
        if (newRoot == null) {
            newRoot = TrieNode.EMPTY;
        }
        this.root = newRoot;
        return this.removedValue;
    }

    @Override
    public final Object put(Object key, Object value) {
        this.removedValue = null;
        this.root = this.root.mutablePut(key != null ? key.hashCode() : 0, key, value, 0, this);
        return this.removedValue;
    }

    @Override
    public final void putAll(Map m) {
        // A snapshot source, or a builder's freshly built snapshot, is merged trie to trie, and
        // any other map falls back to entry-by-entry puts.
        MapSnapshotSource source = (m instanceof MapSnapshotSource ? (MapSnapshotSource) m : null);
        if (source == null) {
            PersistentHashMap phm = (m instanceof PersistentHashMap ? (PersistentHashMap) m : null);
            if (phm != null) {
                source = phm.build();
            }
        }
        if (source != null) {
            MutableCounter counter = new MutableCounter();
            counter.count = 0;
            int oldSize = this.size;
            TrieNode oldRoot = this.root;
            TrieNode mergedRoot = oldRoot.mutablePutAll(source.node, 0, counter, this);
            this.root = mergedRoot;
            // counter.count, filled by mutablePutAll, is taken off the summed sizes: 5 existing
            // entries plus 3 incoming with a count of 1 gives 7.
            int newSize = (oldSize + source.size) - counter.count;
            // setSize runs only when the size moved, so modCount stays the same for a merge that
            // leaves the size unchanged.
            if (oldSize != newSize) {
                setSize(newSize);
            }
        } else {
            super.putAll(m);
        }
    }

    @Override
    public final boolean remove(Object key, Object value) {
        int oldSize = this.size;
        TrieNode result = this.root.mutableRemoveEntry((key != null ? key.hashCode() : 0), key, value, 0, this);
        if (result == null) {
            result = TrieNode.EMPTY;
        }
        this.root = result;
        // Reports true only when size differs after the trie call, which is how a removal shows up
        // here.
        return oldSize != this.size;
    }

    @Override
    public final int size() {
        return this.size;
    }

    @Override
    public final Collection values() {
        return new ValueCollection(this, (byte) 1);
    }

    @Override
    public final Object remove(Object key) {
        // Null and non-HashKey keys return null without touching the trie.
        if (!(key instanceof HashKey)) {
            return null;
        }
        return removeNode((HashKey) key);
    }
}
