/*
 * Holds a mutable ready flag and a RunLog built from the descriptor with a ReadIfAbsentReference
 * bound back to this instance.
 */
package unnamed;

public final class ReadFlagHolder {
    public boolean ready;
    public final RunLog delegate;

    public ReadFlagHolder(ProtoDescriptor descriptor) {
        this.delegate = new RunLog(descriptor, new ReadIfAbsentReference(2, this, ReadFlagHolder.class, "readIfAbsent", "readIfAbsent(Lkotlinx/serialization/descriptors/SerialDescriptor;I)Z", 0, (byte) 1));
    }
}
