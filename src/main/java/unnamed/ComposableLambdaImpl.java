/*
 * Implements one three-argument callback whose behaviour is picked by the id byte, using two
 * captured objects whose types depend on that id. Ids 0 to 3 are composable bodies that run only
 * when the composer says to execute and otherwise skip to the group end: 0 draws a collapsible
 * advanced-options section for a sync job, 1 draws a text label followed by a drop-down arrow, 2
 * refills and emits an item list, and 3 shows a run button when some job is enabled. Id 4 returns
 * an animated offset modifier, 5 puts a typeface span over a character range, and any other id
 * returns a pointer-input modifier. The composable branches keep their callbacks in remembered
 * slots so they are rebuilt only when their inputs change.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import android.graphics.Typeface;
import android.text.Spannable;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import app.melromex.model.CompareMethod;
import app.melromex.model.ConflictPolicy;
import app.melromex.model.SyncJob;
import app.melromex.model.SyncMode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A single class serves several call sites; invoke casts captured1, captured2 and the three
 * parameters to the types its branch expects, so pairing an id with captured values of other types
 * ends in a ClassCastException.
 */
public final class ComposableLambdaImpl implements TriCombiner {
   /**
    * Selects the branch in invoke: values 0 to 5 have their own branch and every other value takes
    * the default pointer-input branch.
    */
   public final byte id;

   /**
    * Captured at construction, with a meaning that changes per id; for example, for id 0 they are
    * the expanded flag state and the job state, and for id 5 the target spannable and the typeface
    * holder.
    */
   public final Object captured1;
   public final Object captured2;

   public ComposableLambdaImpl(Object captured1,
         Object captured2,
         byte id) {
      this.id = id;
      this.captured1 = captured1;
      this.captured2 = captured2;
   }


