/*
 * Descriptor of a structured type, built once from a builder's parallel lists of element names,
 * descriptors, annotations and boolean flags. The same position i picks an element's name,
 * descriptor, annotations and the flag that isNullable reports. A name-to-position map answers
 * indexOfName. Equality compares the name, the type descriptors, the element count, and each
 * element's name and kind. The hash is computed lazily on first use and then kept.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class StructDescriptor implements ProtoDescriptor, NamedElements {
    public final String serialName;
    public final KindSupport kind;
    public final int elementCount;
    public final HashSet serialNames;
    public final String[] elementNames;
    public final ProtoDescriptor[] elementDescriptors;
    public final List[] elementAnnotations;
    public final boolean[] elementFlags;
    public final Map nameIndex;
    public final ProtoDescriptor[] typeDescriptors;
    public final kotlin.Lazy cachedHash;

    public StructDescriptor(String serialName, KindSupport kind, int elementsCount, List typeDescriptors, SettingsCoordinator builder) {
        super();
        this.serialName = serialName;
        this.kind = kind;
        // The count comes from the parameter, not from the list sizes. equals indexes
        // elementDescriptors up to this count, so the builder lists must be at least this long.
        this.elementCount = elementsCount;

        ArrayList builderNames = (ArrayList) builder.names;
        // The set is sized for the number of builder names (12 if the size is unknown). Duplicate
        // names collapse in the set but stay in elementNames.
        HashSet hashSet1 = new HashSet(MapSizing.capacityFor(Checks.collectionSizeOrDefault(builderNames, 12)));
        ListUtils.copyInto(builderNames, hashSet1);
        this.serialNames = hashSet1;
        // The elementNames array keeps the builder's order, which defines each element's position.
        String[] elementNames = (String[]) builderNames.toArray(new String[0]);
        this.elementNames = elementNames;
        this.elementDescriptors = DescriptorArrays.toArray((ArrayList) builder.descriptors);
        this.elementAnnotations = (List[]) ((ArrayList) builder.annotations).toArray(new List[0]);

        // The flags array follows the size of the builder's flag list, and each Boolean is
        // unboxed.
        List builderFlags = (ArrayList) builder.flags;
        boolean[] flags = new boolean[builderFlags.size()];
        Iterator flagIterator = builderFlags.iterator();
        int position = 0;
        while (flagIterator.hasNext()) {
            Object flag = flagIterator.next();
            flags[position] = ((Boolean) flag).booleanValue();
            ++position;
        }
        this.elementFlags = flags;

        // Maps every element name to its position.
        IndexingIterable indexedNames = new IndexingIterable(new ActionTask(this.elementNames, (byte) 3), (byte) 0);
        // Each name is paired with its position, such as ("id", 0) and ("name", 1), before the
        // pairs are turned into nameIndex.
        ArrayList pairs = new ArrayList(Checks.collectionSizeOrDefault(indexedNames, 10));
        Iterator iterator = indexedNames.iterator();
        while (((Iterator) ((IndexingIterator) iterator).source).hasNext()) {
            IndexedValue it = (IndexedValue) ((IndexingIterator) iterator).next();
            kotlin.Pair pair = new kotlin.Pair(it.value, it.index);
            pairs.add(pair);
        }
        this.nameIndex = MapUtils.toMap(pairs);
        this.typeDescriptors = DescriptorArrays.toArray(typeDescriptors);
        // The hash is not computed here. The task given to lazy runs on the first hashCode call,
        // and its result is reused after that.
        this.cachedHash = kotlin.LazyKt.lazy(new ActionTask(this, (byte) 21));
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        // The other object must be a StructDescriptor, although its parts are then read through
        // the ProtoDescriptor methods.
        if (!(obj instanceof StructDescriptor)) return false;
        String name = ((ProtoDescriptor) obj).getName();
        if (serialName.equals(name)) {
            final StructDescriptor structDescriptor = (StructDescriptor) obj;
            // Arrays.equals compares the type descriptors element by element with equals, and in
            // order.
            if (Arrays.equals(typeDescriptors, structDescriptor.typeDescriptors) && ((ProtoDescriptor) obj).getCount() == this.elementCount) {
                final int count = this.elementCount;
                for (int i = 0; i < count; i++) {

                    final ProtoDescriptor serialDescriptor = (ProtoDescriptor) obj;

                    // Elements are compared only by name and kind, so descriptors whose elements
                    // differ in deeper ways still count as equal.
                    if (Checks.areEqual(this.elementDescriptors[i].getName(), serialDescriptor.getElement(i).getName()) && Checks.areEqual(this.elementDescriptors[i].getVisibility(), serialDescriptor.getElement(i).getVisibility())) {
                        continue;
                    }
                    return false;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The value comes from cachedHash, so repeated calls do not recompute it.
        return ((Number) this.cachedHash.getValue()).intValue();
    }

    @Override
    public final ProtoDescriptor getElement(int n) {
        return this.elementDescriptors[n];
    }

    @Override
    public final Set getSerialNames() {
        return this.serialNames;
    }

    @Override
    public final boolean isPacked() {
        return false;
    }

    @Override
    public final String getName() {
        return this.serialName;
    }

    @Override
    public final boolean isInline() {
        return false;
    }

    @Override
    public final boolean isNullable(final int n) {
        // The flag comes from the builder's flag list at the same position.
        return this.elementFlags[n];
    }

    @Override
    public final String getElementName(final int n) {
        return this.elementNames[n];
    }

    @Override
    public final KindSupport getVisibility() {
        return this.kind;
    }

    @Override
    public final int getCount() {
        return this.elementCount;
    }

    @Override
    public final List getParameterAnnotations(final int n) {
        return this.elementAnnotations[n];
    }

    @Override
    public final int indexOfName(final String s) {
        // For example, with names ["id", "name"], "name" gives 1.
        Integer n = (Integer) this.nameIndex.get(s);
        if (n != null) {
            return n;
        }
        // An unknown name gives -3, not an index.
        return -3;
    }

    @Override
    public final List getAnnotations() {
        // Always empty, whatever annotations the builder held.
        return EmptyLists.INSTANCE;
    }

    @Override
    public final String toString() {
        return CoroutineUtils.describe(this);
    }
}
