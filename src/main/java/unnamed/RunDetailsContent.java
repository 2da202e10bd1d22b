/*
 * Builds the UI for one run record in one of three layouts chosen by kind, emitting layout nodes
 * and text through the composer it receives. Kind 0 is a column of labeled detail rows. Kind 1 is
 * a card tinted by the run's status color, with a kind 0 instance as its content. Any other kind
 * is a compact list row. Each branch first checks the change flags in the third argument and then
 * either composes or skips the whole group; nested layout nodes it opens must be closed by
 * end(true) in reverse order. Optional sections use replace groups with distinct keys for the
 * shown and hidden branches.
 */
package unnamed;

import kotlin.Unit;
import app.melromex.model.RunRecord;
import app.melromex.model.RunStatus;
import app.melromex.model.SyncStats;

import java.time.format.DateTimeFormatter;

public final class RunDetailsContent implements TriCombiner {

   public final byte kind; // 0 details column, 1 status card, other values compact row
   /**
    * Read afresh on every invoke, so all text reflects the record's current values.
    */
   public final RunRecord run;


   public RunDetailsContent(RunRecord runRecord, byte kind) {
      this.kind = kind;
      this.run = runRecord;
   }

   /**
    * p0 is the layout scope, p1 the composer and p2 the boxed change flags; every branch returns
    * the Unit value.
    */
   @Override
   public final Object invoke(Object p0, Object p1, Object p2) {
      byte kind = this.kind;
      HorizontalArrangement arrangement = Arrangements.START;
      EmptyModifier spacing = EmptyModifier.INSTANCE;
      kotlin.Unit unit = UnitValue.INSTANCE;
      RunRecord run = this.run;
      switch (kind) {
         case 0: {
            ContentScope scope = (ContentScope) p0;
            UiComposer composer = (UiComposer) p1;
            int intValue = (Integer) p2;
            scope.getClass();
            // changed is false only when bit 16 is set and bit 1 is clear: flags of 16 give false,
            // while 17 or 0 give true. shouldCompose takes this together with bit 1 and decides
            // whether to emit or skip.
            boolean changed = (intValue & 17) != 16;
            int changedBits = intValue & 1;
            UiComposerImpl composerImpl = (UiComposerImpl) composer;
            if (composerImpl.shouldCompose(changedBits, changed)) {
               // The outer column gets 16 of padding and full width, and its children are
               // start-aligned and spaced 4 apart.
               ModifierChain paddedModifier = UiConversions.padding(spacing, 16.0f).then(SizeModifiers.FILL_MAX_WIDTH);
               ColumnMeasurePolicy columnPolicy = ColumnLayout.measurePolicy(new SpacedArrangement(4.0f, new AlignmentRule((byte) 7)), Alignments.HORIZONTAL_START, composerImpl, 6);
               // The compound key hash and current locals are captured before the node is opened
               // so they can be written onto it.
               int hashCode = Long.hashCode(composerImpl.compoundKeyHash);
               MapSnapshot snapshot = composerImpl.currentLocals();
               ModifierChain composedModifier = UiFactory.materializeModifier(composerImpl, paddedModifier);
               NodeFactory.COMPANION.getClass();
               NodeConstructor updater = NodeOps.CONSTRUCTOR;
               // Creates a node only while the composer is inserting and otherwise reuses the
               // existing one. Either way, the setters below then write the measure policy,
               // locals, hash and modifier.
               composerImpl.startReusableNode();
               if (composerImpl.inserting) {
                  composerImpl.createNode(updater);
               } else {
                  composerImpl.useNode();
               }
               NodeSetter setIndicator = NodeOps.SET_MEASURE_POLICY;
               NodeUpdater.set(composerImpl, setIndicator, columnPolicy);
               NodeSetter setSnapshot = NodeOps.SET_LOCALS;
               NodeUpdater.set(composerImpl, setSnapshot, snapshot);
               Integer hashCodeBoxed = hashCode;
               NodeSetter setHashCode = NodeOps.SET_COMPOSITE_HASH;
               NodeUpdater.set(composerImpl, setHashCode, hashCodeBoxed);
               HashApplier reconcile = NodeOps.APPLY_HASH;
               NodeUpdater.apply(composerImpl, reconcile);
               NodeSetter setModifier = NodeOps.SET_MODIFIER;
               NodeUpdater.set(composerImpl, setModifier, composedModifier);
               // An inner, vertically centered row holds the status icon, a 12-wide spacer and the
               // status label.
               RowMeasurePolicy columnCompose = RowLayout.measurePolicy(arrangement, Alignments.VERTICAL_CENTER, composerImpl, 48);
               int hashCode1 = Long.hashCode(composerImpl.compoundKeyHash);
               MapSnapshot composedModifier1 = composerImpl.currentLocals();
               ModifierChain spacedModifier = UiFactory.materializeModifier(composerImpl, spacing);
               composerImpl.startReusableNode();
               if (composerImpl.inserting) {
                  composerImpl.createNode(updater);
               } else {
                  composerImpl.useNode();
               }
               NodeUpdater.set(composerImpl, setIndicator, columnCompose);
               NodeUpdater.set(composerImpl, setSnapshot, composedModifier1);
               TextHelpers.setCompositeHash(hashCode1, composerImpl, setHashCode, composerImpl, reconcile);
               NodeUpdater.set(composerImpl, setModifier, spacedModifier);
               RunStatus runStatus = run.getStatus();
               // The third argument is true only for a RUNNING status.
               RunWidgets.statusIcon(runStatus, 0.0f, runStatus == RunStatus.RUNNING, composerImpl, 0);
               Spacers.spacer(composerImpl, SizeModifiers.width(spacing, 12.0f));
               String content = run.getStatus().getLabel();
               TextStyleSpec style = ((TypographySet) composerImpl.consume(TypographyLocal.CURRENT)).emphasisStyle;
               TextViews.text(content, null, 0L, 0L, null, null, 0L, 0L, 0, false, 0, 0, style, composerImpl, 0, 0, 131070);
               // Closes the header row node opened above.
               composerImpl.end(true);
               // The message appears only when it is not blank. The two replace-group keys let the
               // composer tell the shown branch from the empty one on later passes.
               if (!TextChecks.isBlank(run.getMessage())) {
                  composerImpl.startReplaceGroup(976327919);
                  String content1 = run.getMessage();
                  TextViews.text(content1, null, 0L, 0L, null, null, 0L, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
               } else {
                  composerImpl.startReplaceGroup(201408834);
               }
               composerImpl.end(false);
               // The mode row reads the mode label, then " · ", then the short form.
               String value = StringJoins.concat3(run.getMode().getLabel(), " · ", run.getMode().getShort());
               ThemeRenderer.detailRow("Mode", value, composerImpl, 6);
               long time = run.getStartedAt();
               DateTimeFormatter timeFormatter = TimeFormats.FORMATTER;
               // The Started row joins the formatted start time and the trigger label with " · ".
               String time1 = TextHelpers.concat3(TimeFormats.format(time), " · ", run.getTrigger().getLabel());
               ThemeRenderer.detailRow("Started", time1, composerImpl, 6);
               RunStatus runStatus1 = run.getStatus();
               // An INTERRUPTED run is labeled Last activity and any other status Finished, even
               // when the value below ends up coming from the heartbeat.
               String label = runStatus1 == RunStatus.INTERRUPTED ? "Last activity" : "Finished";
               String value1;
               // A positive finish time is shown formatted. A value of zero or less instead gives
               // the Still running text wrapping the formatted heartbeat time.
               if (run.getFinishedAt() > 0L) {
                  value1 = TimeFormats.format(run.getFinishedAt());
               } else {
                  value1 = TextHelpers.concat3("Still running (last activity ", TimeFormats.format(run.getHeartbeatAt()), ")");
               }
               ThemeRenderer.detailRow(label, value1, composerImpl, 0);
               if (run.getFinishedAt() > 0) {
                  composerImpl.startReplaceGroup(976346120);
                  // The duration is the timestamp difference divided by 1000 and truncated:
                  // started 1,000,000 and finished 1,095,500 give 95,500 / 1000 = 95.
                  String value2 = ValueFormats.formatDuration((run.getFinishedAt() - run.getStartedAt()) / 1000);
                  ThemeRenderer.detailRow("Duration", value2, composerImpl, 6);
               } else {
                  composerImpl.startReplaceGroup(202027842);
               }
               composerImpl.end(false);
               SyncStats stats = run.getStats();
               // Builds the totals line, for example "3 new · 1 updated · 0 deleted · 0 conflicts
               // · 2 errors ·" followed by the formatted byte count and "copied".
               String value3 = stats.getCopied() + " new · " + stats.getUpdated() + " updated · " + stats.getDeleted() + " deleted · " + stats.getConflicts() + " conflicts · " + stats.getErrors() + " errors · " + ValueFormats.formatBytes(stats.getBytesCopied()) + " copied";
               ThemeRenderer.detailRow("Total", value3, composerImpl, 6);
               // Closes the outer column node.
               composerImpl.end(true);
            } else {
               // Nothing relevant changed, so the group's previously emitted content is kept.
               composerImpl.skipToGroupEnd();
            }
            return unit;
         }
         case 1: {
            CardScope cardScope = (CardScope) p0;
            UiComposer composer2 = (UiComposer) p1;
            int intValue2 = (Integer) p2;
            cardScope.getClass();
            boolean changed2 = (intValue2 & 17) != 16;
            int changedBits2 = intValue2 & 1;
            UiComposerImpl composerImpl = (UiComposerImpl) composer2;
            if (composerImpl.shouldCompose(changedBits2, changed2)) {
               ColorValue statusColor = RunWidgets.statusColors(run.getStatus(), composerImpl).color;
               // The card background is the status color at 0.1 alpha, passed through
               // surfaceColor. A new kind 0 instance bound to the same run is wrapped under a
               // fixed key as the card's content.
               UiFactory.card(null, null, ThemeSurface.surfaceColor(ColorValue.withAlpha(0.1f, statusColor.value), composerImpl), null, ContentRenderer.wrap(2127101674, new RunDetailsContent(run, (byte) 0), composerImpl), composerImpl, 196608, 27);
            } else {
               composerImpl.skipToGroupEnd();
            }
            return unit;
         }
         default: {
            ContentScope scope = (ContentScope) p0;
            UiComposer composer3 = (UiComposer) p1;
            int intValue3 = (Integer) p2;
            scope.getClass();
            boolean changed3 = (intValue3 & 17) != 16;
            int changedBits3 = intValue3 & 1;
            UiComposerImpl composerImpl = (UiComposerImpl) composer3;
            if (composerImpl.shouldCompose(changedBits3, changed3)) {
               // The compact row gets 14 of padding, with its children aligned to the top.
               ModifierChain paddedModifier = UiConversions.padding(spacing, 14.0f);
               RowMeasurePolicy columnCompose = RowLayout.measurePolicy(arrangement, Alignments.VERTICAL_TOP, composerImpl, 48);
               int hashCode = Long.hashCode(composerImpl.compoundKeyHash);
               MapSnapshot snapshot = composerImpl.currentLocals();
               ModifierChain composedModifier = UiFactory.materializeModifier(composerImpl, paddedModifier);
               NodeFactory.COMPANION.getClass();
               NodeConstructor updater = NodeOps.CONSTRUCTOR;
               composerImpl.startReusableNode();
               if (composerImpl.inserting) {
                  composerImpl.createNode(updater);
               } else {
                  composerImpl.useNode();
               }
               NodeSetter setIndicator = NodeOps.SET_MEASURE_POLICY;
               NodeUpdater.set(composerImpl, setIndicator, columnCompose);
               NodeSetter setSnapshot = NodeOps.SET_LOCALS;
               NodeUpdater.set(composerImpl, setSnapshot, snapshot);
               Integer hashCodeBoxed = hashCode;
               NodeSetter setHashCode = NodeOps.SET_COMPOSITE_HASH;
               NodeUpdater.set(composerImpl, setHashCode, hashCodeBoxed);
               HashApplier reconcile = NodeOps.APPLY_HASH;
               NodeUpdater.apply(composerImpl, reconcile);
               NodeSetter setModifier = NodeOps.SET_MODIFIER;
               NodeUpdater.set(composerImpl, setModifier, composedModifier);
               RunStatus runStatus = run.getStatus();
               RunWidgets.statusIcon(runStatus, 0.0f, runStatus == RunStatus.RUNNING, composerImpl, 0);
               Spacers.spacer(composerImpl, SizeModifiers.width(spacing, 14.0f));
               // Weight 1 with fill lets the text column take the width left over after the icon
               // and spacer.
               WeightModifier size = new WeightModifier(1.0f, true);
               ColumnMeasurePolicy columnPolicy = ColumnLayout.measurePolicy(new SpacedArrangement(2.0f, new AlignmentRule((byte) 7)), Alignments.HORIZONTAL_START, composerImpl, 6);
               int hashCode1 = Long.hashCode(composerImpl.compoundKeyHash);
               MapSnapshot snapshot1 = composerImpl.currentLocals();
               ModifierChain sizedModifier = UiFactory.materializeModifier(composerImpl, size);
               composerImpl.startReusableNode();
               if (composerImpl.inserting) {
                  composerImpl.createNode(updater);
               } else {
                  composerImpl.useNode();
               }
               NodeUpdater.set(composerImpl, setIndicator, columnPolicy);
               NodeUpdater.set(composerImpl, setSnapshot, snapshot1);
               TextHelpers.setCompositeHash(hashCode1, composerImpl, setHashCode, composerImpl, reconcile);
               NodeUpdater.set(composerImpl, setModifier, sizedModifier);
               // The title row holds the job name weighted to take the remaining width, an 8-wide
               // spacer, then the status label tinted with the status color.
               RowMeasurePolicy columnCompose2 = RowLayout.measurePolicy(arrangement, Alignments.VERTICAL_CENTER, composerImpl, 48);
               int hashCode2 = Long.hashCode(composerImpl.compoundKeyHash);
               MapSnapshot snapshot2 = composerImpl.currentLocals();
               ModifierChain spacedModifier = UiFactory.materializeModifier(composerImpl, spacing);
               composerImpl.startReusableNode();
               if (composerImpl.inserting) {
                  composerImpl.createNode(updater);
               } else {
                  composerImpl.useNode();
               }
               NodeUpdater.set(composerImpl, setIndicator, columnCompose2);
               NodeUpdater.set(composerImpl, setSnapshot, snapshot2);
               TextHelpers.setCompositeHash(hashCode2, composerImpl, setHashCode, composerImpl, reconcile);
               NodeUpdater.set(composerImpl, setModifier, spacedModifier);
               String jobName = run.getJobName();
               LocalKey typographyKey = TypographyLocal.CURRENT;
               TextStyleSpec titleStyle = ((TypographySet) composerImpl.consume(typographyKey)).titleStyle;
               TextViews.text(jobName, new WeightModifier(1.0f, false), 0L, 0L, null, null, 0L, 0L, 2, false, 1, 0, titleStyle, composerImpl, 0, 24960, 110588);
               Spacers.spacer(composerImpl, SizeModifiers.width(spacing, 8.0f));
               long statusColor = RunWidgets.statusColors(run.getStatus(), composerImpl).color.value;
               String content3 = run.getStatus().getLabel();
               TextViews.text(content3, null, statusColor, 0L, null, null, 0L, 0L, 0, false, 0, 0, ((TypographySet) composerImpl.consume(typographyKey)).labelStyle, composerImpl, 0, 0, 131066);
               // Closes the title row, returning to the text column.
               composerImpl.end(true);
               long instant = run.getStartedAt();
               DateTimeFormatter timeFormatter = TimeFormats.FORMATTER;
               String instant1 = TimeFormats.format(instant);
               String content2;
               // A finished run reads as Started, the start time, then " · finished", the finish
               // time and the duration in parentheses. An unfinished run ends in " · running"
               // instead.
               if (run.getFinishedAt() > 0L) {
                  content2 = StringJoins.concat5(" · finished ", TimeFormats.format(run.getFinishedAt()), " (", ValueFormats.formatDuration((run.getFinishedAt() - run.getStartedAt()) / 1000), ")");
               } else {
                  content2 = " · running";
               }
               String value = TextHelpers.concat3("Started ", instant1, content2);
               // Two secondary lines follow: the start and finish summary, then the trigger and
               // mode labels joined by " · ".
               RunWidgets.secondaryLine(value, null, 0L, 0, composerImpl, 0, 14);
               String value2 = StringJoins.concat3(run.getTrigger().getLabel(), " · ", run.getMode().getLabel());
               RunWidgets.secondaryLine(value2, null, 0L, 0, composerImpl, 0, 14);
               // The message appears only when it is not blank, under its own pair of
               // replace-group keys.
               if (!TextChecks.isBlank(run.getMessage())) {
                  composerImpl.startReplaceGroup(-2126313450);
                  String content4 = run.getMessage();
                  TextViews.text(content4, null, 0L, 0L, null, null, 0L, 0L, 2, false, 3, 0, ((TypographySet) composerImpl.consume(typographyKey)).bodyStyle, composerImpl, 0, 24960, 110590);
               } else {
                  composerImpl.startReplaceGroup(-2126210623);
               }
               composerImpl.end(false);
               // Closes the text column and then the outer row, in reverse order of opening.
               composerImpl.end(true);
               composerImpl.end(true);
            } else {
               composerImpl.skipToGroupEnd();
            }
            return unit;
         }
      }
   }
}
