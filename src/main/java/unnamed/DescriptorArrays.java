package unnamed;

import java.util.List;

/** Descriptor lists as arrays (StructDescriptor). */
public final class DescriptorArrays {
    private DescriptorArrays() {
    }

    public static ProtoDescriptor[] toArray(List descriptors) {
        return descriptors == null ? new ProtoDescriptor[0] : (ProtoDescriptor[]) descriptors.toArray(new ProtoDescriptor[0]);
    }
}
