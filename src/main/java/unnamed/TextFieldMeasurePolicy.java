/*
 * A layout policy that places an optional leading icon, a required label and an optional trailing
 * icon in a row, finding each child by its layout id. measure sizes the icons first so that the
 * label gets the width left over, then hands all three results to LabelPlacement. The intrinsic
 * callbacks either sum the children's widths or take the largest child height.
 */
package unnamed;

import java.util.List;

public final class TextFieldMeasurePolicy implements LayoutPolicy {
    @Override
    public final int sumPreferredWidth(IntrinsicScope scope, List list, int i) {
        int size = list.size();
        int i2 = 0;
        for (int i3 = 0; i3 < size; i3++) {
            i2 += ((Measurable) list.get(i3)).preferredWidth(i);
        }
        return i2;
    }

    @Override
    public final Placement measure(LayoutScope layoutScope, List list, long j) {
        // Picks the first child tagged leadingIcon, or null when no child has that tag.
        Object leading;
        int size = list.size();
        int i = 0;
        while (true) {
            if (i >= size) {
                leading = null;
                break;
            }
            leading = list.get(i);
            if (Checks.areEqual(ThemeSurface.layoutId((Measurable) leading), "leadingIcon")) {
                break;
            }
            i++;
        }
        Measurable leadingIcon = (Measurable) leading;
        // A missing icon contributes 0 to both width and height.
        Bounds v = leadingIcon != null ? leadingIcon.measure(ConstraintMath.copy(j, 0, 0, 0, 0, 10)) : null;
        int h = v != null ? v.width : 0;
        int g = v != null ? v.height : 0;
        Object trailing;
        int size2 = list.size();
        int i2 = 0;
        while (true) {
            if (i2 >= size2) {
                trailing = null;
                break;
            }
            trailing = list.get(i2);
            if (Checks.areEqual(ThemeSurface.layoutId((Measurable) trailing), "trailingIcon")) {
                break;
            }
            i2++;
        }
        Measurable trailingIcon = (Measurable) trailing;
        Bounds v2 = trailingIcon != null ? trailingIcon.measure(ConstraintMath.copy(j, 0, 0, 0, 0, 10)) : null;
        int h2 = v2 != null ? v2.width : 0;
        int g2 = v2 != null ? v2.height : 0;
        int size3 = list.size();
        for (int i3 = 0; i3 < size3; i3++) {
            Measurable measurable3 = (Measurable) list.get(i3);
            if (Checks.areEqual(ThemeSurface.layoutId(measurable3), "label")) {
                // The label's constraints shrink horizontally by both icon widths. E.g. icons of
                // 24x24 and 24x20 with a 100x18 label give width 24 + 100 + 24 = 148 and height
                // max(24, 18, 20) = 24.
                Bounds v3 = measurable3.measure(Constraints.offset(j, -(h + h2), 0, 2));
                int i4 = v3.width + h + h2;
                int max = Math.max(g, Math.max(v3.height, g2));
                return layoutScope.layout(i4, max, NoopLayer.empty, new LabelPlacement(v, g, max, v3, h, v2, g2));
            }
        }
        // Reached only when no child has the label id, so a label child is required.
        throw Strings.newException("Collection contains no element matching the predicate.");
    }

    @Override
    public final int sumMaxIntrinsicWidth(IntrinsicScope scope, List list, int i) {
        int size = list.size();
        int i2 = 0;
        for (int i3 = 0; i3 < size; i3++) {
            i2 += ((Measurable) list.get(i3)).maxIntrinsicWidth(i);
        }
        return i2;
    }

    @Override
    public final int maxMaxIntrinsicWidth(IntrinsicScope scope, List list, int i) {
        // Returns the largest maxIntrinsicHeight among the children for the given value, starting
        // from the first child, or 0 for an empty list.
        Integer num;
        if (list.isEmpty()) {
            num = null;
        } else {
            Measurable measurable = (Measurable) list.get(0);
            num = Integer.valueOf(measurable.maxIntrinsicHeight(i));
            int last = list.size() - 1;
            int i2 = 1;
            if (1 <= last) {
                while (true) {
                    Measurable measurable2 = (Measurable) list.get(i2);
                    Integer valueOf = Integer.valueOf(measurable2.maxIntrinsicHeight(i));
                    if (num.compareTo(valueOf) < 0) {
                        num = valueOf;
                    }
                    if (i2 == last) {
                        break;
                    }
                    i2++;
                }
            }
        }
        if (num != null) {
            return num.intValue();
        }
        return 0;
    }

    @Override
    public final int maxMinIntrinsicWidth(IntrinsicScope scope, List list, int i) {
        // Runs the same scan with minIntrinsicHeight, returning the largest minimum height, or 0
        // when there are no children.
        Integer num;
        if (list.isEmpty()) {
            num = null;
        } else {
            Measurable measurable = (Measurable) list.get(0);
            num = Integer.valueOf(measurable.minIntrinsicHeight(i));
            int last = list.size() - 1;
            int i2 = 1;
            if (1 <= last) {
                while (true) {
                    Measurable measurable2 = (Measurable) list.get(i2);
                    Integer valueOf = Integer.valueOf(measurable2.minIntrinsicHeight(i));
                    if (num.compareTo(valueOf) < 0) {
                        num = valueOf;
                    }
                    if (i2 == last) {
                        break;
                    }
                    i2++;
                }
            }
        }
        if (num != null) {
            return num.intValue();
        }
        return 0;
    }
}
