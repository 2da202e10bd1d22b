/*
 * Implements the remote file system for one WebDAV location. Every operation becomes one HTTP
 * request through http, and its status is checked against the codes that operation accepts.
 * listPath is the shared reader: stat uses it with depth 0 and list with depth 1, and it turns the
 * multi-status XML into RemoteEntry values. createDirectory and rename call stat afterwards to
 * return the server's view of the new entry. The only state that changes is timesAccepted, which
 * records whether the latest PROPPATCH of a modification time took effect. Interface methods that
 * cannot throw IOException rethrow it unchecked through sneakyThrow.
 */
package unnamed;

import app.melromex.model.LocationConfig;
import app.melromex.model.LocationKind;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * A RemoteFileSystem over WebDAV (RFC 4918) through WebDavHttpClient: PROPFIND lists, GET reads,
 * PUT writes, MKCOL makes folders, DELETE, MOVE without overwrite. Modification times are set with
 * PROPPATCH where the server accepts one (ownCloud-style lastmodified or Win32LastModifiedTime).
 */
public final class WebDavFileProvider implements RemoteFileSystem {
    public static final byte[] EMPTY_BYTES = new byte[0];

    /**
     * Asks only for type, size and modification time, the three properties listPath reads.
     */
    private static final String PROPFIND = "<?xml version=\"1.0\" encoding=\"utf-8\"?><D:propfind xmlns:D=\"DAV:\"><D:prop>"
            + "<D:resourcetype/><D:getcontentlength/><D:getlastmodified/></D:prop></D:propfind>";

    public final LocationConfig config;
    public final WebDavHttpClient http;
    public final String rootPath;
    /** False once the server has refused a modification time. */
    public volatile boolean timesAccepted = true;

    public WebDavFileProvider(LocationConfig config, WebDavHttpClient http) {
        this.config = config;
        this.http = http;
        // The location's root is normalized once; getRoot returns it and the breadcrumbs start
        // from it.
        this.rootPath = RemotePaths.normalize(config.getPath());
    }

    private static Map<String, String> headers(String... pairs) {
        Map<String, String> map = new LinkedHashMap<>();
        // pairs alternate name and value, so the count must be even. LinkedHashMap keeps the
        // header order, so ("Depth", "1", "Content-Type", type) gives two headers in that order.
        for (int i = 0; i < pairs.length; i += 2) {
            map.put(pairs[i], pairs[i + 1]);
        }
        return map;
    }

    /** Fails with the HTTP status unless it is one of ok; 404 fails as WebDavNotFoundException. */
    private static void expect(WebDavHttpClient.Response response, String path, int... ok) throws IOException {
        for (int code : ok) {
            if (response.status == code) {
                return;
            }
        }
        // The response is closed before any failure is thrown, so callers close it themselves only
        // on the success path.
        response.close();
        if (response.status == 404) {
            // This subtype lets stat report a missing path as null instead of an error.
            throw new WebDavNotFoundException(path);
        }
        throw new IOException(response.status == 401 || response.status == 403
                ? "Sign-in failed or access denied (HTTP " + response.status + ") for " + path
                : "The server answered HTTP " + response.status + " for " + path);
    }

    private static Element child(Element parent, String name) {
        // getElementsByTagNameNS searches all descendants, not only direct children, so this
        // returns the first matching element anywhere below parent, in document order.
        NodeList nodes = parent.getElementsByTagNameNS("DAV:", name);
        return nodes.getLength() == 0 ? null : (Element) nodes.item(0);
    }

