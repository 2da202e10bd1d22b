/*
 * Callers use either send or start. send takes a kept connection if one is idle and retries once
 * on a new one when that fails. start always opens a new connection and returns a Request stream
 * for the body. Request.finish ends the body and parses the answer's head into a Response, which
 * is then read as the body stream. Sockets move between callers and the shared idle deque: send
 * takes from its front, and Response.close appends one only when its body was read to the end and
 * reuse is allowed.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;

/**
 * A small HTTP/1.1 client for WebDAV: any method (PROPFIND, MKCOL, MOVE…), Basic sign-in, request
 * bodies from memory or streamed, responses with a length, chunked or up to the end of the
 * connection. Idle connections are kept for reuse; close() drops them. With TLS, a certificate
 * the system does not trust is confirmed once by the user (TrustManagerImpl).
 */
public final class WebDavHttpClient implements Closeable {
    public final boolean secure;
    public final String host;
    public final int port;
    public final String authorization;
    public final TrustManagerImpl trustManager;
    /**
     * Every access locks on the deque itself. pollFirst with addLast means the connection idle
     * longest is tried first.
     */
    private final ArrayDeque<Socket> idle = new ArrayDeque<>();

    public WebDavHttpClient(boolean secure, String host, int port, String username, String password, SettingsCoordinator keys) {
        this.secure = secure;
        this.host = host;
        this.port = port;
        // For user me and password pw, this is Basic plus Base64 of the UTF-8 bytes of me:pw. A
        // blank username leaves this null and the password unused, so no Authorization header is
        // sent.
        this.authorization = StringUtils.isBlank(username) ? null : "Basic " + Base64.getEncoder()
                .encodeToString((username + ":" + password).getBytes(StandardCharsets.UTF_8));
        this.trustManager = secure ? new TrustManagerImpl(keys, host, port) : null;
    }

    /** The request target for a path: each segment percent-encoded. */
    public static String encodePath(String path) {
        StringBuilder target = new StringBuilder();
        // The -1 limit keeps empty segments, so a trailing slash survives: "/a b/" splits into "",
        // "a b" and "" and comes back as "/a%20b/".
        String[] parts = path.split("/", -1);
        for (int i = 0; i < parts.length; i++) {
            try {
                // URLEncoder writes spaces form-style as "+". A real "+" has already become %2B,
                // so only spaces turn into %20: "a+b c" gives "a%2Bb%20c". Slashes are the split
                // points and are never encoded.
                target.append(i > 0 ? "/" : "").append(URLEncoder.encode(parts[i], "UTF-8").replace("+", "%20"));
            } catch (java.io.UnsupportedEncodingException e) {
                // UTF-8 is a charset every JVM must support, so this cannot happen in practice.
                throw new IllegalStateException(e);
            }
        }
        // An empty path splits into one empty segment and produces no text, so the target falls
        // back to the root.
        return target.length() == 0 ? "/" : target.toString();
    }

    public String baseUrl() {
        return (secure ? "https://" : "http://") + host + ":" + port;
    }

