/*
 * Holds several small callback bodies in one class: the constructor stores a kind byte and one
 * captured object, and invoke switches on the kind to run the matching body over three untyped
 * arguments. Some bodies emit UI through the composer argument and skip their work when the change
 * bits show nothing new. Others release a mutex, dispose a handle, forward a position to a
 * channel, update a text selection or measure a layout child. The captured object is cast to the
 * type the chosen body expects, so kind and captured must be paired correctly when the object is
 * built. Return values differ by kind: Unit for most, a Boolean for the selection body, a Modifier
 * for the two modifier bodies and a layout result for the measuring body.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import app.melromex.model.FolderRun;
import app.melromex.model.RunStatus;
import app.melromex.model.SyncStats;

import java.time.format.DateTimeFormatter;
import java.util.Iterator;

public final class LambdaBody implements TriCombiner {
   // Selects which lambda body invoke runs.
   public final byte kind;
   /**
    * The value each body casts to its own expected type, such as ThemeContext for kind 0 or
    * FolderRun for kind 1; a kind paired with the wrong type fails with ClassCastException inside
    * invoke.
    */
   public final Object captured;

   /**
    * Builds the kind 9 body with the mutex as its captured value.
    */
   public LambdaBody(RunMutex mutex, OwnedContinuation continuation) {
      this.kind = 9;
      this.captured = mutex;
   }

   /**
    * Dispatches on kind; the meaning of first, second and third differs per branch, and each
    * branch casts them before use, so callers must pass the argument types that branch expects.
    */
   @Override
   public final Object invoke(Object first, Object second, Object third) {
      // Base modifier that several bodies extend with padding, width or fill.
      ModifierFactory base = ModifierFactory.INSTANCE;
      // Sentinel returned by rememberedValue when a slot has nothing stored yet; it is compared by
      // identity in the remember steps below.
      Object empty = SlotValues.EMPTY;
      // Result of the selection body only; each rejecting path there sets it to false.
      boolean handled = true;
      Unit unit = Unit.INSTANCE;
      switch (this.kind) {
         case 0: {
            ThemeContext theme = (ThemeContext)this.captured;
            ColumnScope scope = (ColumnScope)first;
            ComposerImpl composer = (ComposerImpl)second;
            int changed = (Integer)third;
            scope.getClass();
            // When bits 1 and 2 are both clear, the scope's change state is folded in: changed 0
            // becomes 4 if the composer reports the scope changed, else 2.
            if ((changed & 6) == 0) {
               changed |= composer.changed(scope) ? 4 : 2;
            }

            // Bits 0, 1 and 4 are masked: changed 18 gives 18 and shouldRun false, while changed 2
            // gives 2 and shouldRun true.
            boolean shouldRun = (changed & 19) != 18;
            // When shouldExecute refuses, the whole group is skipped and earlier output is kept.
            if (composer.shouldExecute(changed & 1, shouldRun)) {
               Modifier contentModifier = ModifierExt.padding(base, scope).then(Alignments.fillSize);
               ColumnMeasurePolicy policy = ColumnLayouts.measurePolicy(Layouts.top, Dimens.horizontalStart, composer, 0);
               int keyHash = Long.hashCode(composer.compositionKey);
               MapSnapshot locals = composer.captureSnapshot();
               Modifier materialized = ModifierCompose.materialize(composer, contentModifier);
               ComposeUiNode.Companion.getClass();
               NodeFactory factory = NodeKeys.factory;
               // Every node here follows one order: start a reusable node, create it while
               // inserting or reuse the existing one otherwise, then set policy, locals, key hash
               // and modifier.
               composer.startReusableNode();
               if (composer.inserting) {
                  composer.createNode(factory);
               } else {
                  composer.useNode();
               }

               Updater.set(composer, NodeKeys.setPolicy, policy);
               Updater.set(composer, NodeKeys.setLocals, locals);
               Integer keyHashValue = keyHash;
               Updater.set(composer, NodeKeys.setKeyHash, keyHashValue);
               Updater.update(composer, NodeKeys.applyKeyHash);
               Updater.set(composer, NodeKeys.setModifier, materialized);
               // Renders the theme content inside the column just set up.
               ProvidedValues.render(6, theme, composer, true);
            } else {
               composer.skipToGroupEnd();
            }

            return unit;
         }
         // Draws a card for one folder run: a status row, an optional message, a stats line, an
         // optional time range and an optional error list.
         case 1: {
            FolderRun run = (FolderRun)this.captured;
            RowScope scope = (RowScope)first;
            ComposerImpl composer = (ComposerImpl)second;
            int changed = (Integer)third;
            scope.getClass();
            // Only bits 0 and 4 matter: changed 16 gives shouldRun false, while 0 or 17 gives
            // true.
            boolean shouldRun = (changed & 17) != 16;
            if (composer.shouldExecute(changed & 1, shouldRun)) {
               Modifier cardModifier = ModifierExt.paddingAll(base, 16.0F).then(Alignments.fillWidth);
               ColumnMeasurePolicy columnPolicy = ColumnLayouts.measurePolicy(new ShapeSpec(4.0F, new RoundedCorners((byte)7)), Dimens.horizontalStart, composer, 6);
               int columnKeyHash = Long.hashCode(composer.compositionKey);
               MapSnapshot columnLocals = composer.captureSnapshot();
               Modifier columnModifier = ModifierCompose.materialize(composer, cardModifier);
               ComposeUiNode.Companion.getClass();
               NodeFactory factory = NodeKeys.factory;
               composer.startReusableNode();
               if (composer.inserting) {
                  composer.createNode(factory);
               } else {
                  composer.useNode();
               }

               KeySetter setPolicy = NodeKeys.setPolicy;
               Updater.set(composer, setPolicy, columnPolicy);
               KeySetter setLocals = NodeKeys.setLocals;
               Updater.set(composer, setLocals, columnLocals);
               Integer columnKeyHashValue = columnKeyHash;
               KeySetter setKeyHash = NodeKeys.setKeyHash;
               Updater.set(composer, setKeyHash, columnKeyHashValue);
               UnitSetter applyKeyHash = NodeKeys.applyKeyHash;
               Updater.update(composer, applyKeyHash);
               KeySetter setModifier = NodeKeys.setModifier;
               Updater.set(composer, setModifier, columnModifier);
               Alignment rowAlignment = Dimens.verticalCenter;
               // A row nested inside the column, reusing the same factory and setters.
               RowMeasurePolicy rowPolicy = RowLayouts.measurePolicy(Layouts.start, rowAlignment, composer, 48);
               int rowKeyHash = Long.hashCode(composer.compositionKey);
               MapSnapshot rowLocals = composer.captureSnapshot();
               Modifier rowModifier = ModifierCompose.materialize(composer, base);
               composer.startReusableNode();
               if (composer.inserting) {
                  composer.createNode(factory);
               } else {
                  composer.useNode();
               }

               Updater.set(composer, setPolicy, rowPolicy);
               Updater.set(composer, setLocals, rowLocals);
               Strings.setKeyHash(rowKeyHash, composer, setKeyHash, composer, applyKeyHash);
               Updater.set(composer, setModifier, rowModifier);
               // The flag passed is true only while the run's status is RUNNING.
               StatusIndicators.statusDot(run.getStatus(), 0.0F, run.getStatus() == RunStatus.RUNNING, composer, 0);
               CoroutineUtils.spacer(composer, Alignments.width(base, 12.0F));
               String name = run.getName();
               LookupKey colorsKey = ColorRoles.LOOKUP_KEY;
               TextAppearance nameStyle = ((ColorScheme)composer.readLocal(colorsKey)).onBackground;
               TextKt.text(name, new TextLayoutParams(1.0F, true), 0L, 0L, null, null, 0L, 0L, 0, false, 0, 0, nameStyle, composer, 0, 0, 131068);
               StatusIndicators.statusLabel(run.getStatus().getLabel(), 0L, 0L, composer, 0, 6);
               // Closes the row, so the message, stats and errors below are placed in the column
               // rather than the row.
               composer.endGroup(true);
               // Each optional part opens a replace group in both branches, an empty one when
               // hidden, so exactly one group is opened and the shared endGroup below closes it on
               // either path.
               if (!StringUtils.isBlank(run.getMessage())) {
                  composer.startReplaceGroup(85778966);
                  TextKt.text(run.getMessage(), null, 0L, 0L, null, null, 0L, 0L, 0, false, 0, 0, ((ColorScheme)composer.readLocal(colorsKey)).surface, composer, 0, 0, 131070);
               } else {
                  composer.startReplaceGroup(-1635761688);
               }

               composer.endGroup(false);
               SyncStats stats = run.getStats();
               DateTimeFormatter formatter = DateFormats.formatter;
               String files = Formatters.plural(stats.getFiles(), "file");
               String size = Formatters.bytes(stats.getBytesTotal());
               int copied = stats.getCopied();
               int updated = stats.getUpdated();
               int deleted = stats.getDeleted();
               int errorCount = stats.getErrors();
               // With 2 copied, 1 updated, 0 deleted and 0 errors this reads "<files> (<size>) · 2
               // new · 1 updated · 0 deleted · 0 errors".
               StatusIndicators.secondaryText(new StringBuilder(files).append(" (").append(size).append(") · ").append(copied).append(" new · ").append(updated).append(" updated · ").append(deleted).append(" deleted · ").append(errorCount).append(" errors").toString(), null, 0L, 0, composer, 0, 14);
               // A finish time of 0 or less is treated as not finished, and the start–finish range
               // is then left out.
               if (run.getFinishedAt() > 0L) {
                  composer.startReplaceGroup(85788503);
                  StatusIndicators.secondaryText(Strings.concatTriple(DateFormats.formatTime(run.getStartedAt()), " – ", DateFormats.formatTime(run.getFinishedAt())), null, 0L, 0, composer, 0, 14);
               } else {
                  composer.startReplaceGroup(-1635434328);
               }

               composer.endGroup(false);
               // Error section: a divider, then one bullet line per listed error drawn in the
               // scheme's error style.
               if (!run.getErrors().isEmpty()) {
                  composer.startReplaceGroup(-1635384728);
                  Checks.divider(ModifierExt.paddingSymmetric(base, 0.0F, 4.0F, 1), 0.0F, 0L, composer, 6, 6);
                  composer.startReplaceGroup(85795848);
                  // Bullets are wrapped in their own inner group, closed before the overflow note.
                  Iterator<String> errors = run.getErrors().iterator();

                  while(errors.hasNext()) {
                     String line = Strings.concatPair("• ", errors.next());
                     TextAppearance errorStyle = ((ColorScheme)composer.readLocal(ColorRoles.LOOKUP_KEY)).error;
                     TextKt.text(line, null, ((Typography)composer.readLocal(TypographyKeys.LOCAL)).caption, 0L, null, null, 0L, 0L, 0, false, 0, 0, errorStyle, composer, 0, 0, 131066);
                  }

                  composer.endGroup(false);
                  // Only some errors are listed; point to the log for the rest.
                  if (stats.getErrors() > run.getErrors().size()) {
                     composer.startReplaceGroup(85800815);
                     // For example 12 counted errors with 5 listed lines shows this note with 12.
                     StatusIndicators.secondaryText(Plurals.join(stats.getErrors(), "… see the log for all ", " errors"), null, 0L, 0, composer, 0, 14);
                  } else {
                     composer.startReplaceGroup(-1635091096);
                  }

                  // The first endGroup closes the overflow branch; the second closes the group
                  // opened before the divider.
                  composer.endGroup(false);
                  composer.endGroup(false);
               } else {
                  composer.startReplaceGroup(-1635077208);
                  composer.endGroup(false);
               }

               // Closes the outer column node started at the top of this body.
               composer.endGroup(true);
            } else {
               composer.skipToGroupEnd();
            }

            return unit;
         }
         // Shows the captured error's message as plain text.
         case 2: {
            ErrorMessage error = (ErrorMessage)this.captured;
            Column scope = (Column)first;
            ComposerImpl composer = (ComposerImpl)second;
            int changed = (Integer)third;
            scope.getClass();
            boolean shouldRun = (changed & 17) != 16;
            if (composer.shouldExecute(changed & 1, shouldRun)) {
               TextKt.text(error.message, null, 0L, 0L, null, null, 0L, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
            } else {
               composer.skipToGroupEnd();
            }

            return unit;
         }
         // Picks a window size class from the available width and hands it with the app context to
         // the content.
         case 3: {
            AppContext app = (AppContext)this.captured;
            WindowSize windowSize = (WindowSize)first;
            ComposerImpl composer = (ComposerImpl)second;
            int changed = (Integer)third;
            windowSize.getClass();
            long constraints = windowSize.constraints;
            DensityLike density = windowSize.density;
            // Same change-bit folding as kind 0, keyed on the window size.
            if ((changed & 6) == 0) {
               changed |= composer.changed(windowSize) ? 4 : 2;
            }

            boolean shouldRun = (changed & 19) != 18;
            // An unbounded width becomes positive infinity and so always lands in EXPANDED; a
            // bounded width converting to 700 is at least 600 but below 840, giving MEDIUM.
            if (composer.shouldExecute(changed & 1, shouldRun)) {
               // Width below 600dp is compact, below 840dp medium, otherwise expanded.
               ModifierExt.appContent(app,
                     DpValue.compare(ConstraintMath.hasBoundedWidth(constraints) ? density.toDp(ConstraintMath.maxWidth(constraints)) : Float.POSITIVE_INFINITY, 600.0F) < 0 ? WindowSizeClass.COMPACT
                     : DpValue.compare(ConstraintMath.hasBoundedWidth(constraints) ? density.toDp(ConstraintMath.maxWidth(constraints)) : Float.POSITIVE_INFINITY, 840.0F) < 0 ? WindowSizeClass.MEDIUM
                     : WindowSizeClass.EXPANDED, composer, 8);
            } else {
               composer.skipToGroupEnd();
            }

            return unit;
         }
         // Draws the captured icon with its description.
         case 4: {
            IconSpec spec = (IconSpec)this.captured;
            IconScope scope = (IconScope)first;
            ComposerImpl composer = (ComposerImpl)second;
            int changed = (Integer)third;
            scope.getClass();
            boolean shouldRun = (changed & 17) != 16;
            if (composer.shouldExecute(changed & 1, shouldRun)) {
               Icons.draw(spec.icon, spec.description, null, 0L, composer, 0, 12);
            } else {
               composer.skipToGroupEnd();
            }

            return unit;
         }
         // Passes the cause to the captured handler and returns Unit.
         case 5: {
            CancelHandler handler = (CancelHandler)this.captured;
            Throwable cause = (Throwable)first;
            Continuation context = (Continuation)third;
            handler.invoke(cause);
            return unit;
         }
         // Moves the text field selection to start and end; returns true only when the selection
         // really changed and was applied.
         case 6: {
            TextFieldState state = (TextFieldState)this.captured;
            int start = (Integer)first;
            int end = (Integer)second;
            boolean original = (Boolean)third;
            // Positions in transformed coordinates are mapped back to the original text before any
            // check, so bounds and comparisons use original offsets.
            if (!original) {
               start = state.mapping.transformedToOriginal(start);
            }

            if (!original) {
               end = state.mapping.transformedToOriginal(end);
            }

            if (state.enabled) {
               long selection = state.value.selection;
               int zeroRange = TextRange.ZERO;
               // The selection packs start in the high 32 bits and end in the low 32: start 3, end
               // 5 is stored as (3 << 32) | 5; a request equal to the current selection returns
               // false.
               if (start != (int)(selection >> 32) || end != (int)(selection & 4294967295L)) {
                  int min = Math.min(start, end);
                  SelectionDirection direction = SelectionDirection.None;
                  // Both ends must lie within 0 and the text length; start 7 on a 5-character text
                  // fails and falls to the reset branch.
                  if (min >= 0 && Math.max(start, end) <= state.value.annotated.text.length()) {
                     // A non-empty range from transformed coordinates collapses the editor;
                     // otherwise selecting stops and the direction resets to None.
                     if (!original && start != end) {
                        state.editor.setCollapsed(true);
                     } else {
                        ScopeState editor = state.editor;
                        editor.setSelecting(false);
                        editor.setDirection(direction);
                     }

                     // Reports the new range through the owner's onValueChange, keeping the same
                     // annotated text.
                     state.owner.onValueChange.invoke(new TextFieldValue(state.value.annotated, TextRanges.of(start, end), null));
                  } else {
                     // Out-of-range input still resets the editor's selecting flag and direction,
                     // but no value change is sent.
                     ScopeState editor = state.editor;
                     editor.setSelecting(false);
                     editor.setDirection(direction);
                     handled = false;
                  }
               } else {
                  handled = false;
               }
            } else {
               handled = false;
            }

            return handled;
         }
         // Sends the current position to the sink's channel.
         case 7: {
            Sink sink = (Sink)this.captured;
            Position previous = (Position)first;
            Position current = (Position)second;
            PackedOffset offset = (PackedOffset)third;
            long position = current.position;
            sink.channel.send(position, Uninitialized.DEFAULT);
            return unit;
         }
         // Shows the action icon, a 6-unit spacer and a label reading "Stop" when an active run is
         // captured, otherwise "Remove from queue".
         case 8: {
            ActiveRun active = (ActiveRun)this.captured;
            Column scope = (Column)first;
            ComposerImpl composer = (ComposerImpl)second;
            int changed = (Integer)third;
            scope.getClass();
            boolean shouldRun = (changed & 17) != 16;
            if (composer.shouldExecute(changed & 1, shouldRun)) {
               Icons.draw(RemotePaths.actionIcon(), null, null, 0L, composer, 48, 12);
               CoroutineUtils.spacer(composer, Alignments.width(base, 6.0F));
               TextKt.text(active != null ? "Stop" : "Remove from queue", null, 0L, 0L, null, null, 0L, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
            } else {
               composer.skipToGroupEnd();
            }

            return unit;
         }
         // Clears the mutex owner to null, then releases the mutex, so the owner field is already
         // null when release runs.
         case 9: {
            RunMutex mutex = (RunMutex)this.captured;
            Throwable cause = (Throwable)first;
            Unit value = (Unit)second;
            Continuation context = (Continuation)third;
            RunMutex.OWNER.set(mutex, null);
            mutex.release(null);
            return unit;
         }
         // Returns the given modifier with a layout step appended that is driven by the captured
         // spec and a remembered size state.
         case 10: {
            ProduceSpec spec = (ProduceSpec)this.captured;
            Modifier modifier = (Modifier)first;
            ComposerImpl composer = (ComposerImpl)second;
            ((Integer)third).getClass();
            composer.startReplaceGroup(-1914520728);
            DensityLike density = (DensityLike)composer.readLocal(Densities.LOCAL_DENSITY);
            // Size state starts at 0 and is kept across calls; later slots read it.
            Object sizeSlot = composer.rememberedValue();
            if (sizeSlot == empty) {
               sizeSlot = MutableStates.mutableStateOf(new LongState(0L));
               composer.updateRememberedValue(sizeSlot);
            }

            MutableValue size = (MutableValue)sizeSlot;
            // The producer is rebuilt whenever a different spec instance is captured, so it never
            // works on a stale spec.
            boolean specChanged = composer.changedInstance(spec);
            Object producerSlot = composer.rememberedValue();
            if (specChanged || producerSlot == empty) {
               producerSlot = new SwitchTask(spec, size, (byte)21);
               composer.updateRememberedValue(producerSlot);
            }

            Producer producer = (Producer)producerSlot;
            // The transform is rebuilt on a density change, so conversions follow the current
            // density.
            boolean densityChanged = composer.changed(density);
            Object transformSlot = composer.rememberedValue();
            if (densityChanged || transformSlot == empty) {
               transformSlot = new DensityBinding(density, size, (byte)0);
               composer.updateRememberedValue(transformSlot);
            }

            Transform transform = (Transform)transformSlot;
            ModifierKey key = LayoutModifiers.KEY;
            // Producer and transform are joined into one element and appended after the caller's
            // modifier.
            Modifier combined = ModifierCompose.append(modifier, new ComposableLambdaImpl(producer, transform, (byte)4));
            // Closes the replace group opened at the start before returning.
            composer.endGroup(false);
            return combined;
         }
         // Disposes the captured handle and returns Unit.
         case 11: {
            Disposable disposable = (Disposable)this.captured;
            Throwable cause = (Throwable)first;
            Unit value = (Unit)second;
            Continuation context = (Continuation)third;
            disposable.dispose();
            return unit;
         }
         // Row with an explanation line and a text button whose action wraps the captured
         // transform.
         case 12: {
            Transform transform = (Transform)this.captured;
            RowScope scope = (RowScope)first;
            ComposerImpl composer = (ComposerImpl)second;
            int changed = (Integer)third;
            scope.getClass();
            boolean shouldRun = (changed & 17) != 16;
            if (composer.shouldExecute(changed & 1, shouldRun)) {
               StatusIndicators.secondaryText("What MelroMex may do, why, and how background syncing works on this device.", null, 0L, 0, composer, 6, 14);
               boolean transformChanged = composer.changed(transform);
               Object actionSlot = composer.rememberedValue();
               // The action is rebuilt only when the transform changes or the slot is empty, so an
               // unchanged transform reuses the same action object.
               if (transformChanged || actionSlot == empty) {
                  actionSlot = new ActionTask(transform, (byte)22);
                  composer.updateRememberedValue(actionSlot);
               }

               ThemeSurface.textButton((Producer)actionSlot, null, false, null, null, null, null, Checks.DEFAULT, composer, 805306368, 510);
            } else {
               composer.skipToGroupEnd();
            }

            return unit;
         }
         // Measures one child with a height taken from a produced minimum and lays it out at the
         // child's measured size.
         case 13: {
            Producer minHeight = (Producer)this.captured;
            LayoutScope layout = (LayoutScope)first;
            Measurable measurable = (Measurable)second;
            ConstraintMath constraints = (ConstraintMath)third;
            // The minimum is read on each measure, so a changed producer value applies on the next
            // pass.
            float minHeightDp = ((DpValue)minHeight.produce()).value;
            long packed = constraints.packed;
            // A NaN minimum becomes 0; any other value is rounded to pixels and then coerced by
            // the packed constraints.
            int height = Constraints.coerceHeight(!DpValue.same(minHeightDp, Float.NaN) ? layout.roundToPx(minHeightDp) : 0, packed);
            // The child is measured against a copy of the incoming constraints carrying the
            // computed height.
            Bounds placeable = measurable.measure(ConstraintMath.copy(constraints.packed, 0, 0, height, 0, 11));
            int width = placeable.width;
            int placeableHeight = placeable.height;
            OffsetFn placement = new OffsetFn(placeable, (byte)7);
            // The reported size is the child's own width and height; the placement wraps the
            // placeable.
            return layout.layout(width, placeableHeight, NoopLayer.EMPTY, placement);
         }
         // Handles every kind not listed above: the same remembered size, producer and transform
         // steps as kind 10, but keyed on a captured ScopeState.
         default: {
            ScopeState scopeState = (ScopeState)this.captured;
            Modifier modifier = (Modifier)first;
            ComposerImpl composer = (ComposerImpl)second;
            ((Integer)third).getClass();
            composer.startReplaceGroup(1980580247);
            DensityLike density = (DensityLike)composer.readLocal(Densities.LOCAL_DENSITY);
            Object sizeSlot = composer.rememberedValue();
            if (sizeSlot == empty) {
               sizeSlot = MutableStates.mutableStateOf(new LongState(0L));
               composer.updateRememberedValue(sizeSlot);
            }

            MutableValue size = (MutableValue)sizeSlot;
            boolean stateChanged = composer.changedInstance(scopeState);
            Object producerSlot = composer.rememberedValue();
            if (stateChanged || producerSlot == empty) {
               producerSlot = new SwitchTask(scopeState, size, (byte)27);
               composer.updateRememberedValue(producerSlot);
            }

            Producer producer = (Producer)producerSlot;
            boolean densityChanged = composer.changed(density);
            Object transformSlot = composer.rememberedValue();
            if (densityChanged || transformSlot == empty) {
               transformSlot = new DensityBinding(density, size, (byte)2);
               composer.updateRememberedValue(transformSlot);
            }

            Transform transform = (Transform)transformSlot;
            ModifierKey key = LayoutModifiers.KEY;
            Modifier combined = ModifierCompose.append(modifier, new ComposableLambdaImpl(producer, transform, (byte)4));
            composer.endGroup(false);
            return combined;
         }
      }
   }

   /**
    * General constructor; nothing checks that captured matches what kind expects, so a mismatch
    * appears only as a ClassCastException in invoke.
    */
   public LambdaBody(Object captured, byte kind) {
      this.kind = kind;
      this.captured = captured;
   }
}
