/*
 * Dispatches a three-argument call to one of thirty branch bodies picked by the byte kind fixed at
 * construction. Kinds 1 to 3 are measure blocks: they cast the arguments to a LayoutScaffold, a
 * Measurable and a ConstraintMath, measure the child and return the scaffold's layout result. All
 * other kinds cast them to an item, a UiComposer and an Integer change mask, and ask
 * UiComposerImpl.shouldExecute whether to emit. They then either draw fixed content (a colored
 * header row, a section title, or a text button, some led by an icon and spacer) or call
 * skipToGroupEnd, and return the shared Unit value.
 */
package unnamed;

import kotlin.Unit;

// Each branch is a separate composable or layout lambda body, selected by kind.
public final class Combiner implements TriCombiner {
    /**
     * Branch selector read on every combine call; being final, an instance always runs the same
     * branch.
     */
    public final byte kind;

    /**
     * No validation: any byte is stored, and values without a case run the default branch.
     */
    public Combiner(byte b) {
        this.kind = b;
    }

    /**
     * The meaning of each argument depends on kind; a wrong type for the chosen branch fails with
     * ClassCastException at its first cast, and composable branches also require the composer to
     * be a UiComposerImpl.
     */
    @Override // unnamed.TriCombiner
    public final Object combine(Object obj, Object obj2, Object obj3) {
        byte b = this.kind;
        // Shared values fetched before the switch so any branch can use them: noopLayer for the
        // layout calls, dimens as the receiver of the padding and width helpers, unit as the
        // return value of the composable branches.
        NoopLayer noopLayer = NoopLayer.INSTANCE;
        // Only kind 0 reads i, ORing 4 into the change mask when the composer reports the header
        // as changed.
        int i = 4;
        Dimens dimens = Dimens.INSTANCE;
        kotlin.Unit unit = UnitValue.INSTANCE;
        switch (b) {
            // Header row: the only composable branch whose output depends on its first argument,
            // so it folds the header's change state into the mask before testing it.
            case 0: {
                Header header = (Header) obj;
                UiComposer composer = (UiComposer) obj2;
                int changed = (Integer) obj3;
                // Bits 6 hold the header's change state; when the caller left them zero,
                // impl.changed(header) decides: true ORs in 4, false ORs in 2. Example: entry 0
                // with a changed header gives 4, while entry 2 skips the query and stays 2.
                if ((changed & 6) == 0) {
                    changed |= !((UiComposerImpl) composer).changed(header) ? 2 : i;
                }
                // z1 is false only when the masked bits are exactly 18. Example: entry 16 with an
                // unchanged header becomes 18, 18 & 0x13 = 18, so z1 is false and i1 is 0; entry
                // 16 with a changed header becomes 20, 20 & 0x13 = 16, and z1 is true.
                boolean z1 = (changed & 0x13) != 18;
                int i1 = changed & 1;
                UiComposerImpl impl = (UiComposerImpl) composer;
                // Content is drawn only when shouldExecute accepts the low bit and z1; otherwise
                // skipToGroupEnd runs instead, and either path returns unit.
                if (impl.shouldExecute(i1, z1)) {
                    // The modifier chain is built inside out: padding is the innermost call,
                    // fillWidth is chained onto it with then, height and the header's color
                    // background wrap that, and the finished chain goes to ContentRenderer.render.
                    ContentRenderer.render(Backgrounds.background(SizeModifiers.height(Components.padding(dimens, 0.0F, Spacing.rowPadding, 1).then(SizeModifiers.fillWidth), Spacing.rowHeight), header.color, Backgrounds.defaultShape), impl, 0);
                } else {
                    impl.skipToGroupEnd();
                }
                return unit;
            }
            // Horizontal inset layout: measures the child against constraints offset by twice the
            // inset in the first slot and reports a width narrowed by the same amount, leaving
            // height as measured.
            case 1: {
                LayoutScaffold layoutScaffold = (LayoutScaffold) obj;
                Measurable measurable = (Measurable) obj2;
                ConstraintMath constraintMath = (ConstraintMath) obj3;
                // i4 is the scaffold's pixel value for a 10-unit inset, and total doubles it for
                // both sides. Example: if toPx returns 25, total is 50.
                int i4 = layoutScaffold.toPx(10.0F);
                long j = constraintMath.value;
                int total = i4 * 2;
                // j is the incoming constraint value; ConstraintUtils.offset receives total in its
                // first slot and 0 in its second, the mirror of kind 2.
                Bounds measured = measurable.measure(ConstraintUtils.offset(total, 0, j));
                int i5 = measured.height;
                // Continuing the example, a measured width of 300 is reported as 250 while height
                // stays at measured.height; InsetPlaceBlocks receives the measured bounds, the
                // one-side inset i4 and byte 1, where kind 2 passes byte 0.
                return layoutScaffold.layout(measured.width - total, i5, noopLayer, new InsetPlaceBlocks(measured, i4, (byte) 1));
            }
            // Vertical counterpart of kind 1: total goes into the second offset slot and is
            // subtracted from the measured height, while the width passes through.
            case 2: {
                LayoutScaffold layoutScaffold2 = (LayoutScaffold) obj;
                Measurable measurable2 = (Measurable) obj2;
                ConstraintMath constraintMath2 = (ConstraintMath) obj3;
                int i6 = layoutScaffold2.toPx(10.0F);
                long j2 = constraintMath2.value;
                int total2 = i6 * 2;
                Bounds measured2 = measurable2.measure(ConstraintUtils.offset(0, total2, j2));
                // Example: with total 50 and a measured height of 120, the reported height is 70.
                int i7 = measured2.height - total2;
                return layoutScaffold2.layout(measured2.width, i7, noopLayer, new InsetPlaceBlocks(measured2, i6, (byte) 0));
            }
            // Pass-through layout: measures the child with the incoming constraints unchanged and
            // reports exactly the measured size.
            case 3: {
                LayoutScaffold layoutScaffold3 = (LayoutScaffold) obj;
                Bounds measuredContent = ((Measurable) obj2).measure(((ConstraintMath) obj3).value);
                int width = measuredContent.width;
                int height = measuredContent.height;
                // Unlike kinds 1 and 2 this goes through layoutWithRules, passing a LayoutBlocks
                // built with selector 4 and a PlaceBlocks built from the measured bounds with
                // selector 0.
                LayoutBlocks layoutBlocks = new LayoutBlocks((byte) 4);
                PlaceBlocks placeBlocks = new PlaceBlocks(measuredContent, (byte) 0);
                return layoutScaffold3.layoutWithRules(width, height, NoopLayer.INSTANCE, layoutBlocks, placeBlocks);
            }
            // Kinds 4 to 28 and the default share one shape: cast the item, test the mask, then
            // emit fixed content. The content does not depend on the item, so no change check is
            // added to the mask and only bits 0x11 are tested.
            case 4: {
                ActionItem item = (ActionItem) obj;
                UiComposer composer = (UiComposer) obj2;
                int changed = (Integer) obj3;
                // Example: changed 16 gives 16 & 0x11 = 16, so z1 is false and i1 is 0; changed 17
                // gives 17, so z1 is true and i1 is 1; changed 0 gives z1 true and i1 0.
                boolean z1 = (changed & 0x11) != 16;
                int i1 = changed & 1;
                UiComposerImpl impl = (UiComposerImpl) composer;
                if (impl.shouldExecute(i1, z1)) {
                    // Apart from the label, every button call passes the same argument list ending
                    // in 6, 0 and 262142; kind 21 alone differs.
                    TextButtons.button("Cancel", null, 0L, 0L, null, null, 0L, 0L, 0, false, 0, 0, null, impl, 6, 0, 262142);
                } else {
                    // Taken when shouldExecute declines; the button is not emitted on this pass
                    // but unit is still returned.
                    impl.skipToGroupEnd();
                }
                return unit;
            }
            // Same body as kind 4; each Cancel branch (kinds 4, 5, 6, 8 and 27) has its own
            // literal, so editing one label leaves the others unchanged.
            case 5: {
                ActionItem item = (ActionItem) obj;
                UiComposer composer = (UiComposer) obj2;
                int changed = (Integer) obj3;
                boolean z1 = (changed & 0x11) != 16;
                int i1 = changed & 1;
                UiComposerImpl impl = (UiComposerImpl) composer;
                if (impl.shouldExecute(i1, z1)) {
                    TextButtons.button("Cancel", null, 0L, 0L, null, null, 0L, 0L, 0, false, 0, 0, null, impl, 6, 0, 262142);
                } else {
                    impl.skipToGroupEnd();
                }
                return unit;
            }
            // Third Cancel branch, identical to kinds 4 and 5.
            case 6: {
                ActionItem item = (ActionItem) obj;
                UiComposer composer = (UiComposer) obj2;
                int changed = (Integer) obj3;
                boolean z1 = (changed & 0x11) != 16;
                int i1 = changed & 1;
                UiComposerImpl impl = (UiComposerImpl) composer;
                if (impl.shouldExecute(i1, z1)) {
                    TextButtons.button("Cancel", null, 0L, 0L, null, null, 0L, 0L, 0, false, 0, 0, null, impl, 6, 0, 262142);
                } else {
                    impl.skipToGroupEnd();
                }
                return unit;
            }
            // Folder confirmation button; the label is the only difference from kind 4.
            case 7: {
                ActionItem item = (ActionItem) obj;
                UiComposer composer = (UiComposer) obj2;
                int changed = (Integer) obj3;
                boolean z1 = (changed & 0x11) != 16;
                int i1 = changed & 1;
                UiComposerImpl impl = (UiComposerImpl) composer;
                if (impl.shouldExecute(i1, z1)) {
                    TextButtons.button("Use this folder", null, 0L, 0L, null, null, 0L, 0L, 0, false, 0, 0, null, impl, 6, 0, 262142);
                } else {
                    impl.skipToGroupEnd();
                }
                return unit;
            }
            // Cancel again, identical to kind 4.
            case 8: {
                ActionItem item = (ActionItem) obj;
                UiComposer composer = (UiComposer) obj2;
                int changed = (Integer) obj3;
                boolean z1 = (changed & 0x11) != 16;
                int i1 = changed & 1;
                UiComposerImpl impl = (UiComposerImpl) composer;
                if (impl.shouldExecute(i1, z1)) {
                    TextButtons.button("Cancel", null, 0L, 0L, null, null, 0L, 0L, 0, false, 0, 0, null, impl, 6, 0, 262142);
                } else {
                    impl.skipToGroupEnd();
                }
                return unit;
            }
            // Section heading instead of a button: Components.sectionTitle takes the text, the
            // composer and 6, after the same 0x11 mask test.
            case 9: {
                SectionItem section = (SectionItem) obj;
                UiComposer composer = (UiComposer) obj2;
                int changed = (Integer) obj3;
                boolean z1 = (changed & 0x11) != 16;
                int i1 = changed & 1;
                UiComposerImpl impl = (UiComposerImpl) composer;
                if (impl.shouldExecute(i1, z1)) {
                    Components.sectionTitle("Picked folders (USB drives, SD cards \u2026)", impl, 6);
                } else {
                    impl.skipToGroupEnd();
                }
                return unit;
            }
            // Second section heading, differing from kind 9 only in its text.
            case 10: {
                SectionItem section = (SectionItem) obj;
                UiComposer composer = (UiComposer) obj2;
                int changed = (Integer) obj3;
                boolean z1 = (changed & 0x11) != 16;
                int i1 = changed & 1;
                UiComposerImpl impl = (UiComposerImpl) composer;
                if (impl.shouldExecute(i1, z1)) {
                    Components.sectionTitle("Network (NAS, other computers, servers)", impl, 6);
                } else {
                    impl.skipToGroupEnd();
                }
                return unit;
            }
            // Plain button with the same shape as kind 4.
            case 11: {
                ActionItem item = (ActionItem) obj;
                UiComposer composer = (UiComposer) obj2;
                int changed = (Integer) obj3;
                boolean z1 = (changed & 0x11) != 16;
                int i1 = changed & 1;
                UiComposerImpl impl = (UiComposerImpl) composer;
                if (impl.shouldExecute(i1, z1)) {
                    TextButtons.button("Places", null, 0L, 0L, null, null, 0L, 0L, 0, false, 0, 0, null, impl, 6, 0, 262142);
                } else {
                    impl.skipToGroupEnd();
                }
                return unit;
            }
            // Icon-led button: folder icon, a 6-unit spacer, then the label, emitted in that
            // order; kinds 18, 24 and the default use an 8-unit spacer instead.
            case 12: {
                ActionItem item = (ActionItem) obj;
                UiComposer composer = (UiComposer) obj2;
                int changed = (Integer) obj3;
                boolean z1 = (changed & 0x11) != 16;
                int i1 = changed & 1;
                UiComposerImpl impl = (UiComposerImpl) composer;
                if (impl.shouldExecute(i1, z1)) {
                    IconImage.draw(IconSet.folderIcon(), null, null, 0L, impl, 48, 12);
                    // The gap comes from SizeModifiers.width on dimens with 6.0F; changing it here
                    // affects only this kind.
                    CoroutineUtils.spacer(impl, SizeModifiers.width(dimens, 6.0F));
                    TextButtons.button("New folder", null, 0L, 0L, null, null, 0L, 0L, 0, false, 0, 0, null, impl, 6, 0, 262142);
                } else {
                    impl.skipToGroupEnd();
                }
                return unit;
            }
            // Plain button, same as kind 4 apart from the label.
            case 13: {
                ActionItem item = (ActionItem) obj;
                UiComposer composer = (UiComposer) obj2;
                int changed = (Integer) obj3;
                boolean z1 = (changed & 0x11) != 16;
                int i1 = changed & 1;
                UiComposerImpl impl = (UiComposerImpl) composer;
                if (impl.shouldExecute(i1, z1)) {
                    TextButtons.button("Use the default list", null, 0L, 0L, null, null, 0L, 0L, 0, false, 0, 0, null, impl, 6, 0, 262142);
                } else {
                    impl.skipToGroupEnd();
                }
                return unit;
            }
            // Save button; kind 17 has an identical body and literal.
            case 14: {
                ActionItem item = (ActionItem) obj;
                UiComposer composer = (UiComposer) obj2;
                int changed = (Integer) obj3;
                boolean z1 = (changed & 0x11) != 16;
                int i1 = changed & 1;
                UiComposerImpl impl = (UiComposerImpl) composer;
                if (impl.shouldExecute(i1, z1)) {
                    TextButtons.button("Save", null, 0L, 0L, null, null, 0L, 0L, 0, false, 0, 0, null, impl, 6, 0, 262142);
                } else {
                    impl.skipToGroupEnd();
                }
                return unit;
            }
            // Plain button with a longer label; mask handling as in kind 4.
            case 15: {
                ActionItem item = (ActionItem) obj;
                UiComposer composer = (UiComposer) obj2;
                int changed = (Integer) obj3;
                boolean z1 = (changed & 0x11) != 16;
                int i1 = changed & 1;
                UiComposerImpl impl = (UiComposerImpl) composer;
                if (impl.shouldExecute(i1, z1)) {
                    TextButtons.button("Save and sync now", null, 0L, 0L, null, null, 0L, 0L, 0, false, 0, 0, null, impl, 6, 0, 262142);
                } else {
                    impl.skipToGroupEnd();
                }
                return unit;
            }
            // Plain button with the same shape as kind 4.
            case 16: {
                ActionItem item = (ActionItem) obj;
                UiComposer composer = (UiComposer) obj2;
                int changed = (Integer) obj3;
                boolean z1 = (changed & 0x11) != 16;
                int i1 = changed & 1;
                UiComposerImpl impl = (UiComposerImpl) composer;
                if (impl.shouldExecute(i1, z1)) {
                    TextButtons.button("Up", null, 0L, 0L, null, null, 0L, 0L, 0, false, 0, 0, null, impl, 6, 0, 262142);
                } else {
                    impl.skipToGroupEnd();
                }
                return unit;
            }
            // Duplicate of kind 14.
            case 17: {
                ActionItem item = (ActionItem) obj;
                UiComposer composer = (UiComposer) obj2;
                int changed = (Integer) obj3;
                boolean z1 = (changed & 0x11) != 16;
                int i1 = changed & 1;
                UiComposerImpl impl = (UiComposerImpl) composer;
                if (impl.shouldExecute(i1, z1)) {
                    TextButtons.button("Save", null, 0L, 0L, null, null, 0L, 0L, 0, false, 0, 0, null, impl, 6, 0, 262142);
                } else {
                    impl.skipToGroupEnd();
                }
                return unit;
            }
            // Folder icon with an 8-unit spacer, wider than kind 12's 6-unit gap, before the
            // label.
            case 18: {
                ActionItem item = (ActionItem) obj;
                UiComposer composer = (UiComposer) obj2;
                int changed = (Integer) obj3;
                boolean z1 = (changed & 0x11) != 16;
                int i1 = changed & 1;
                UiComposerImpl impl = (UiComposerImpl) composer;
                if (impl.shouldExecute(i1, z1)) {
                    IconImage.draw(IconSet.folderIcon(), null, null, 0L, impl, 48, 12);
                    CoroutineUtils.spacer(impl, SizeModifiers.width(dimens, 8.0F));
                    TextButtons.button("Add a folder", null, 0L, 0L, null, null, 0L, 0L, 0, false, 0, 0, null, impl, 6, 0, 262142);
                } else {
                    impl.skipToGroupEnd();
                }
                return unit;
            }
            // Plain button with the same shape as kind 4.
            case 19: {
                ActionItem item = (ActionItem) obj;
                UiComposer composer = (UiComposer) obj2;
                int changed = (Integer) obj3;
                boolean z1 = (changed & 0x11) != 16;
                int i1 = changed & 1;
                UiComposerImpl impl = (UiComposerImpl) composer;
                if (impl.shouldExecute(i1, z1)) {
                    TextButtons.button("Preview", null, 0L, 0L, null, null, 0L, 0L, 0, false, 0, 0, null, impl, 6, 0, 262142);
                } else {
                    impl.skipToGroupEnd();
                }
                return unit;
            }
            // Sync icon, 6-unit spacer, then the label; kind 26 repeats this layout with a
            // different text.
            case 20: {
                ActionItem item = (ActionItem) obj;
                UiComposer composer = (UiComposer) obj2;
                int changed = (Integer) obj3;
                boolean z1 = (changed & 0x11) != 16;
                int i1 = changed & 1;
                UiComposerImpl impl = (UiComposerImpl) composer;
                if (impl.shouldExecute(i1, z1)) {
                    IconImage.draw(SyncIcons.syncIcon(), null, null, 0L, impl, 48, 12);
                    CoroutineUtils.spacer(impl, SizeModifiers.width(dimens, 6.0F));
                    TextButtons.button("Sync all", null, 0L, 0L, null, null, 0L, 0L, 0, false, 0, 0, null, impl, 6, 0, 262142);
                } else {
                    impl.skipToGroupEnd();
                }
                return unit;
            }
            // The only button that reads composition state: it consumes ThemeLocals.config and
            // passes the ConfigValue's value as the third argument.
            case 21: {
                ActionItem item = (ActionItem) obj;
                UiComposer composer = (UiComposer) obj2;
                int changed = (Integer) obj3;
                boolean z1 = (changed & 0x11) != 16;
                int i1 = changed & 1;
                UiComposerImpl impl = (UiComposerImpl) composer;
                if (impl.shouldExecute(i1, z1)) {
                    // With that argument filled in, the final argument is 262138 instead of the
                    // 262142 the other button calls pass.
                    TextButtons.button("Sync anyway", null, ((ConfigValue) impl.consume(ThemeLocals.config)).value, 0L, null, null, 0L, 0L, 0, false, 0, 0, null, impl, 6, 0, 262138);
                } else {
                    impl.skipToGroupEnd();
                }
                return unit;
            }
            // Plain button; kind 26 shows the same text with a sync icon in front.
            case 22: {
                ActionItem item = (ActionItem) obj;
                UiComposer composer = (UiComposer) obj2;
                int changed = (Integer) obj3;
                boolean z1 = (changed & 0x11) != 16;
                int i1 = changed & 1;
                UiComposerImpl impl = (UiComposerImpl) composer;
                if (impl.shouldExecute(i1, z1)) {
                    TextButtons.button("Sync now", null, 0L, 0L, null, null, 0L, 0L, 0, false, 0, 0, null, impl, 6, 0, 262142);
                } else {
                    impl.skipToGroupEnd();
                }
                return unit;
            }
            // Plain button with the same shape as kind 4.
            case 23: {
                ActionItem item = (ActionItem) obj;
                UiComposer composer = (UiComposer) obj2;
                int changed = (Integer) obj3;
                boolean z1 = (changed & 0x11) != 16;
                int i1 = changed & 1;
                UiComposerImpl impl = (UiComposerImpl) composer;
                if (impl.shouldExecute(i1, z1)) {
                    TextButtons.button("Close", null, 0L, 0L, null, null, 0L, 0L, 0, false, 0, 0, null, impl, 6, 0, 262142);
                } else {
                    impl.skipToGroupEnd();
                }
                return unit;
            }
            // Add icon, 8-unit spacer, label; the default branch uses the same icon and spacing.
            case 24: {
                ActionItem item = (ActionItem) obj;
                UiComposer composer = (UiComposer) obj2;
                int changed = (Integer) obj3;
                boolean z1 = (changed & 0x11) != 16;
                int i1 = changed & 1;
                UiComposerImpl impl = (UiComposerImpl) composer;
                if (impl.shouldExecute(i1, z1)) {
                    IconImage.draw(IconSet.addIcon(), null, null, 0L, impl, 48, 12);
                    CoroutineUtils.spacer(impl, SizeModifiers.width(dimens, 8.0F));
                    TextButtons.button("Create a sync job", null, 0L, 0L, null, null, 0L, 0L, 0, false, 0, 0, null, impl, 6, 0, 262142);
                } else {
                    impl.skipToGroupEnd();
                }
                return unit;
            }
            // Plain button with the same shape as kind 4.
            case 25: {
                ActionItem item = (ActionItem) obj;
                UiComposer composer = (UiComposer) obj2;
                int changed = (Integer) obj3;
                boolean z1 = (changed & 0x11) != 16;
                int i1 = changed & 1;
                UiComposerImpl impl = (UiComposerImpl) composer;
                if (impl.shouldExecute(i1, z1)) {
                    TextButtons.button("History", null, 0L, 0L, null, null, 0L, 0L, 0, false, 0, 0, null, impl, 6, 0, 262142);
                } else {
                    impl.skipToGroupEnd();
                }
                return unit;
            }
            // Icon-led variant of kind 22: sync icon and 6-unit spacer before the same text.
            case 26: {
                ActionItem item = (ActionItem) obj;
                UiComposer composer = (UiComposer) obj2;
                int changed = (Integer) obj3;
                boolean z1 = (changed & 0x11) != 16;
                int i1 = changed & 1;
                UiComposerImpl impl = (UiComposerImpl) composer;
                if (impl.shouldExecute(i1, z1)) {
                    IconImage.draw(SyncIcons.syncIcon(), null, null, 0L, impl, 48, 12);
                    CoroutineUtils.spacer(impl, SizeModifiers.width(dimens, 6.0F));
                    TextButtons.button("Sync now", null, 0L, 0L, null, null, 0L, 0L, 0, false, 0, 0, null, impl, 6, 0, 262142);
                } else {
                    impl.skipToGroupEnd();
                }
                return unit;
            }
            // Fifth Cancel branch, identical to kind 4.
            case 27: {
                ActionItem item = (ActionItem) obj;
                UiComposer composer = (UiComposer) obj2;
                int changed = (Integer) obj3;
                boolean z1 = (changed & 0x11) != 16;
                int i1 = changed & 1;
                UiComposerImpl impl = (UiComposerImpl) composer;
                if (impl.shouldExecute(i1, z1)) {
                    TextButtons.button("Cancel", null, 0L, 0L, null, null, 0L, 0L, 0, false, 0, 0, null, impl, 6, 0, 262142);
                } else {
                    impl.skipToGroupEnd();
                }
                return unit;
            }
            // Last numbered kind; plain button with the same mask handling as kind 4.
            case 28: {
                ActionItem item = (ActionItem) obj;
                UiComposer composer = (UiComposer) obj2;
                int changed = (Integer) obj3;
                boolean z1 = (changed & 0x11) != 16;
                int i1 = changed & 1;
                UiComposerImpl impl = (UiComposerImpl) composer;
                if (impl.shouldExecute(i1, z1)) {
                    TextButtons.button("Test connection", null, 0L, 0L, null, null, 0L, 0L, 0, false, 0, 0, null, impl, 6, 0, 262142);
                } else {
                    impl.skipToGroupEnd();
                }
                return unit;
            }
            // Catches every kind without a case, 29 and above and all negative bytes, and emits
            // the add icon, an 8-unit spacer and a button.
            default: {
                ActionItem item = (ActionItem) obj;
                UiComposer composer = (UiComposer) obj2;
                int changed = (Integer) obj3;
                boolean z1 = (changed & 0x11) != 16;
                int i1 = changed & 1;
                UiComposerImpl impl = (UiComposerImpl) composer;
                if (impl.shouldExecute(i1, z1)) {
                    IconImage.draw(IconSet.addIcon(), null, null, 0L, impl, 48, 12);
                    CoroutineUtils.spacer(impl, SizeModifiers.width(dimens, 8.0F));
                    TextButtons.button("Add network location", null, 0L, 0L, null, null, 0L, 0L, 0, false, 0, 0, null, impl, 6, 0, 262142);
                } else {
                    impl.skipToGroupEnd();
                }
                // Unit is returned whether or not the content was emitted.
                return unit;
            }
        }
    }
}
