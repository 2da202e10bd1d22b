package unnamed;

import java.util.ArrayList;

/**
 * Moves one group within writer.groups past the sibling groups that follow it. Each group takes
 * five ints in the table: field 3 is read as the group's size in groups, and field 4 holds its
 * data anchor.
 */
public final class MoveGroupCommand extends dc1 {

    /**
     * Shared instance. The values 1, 0, 2 go to intCount, objectCount and flags; the one int
     * argument is the offset read below.
     */
    public static final MoveGroupCommand INSTANCE = new MoveGroupCommand(1, 0, 2);

    @Override
    public final void a(hg0 args, he applier, qy1 writer, lm1 observer, ec1 context) {
        int offset = args.b(0);

        // A nonzero writer.n is treated as an insert in progress, per the message.
        if (writer.n != 0) {
            ps.a("Cannot move a group while inserting");
        }

        if (offset < 0) {
            ps.a("Parameter offset is out of bounds");
        }

        // An offset of 0 leaves the table and slots untouched.
        if (offset != 0) {
            int source = writer.t;
            int anchorIndex = writer.v;
            int nodeCount = writer.u;
            int target = source;

            // Step over the following sibling groups to reach the group that is moved.
            for (; offset > 0; offset--) {
                int targetRow = writer.q(target);
                // Adding a group's size to its index skips that whole sibling, so after the loop
                // target is the group that moves.
                target = target + writer.groups[(targetRow * 5) + 3];

                // Each step is checked against writer.u, so an offset larger than the number of
                // following siblings is reported.
                if (target > nodeCount) {
                    ps.a("Parameter offset is out of bounds");
                }
            }

            int moveLength = writer.groups[(writer.q(target) * 5) + 3];
            int sourceSlotStart = writer.f(writer.groups, writer.q(writer.t));
            int targetSlotStart = writer.f(writer.groups, writer.q(target));
            int slotGroup = target + moveLength;
            int tailSlots = writer.f(writer.groups, writer.q(slotGroup));

            // The slots of the moved group lie between its slot start and the slot start of the
            // group after it. For example, starts 10 and 14 give slotDelta 4.
            int slotDelta = tailSlots - targetSlotStart;

            // Both calls must run before the copies below, which read moveLength rows starting at
            // slotGroup, that is target + moveLength.
            writer.w(slotDelta, Math.max(writer.t - 1, 0));
            writer.v(moveLength);

            int[] insArr = writer.groups;
            int moveOffset = writer.q(slotGroup) * 5;

            df.V(insArr, insArr, writer.q(source) * 5, moveOffset, moveLength * 5 + moveOffset);

            if (slotDelta > 0) {
                Object[] slots = writer.c;
                int sourceSlots = writer.g(targetSlotStart + slotDelta);
                System.arraycopy(slots, sourceSlots, slots, sourceSlotStart, writer.g(tailSlots + slotDelta) - sourceSlots);
            }

            int target_parent = targetSlotStart + slotDelta;
            // This is the distance the moved slots travelled. It is subtracted from each moved
            // group's data anchor.
            int slotOffset = target_parent - sourceSlotStart;

            int sourceAnchor = writer.k;
            int targetAnchor = writer.l;
            int slotsCount = writer.c.length;
            int target_index = writer.m;

            int range = source + moveLength;

            // Point the data anchors of the moved groups at their new slot positions.
            for (int groupIndex = source; groupIndex < range; groupIndex++) {
                int parentSlotIndex = writer.q(groupIndex);
                insArr[(parentSlotIndex * 5) + 4] = qy1.h(
                        qy1.h(writer.f(insArr, parentSlotIndex) - slotOffset,
                                target_index < parentSlotIndex ? 0 : sourceAnchor, targetAnchor, slotsCount),
                        writer.k, writer.l, writer.c.length);
            }

            int moveEnd = slotGroup + moveLength;
            int parent_data_group = writer.o();
            int anchorSlot = py1.b(writer.d, slotGroup, parent_data_group);

            // The scan stops at the first anchor outside [slotGroup, moveEnd), so it relies on
            // writer.d being kept in location order.
            ArrayList movedAnchors = new ArrayList();
            if (anchorSlot >= 0) {
                while (anchorSlot < writer.d.size()) {
                    gg0 anchor = (gg0) writer.d.get(anchorSlot);
                    int offsetAnchor = writer.c(anchor);

                    if (offsetAnchor < slotGroup || offsetAnchor >= moveEnd) {
                        break;
                    }

                    movedAnchors.add(anchor);
                    writer.d.remove(anchorSlot);
                }
            }

            // The value is negative. For example, source 3 and slotGroup 9 move each anchor back
            // by 6.
            int delta = source - slotGroup;

            int size2 = movedAnchors.size();
            for (int i = 0; i < size2; i++) {
                gg0 anchor = (gg0) movedAnchors.get(i);
                int location = writer.c(anchor) + delta;

                // Locations at or past writer.g are stored as their distance from
                // parent_data_group, as a negative value.
                if (location >= writer.g) {
                    anchor.a = -(parent_data_group - location);
                } else {
                    anchor.a = location;
                }

                // Each anchor is reinserted at its searched position, so writer.d stays in order.
                int index = py1.b(writer.d, location, parent_data_group);
                writer.d.add(index, anchor);
            }

            if (writer.H(slotGroup, moveLength)) {
                ps.a("Unexpectedly removed anchors");
            }

            writer.l(anchorIndex, writer.u, source);

            if (slotDelta > 0) {
                writer.I(target_parent, slotDelta, slotGroup - 1);
            }
        }
    }

    public MoveGroupCommand(int intCount, int objectCount, int flags) {
        super(intCount, objectCount, flags);
    }
}
