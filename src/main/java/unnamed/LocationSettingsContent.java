/*
 * Composable content for the location settings screen, with two variants in one class. Variant 0
 * lays out a padded box containing an inner box with a "Network locations" section. It adds a
 * "Picked folders" section, whose content is a variant 1 instance, when a picker launcher exists
 * or a PICKED location is stored. Variant 1 shows "None yet." when there are no picked locations,
 * then a folder row per location, then a text button if a launcher is given. Each variant calls
 * skipGroup when shouldExecute declines.
 */
package unnamed;

import kotlin.Unit;
import app.melromex.model.AppSettings;
import app.melromex.model.LocationConfig;
import app.melromex.model.LocationKind;

import java.util.ArrayList;

public final class LocationSettingsContent implements TriCombiner {
   /**
    * Null means no picker. Variant 0 hides the picked section only when this is null and no picked
    * location exists; variant 1 then omits the button.
    */
   public final PickerLauncher pickedFolder;
   public final ObservedState settings;
   /**
    * Variant 0 passes this to the network section; in variant 1 it is variant 0's extra state,
    * given to each row's FolderCallback.
    */
   public final EditableState scope;
   public final AppContext navigator;
   /**
    * Variant 0 holds an EditableState given to both sections; variant 1 holds the filtered list of
    * PICKED locations.
    */
   public final Object extra;
   public final byte variant;

