/*
 * Fills a lazy grid (ListScope) with a storage-location list. The list holds an IntroContent item,
 * rows for the device's storage roots plus six standard public folders, a desktop-only item, a
 * section of picked locations, a section of network locations, and a final item bound to
 * errorState. Device roots come from mounted StorageManager volumes, whose paths are found through
 * getDirectory on API 30 and above and by matching app-specific external directories below that.
 * When no volume yields a path, the primary external storage directory is used instead. All three
 * row sections receive the same selection, filter, sortOrder and settingsState holders, passed
 * through to LocationRowContent.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;

import app.melromex.model.AppSettings;
import app.melromex.model.LocationConfig;
import app.melromex.model.LocationKind;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Objects;

public final class StorageLocationsLoader implements Transform {

    /**
     * These holders are only stored here and forwarded unchanged to the content blocks that invoke
     * builds.
     */
    public final AndroidPlatform env;
    public final AppContext pathResolver;
    public final MutableValue appSettings;
    public final MutableValue errorState;
    public final PickedFolderHandler pickedHandler;
    public final kotlinx.coroutines.CoroutineScope deviceType;
    public final MutableValue selection;
    public final MutableValue filter;
    public final MutableValue sortOrder;
    public final MutableFloat settingsState;
    public final MutableValue pendingState;

    public StorageLocationsLoader(AndroidPlatform env,
                                  PickedFolderHandler pickedHandler,
                                  kotlinx.coroutines.CoroutineScope deviceType,
                                  AppContext pathResolver,
                                  MutableValue selection,
                                  MutableValue filter,
                                  MutableValue sortOrder,
                                  MutableFloat settingsState,
                                  MutableValue pendingState,
                                  MutableValue appSettings,
                                  MutableValue errorState) {
        this.env = env;
        this.pickedHandler = pickedHandler;
        this.deviceType = deviceType;
        this.pathResolver = pathResolver;
        this.selection = selection;
        this.filter = filter;
        this.sortOrder = sortOrder;
        this.settingsState = settingsState;
        this.pendingState = pendingState;
        this.appSettings = appSettings;
        this.errorState = errorState;
    }

    @Override
    public Object invoke(Object receiver) {
        ListScope grid = (ListScope) receiver;
        ListScope.item(
                grid, null,
                new ComposableBlock(
                        -1888668933, true, new IntroContent(this.env, (byte) 1)
                ), 3);
        // Collects one StorageRoot per mounted volume that has a usable path.
        ArrayList list = new ArrayList();
        Context context = this.env.app;
        StorageManager storageManager = context.getSystemService(StorageManager.class);
        ArrayList externalDirs = ArrayUtils.filterNotNull(context.getExternalFilesDirs(null));
        ArrayList roots = new ArrayList();
        Iterator dirIterator = externalDirs.iterator();

        // Cuts each app-specific external directory back to the volume root before
        // "/Android/data/"; for example, "/storage/ABCD-1234/Android/data/x/files" becomes
        // "/storage/ABCD-1234". A path without the marker, or with the marker at index 0, yields
        // an empty string and is skipped.
        while (dirIterator.hasNext()) {
            String path = ((File) dirIterator.next()).getAbsolutePath();
            int indexOfAndroid = StringUtils.indexOf(path, "/Android/data/", 0, false, 6);
            String existing = "";
            if (indexOfAndroid != -1) {
                existing = path.substring(0, indexOfAndroid);
            }

            if (existing.length() <= 0) {
                existing = null;
            }

            if (existing != null) {
                roots.add(existing);
            }
        }

        // With no StorageManager, no volume rows are added and only the fallback below supplies a
        // device root.
        if (storageManager != null) {
            Iterable storageVolumes = storageManager.getStorageVolumes();
            if (storageVolumes != null) {
                Iterator volumeIterator = storageVolumes.iterator();
                while (true) {
                    if (!volumeIterator.hasNext()) {
                        break;
                    }

                    StorageVolume vol = (StorageVolume) volumeIterator.next();
                    // Only volumes in the "mounted" or "mounted_ro" state are listed.
                    if (!Checks.areEqual(vol.getState(), "mounted") && !Checks.areEqual(vol.getState(), "mounted_ro")) {
                        continue;
                    }

                    String mount = null;
                    // On API 30 and above, the volume's own directory gives the path. Below that
                    // level, a secondary volume takes the first collected root whose path contains
                    // the volume UUID, and the primary volume uses the external storage directory.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        File directory = vol.getDirectory();
                        if (directory != null) {
                            mount = directory.getAbsolutePath();
                        }
                    } else if (!vol.isPrimary()) {
                        String match = null;
                        Iterator rootIterator = roots.iterator();
                        while (rootIterator.hasNext()) {
                            String p = (String) rootIterator.next();
                            String uuid = vol.getUuid();
                            if (uuid != null && StringUtils.contains(p, uuid, false)) {
                                match = p;
                                break;
                            }
                        }

                        mount = match;
                    } else {
                        mount = Environment.getExternalStorageDirectory().getAbsolutePath();
                    }

                    // Volumes whose path could not be found are skipped.
                    if (mount != null) {
                        String desc = vol.getDescription(context);
                        // A primary volume is INTERNAL; otherwise a description containing "USB"
                        // makes it USB, and any other volume is SD_CARD. Only INTERNAL rows carry
                        // the all-files-access hint.
                        StorageLocation kind = vol.isPrimary()
                                ? StorageLocation.INTERNAL : (StringUtils.contains(desc, "USB", true)
                                ? StorageLocation.USB : StorageLocation.SD_CARD);
                        // A non-primary volume with a null description throws here through
                        // requireNonNull.
                        list.add(
                                new StorageRoot(
                                        Objects.requireNonNull(
                                                vol.isPrimary() ? "Internal storage" : desc
                                        ),
                                        mount,
                                        kind,
                                        kind == StorageLocation.INTERNAL
                                                ? "Needs “All files access”" : ""
                                )
                        );
                    }
                }
            }
        }

        // Guarantees at least one device root: when no volume produced a row, the primary external
        // storage directory is listed as internal storage.
        if (list.isEmpty()) {
            list.add(
                    new StorageRoot(
                            "Internal storage",
                            Objects.requireNonNull(
                                    Environment.getExternalStorageDirectory().getAbsolutePath()
                            ),
                            StorageLocation.INTERNAL,
                            ""
                    )
            );
        }

        // Six standard public directories are always appended, each as a FOLDER root.
        Iterable folders = Checks.listOf(
                new kotlin.Pair[]{
                        new kotlin.Pair("Camera (DCIM)", Environment.DIRECTORY_DCIM),
                        new kotlin.Pair("Pictures", Environment.DIRECTORY_PICTURES),
                        new kotlin.Pair("Documents", Environment.DIRECTORY_DOCUMENTS),
                        new kotlin.Pair("Downloads", Environment.DIRECTORY_DOWNLOADS),
                        new kotlin.Pair("Music", Environment.DIRECTORY_MUSIC),
                        new kotlin.Pair("Movies", Environment.DIRECTORY_MOVIES)
                }
        );

        ArrayList fixedRoots = new ArrayList<>(Checks.collectionSizeOrDefault(folders, 10));
        Iterator folderIterator = folders.iterator();

        while (folderIterator.hasNext()) {
            kotlin.Pair it = (kotlin.Pair) folderIterator.next();
            String label = (String) it.getFirst();
            String directoryType = (String) it.getSecond();
            fixedRoots.add(new StorageRoot(label, Objects.requireNonNull(Environment.getExternalStoragePublicDirectory(directoryType).getAbsolutePath()), StorageLocation.FOLDER, ""));
        }

        // Device roots come first, so the de-duplication below keeps a volume over a folder that
        // has the same path.
        ArrayList allRoots = ListUtils.plus(list, fixedRoots);

        // Keeps only the first root for each path and preserves the list order.
        HashSet seenPaths = new HashSet();
        ArrayList uniqueRoots = new ArrayList();

        for (Object element : allRoots) {
            if (seenPaths.add(((StorageRoot) element).path)) {
                uniqueRoots.add(element);
            }
        }

        // Each section gets its own key selector, item type function and LocationRowContent, which
        // differ only by their byte argument and item list.
        grid.items(
                uniqueRoots.size(),
                new IndexedKeyFunction(new ItemKeySelector((byte) 26), uniqueRoots, (byte) 2),
                new ItemTypeFunction(uniqueRoots, (byte) 1),
                new ComposableBlock(
                        802480018, true, new LocationRowContent(
                        uniqueRoots, this.deviceType, this.pathResolver,
                        this.selection, this.filter, this.sortOrder,
                        this.settingsState, (byte) 1)
                )
        );
        // This item is added only when the platform is DESKTOP.
        if (this.env.platform == PlatformKind.DESKTOP) {
            ListScope.item(
                    grid, null,
                    new ComposableBlock(
                            -779358336, true, new StateBoundContent(this.pendingState, (byte) 0)
                    ), 3);
        }

        // Picked locations are the configured locations whose kind is PICKED.
        Iterator locationIterator = ((AppSettings) this.appSettings.getValue()).getLocations().iterator();
        ArrayList pickedLocations = new ArrayList();

        while (locationIterator.hasNext()) {
            Object element = locationIterator.next();
            if (((LocationConfig) element).getKind() == LocationKind.PICKED) {
                pickedLocations.add(element);
            }
        }

        // The section appears when a handler exists or there is at least one picked location. Its
        // header comes first, then the rows, and the sync item is added last, only when there is a
        // handler.
        if (this.pickedHandler != null || !pickedLocations.isEmpty()) {
            ListScope.item(grid, null, StaticContent.PICKED_HEADER, 3);
            grid.items(
                    pickedLocations.size(),
                    new IndexedKeyFunction(new ItemKeySelector((byte) 27), pickedLocations, (byte) 3),
                    new ItemTypeFunction(pickedLocations, (byte) 2),
                    new ComposableBlock(
                            802480018, true, new LocationRowContent(
                            pickedLocations, this.deviceType, this.pathResolver,
                            this.selection, this.filter, this.sortOrder,
                            this.settingsState, (byte) 2)
                    )
            );
            if (this.pickedHandler != null) {
                PickedFolderHandler handler = this.pickedHandler;

                ListScope.item(
                        grid, null,
                        new ComposableBlock(
                                -724499602, true,
                                new SyncJobComposable(
                                        handler, this.pathResolver, this.deviceType,
                                        this.selection, this.filter, this.sortOrder,
                                        this.settingsState)),
                        3);
            }
        }

        // The network header and the final errorState item are always added, even when no location
        // reports a network kind.
        ListScope.item(grid, null, StaticContent.NETWORK_HEADER, 3);

        Iterator networkLocations = ((AppSettings) this.appSettings.getValue()).getLocations().iterator();

        ArrayList filtered = new ArrayList();
        while (networkLocations.hasNext()) {
            Object element = networkLocations.next();
            if (((LocationConfig) element).getKind().getNetwork()) {
                filtered.add(element);
            }
        }

        grid.items(filtered.size(),
                new IndexedKeyFunction(new ItemKeySelector((byte) 28), filtered, (byte) 1),
                new ItemTypeFunction(filtered, (byte) 0),
                new ComposableBlock(
                        802480018, true,
                        new LocationRowContent(
                                filtered, this.deviceType,
                                this.pathResolver, this.selection, this.filter,
                                this.sortOrder, this.settingsState, (byte) 0)
                ));
        ListScope.item(
                grid, null,
                new ComposableBlock(
                        1928528579, true, new StateBoundContent(this.errorState, (byte) 1)
                ), 3);
        // All content is added to grid as a side effect; the return value carries nothing.
        return UnitValue.INSTANCE;
    }
}