    /**
     * PROPFIND with the given depth (0: the entry itself, 1: with its children); with self false
     * the entry for path itself is left out.
     */
    public List<RemoteEntry> listPath(int depth, String path, boolean self) throws IOException {
        String folder = RemotePaths.normalize(path);
        WebDavHttpClient.Response response = http.send("PROPFIND", folder, headers("Depth", String.valueOf(depth),
                "Content-Type", "application/xml; charset=utf-8"), PROPFIND.getBytes(StandardCharsets.UTF_8));
        // Only 207 Multi-Status is accepted; any other status, even 200, fails here.
        expect(response, folder, 207);
        ArrayList<RemoteEntry> entries = new ArrayList<>();
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // Namespace awareness is required for the DAV: lookups below; without it they find no
            // elements.
            factory.setNamespaceAware(true);
            Document document = factory.newDocumentBuilder()
                    .parse(new ByteArrayInputStream(response.text().getBytes(StandardCharsets.UTF_8)));
            NodeList responses = document.getElementsByTagNameNS("DAV:", "response");
            for (int i = 0; i < responses.getLength(); i++) {
                Element item = (Element) responses.item(i);
                // href may be a full URL or a path. getPath drops the scheme and host and decodes
                // escapes, so "/dav/My%20Files/" becomes "/dav/My Files/" before it is normalized
                // and compared with folder.
                String entryPath = RemotePaths.normalize(URI.create(child(item, "href").getTextContent().trim()).getPath());
                if (!self && entryPath.equals(folder)) {
                    continue;
                }
                Element prop = null;
                NodeList propstats = item.getElementsByTagNameNS("DAV:", "propstat");
                // The first propstat with no status, or with a status containing " 200", supplies
                // the properties. Properties reported under a 404 propstat are ignored.
                for (int j = 0; j < propstats.getLength() && prop == null; j++) {
                    Element status = child((Element) propstats.item(j), "status");
                    if (status == null || status.getTextContent().contains(" 200")) {
                        prop = child((Element) propstats.item(j), "prop");
                    }
                }
                Element type = prop == null ? null : child(prop, "resourcetype");
                boolean directory = type != null && child(type, "collection") != null;
                Element length = prop == null ? null : child(prop, "getcontentlength");
                Element modified = prop == null ? null : child(prop, "getlastmodified");
                // Folders, and entries without a length, get size 0. A length that is not a number
                // ends in the IOException below.
                long size = directory || length == null || length.getTextContent().trim().isEmpty() ? 0L
                        : Long.parseLong(length.getTextContent().trim());
                // getlastmodified is read in the RFC 1123 date form; a missing or empty value
                // gives time 0.
                long time = modified == null || modified.getTextContent().trim().isEmpty() ? 0L
                        : ZonedDateTime.parse(modified.getTextContent().trim(), DateTimeFormatter.RFC_1123_DATE_TIME).toInstant().toEpochMilli();
                String name = RemotePaths.getName(entryPath);
                // A name starting with a dot marks the entry as hidden.
                entries.add(new RemoteEntry(entryPath, name, directory, size, time, 0L, 0L, name.startsWith("."), false,
                        null, null, 3936));
            }
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            // XML, number and date failures are all reported as one IOException that keeps the
            // cause.
            throw new IOException("The server's folder listing could not be read: " + e.getMessage(), e);
        }
        return entries;
    }

    @Override
    public LocationConfig getConfig() {
        return config;
    }

    @Override
    public String getRoot() {
        return rootPath;
    }

    @Override
    public RemoteEntry stat(String path) {
        try {
            List<RemoteEntry> found = listPath(0, path, true);
            // With depth 0 the list holds just the entry itself, or nothing.
            return found.isEmpty() ? null : found.get(0);
        } catch (WebDavNotFoundException e) {
            // A 404 means the path does not exist, so the result is null rather than an error.
            return null;
        } catch (IOException e) {
            // Rethrown unchecked because the interface method declares no IOException.
            throw sneakyThrow(e);
        }
    }

    @Override
    public List<RemoteEntry> list(String path) {
        try {
            // self false drops the folder's own entry, so only its children are returned.
            return listPath(1, path, false);
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public InputStream openInputStream(String path) throws IOException {
        WebDavHttpClient.Response response = http.send("GET", RemotePaths.normalize(path), Collections.emptyMap(), null);
        expect(response, path, 200);
        // The response itself is the stream, and the caller must close it. On a failed status,
        // expect has already closed it.
        return response;
    }

    @Override
    public OutputStream openOutputStream(String parentPath, String name, long size) throws IOException {
        // The name is checked before any request is sent.
        FtpFileSystem.checkName(name);
        String path = RemotePaths.join(RemotePaths.normalize(parentPath), name);
        // The request starts with the declared size, and bytes written to the stream go straight
        // into it.
        WebDavHttpClient.Request request = http.start("PUT", path, headers("Content-Type", "application/octet-stream"), size);
        // The upload ends when the stream is closed: the server's answer decides whether it worked.
        return new java.io.FilterOutputStream(request) {
            boolean closed;

            @Override
            public void write(byte[] b, int off, int len) throws IOException {
                out.write(b, off, len);
            }

            @Override
            public void close() throws IOException {
                // The flag makes repeated close calls harmless: the request is finished and its
                // status checked only once. Upload errors surface here, so callers must close the
                // stream and handle its exception.
                if (!closed) {
                    closed = true;
                    WebDavHttpClient.Response response = request.finish();
                    expect(response, path, 200, 201, 204);
                    response.close();
                }
            }
        };
    }

    @Override
    public RemoteEntry createDirectory(String parentPath, String name) {
        FtpFileSystem.checkName(name);
        String path = RemotePaths.join(RemotePaths.normalize(parentPath), name);
        try {
            // Collections are addressed with a trailing slash.
            WebDavHttpClient.Response response = http.send("MKCOL", path + "/", Collections.emptyMap(), null);
            // 405 is the server's answer when the folder already exists.
            if (response.status == 405) {
                response.close();
                ErrorLog.fail("\"" + name + "\" already exists");
            }
            expect(response, path, 201, 200);
            response.close();
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
        RemoteEntry entry = stat(path);
        // If the new folder cannot be read back, an entry built from path and name, with zero size
        // and times, is returned instead.
        return entry != null ? entry : new RemoteEntry(path, name, true, 0L, 0L, 0L, 0L, false, false, null, null, 4088);
    }

    @Override
    public void delete(RemoteEntry entry) throws IOException {
        // Folders get a trailing slash; 200, 202 and 204 all count as deleted.
        WebDavHttpClient.Response response = http.send("DELETE", entry.isDirectory ? entry.path + "/" : entry.path,
                Collections.emptyMap(), null);
        expect(response, entry.path, 200, 202, 204);
        response.close();
    }

    /** MOVE without overwriting; false when the target exists. */
    private boolean moveTo(RemoteEntry entry, String target) throws IOException {
        String suffix = entry.isDirectory ? "/" : "";
        // Destination must be an absolute URL, so the base URL is prefixed to the encoded target.
        // Example: moving folder /a/b to /a/c sends MOVE /a/b/ with Destination set to base plus
        // /a/c/. Overwrite F makes the server refuse an existing target.
        WebDavHttpClient.Response response = http.send("MOVE", entry.path + suffix, headers("Destination",
                http.baseUrl() + WebDavHttpClient.encodePath(target) + suffix, "Overwrite", "F"), null);
        // 412 Precondition Failed is the server's refusal when the target exists under Overwrite
        // F.
        if (response.status == 412) {
            response.close();
            return false;
        }
        expect(response, entry.path, 201, 204);
        response.close();
        return true;
    }

    @Override
    public RemoteEntry rename(RemoteEntry entry, String name) throws IOException {
        FtpFileSystem.checkName(name);
        String parent = RemotePaths.getParent(entry.path);
        // An entry with no parent is renamed under the root. So /x.txt renamed to y.txt targets
        // /y.txt, and /photos/x.jpg renamed to y.jpg targets /photos/y.jpg.
        String target = RemotePaths.join(parent == null ? "/" : parent, name);
        if (!moveTo(entry, target)) {
            ErrorLog.fail("\"" + name + "\" already exists");
        }
        RemoteEntry renamed = stat(target);
        // When the renamed entry cannot be read back, the old entry is copied with the new path
        // and name.
        return renamed != null ? renamed : RemoteEntry.copy(entry, target, name, 4092);
    }

    @Override
    public RemoteEntry move(RemoteEntry entry, String folderPath, String name) {
        String target = RemotePaths.join(RemotePaths.normalize(folderPath), name);
        try {
            // null covers both an existing target and any I/O failure. On success the entry is
            // read back with stat, which can also give null.
            return moveTo(entry, target) ? stat(target) : null;
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    public void setModifiedTime(long timeMillis, String path) {
        // Zero or negative times are skipped, and no request is sent.
        if (timeMillis <= 0) {
            return;
        }
        // Both properties are sent. lastmodified is in whole seconds, so 1500 ms gives 1.
        // Win32LastModifiedTime is an RFC 1123 date in UTC.
        String body = "<?xml version=\"1.0\" encoding=\"utf-8\"?><D:propertyupdate xmlns:D=\"DAV:\" "
                + "xmlns:Z=\"urn:schemas-microsoft-com:\"><D:set><D:prop><D:lastmodified>" + timeMillis / 1000
                + "</D:lastmodified><Z:Win32LastModifiedTime>"
                + DateTimeFormatter.RFC_1123_DATE_TIME.format(Instant.ofEpochMilli(timeMillis).atZone(ZoneOffset.UTC))
                + "</Z:Win32LastModifiedTime></D:prop></D:set></D:propertyupdate>";
        try {
            WebDavHttpClient.Response response = http.send("PROPPATCH", RemotePaths.normalize(path),
                    headers("Content-Type", "application/xml; charset=utf-8"), body.getBytes(StandardCharsets.UTF_8));
            String answer = response.text();
            // Best effort: a server that keeps its own times answers with a refusal per property.
            boolean accepted = response.status == 207 && answer.contains(" 200");
            timesAccepted = accepted;
        } catch (IOException ignored) {
        }
    }

    @Override
    public boolean canSetModifiedTime() {
        // True until a PROPPATCH has been refused, and true again after one is accepted.
        return timesAccepted;
    }

    @Override
    public String getDisplayPath(String path) {
        // https is used only for the WEBDAVS kind; the normalized path is appended to the host.
        return (config.getKind() == LocationKind.WEBDAVS ? "https://" : "http://") + config.getHost() + RemotePaths.normalize(path);
    }

    @Override
    public ArrayList getBreadcrumbs(String path) {
        // The crumbs start from the normalized root and are labelled with the location's display
        // name.
        return RemotePaths.breadcrumbs(rootPath, path, config.getDisplayName());
    }

    @Override
    public void close() {
        http.close();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked because of type erasure, so a checked exception passes through
        // without being declared. The RuntimeException return type lets callers write throw
        // sneakyThrow(e) to end a code path.
        throw (T) thrown;
    }
}
