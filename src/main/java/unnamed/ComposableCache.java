/*
 * Caches composable content per key, replacing an entry when its group or argument changes, and
 * answers value lookups from the cache first and a slot table second.
 */
package unnamed;

public final class ComposableCache {
    public final ComposerOwner owner;
    public final ResetStateAction valueProvider;
    public final ObjectMap<Object, CacheEntry> cache;

    public ComposableCache(ComposerOwner owner, ResetStateAction resetStateAction) {
        this.owner = owner;
        this.valueProvider = resetStateAction;
        long[] emptyGroup = Constants.EMPTY_LONG_ARRAY;
        this.cache = new ObjectMap<>();
    }

    public final ComposableContent getOrCreate(int group, Object key, Object arg) {
        CacheEntry entry = this.cache.get(key);
        // A missing entry, a different group or an unequal argument replaces the entry under that
        // key; its content lambda is built on first use and stored on the entry.
        if (entry == null || entry.group != group || !Checks.equal(entry.arg, arg)) {
            CacheEntry newEntry = new CacheEntry(this, group, key, arg);
            this.cache.put(key, newEntry);
            ThemeContext content = newEntry.content;
            if (content == null) {
                ContentLambda block = new ContentLambda(this, newEntry, (byte) 17);
                return newEntry.content = new ThemeContext(818252804, true, block);
            }
            return content;
        }
        ThemeContext content = entry.content;
        if (content == null) {
            ContentLambda block = new ContentLambda(entry.cache, entry, (byte) 17);
            content = new ThemeContext(818252804, true, block);
            entry.content = content;
        }
        return content;
    }

    public final Object lookup(Object key) {
        Object result = null;
        if (key != null) {
            CacheEntry cached = this.cache.get(key);
            if (cached != null) {
                result = cached.arg;
            } else {
                // Keys not in the cache fall back to the slot table from valueProvider; a key it
                // does not index gives null, as does a null key.
                SlotTable table = (SlotTable) this.valueProvider.invoke();
                int index = table.index.indexOf(key);
                if (index != -1) {
                    result = table.slotAt(index);
                }
            }
        }
        return result;
    }
}
