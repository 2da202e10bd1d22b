/*
 * Disposal step that writes a saved-state holder's data back into its owner's registry, but only
 * while the owner's lookup still maps the key to this same holder by identity, so a holder
 * registered later under that key is left untouched. An empty save removes the key; otherwise the
 * saved map replaces the key's value.
 */
package unnamed;

import java.util.Map;

public final class MapEntryRemover implements Disposable {
    public final RegistryOwner owner;
    public final Object key;
    public final SavedStateHolder entry;

    public MapEntryRemover(
            final RegistryOwner owner,
            final Object key,
            final SavedStateHolder entry
    ) {
        this.owner = owner;
        this.key = key;
        this.entry = entry;
    }

    @Override
    public void dispose() {
        RegistryOwner owner = this.owner;
        Lookup lookup = owner.lookup;
        Object k = this.key;
        Object get = lookup.find(k);

        SavedStateHolder entry = this.entry;
        if (get == entry) {
            Map map = owner.registry;
            Map values = entry.performSave();

            if (values.isEmpty())
                map.remove(k);
            else
                map.put(k, values);
        }
    }
}