   @Override
   public final Object invoke(Object arg1, Object arg2, Object arg3) {
      byte variant = this.variant;
      Unit unit = Unit.INSTANCE;
      EditableState scope = this.scope;
      Object extra = this.extra;
      switch (variant) {
         case 0: {
            EditableState extraState = (EditableState)extra;
            ColumnScope column = (ColumnScope)arg1;
            Composer composer = (Composer)arg2;
            int changedFlags = (Integer)arg3;
            // When neither bit of mask 6 is set, the composer is asked whether column changed,
            // recording 4 if it did and 2 if not.
            if ((changedFlags & 6) == 0) {
               changedFlags |= ((ComposerImpl)composer).changed(column) ? 4 : 2;
            }

            // Mask 0x13 keeps bits 1, 2 and 16. The result is 18 only with bits 2 and 16 set and
            // bit 1 clear: flags 18 or 22 give false, and 19 gives true.
            boolean shouldRender = (changedFlags & 0x13) != 18;
            int forced = changedFlags & 1;
            ComposerImpl composerImpl = (ComposerImpl)composer;
            if (composerImpl.shouldExecute(forced, shouldRender)) {
               ModifierCompanion companion = ModifierCompanion.instance;
               // The outer node fills the column's maximum size, takes the composer flag and is
               // padded by 16.
               Modifier outerModifier = ModifierOps.padding(ModifierOps.applyFlag(ModifierOps.scopeModifier(companion, column).fill(SizeOps.fillMax), ModifierOps.composerFlag(composerImpl), true), 16.0F);
               HorizontalAlignment start = Alignments.start;
               MeasurePolicy outerPolicy = BoxKt.boxMeasurePolicy(Arrangements.center, start, composerImpl, 48);
               int outerHash = Long.hashCode(composerImpl.compoundKeyHash);
               CompositionLocalMap outerLocals = composerImpl.currentCompositionLocalMap();
               Modifier outerMaterialized = ComposedModifierKt.materializeModifier(composerImpl, outerModifier);
               FactoryKey factory = ComposeNodes.factory;
               // When inserting, a new node is created; otherwise the existing one is reused. Each
               // startNode is closed by one end(true) at the bottom, inner node first.
               composerImpl.startNode();
               if (composerImpl.inserting) {
                  composerImpl.createNode(factory);
               } else {
                  composerImpl.useNode();
               }

               SetterKey measurePolicyKey = ComposeNodes.measurePolicy;
               // The outer node receives, in order, the measure policy, the composition locals,
               // the compound key hash, the initializer and the materialized modifier.
               ComposerOps.set(composerImpl, measurePolicyKey, outerPolicy);
               SetterKey densityKey = ComposeNodes.density;
               ComposerOps.set(composerImpl, densityKey, outerLocals);
               Integer outerHashValue = outerHash;
               SetterKey layoutDirectionKey = ComposeNodes.layoutDirection;
               ComposerOps.set(composerImpl, layoutDirectionKey, outerHashValue);
               Initializer initializer = ComposeNodes.initializer;
               ComposerOps.initialize(composerImpl, initializer);
               SetterKey modifierKey = ComposeNodes.modifier;
               ComposerOps.set(composerImpl, modifierKey, outerMaterialized);
               // The inner node is built the same way, sized by sizeIn with 0 and 820, with
               // content padded 16 and centered.
               Modifier innerModifier = SizeOps.sizeIn(companion, 0.0F, 820.0F, 1);
               MeasurePolicy innerPolicy = BoxKt.boxMeasurePolicy(new PaddingValues(16.0F, new SharedLambda((byte)7)), Alignments.center, composerImpl, 6);
               int innerHash = Long.hashCode(composerImpl.compoundKeyHash);
               CompositionLocalMap innerLocals = composerImpl.currentCompositionLocalMap();
               Modifier innerMaterialized = ComposedModifierKt.materializeModifier(composerImpl, innerModifier);
               composerImpl.startNode();
               if (composerImpl.inserting) {
                  composerImpl.createNode(factory);
               } else {
                  composerImpl.useNode();
               }

               ComposerOps.set(composerImpl, measurePolicyKey, innerPolicy);
               ComposerOps.set(composerImpl, densityKey, innerLocals);
               // setKeyHash takes the hash, its setter key and the initializer in one call, where
               // the outer node used separate steps.
               ComposerHelpers.setKeyHash(innerHash, composerImpl, layoutDirectionKey, composerImpl, initializer);
               ComposerOps.set(composerImpl, modifierKey, innerMaterialized);
               ObservedState settings = this.settings;
               SettingsSections.section("Network locations", null, SettingsSections.networkIcon(),
                     "NAS, Windows shares, other computers and servers you sync to or from",
                     ContentRenderer.composableLambda(18168234, new SyncSettingsContent(settings, (MutableValue) scope, (MutableValue) extraState), composerImpl), composerImpl, 27654, 2);
               // Keeps only locations of kind PICKED, in their stored order.
               Iterable locations = ((AppSettings)settings.getValue()).getLocations();
               ArrayList pickedLocations = new ArrayList<>();
               for (Object location : locations) {
                  if (((LocationConfig)location).getKind() == LocationKind.PICKED) {
                     pickedLocations.add(location);
                  }
               }

               PickerLauncher pickedFolder = this.pickedFolder;
               // The shown and hidden cases open groups with different keys; the hidden case emits
               // an empty group, so both paths occupy a group.
               if (pickedFolder == null && pickedLocations.isEmpty()) {
                  composerImpl.startGroup(-1156182942);
                  composerImpl.end(false);
               } else {
                  composerImpl.startGroup(-1157441852);
                  SettingsSections.section("Picked folders", null, FolderIcons.folderIcon(),
                        "Folders on USB drives, SD cards or in internal storage that MelroMex may use (chosen with the system folder picker)",
                        ContentRenderer.composableLambda(-1275177617, new LocationSettingsContent(pickedLocations, pickedFolder, this.navigator, settings, extraState), composerImpl), composerImpl, 27654, 2);
                  composerImpl.end(false);
               }

               composerImpl.end(true);
               composerImpl.end(true);
            } else {
               composerImpl.skipGroup();
            }

            return unit;
         }
         default: {
            ArrayList pickedLocations = (ArrayList)extra;
            ScopeReceiver receiver = (ScopeReceiver)arg1;
            Composer composer = (Composer)arg2;
            int changedFlags = (Integer)arg3;
            // Mask 0x11 keeps bits 1 and 16; only 16 alone makes shouldRender false.
            boolean shouldRender = (changedFlags & 0x11) != 16;
            int forced = 1 & changedFlags;
            ComposerImpl composerImpl = (ComposerImpl)composer;
            if (composerImpl.shouldExecute(forced, shouldRender)) {
               // Each case opens a group with its own key, closed by the end call after the if, so
               // the empty text and the list keep separate slots.
               if (pickedLocations.isEmpty()) {
                  composerImpl.startGroup(-1380009019);
                  SettingsSections.emptyText("None yet.", null, 0L, 0, composerImpl, 6, 14);
               } else {
                  composerImpl.startGroup(169414515);
               }

               composerImpl.end(false);
               composerImpl.startGroup(-1380007130);
               int size = pickedLocations.size();
               EmptySentinel empty = RememberDefaults.empty;
               for (int index = 0; index < size; index++) {
                  LocationConfig config = (LocationConfig)pickedLocations.get(index);
                  ImageVector icon = FolderIcons.folderIcon();
                  ArrayList details = FolderRowKt.detailLines(this.settings, config);
                  // The callback is rebuilt only when config is a changed instance or nothing has
                  // been remembered yet; otherwise the stored FolderCallback is reused.
                  boolean configChanged = composerImpl.changedInstance(config);
                  Object callback = composerImpl.rememberedValue();
                  if (configChanged || callback == empty) {
                     callback = new FolderCallback(config, scope, (byte)2);
                     composerImpl.updateRememberedValue(callback);
                  }

                  FolderRowKt.folderRow(config, icon, "Picked folder", details, null, (Producer)callback, composerImpl,
                        LocationConfig.$stable | 0x6180);
               }

               composerImpl.end(false);
               PickerLauncher pickedFolder = this.pickedFolder;
               if (pickedFolder != null) {
                  composerImpl.startGroup(-1379999171);
                  boolean launcherChanged = composerImpl.changedInstance(pickedFolder);
                  AppContext navigator = this.navigator;
                  // The non-short-circuit | makes both changedInstance calls run on every pass.
                  boolean anyChanged = launcherChanged | composerImpl.changedInstance(navigator);
                  Object onClick = composerImpl.rememberedValue();
                  if (anyChanged || onClick == empty) {
                     // The click handler is a SwitchTask with byte 18, built from the launcher and
                     // the navigator.
                     onClick = new SwitchTask(pickedFolder, navigator, (byte)18);
                     composerImpl.updateRememberedValue(onClick);
                  }

                  TextButtonKt.textButton((Producer)onClick, null, false, null, null, null, null, ContentRenderer.emptyContent, composerImpl, 805306368, 510);
                  composerImpl.end(false);
                  return unit;
               }

               // With no launcher, an empty group with its own key still fills this position.
               composerImpl.startGroup(170327155);
               composerImpl.end(false);
               return unit;
            }

            composerImpl.skipGroup();
            return unit;
         }
      }
   }

   /**
    * Variant 1 constructor: extra is the picked location list, and scope is the state the rows'
    * callbacks receive.
    */
   public LocationSettingsContent(ArrayList extra, PickerLauncher pickedFolder, AppContext navigator, ObservedState settings, EditableState scope) {
      this.variant = 1;
      this.extra = extra;
      this.pickedFolder = pickedFolder;
      this.navigator = navigator;
      this.settings = settings;
      this.scope = scope;
   }

   /**
    * Variant 0 constructor; the EditableState passed as settings is stored in the ObservedState
    * field.
    */
   public LocationSettingsContent(PickerLauncher pickedFolder, EditableState settings, EditableState scope, EditableState extra, AppContext navigator) {
      this.variant = 0;
      this.pickedFolder = pickedFolder;
      this.settings = settings;
      this.scope = scope;
      this.extra = extra;
      this.navigator = navigator;
   }
}