    private Socket connect() throws IOException {
        Socket socket = new Socket();
        socket.connect(new InetSocketAddress(host, port), 20000);
        // Connecting waits up to 20 seconds. After that, each read blocks at most 60 seconds
        // before a SocketTimeoutException, which is an IOException.
        socket.setSoTimeout(60000);
        if (!secure) {
            return socket;
        }
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, new TrustManager[]{trustManager}, null);
            // TLS is layered over the already connected socket; autoClose true makes closing tls
            // close the socket too.
            SSLSocket tls = (SSLSocket) context.getSocketFactory().createSocket(socket, host, port, true);
            tls.startHandshake();
            // The handshake checks the chain through trustManager; the host name is checked
            // separately afterwards.
            if (!new HostnameVerifierImpl(trustManager, this).verify(host, tls.getSession())) {
                tls.close();
                throw new SSLPeerUnverifiedException("The certificate of " + host + " is not valid for this name");
            }
            return tls;
        } catch (IOException e) {
            socket.close();
            throw e;
        } catch (java.security.GeneralSecurityException e) {
            socket.close();
            throw new IOException(e);
        }
    }

    /** Sends a request with an in-memory body (may be null) and returns the response. */
    public Response send(String method, String path, Map<String, String> headers, byte[] body) throws IOException {
        // A kept connection the server has dropped in the meantime fails once; then a new one is used.
        Socket kept;
        synchronized (idle) {
            // Taken once, before the loop, so at most this one kept connection is tried.
            kept = idle.pollFirst();
        }
        // reuse is true on the first pass only when a connection was kept. After a failure on it,
        // the next pass connects anew, and a failure there is thrown, so there are at most two
        // attempts. The in-memory body can be written again on the retry.
        for (boolean reuse = kept != null; ; reuse = false) {
            try {
                Request request = start(reuse ? kept : connect(), method, path, headers, body == null ? 0 : body.length);
                if (body != null) {
                    request.write(body);
                }
                return request.finish();
            } catch (IOException e) {
                if (!reuse) {
                    throw e;
                }
                kept.close();
            }
        }
    }

    /** Starts a request on a new connection whose body (length bytes, or chunked when negative) the caller writes. */
    public Request start(String method, String path, Map<String, String> headers, long length) throws IOException {
        // This never takes an idle connection and has no retry, since a body the caller streams
        // cannot be sent twice.
        return start(connect(), method, path, headers, length);
    }

    private Request start(Socket socket, String method, String path, Map<String, String> headers, long length) throws IOException {
        // Host always carries the port, even for 80 or 443.
        StringBuilder head = new StringBuilder(method).append(' ').append(encodePath(path)).append(" HTTP/1.1\r\n")
                .append("Host: ").append(host).append(':').append(port).append("\r\n");
        if (authorization != null) {
            head.append("Authorization: ").append(authorization).append("\r\n");
        }
        for (Map.Entry<String, String> header : headers.entrySet()) {
            head.append(header.getKey()).append(": ").append(header.getValue()).append("\r\n");
        }
        // A negative length selects chunked framing, matching the flag given to Request. These
        // framing headers come after the caller's, and the blank line ends the head.
        head.append(length < 0 ? "Transfer-Encoding: chunked\r\n" : "Content-Length: " + length + "\r\n").append("\r\n");
        OutputStream out = socket.getOutputStream();
        out.write(head.toString().getBytes(StandardCharsets.UTF_8));
        return new Request(socket, method, length < 0);
    }

    @Override
    public void close() {
        synchronized (idle) {
            // Only idle connections are closed. A connection held by an open Response is
            // untouched, and that Response's close decides what happens to it.
            for (Socket socket : idle) {
                try {
                    socket.close();
                } catch (IOException ignored) {
                }
            }
            idle.clear();
        }
    }

    /** A request whose body is being written; finish() reads the response. */
    public final class Request extends FilterOutputStream {
        final Socket socket;
        final String method;
        final boolean chunked;

        Request(Socket socket, String method, boolean chunked) throws IOException {
            super(socket.getOutputStream());
            this.socket = socket;
            this.method = method;
            this.chunked = chunked;
        }

        @Override
        public void write(byte[] b, int off, int len) throws IOException {
            // Zero-length writes are dropped, because a chunk of size 0 would end the body.
            if (len == 0) {
                return;
            }
            if (chunked) {
                // Each write call becomes one chunk: 300 bytes go out as "12c", CRLF, the bytes,
                // CRLF.
                out.write((Integer.toHexString(len) + "\r\n").getBytes(StandardCharsets.US_ASCII));
            }
            out.write(b, off, len);
            if (chunked) {
                out.write(new byte[]{'\r', '\n'});
            }
        }

        @Override
        public void write(int b) throws IOException {
            write(new byte[]{(byte) b}, 0, 1);
        }

        public Response finish() throws IOException {
            try {
                if (chunked) {
                    // The zero-size chunk with no trailers ends a chunked body. A Content-Length
                    // body needs the caller to have written exactly that many bytes.
                    out.write("0\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                }
                out.flush();
                return new Response(socket, method);
            } catch (IOException e) {
                // A connection that failed here is closed, so it never reaches idle.
                socket.close();
                throw e;
            }
        }
    }

    /** A response: status, lower-case headers and the body stream; closing it frees the connection. */
    public final class Response extends InputStream {
        public final int status;
        public final Map<String, String> headers = new LinkedHashMap<>();
        final Socket socket;
        final InputStream in;
        long remaining;
        final boolean chunked;
        boolean reusable;
        boolean closed;

        Response(Socket socket, String method) throws IOException {
            this.socket = socket;
            this.in = new BufferedInputStream(socket.getInputStream());
            String line = readLine();
            // Interim 1xx answers come before the real one.
            while (line.startsWith("HTTP/1.1 1") || line.startsWith("HTTP/1.0 1")) {
                while (!readLine().isEmpty()) {
                }
                line = readLine();
            }
            // The limit of 3 keeps a reason phrase with spaces in one piece; only the code is
            // parsed, and a non-numeric code throws NumberFormatException.
            String[] parts = line.split(" ", 3);
            if (parts.length < 2 || !parts[0].startsWith("HTTP/")) {
                throw new IOException("Not an HTTP answer: " + line);
            }
            status = Integer.parseInt(parts[1]);
            for (String header = readLine(); !header.isEmpty(); header = readLine()) {
                int colon = header.indexOf(':');
                if (colon > 0) {
                    // Names are lower-cased for lookup. A repeated header keeps only its last
                    // value, and lines with no colon or a leading colon are skipped.
                    headers.put(header.substring(0, colon).trim().toLowerCase(Locale.ROOT), header.substring(colon + 1).trim());
                }
            }
            chunked = "chunked".equalsIgnoreCase(headers.get("transfer-encoding"));
            String length = headers.get("content-length");
            boolean empty = method.equals("HEAD") || status == 204 || status == 304;
            // remaining holds the bytes left in the current chunk or body, 0 for no body, or -1
            // for reading until the server closes. Content-Length: 10 gives 10; no length and no
            // chunking gives -1.
            remaining = empty ? 0 : chunked ? 0 : length != null ? Long.parseLong(length) : -1;
            // This is computed while remaining is still 0 for chunked bodies. Sized and chunked
            // answers can therefore be reused, but read-to-close ones never are.
            reusable = remaining >= 0 && !"close".equalsIgnoreCase(headers.get("connection")) && !parts[0].equals("HTTP/1.0");
            if (chunked && !empty) {
                // This reads the first chunk size, so a body made only of the zero chunk leaves
                // remaining at 0 at once.
                remaining = nextChunk();
            }
        }

        private String readLine() throws IOException {
            ByteArrayOutputStream line = new ByteArrayOutputStream();
            // CRs are dropped anywhere in the line and LF ends it. EOF before LF throws, which is
            // how a kept connection the server dropped shows up in send.
            for (int c = in.read(); c != '\n'; c = in.read()) {
                if (c < 0) {
                    throw new EOFException("The server closed the connection");
                }
                if (c != '\r') {
                    line.write(c);
                }
            }
            return line.toString("UTF-8");
        }

        private long nextChunk() throws IOException {
            String size = readLine();
            // A blank line here is the CRLF closing the previous chunk's data, and the size line
            // follows it. "1a;name=x" gives 26.
            if (size.isEmpty()) {
                size = readLine();
            }
            long next = Long.parseLong(size.split(";")[0].trim(), 16);
            // After the last chunk, trailer lines are skipped up to the blank line, so the stream
            // ends exactly where the next answer starts.
            if (next == 0) {
                while (!readLine().isEmpty()) {
                }
            }
            return next;
        }

        @Override
        public int read() throws IOException {
            byte[] one = new byte[1];
            // The & 0xff mask returns bytes as 0 to 255, leaving -1 for the end.
            return read(one, 0, 1) < 0 ? -1 : one[0] & 0xff;
        }

        @Override
        public int read(byte[] b, int off, int len) throws IOException {
            if (remaining == 0 || closed) {
                return -1;
            }
            // Reads are capped at what is left of the body or chunk, so chunk lines and the next
            // answer are never returned as body.
            int n = in.read(b, off, remaining < 0 ? len : (int) Math.min(len, remaining));
            if (n < 0) {
                // EOF is normal only for a read-to-close body; on a sized body or chunk, it means
                // a truncated answer.
                if (remaining > 0) {
                    throw new EOFException("The server closed the connection");
                }
                return -1;
            }
            if (remaining > 0) {
                remaining -= n;
                // When a chunk is used up, the next size is read at once, so remaining reaching 0
                // means the whole body is done.
                if (remaining == 0 && chunked) {
                    remaining = nextChunk();
                }
            }
            return n;
        }

        /** Reads the whole body as text. */
        public String text() throws IOException {
            ByteArrayOutputStream all = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n = read(buffer, 0, buffer.length); n >= 0; n = read(buffer, 0, buffer.length)) {
                all.write(buffer, 0, n);
            }
            // The body has just been read to the end, so this close can return the connection to
            // idle.
            close();
            return all.toString("UTF-8");
        }

        @Override
        public void close() throws IOException {
            if (closed) {
                return;
            }
            closed = true;
            // A connection is kept only when its answer was read to the end.
            if (reusable && remaining == 0) {
                synchronized (idle) {
                    idle.addLast(socket);
                }
            } else {
                socket.close();
            }
        }
    }
}