   /**
    * Returns Unit for ids 0, 1, 2, 3 and 5 and a Modifier for id 4 and the default branch. For the
    * composable ids p1 is a scope, p2 the composer and p3 an Integer of change flags; for id 5 p1
    * is the font request and p2 and p3 are the span start and end.
    */
   @Override
   public Object invoke(Object p1, Object p2, Object p3) {
      byte id = this.id;
      ModifierCompanion modifier = ModifierCompanion.INSTANCE;
      // Sentinel that rememberedValue returns when a slot holds nothing yet; each remember step
      // below compares against it so its value is created only once.
      Object empty = ComposerKeys.EMPTY;
      Unit unit = Unit.INSTANCE;
      int zero = 0;
      Object captured2 = this.captured2;
      Object captured1 = this.captured1;

      switch (id) {
         // Advanced-options section: a padded container holding a header row and, while expanded
         // is true, the option choices for the job held in jobState.
         case 0:
            {
               MutableValue expanded = (MutableValue) captured1;
               MutableValue jobState = (MutableValue) captured2;
               LayoutScope scope = (LayoutScope) p1;
               Composer composerArg = (Composer) p2;
               int flags = (Integer) p3;
               // skippable is false only when bit 16 is set and bit 1 is clear: flags 16 gives 16
               // & 17 = 16, so false, while flags 17 or 0 give true. shouldExecute combines it
               // with dirty to decide between running the body and calling skipToGroupEnd.
               boolean skippable = (flags & 0x11) != 16;
               int dirty = flags & 1;
               ComposerImpl composer = (ComposerImpl) composerArg;
               if (composer.shouldExecute(dirty, skippable)) {
                  // Outer container: padding of 20 all round, with children spaced 10 apart and
                  // centred.
                  Modifier padded = Spacing.padding(modifier, 20.0F);
                  SpacingOptions spacingOptions = new SpacingOptions((byte) 7);
                  BoxPolicy boxPolicy = Layouts.of(new ConstrainedSpacing(10.0F, spacingOptions),
                        Alignments.CENTER,
                        composer,
                        6);
                  // The key hash, current locals and materialized modifier are taken before
                  // startReusableNode, then written into the node by the setters below.
                  int compoundKeyHash = Long.hashCode(composer.compoundKeyHash);
                  MapSnapshot localMap = composer.currentLocals();
                  Modifier materialized = ComposeHelpers.materialize(composer, padded);
                  NodeFactory constructor = NodeKeys.CONSTRUCTOR;
                  // Creates a new node while the composer is inserting and otherwise reuses the
                  // existing one. The setters that follow must run after this so they target that
                  // node, and each startReusableNode in this branch is closed by an endGroup(true)
                  // further down.
                  composer.startReusableNode();
                  if (composer.inserting) {
                     composer.createNode(constructor);
                  } else {
                     composer.useNode();
                  }
                  // Applies the measure policy, locals, key hash, reconcile step and modifier to
                  // the node in this order; the header row below repeats the same sequence with
                  // its own values.
                  NodeSetter setMeasurePolicy = NodeKeys.SET_MEASURE_POLICY;
                  NodeOps.set(composer, setMeasurePolicy, boxPolicy);
                  NodeSetter setLocals = NodeKeys.SET_LOCALS;
                  NodeOps.set(composer, setLocals, localMap);
                  Integer keyHash = compoundKeyHash;
                  NodeSetter setKeyHash = NodeKeys.SET_KEY_HASH;
                  NodeOps.set(composer, setKeyHash, keyHash);
                  NodeUpdater reconciler = NodeKeys.RECONCILE;
                  NodeOps.reconcile(composer, reconciler);
                  NodeSetter setMaterialized = NodeKeys.SET_MATERIALIZED;
                  NodeOps.set(composer, setMaterialized, materialized);
                  Arrangement arrangement = ArrangementDefaults.TOP;
                  // The header content is remembered once as a ValueLambda built over the expanded
                  // state.
                  Object cached = composer.rememberedValue();
                  if (cached == empty) {
                     cached = new ValueLambda(expanded, (byte) 27);
                     composer.updateRememberedValue(cached);
                  }
                  Producer content = (Producer) cached;
                  ReadOnlyState expandedState = expanded;
                  Modifier columnContent = ThemeRenderer.render(arrangement, false, null, content, 15);
                  Alignment alignment = Alignments.VERTICAL_CENTER;
                  // The header becomes a second node, nested in the outer container, with a
                  // vertically centred policy.
                  MeasurePolicy columnPolicy = ColumnLayouts.column(BoxDefaults.INSTANCE, alignment, composer, 48);
                  int rowKeyHash = Long.hashCode(composer.compoundKeyHash);
                  MapSnapshot rowLocals = composer.currentLocals();
                  Modifier rowMaterialized = ComposeHelpers.materialize(composer, columnContent);
                  composer.startReusableNode();
                  if (composer.inserting) {
                     composer.createNode(constructor);
                  } else {
                     composer.useNode();
                  }
                  NodeOps.set(composer, setMeasurePolicy, columnPolicy);
                  NodeOps.set(composer, setLocals, rowLocals);
                  Strings.reconcileHash(rowKeyHash, composer, setKeyHash, composer, reconciler);
                  NodeOps.set(composer, setMaterialized, rowMaterialized);
                  // Each icon vector is built only while its static cache field is null and is
                  // then stored there, so later compositions reuse the same ImageVector; the same
                  // pattern guards every icon below.
                  ImageVector imageVector = TuneIcon.cache;
                  if (imageVector == null) {
                     ImageVectorBuilder builder = new ImageVectorBuilder("Outlined.Tune",
                           24.0F,
                           24.0F,
                           24.0F,
                           24.0F,
                           0L,
                           0,
                           false,
                           96);
                     int fillType = FillTypes.DEFAULT;
                     long fillColor = ColorValues.BLACK;
                     SolidColor fill = new SolidColor(fillColor);
                     PathBuilder path = new PathBuilder();
                     // The tune glyph is six closed subpaths in the 24 by 24 viewport, all filled
                     // with one solid black brush.
                     path.moveTo(3.0F, 17.0F);
                     path.verticalLineToRelative(2.0F);
                     path.horizontalLineToRelative(6.0F);
                     path.verticalLineToRelative(-2.0F);
                     path.lineTo(3.0F, 17.0F);
                     path.close();
                     path.moveTo(3.0F, 5.0F);
                     path.verticalLineToRelative(2.0F);
                     path.horizontalLineToRelative(10.0F);
                     path.lineTo(13.0F, 5.0F);
                     path.lineTo(3.0F, 5.0F);
                     path.close();
                     path.moveTo(13.0F, 21.0F);
                     path.verticalLineToRelative(-2.0F);
                     path.horizontalLineToRelative(8.0F);
                     path.verticalLineToRelative(-2.0F);
                     path.horizontalLineToRelative(-8.0F);
                     path.verticalLineToRelative(-2.0F);
                     path.horizontalLineToRelative(-2.0F);
                     path.verticalLineToRelative(6.0F);
                     path.horizontalLineToRelative(2.0F);
                     path.close();
                     path.moveTo(7.0F, 9.0F);
                     path.verticalLineToRelative(2.0F);
                     path.lineTo(3.0F, 11.0F);
                     path.verticalLineToRelative(2.0F);
                     path.horizontalLineToRelative(4.0F);
                     path.verticalLineToRelative(2.0F);
                     path.horizontalLineToRelative(2.0F);
                     path.lineTo(9.0F, 9.0F);
                     path.lineTo(7.0F, 9.0F);
                     path.close();
                     path.moveTo(21.0F, 13.0F);
                     path.verticalLineToRelative(-2.0F);
                     path.lineTo(11.0F, 11.0F);
                     path.verticalLineToRelative(2.0F);
                     path.horizontalLineToRelative(10.0F);
                     path.close();
                     path.moveTo(15.0F, 9.0F);
                     path.horizontalLineToRelative(2.0F);
                     path.lineTo(17.0F, 7.0F);
                     path.horizontalLineToRelative(4.0F);
                     path.lineTo(21.0F, 5.0F);
                     path.horizontalLineToRelative(-4.0F);
                     path.lineTo(17.0F, 3.0F);
                     path.horizontalLineToRelative(-2.0F);
                     path.verticalLineToRelative(6.0F);
                     path.close();
                     ImageVectorBuilder.addPath(builder, path.nodes, fill);
                     imageVector = builder.build();
                     TuneIcon.cache = imageVector;
                  }

                  // Tinted with the current LOCAL_CONTENT_COLOR value, whereas the chevron below
                  // passes 0L as its colour.
                  IconPainter.paint(imageVector,
                        null,
                        null,
                        ((ContentColor) composer.consume(ContentColorKeys.LOCAL_CONTENT_COLOR)).color,
                        composer,
                        48,
                        4);
                  // A spacer of 12 separates the icon from the title.
                  Spacers.spacer(composer, ArrangementDefaults.spacerHeight(modifier, 12.0F));
                  CompositionKey colorKey = ColorRoles.LOOKUP_KEY;
                  Color headerText = ((ColorScheme) composer.consume(colorKey)).text;
                  // The title gets a WeightModifier of 1 with its flag set to true, and it is
                  // drawn in the colour scheme's text colour.
                  TextComponents.text("Advanced options",
                        new WeightModifier(1.0F, true),
                        0L,
                        0L,
                        null,
                        null,
                        0L,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        headerText,
                        composer,
                        6,
                        0,
                        131068);
                  ImageVector chevron;
                  // Read on each composition: true shows the ExpandLess chevron and false the
                  // ExpandMore one, each cached in its own static field.
                  if ((Boolean) expandedState.getValue()) {
                     chevron = ExpandIcons.expandLessIcon;
                     if (chevron == null) {
                        ImageVectorBuilder builder = new ImageVectorBuilder("Outlined.ExpandLess",
                              24.0F,
                              24.0F,
                              24.0F,
                              24.0F,
                              0L,
                              0,
                              false,
                              96);
                        int fillType = FillTypes.DEFAULT;
                        long fillColor = ColorValues.BLACK;
                        SolidColor fill = new SolidColor(fillColor);
                        // Path nodes are added directly, seven commands followed by ClosePath,
                        // instead of going through a PathBuilder.
                        ArrayList nodes = new ArrayList<>(32);
                        nodes.add(new MoveTo(12.0F, 8.0F));
                        nodes.add(new RelativeLineTo(-6.0F, 6.0F));
                        nodes.add(new RelativeLineTo(1.41F, 1.41F));
                        nodes.add(new LineTo(12.0F, 10.83F));
                        nodes.add(new RelativeLineTo(4.59F, 4.58F));
                        nodes.add(new LineTo(18.0F, 14.0F));
                        nodes.add(new RelativeLineTo(-6.0F, -6.0F));
                        nodes.add(ClosePath.INSTANCE);
                        ImageVectorBuilder.addPath(builder, nodes, fill);
                        chevron = builder.build();
                        ExpandIcons.expandLessIcon = chevron;
                     }
                  } else {
                     chevron = StateUtils.expandMoreIcon;
                     if (chevron == null) {
                        ImageVectorBuilder builder = new ImageVectorBuilder(
                              "Outlined.ExpandMore",
                              24.0F,
                              24.0F,
                              24.0F,
                              24.0F,
                              0L,
                              0,
                              false,
                              96);
                        int fillType = FillTypes.DEFAULT;
                        long tint = ColorValues.BLACK;
                        SolidColor tintPainter = new SolidColor(tint);
                        ArrayList nodes = new ArrayList<>(32);
                        nodes.add(new MoveTo(16.59F, 8.59F));
                        nodes.add(new LineTo(12.0F, 13.17F));
                        nodes.add(new LineTo(7.41F, 8.59F));
                        nodes.add(new LineTo(6.0F, 10.0F));
                        nodes.add(new RelativeLineTo(6.0F, 6.0F));
                        nodes.add(new RelativeLineTo(6.0F, -6.0F));
                        nodes.add(new RelativeLineTo(-1.41F, -1.41F));
                        nodes.add(ClosePath.INSTANCE);
                        ImageVectorBuilder.addPath(builder, nodes, tintPainter);
                        chevron = builder.build();
                        StateUtils.expandMoreIcon = chevron;
                     }
                  }

                  IconPainter.paint(chevron,
                        null,
                        null,
                        0L,
                        composer,
                        48,
                        12);
                  // Closes the header row node; the expanded content that follows is a sibling of
                  // the row inside the outer container.
                  composer.endGroup(true);
                  // Each branch opens a replaceable group with its own fixed key. The empty groups
                  // in the else branches keep both outcomes shaped as one group, so slot positions
                  // stay aligned when the condition flips.
                  if ((Boolean) expandedState.getValue()) {
                     composer.startReplaceableGroup(-1368228590);
                     // Conflict choices appear only when the job's mode is SYNCHRONIZE; any other
                     // mode gets the empty group.
                     if (((SyncJob) jobState.getValue()).getMode() == SyncMode.SYNCHRONIZE) {
                        composer.startReplaceableGroup(-1368206115);
                        TextComponents.text("When a file was changed on both sides",
                              null,
                              0L,
                              0L,
                              null,
                              null,
                              0L,
                              0L,
                              0,
                              false,
                              0,
                              0,
                              ((ColorScheme) composer.consume(colorKey)).secondaryText,
                              composer,
                              6,
                              0,
                              131070);
                        // One StatusCard per ConflictPolicy entry, marked selected when it equals
                        // the job's current conflict option, so exactly one card is selected when
                        // that option is one of the entries.
                        for (ConflictPolicy policy : (Iterable<ConflictPolicy>) ConflictPolicy.getEntries()) {
                           String label = policy.getLabel();
                           String description = policy.getDescription();
                           boolean selected = ((SyncJob) jobState.getValue()).getOptions().getConflict() == policy;
                           // The click callback is rebuilt when the ordinal at this slot differs
                           // from the last composition or when no callback is stored yet; the
                           // SwitchProducer with id 12 captures the policy and jobState.
                           boolean changed = composer.changed(policy.ordinal());
                           Object onSelect = composer.rememberedValue();
                           if (changed || onSelect == empty) {
                              onSelect = new SwitchProducer(policy, jobState, (byte) 12);
                              composer.updateRememberedValue(onSelect);
                           }
                           JobEditorUtils.StatusCard(label, description, selected, (Producer) onSelect, composer, 0);
                        }
                        composer.endGroup(false);
                     } else {
                        composer.startReplaceableGroup(-1367807300);
                        composer.endGroup(false);
                     }

                     TextComponents.text("How to find changed files",
                           null,
                           0L,
                           0L,
                           null,
                           null,
                           0L,
                           0L,
                           0,
                           false,
                           0,
                           0,
                           ((ColorScheme) composer.consume(ColorRoles.LOOKUP_KEY)).secondaryText,
                           composer,
                           6,
                           0,
                           131070);
                     composer.startReplaceableGroup(-1983780215);
                     // The same card pattern is used for compare methods, with SwitchProducer id
                     // 13, inside its own fixed-key group.
                     for (CompareMethod compareMethod : (Iterable<CompareMethod>) CompareMethod.getEntries()) {
                        String label = compareMethod.getLabel();
                        String description = compareMethod.getDescription();
                        boolean selected = ((SyncJob) jobState.getValue()).getOptions().getCompare() == compareMethod;
                        boolean changed = composer.changed(compareMethod.ordinal());
                        Object onSelect = composer.rememberedValue();
                        if (changed || onSelect == empty) {
                           onSelect = new SwitchProducer(compareMethod, jobState, (byte) 13);
                           composer.updateRememberedValue(onSelect);
                        }
                        JobEditorUtils.StatusCard(label, description, selected, (Producer) onSelect, composer, 0);
                     }
                     composer.endGroup(false);
                     // Each of the three toggles reads one job field and uses a SyncJobSetter over
                     // jobState with id 7, 8 or 9. These setters are remembered only once, because
                     // jobState is their sole capture and is not checked for changes.
                     boolean verifyCopies = ((SyncJob) jobState.getValue()).getOptions().getVerifyCopies();
                     Object onVerifyChange = composer.rememberedValue();
                     if (onVerifyChange == empty) {
                        onVerifyChange = new SyncJobSetter(jobState, (byte) 7);
                        composer.updateRememberedValue(onVerifyChange);
                     }
                     SettingToggles.settingToggle("Check every copy",
                           "Read each copied file back and compare it with the original. Safest, but takes about twice as long.",
                           verifyCopies,
                           false,
                           (Transform) onVerifyChange,
                           composer,
                           24630,
                           8);
                     boolean ignoreHourShift = ((SyncJob) jobState.getValue()).getOptions().getIgnoreHourShift();
                     Object onHourShiftChange = composer.rememberedValue();
                     if (onHourShiftChange == empty) {
                        onHourShiftChange = new SyncJobSetter(jobState, (byte) 8);
                        composer.updateRememberedValue(onHourShiftChange);
                     }
                     SettingToggles.settingToggle("Ignore 1-hour time differences",
                           "USB drives formatted with FAT/exFAT and some NAS shift file times by one hour when daylight saving time changes. Without this, all files would be copied again.",
                           ignoreHourShift,
                           false,
                           (Transform) onHourShiftChange,
                           composer,
                           24630,
                           8);
                     boolean enabled = ((SyncJob) jobState.getValue()).getEnabled();
                     Object onEnabledChange = composer.rememberedValue();
                     if (onEnabledChange == empty) {
                        onEnabledChange = new SyncJobSetter(jobState, (byte) 9);
                        composer.updateRememberedValue(onEnabledChange);
                     }
                     SettingToggles.settingToggle("Job is on",
                           "When off, the job never runs (not even on schedule) until you turn it on again.",
                           enabled,
                           false,
                           (Transform) onEnabledChange,
                           composer,
                           24630,
                           8);
                     composer.endGroup(false);
                  } else {
                     composer.startReplaceableGroup(-1366435364);
                     composer.endGroup(false);
                  }
                  // Closes the outer container node opened by the first startReusableNode.
                  composer.endGroup(true);
               } else {
                  composer.skipToGroupEnd();
               }
               return unit;
            }
         // Drop-down anchor: the label is whatever transform returns for the captured index, and
         // an arrow icon follows it.
         case 1:
            {
               Transform transform = (Transform) captured1;
               Integer index = (Integer) captured2;
               RowScope scope = (RowScope) p1;
               Composer composerArg = (Composer) p2;
               int flags = (Integer) p3;
               // Same skip test as id 0, held as an int of 1 or 0 and turned back into a boolean
               // for shouldExecute.
               int skippable = (flags & 0x11) != 16 ? 1 : zero;
               int dirty = flags & 1;
               ComposerImpl composer = (ComposerImpl) composerArg;
               if (composer.shouldExecute(dirty, skippable != 0)) {
                  TextComponents.text((String) transform.invoke(index), null, 0L, 0L, null, null, 0L, 0L, 0, false, 0, 0, null, composer,
                        0, 0, 262142);
                  ImageVector imageVector = ArrowDropDownIcons.cache;
                  if (imageVector == null) {
                     // The arrow is a triangle with corners (7,10), (12,15) and (17,10): it moves
                     // to (7,10), steps relatively by (5,5) and then (5,-5), and returns
                     // horizontally to x 7.
                     ImageVectorBuilder builder = new ImageVectorBuilder("Outlined.ArrowDropDown", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                     int fillType = FillTypes.DEFAULT;
                     long fillColor = ColorValues.BLACK;
                     SolidColor tint = new SolidColor(fillColor);
                     ArrayList nodes = new ArrayList<>(32);
                     nodes.add(new MoveTo(7.0F, 10.0F));
                     nodes.add(new RelativeLineTo(5.0F, 5.0F));
                     nodes.add(new RelativeLineTo(5.0F, -5.0F));
                     nodes.add(new HorizontalTo(7.0F));
                     nodes.add(ClosePath.INSTANCE);
                     ImageVectorBuilder.addPath(builder, nodes, tint);
                     imageVector = builder.build();
                     ArrowDropDownIcons.cache = imageVector;
                  }

                  IconPainter.paint(imageVector, null, null, 0L, composer, 48, 12);
               } else {
                  composer.skipToGroupEnd();
               }

               return unit;
            }
         // Item list: one remembered ItemsBuilder is reused on every recomposition.
         case 2:
            {
               Transform content = (Transform) captured1;
               ListItems itemsColumn = (ListItems) captured2;
               LayoutScope scope = (LayoutScope) p1;
               Composer composerArg = (Composer) p2;
               int flags = (Integer) p3;
               boolean skippable = (flags & 0x11) != 16;
               int dirty = flags & 1;
               ComposerImpl composer = (ComposerImpl) composerArg;
               if (composer.shouldExecute(dirty, skippable)) {
                  Object cached = composer.rememberedValue();
                  if (cached == empty) {
                     cached = new ItemsBuilder();
                     composer.updateRememberedValue(cached);
                  }

                  ItemsBuilder itemsBuilder = (ItemsBuilder) cached;
                  // Cleared before content runs, because content adds to this same builder;
                  // without the clear, each recomposition would append the items again after those
                  // of the previous pass.
                  itemsBuilder.items.clear();
                  content.invoke(itemsBuilder);
                  // Emits the freshly collected items into itemsColumn.
                  itemsBuilder.emit(itemsColumn, composer, 0);
               } else {
                  composer.skipToGroupEnd();
               }

               return unit;
            }
         case 3:
            {
               List jobs = (List) captured1;
               AppContext context = (AppContext) captured2;
               RowScope scope = (RowScope) p1;
               Composer composerArg = (Composer) p2;
               int flags = (Integer) p3;
               boolean skippable = (flags & 0x11) != 16;
               int dirty = flags & 1;
               ComposerImpl composer = (ComposerImpl) composerArg;
               if (composer.shouldExecute(dirty, skippable)) {
                  // The run button is only shown when at least one job is enabled
                  anyEnabled:
                  {
                     // An empty list skips the search and falls through to the empty group below.
                     // Otherwise the loop advances until it finds an enabled job, and reaching the
                     // end without one breaks out of the labelled block to that same empty group.
                     // Example: jobs [disabled, enabled] stops at the second element and shows the
                     // button.
                     if (jobs == null || !jobs.isEmpty()) {
                        Iterator iterator = jobs.iterator();
                        do {
                           if (!iterator.hasNext()) {
                              break anyEnabled;
                           }
                        } while (!((SyncJob) iterator.next()).getEnabled());
                        composer.startReplaceableGroup(273503972);
                        // Both inputs are checked with changedInstance, so a new list object or a
                        // new context rebuilds the SyncProducer.
                        boolean changed = composer.changedInstance(jobs) | composer.changedInstance(context);
                        Object onRun = composer.rememberedValue();
                        if (changed || onRun == empty) {
                           onRun = new SyncProducer(jobs, context);
                           composer.updateRememberedValue(onRun);
                        }
                        ThemeSurface.surface((Producer) onRun, null, false, null, null, null, SettingToggles.BUTTON_CONTENT, composer, 805306368, 510);
                        // The group is closed before the early return so that it stays balanced
                        // with the start above.
                        composer.endGroup(false);
                        return unit;
                     }
                  }
                  composer.startReplaceableGroup(274077689);
                  composer.endGroup(false);
               } else {
                  composer.skipToGroupEnd();
               }
               return unit;
            }
         // Animated offset modifier: there is no skip check, the whole body sits in one
         // replaceable group, and the result is whatever transform builds.
         case 4:
            {
               Producer valueFactory = (Producer) captured1;
               Transform transform = (Transform) captured2;
               Modifier modifier2 = (Modifier) p1;
               Composer composerArg = (Composer) p2;
               ComposerImpl composer = (ComposerImpl) composerArg;
               composer.startReplaceableGroup(759876635);
               // The remembered slots are read in a fixed order (target, animation, effect,
               // producer); reordering them or making one conditional would hand each call another
               // step's stored value.
               Object cachedTarget = composer.rememberedValue();
               if (cachedTarget == empty) {
                  // target wraps valueFactory as state and is created only once, so a different
                  // valueFactory passed on a later call is not picked up.
                  cachedTarget = StateFactory.fromProducer(valueFactory);
                  composer.updateRememberedValue(cachedTarget);
               }
               ReadOnlyState target = (ReadOnlyState) cachedTarget;
               Object cachedAnimation = composer.rememberedValue();
               // The animation starts from target's value at first composition and is created
               // once, with the default spring spec and a PackedOffset of ZERO as its threshold.
               if (cachedAnimation == empty) {
                  PackedOffset initial = (PackedOffset) target.getValue();
                  long packedValue = initial.packedValue;
                  AnimationSpec spring = AnimationDefaults.SPRING;
                  long zeroOffset = AnimationDefaults.ZERO;
                  PackedOffset threshold = new PackedOffset(zeroOffset);
                  cachedAnimation = new AnimateState(initial, spring, threshold, 8);
                  composer.updateRememberedValue(cachedAnimation);
               }
               AnimateState staticOffset = (AnimateState) cachedAnimation;
               boolean animationChanged = composer.changedInstance(staticOffset);
               Object cachedEffect = composer.rememberedValue();
               // The effect is rebuilt when a different AnimateState instance is seen, and
               // runEffect runs it with Unit as its key.
               if (animationChanged || cachedEffect == empty) {
                  cachedEffect = new AnimateEffect(target, staticOffset, null, (byte) 15);
                  composer.updateRememberedValue(cachedEffect);
               }
               ComposeHelpers.runEffect(composer, (ComposableContent) cachedEffect, unit);
               AnimationState animationState = staticOffset.internalState;
               boolean stateChanged = composer.changed(animationState);
               Object cachedProducer = composer.rememberedValue();
               // The producer handed to transform reads the animation's internal state and is
               // rebuilt when that state changes.
               if (stateChanged || cachedProducer == empty) {
                  cachedProducer = new StaticOffsetProducer(animationState, (byte) 4);
                  composer.updateRememberedValue(cachedProducer);
               }
               Modifier result = (Modifier) transform.invoke((Producer) cachedProducer);
               composer.endGroup(false);
               return result;
            }
         case 5:
            {
               Spannable spannable = (Spannable) captured1;
               TypefaceHolder holder = (TypefaceHolder) captured2;
               // Typeface span: the characters from start up to end in spannable receive a
               // TypefaceSpan for the font that the request resolves to.
               FontRequest req = (FontRequest) p1;
               int start = (Integer) p2;
               int end = (Integer) p3;
               FontFamily family = req.fontFamily;
               FontWeight requestedWeight = req.fontWeight;
               // Missing request attributes fall back to defaults before resolution: weight to
               // FontWeight.NORMAL, style value to 0 and synthesis value to 65535.
               FontWeight weight = requestedWeight == null ? FontWeight.NORMAL : requestedWeight;
               FontStyle style = req.fontStyle;
               int styleValue = style != null ? style.value : zero;
               FontSynthesis synthesis = req.fontSynthesis;
               int synthesisValue = synthesis != null ? synthesis.value : 65535;
               TypefaceState state = (TypefaceState) holder.state;
               // Resolution goes through the loader stored on the holder's state.
               ResolvedTypeface resolved = ((FontResolver) state.loader).resolve(family, weight, styleValue, synthesisValue);
               Typeface typeface;
               // When the result is not a ResolvedTypeface, it becomes the new head CacheNode of
               // state.cache, linked to the previous head, and that node's value is used.
               // Otherwise the resolved object's typeface field is used directly.
               if (!(resolved instanceof ResolvedTypeface)) {
                  CacheNode previous = state.cache;
                  Object value = (state.cache = new CacheNode(resolved, previous)).value;
                  typeface = (Typeface) value;
               } else {
                  Object loaded = resolved.typeface;
                  typeface = (Typeface) loaded;
               }
               spannable.setSpan(new TypefaceSpan(typeface, (byte) 1), start, end, 33);
               return unit;
            }
         // Any other id: a pointer-input modifier built from a remembered coroutine scope, a job
         // holder and handlers tied to key and channel.
         default:
            {
               StateSpec key = (StateSpec) captured1;
               ObservedKey channel = (ObservedKey) captured2;
               Modifier pointerModifier = (Modifier) p1;
               Composer composerArg = (Composer) p2;
               ComposerImpl composer = (ComposerImpl) composerArg;
               composer.startReplaceableGroup(-102778667);
               // The scope and the job state, which starts as null, are remembered once and kept
               // for as long as this group lives.
               Object scope = composer.rememberedValue();
               if (scope == empty) {
                  scope = ComposeHelpers.rememberCoroutineScope(composer);
                  composer.updateRememberedValue(scope);
               }

               CoroutineScope scope2 = (CoroutineScope) scope;
               Object job = composer.rememberedValue();
               if (job == empty) {
                  job = StateUtils.mutableStateOf(null);
                  composer.updateRememberedValue(job);
               }

               MutableValue jobRef = (MutableValue) job;
               // currentState is the state tied to key for this composer, and it takes part in the
               // handler's change check.
               MutableValue currentState = StateUtils.stateFor(key, composer);
               boolean channelChanged = composer.changed(channel);
               Object observer = composer.rememberedValue();
               // The observer is rebuilt when channel changes, and observe then ties it to channel
               // through the composer.
               if (channelChanged || observer == empty) {
                  observer = new AnimateEndContinuation(jobRef, channel, (byte) 8);
                  composer.updateRememberedValue(observer);
               }
               ComposeHelpers.observe(channel, (Transform) observer, composer);
               // Uses | rather than || so that every changed call runs each time; short-circuiting
               // would skip the later checks and their slot bookkeeping.
               boolean handlerChanged = composer.changedInstance(scope2) | composer.changed(channel) | composer.changed(currentState);
               Object handlerObj = composer.rememberedValue();
               if (handlerChanged || handlerObj == empty) {
                  handlerObj = new PointerHandler(scope2, jobRef, channel, currentState);
                  composer.updateRememberedValue(handlerObj);
               }
               // pointerInput is keyed on channel, and the handler captures scope, jobRef, channel
               // and currentState.
               Modifier pointerModifier2 = PointerInputs.pointerInput(modifier, channel, (PointerInputEventHandler) handlerObj);
               composer.endGroup(false);
               return pointerModifier2;
            }
      }
   }
}
