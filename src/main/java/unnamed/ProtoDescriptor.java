/*
 * Describes a type by its name, kind, flags and annotations, plus per-index element names,
 * descriptors, annotations and nullability.
 */
package unnamed;

import java.util.List;

public interface ProtoDescriptor {
    boolean isPacked();

    DescriptorKind getVisibility();

    int getCount();

    String getNameAt(int index);

    List getAnnotations();

    String getName();

    boolean isInline();

    List getParameterAnnotations(int index);

    ProtoDescriptor getElement(int index);

    boolean isNullable(int index);

    int indexOfName(String name);
}
