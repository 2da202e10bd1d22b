/*
 * Implements RemoteFileSystem over Android's Storage Access Framework for the single document tree
 * named by the LocationConfig path. Document operations turn an id into a tree-scoped URI through
 * buildDocumentUri, then call ContentResolver or DocumentsContract. Query rows pass through
 * entryFromCursor, which relies on the column order of the shared projection. When the tree
 * belongs to the external storage provider, ids are treated as paths such as "volume:dir/file", so
 * children, display paths, breadcrumbs and moves are worked out from strings instead of extra
 * queries. Depending on the method, failures are either reported through ErrorLog.fail or returned
 * as null.
 */
package unnamed;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;

import app.melromex.android.MelroMexApplication;
import app.melromex.model.LocationConfig;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class SafFileSystem implements RemoteFileSystem {
    public final LocationConfig config;
    public final ContentResolver resolver;
    public final Uri treeUri;
    public final String rootDocumentId;
    /**
     * True only for trees from the external storage provider; it gates every string-based id
     * shortcut below.
     */
    public final boolean externalStorage;
    /**
     * The column order is fixed: entryFromCursor reads these columns by index 0 to 4, so
     * reordering them breaks every entry.
     */
    public final String[] projection;

    public SafFileSystem(MelroMexApplication app, LocationConfig config) {
        this.config = config;

        ContentResolver resolver = app.getContentResolver();
        // The getClass() calls act as null checks that throw NullPointerException at this point
        // instead of later.
        resolver.getClass();
        this.resolver = resolver;

        String path = config.getPath();
        Uri uri = Uri.parse(path);
        uri.getClass();
        this.treeUri = uri;

        // Each document id the class builds or accepts is resolved relative to this root and the
        // tree URI.
        String documentId = DocumentsContract.getTreeDocumentId(uri);
        documentId.getClass();
        this.rootDocumentId = documentId;

        this.externalStorage = Checks.areEqual(uri.getAuthority(), "com.android.externalstorage.documents");

        this.projection = new String[]{
            "document_id",
            "_display_name",
            "mime_type",
            "_size",
            "last_modified"
        };
    }

    /**
     * Rejects names that are blank, "." or "..", or that contain '/', '\\' or a control character
     * below 32; e.g. "a/b" is flagged at index 1 and reported through ErrorLog.fail.
     */
    public static void validateName(String name) {
        name.getClass();
        boolean invalid = StringUtils.isBlank(name)
            || name.equals(".")
            || name.equals("..");
        if (!invalid) {
            int i = 0;
            while (i < name.length()) {
                char c = name.charAt(i);
                if (c == '/' || c == '\\' || (int)c < 32) {
                    invalid = true;
                    break;
                }
                i++;
            }
        }

        if (invalid) {
            ErrorLog.fail(Strings.concat3("\"", name, "\" is not a valid name"));
        }
    }

    /**
     * Maps the current cursor row to a RemoteEntry, using the column indices of the projection.
     */
    public static RemoteEntry entryFromCursor(Cursor cursor) {
        String id = cursor.getString(0);
        id.getClass();

        String name = cursor.getString(1);
        if (name == null) {
            // When the provider gives no display name, the text after the last '/' in the id is
            // used; e.g. "primary:Music/a.mp3" gives "a.mp3".
            name = StringUtils.substringAfterLast(id, '/');
        }

        String mime = cursor.getString(2);
        if (mime == null) {
            mime = "";
        }

        boolean isDir = mime.equals("vnd.android.document/directory");
        // Directories always report size 0, and missing size or modification columns become 0.
        long size = (cursor.isNull(3) || isDir) ? 0L : cursor.getLong(3);
        long modified = cursor.isNull(4) ? 0L : cursor.getLong(4);

        return new RemoteEntry(
            id,
            name,
            isDir,
            size,
            modified,
            0L,
            0L,
            false,
            false,
            null,
            null,
            0x0FE0
        );
    }

    @Override
    public LocationConfig getConfig() {
        return this.config;
    }

    @Override
    public String getRoot() {
        return this.rootDocumentId;
    }

    /**
     * Queries one document and returns its entry, or null when the cursor is null, the row set is
     * empty or anything throws.
     */
    @Override
    public RemoteEntry stat(String id) {
        id.getClass();
        Object result;
        try {
            Uri uri = this.buildDocumentUri(id);
            Cursor cursor = this.resolver.query(uri, this.projection, null, null, null);
            if (cursor == null) {
                return null;
            }
            try {
                if (cursor.moveToFirst()) {
                    result = entryFromCursor(cursor);
                } else {
                    result = null;
                }
            } catch (Throwable e) {
                // On an exception the cursor is closed through closeFinally and the exception is
                // rethrown to the outer catch, so the method returns null instead of throwing.
                try {
                    throw e;
                } finally {
                    CompositionHelpers.closeFinally(cursor, e);
                }
            }
            cursor.close();

        } catch (Throwable e) {
            result = new Failure(e);
        }

        return result instanceof Failure ? null : (RemoteEntry) result;
    }

    @Override
    public String getDisplayPath(String id) {
        id.getClass();
        // Fast path for external storage ids under the root: e.g. root "primary:Docs" and id
        // "primary:Docs/a/b" give relative "a/b", joined to the display name as "/a/b".
        if (this.externalStorage && TextChecks.startsWith(id, this.rootDocumentId, false)) {
            String s = StringUtils.removePrefix(id, this.rootDocumentId);
            String relative = StringUtils.trimStart(s, '/');
            return PathFormat.join(
                this.config.getDisplayName(),
                relative.length() == 0 ? "" : "/" + relative
            );
        }
        String displayName = this.config.getDisplayName();
        String childName = "/…/";
        // Other ids show only the document's own name after "/…/", which costs one stat query; the
        // root shows just the display name.
        if (!id.equals(this.rootDocumentId)) {
            RemoteEntry entry = this.stat(id);
            String name = entry != null ? entry.name : null;
            if (name == null) {
                name = "";
            }
            childName = childName + name;
        } else {
            childName = "";
        }
        return PathFormat.join(displayName, childName);
    }

    @Override
    public List list(String directoryId) {
        try {
            directoryId.getClass();
            // Lists the children of directoryId, scoped to the granted tree.
            Uri uri = DocumentsContract.buildChildDocumentsUriUsingTree(this.treeUri, directoryId);
            ArrayList entries = new ArrayList();

            Cursor cursor = this.resolver.query(uri, this.projection, null, null, null);
            if (cursor == null) {
                // A null cursor means the provider no longer answers for this tree, so the user is
                // told to add the folder again.
                ErrorLog.fail("This folder is no longer available. Remove it and add it again.");
                return null;
            }

            try {
                while (cursor.moveToNext()) {
                    entries.add(entryFromCursor(cursor));
                }
            } catch (Throwable e) {
                try {
                    throw e;
                } finally {
                    CompositionHelpers.closeFinally(cursor, e);
                }
            }

            cursor.close();
            return entries;
        } catch (Throwable undeclared) {
            // Rethrows checked exceptions unchanged even though the overridden method does not
            // declare them.
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public RemoteEntry findChild(String parentId, String name) {
        parentId.getClass();
        name.getClass();
        if (!this.externalStorage) {
            // Providers other than external storage fall back to the interface's default lookup.
            return RemoteFileSystem.super.findChild(parentId, name);
        }

        String path;
        // A volume root id such as "primary:" takes the name directly ("primary:x"); deeper ids
        // get a separator ("primary:a/x").
        if (parentId.endsWith(":")) {
            path = parentId.concat(name);
        } else {
            path = Strings.concat3(parentId, "/", name);
        }
        return this.stat(path);
    }

    @Override
    public RemoteEntry rename(RemoteEntry entry, String newName) throws FileNotFoundException {
        newName.getClass();
        validateName(newName);

        String currentId = entry.id;
        Uri uri = this.buildDocumentUri(currentId);
        // The provider may return a new URI, so the document id is taken from it when present and
        // the old id is kept otherwise.
        Uri renamedUri = DocumentsContract.renameDocument(this.resolver, uri, newName);

        String newId = currentId;
        if (renamedUri != null) {
            String docId = DocumentsContract.getDocumentId(renamedUri);
            if (docId != null) {
                newId = docId;
            }
        }

        RemoteEntry result = this.stat(newId);
        // If the renamed document cannot be queried, a copy of the old entry carrying the new name
        // is returned instead.
        if (result == null) {
            result = RemoteEntry.copy(entry, null, newName, 0x0FFD);
        }
        return result;
    }

    @Override
    public RemoteEntry createDirectory(String parentId, String name) {
        try {
            parentId.getClass();
            name.getClass();
            validateName(name);

            // Checks for an existing child first, because a provider may otherwise create a second
            // document with an altered name.
            if (this.findChild(parentId, name) != null) {
                ErrorLog.fail(Strings.concat3("\"", name, "\" already exists"));
                return null;
            }

            Uri parentUri = this.buildDocumentUri(parentId);
            Uri createdUri = DocumentsContract.createDocument(
                this.resolver,
                parentUri,
                "vnd.android.document/directory",
                name
            );

            if (createdUri == null) {
                ErrorLog.fail(Strings.concat3("Could not create \"", name, "\""));
                return null;
            }

            String createdId = DocumentsContract.getDocumentId(createdUri);
            createdId.getClass();

            // Re-queries the created document so the caller gets a full entry, not only an id.
            RemoteEntry entry = this.stat(createdId);
            if (entry == null) {
                ErrorLog.fail(Strings.concat3("Could not create \"", name, "\""));
                return null;
            }
            return entry;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public RemoteEntry move(RemoteEntry entry, String newParentId, String newName) {
        entry.getClass();
        String currentId = entry.id;
        newParentId.getClass();
        newName.getClass();

        boolean samePath = newName.equals(entry.name);
        // Proceeds only when the name stays the same and the tree is external storage; every other
        // case returns null without doing anything.
        if (!samePath || !this.externalStorage) {
            return null;
        }

        // The source parent is derived from the id: "primary:a/b" gives "primary:a", and
        // "primary:b", which has an empty parent path, gives "primary:".
        String parentPath = StringUtils.parentPath(currentId, "");
        String parentId = parentPath.length() == 0
            ? StringUtils.substringBefore(currentId, ':') + ":"
            : parentPath;

        try {
            Uri sourceUri = this.buildDocumentUri(currentId);
            Uri sourceParentUri = this.buildDocumentUri(parentId);
            Uri targetParentUri = this.buildDocumentUri(newParentId);

            Uri movedUri = DocumentsContract.moveDocument(
                this.resolver,
                sourceUri,
                sourceParentUri,
                targetParentUri
            );

            if (movedUri == null) {
                return null;
            }

            String movedId = DocumentsContract.getDocumentId(movedUri);
            movedId.getClass();
            return this.stat(movedId);
        } catch (Throwable ignored) {
            return null;
        }
    }

    @Override
    public void delete(RemoteEntry entry) throws FileNotFoundException {
        Uri uri = this.buildDocumentUri(entry.id);
        boolean deleted = DocumentsContract.deleteDocument(this.resolver, uri);
        // A false result from the provider is reported using the entry's name.
        if (!deleted) {
            ErrorLog.fail(Strings.concat3("Could not delete \"", entry.name, "\""));
        }
    }

    @Override
    public InputStream openInputStream(String documentId) throws FileNotFoundException {
        documentId.getClass();
        Uri uri = this.buildDocumentUri(documentId);
        InputStream stream = this.resolver.openInputStream(uri);
        if (stream == null) {
            ErrorLog.fail("Could not open the file");
            return null;
        }
        return stream;
    }

    @Override
    public OutputStream openOutputStream(String parentId, String name, long expectedSize) throws FileNotFoundException {
        parentId.getClass();
        name.getClass();
        validateName(name);

        Uri fileUri;
        // An existing child with the same name is overwritten instead of being created again.
        RemoteEntry existing = this.findChild(parentId, name);
        if (existing != null) {
            fileUri = this.buildDocumentUri(existing.id);
        } else {
            Uri parentUri = this.buildDocumentUri(parentId);
            Map mimeTypes = MimeTypes.byExtension;
            int dot = StringUtils.lastIndexOf(name, '.');
            String extension = dot == -1
                ? ""
                : name.substring(dot + 1, name.length());

            // The extension is lowercased before the lookup; e.g. "Song.MP3" looks up "mp3". A
            // name without a dot, or with an unknown extension, gets application/octet-stream.
            String ext = extension.toLowerCase(Locale.ROOT);
            ext.getClass();

            String mime = (String)mimeTypes.get(ext);
            if (mime == null) {
                mime = "application/octet-stream";
            }

            Uri createdUri = DocumentsContract.createDocument(this.resolver, parentUri, mime, name);
            if (createdUri == null) {
                ErrorLog.fail(Strings.concat3("Could not create \"", name, "\""));
                return null;
            }
            fileUri = createdUri;
        }

        OutputStream stream;
        Object opened;
        try {
            // Tries write-with-truncate first so that an existing file does not keep trailing old
            // bytes; if that throws or returns null, plain "w" is tried.
            stream = this.resolver.openOutputStream(fileUri, "wt");
        } catch (Throwable e) {
            opened = new Failure(e);
            stream = opened instanceof Failure ? null : (OutputStream)opened;
        }

        if (stream == null) {
            stream = this.resolver.openOutputStream(fileUri, "w");
            if (stream == null) {
                ErrorLog.fail(Strings.concat3("Could not write \"", name, "\""));
                return null;
            }
        }
        return stream;
    }

    /**
     * Builds every document URI relative to the tree URI, so access goes through the permission
     * granted for that tree.
     */
    public Uri buildDocumentUri(String documentId) {
        documentId.getClass();
        Uri uri = DocumentsContract.buildDocumentUriUsingTree(this.treeUri, documentId);
        uri.getClass();
        return uri;
    }

    @Override
    public ArrayList getBreadcrumbs(String path) {
        path.getClass();

        // The first crumb is always the location's display name paired with the root id.
        kotlin.Pair rootEntry = new kotlin.Pair(this.config.getDisplayName(), this.rootDocumentId);
        ArrayList result = Checks.arrayListOf(rootEntry);
        if (path.equals(this.rootDocumentId)) {
            return result;
        }

        if (this.externalStorage && TextChecks.startsWith(path, this.rootDocumentId, false)) {
            String relative = StringUtils.removePrefix(path, this.rootDocumentId);
            char[] delimiters = {'/'};
            // Splits the path below the root on '/' and drops empty segments, so doubled or
            // leading slashes add no crumbs.
            Iterable parts = StringUtils.split(relative, delimiters, 6);
            ArrayList nonEmptyParts = new ArrayList();

            for (String part : (Iterable<String>)parts) {
                if (part.length() > 0) {
                    nonEmptyParts.add(part);
                }
            }

            // Builds ids cumulatively: root "primary:Docs" with path "primary:Docs/a/b" yields
            // ("a", "primary:Docs/a") and then ("b", "primary:Docs/a/b").
            String current = this.rootDocumentId;
            for (String part : (Iterable<String>)nonEmptyParts) {
                if (current.endsWith(":")) {
                    current = Strings.concat2(current, part);
                } else {
                    current = Strings.concat3(current, "/", part);
                }
                result.add(new kotlin.Pair(part, current));
            }
        } else {
            // Outside the fast path only one crumb is added, named by stat or "…" when the name is
            // unknown.
            RemoteEntry entry = this.stat(path);
            String name = entry != null ? entry.name : null;
            if (name == null) {
                name = "…";
            }
            result.add(new kotlin.Pair(name, path));
        }
        return result;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
