/*
 * Replacement server: stands in for every host the app calls (the placeholder hosts under .example,
 * and the Twitter and Instagram APIs). One small HTTP server on 127.0.0.1 that the app reaches as its
 * HTTP and HTTPS proxy (http.proxyHost / https.proxyHost); it answers by the request's host and path.
 * HTTPS: a CONNECT is answered and TLS is ended here with a certificate made by the JDK's keytool.
 * Answers are computed from the request and the small data set in stubs/data.
 */
package com.galvimex.replacement;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

public final class ReplacementServer {

    /** One HTTP request as the app sent it. */
    public static final class Request {
        public final String method;
        public final String host;
        public final String path;
        public final Map<String, String> query;
        public final Map<String, String> headers;
        public final byte[] body;

        Request(String method, String host, String path, Map<String, String> query,
                Map<String, String> headers, byte[] body) {
            this.method = method;
            this.host = host;
            this.path = path;
            this.query = query;
            this.headers = headers;
            this.body = body;
        }

        public String bodyText() {
            return new String(body, StandardCharsets.UTF_8);
        }

        /** The body's form fields (application/x-www-form-urlencoded). */
        public Map<String, String> form() {
            return parseQuery(bodyText());
        }

        public String param(String name) {
            final String value = query.get(name);
            return value != null ? value : form().get(name);
        }

        public int intParam(String name, int fallback) {
            final String value = param(name);
            return value == null || value.isEmpty() ? fallback : Integer.parseInt(value);
        }
    }

    /** An answer. */
    public static final class Response {
        final int status;
        final String type;
        final byte[] body;

        public Response(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        public static Response json(Object json) {
            return new Response(200, "application/json; charset=utf-8",
                    String.valueOf(json).getBytes(StandardCharsets.UTF_8));
        }

        public static Response status(int status) {
            return new Response(status, "text/plain", new byte[0]);
        }
    }

    public interface Handler {
        /** Answers a request whose path matched; the groups of the path pattern are in {@code m}. */
        Response handle(Request request, Matcher m) throws Exception;
    }

    private static final class Route {
        final Pattern host;
        final String method;
        final Pattern path;
        final Handler handler;

        Route(Pattern host, String method, Pattern path, Handler handler) {
            this.host = host;
            this.method = method;
            this.path = path;
            this.handler = handler;
        }
    }

    private static ReplacementServer sInstance;

    private final List<Route> mRoutes = new CopyOnWriteArrayList<Route>();
    /** Every request received, oldest first (tests read it). */
    public final List<Request> requests = new CopyOnWriteArrayList<Request>();
    /** Paths (regular expressions) answered with a server error, as a failing host would (tests set it). */
    public final List<String> failing = new CopyOnWriteArrayList<String>();
    private final ServerSocket mSocket;
    private final SSLContext mTls;

    private ReplacementServer() throws Exception {
        mSocket = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        mTls = tls();
        StubData.register(this);
        final Thread acceptor = new Thread(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    try {
                        final Socket socket = mSocket.accept();
                        final Thread worker = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                serve(socket);
                            }
                        });
                        worker.setDaemon(true);
                        worker.start();
                    } catch (IOException e) {
                        return;
                    }
                }
            }
        }, "replacement-server");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    /**
     * Starts the server once per JVM and points the platform's HTTP and HTTPS clients at it.
     */
    public static synchronized ReplacementServer start() throws Exception {
        if (sInstance == null) {
            sInstance = new ReplacementServer();
            final String port = String.valueOf(sInstance.mSocket.getLocalPort());
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", port);
            System.setProperty("https.proxyHost", "127.0.0.1");
            System.setProperty("https.proxyPort", port);
            System.setProperty("http.nonProxyHosts", "");
        }
        return sInstance;
    }

    /** Adds a route: host and path are regular expressions matched whole; method null for any. */
    public void route(String host, String method, String path, Handler handler) {
        mRoutes.add(new Route(Pattern.compile(host), method, Pattern.compile(path), handler));
    }

    /** The requests received for a host whose path matches, oldest first. */
    public List<Request> requestsTo(String host, String pathRegex) {
        final List<Request> result = new ArrayList<Request>();
        for (Request request : requests) {
            if (request.host.equals(host) && request.path.matches(pathRegex)) {
                result.add(request);
            }
        }
        return result;
    }

    Response answer(Request request) {
        for (String path : failing) {
            if (request.path.matches(path)) {
                return Response.status(500);
            }
        }
        for (Route route : mRoutes) {
            if (!route.host.matcher(request.host).matches()
                    || (route.method != null && !route.method.equals(request.method))) {
                continue;
            }
            final Matcher m = route.path.matcher(request.path);
            if (m.matches()) {
                try {
                    return route.handler.handle(request, m);
                } catch (Exception e) {
                    e.printStackTrace();
                    return Response.status(500);
                }
            }
        }
        final String lower = request.path.toLowerCase(Locale.US);
        if (lower.endsWith(".png") || lower.endsWith(".jpg") || lower.endsWith(".jpeg")
                || lower.endsWith(".gif")) {
            // An image path that no route matches gets a generated PNG made from its host and
            // path, typed image/png even for .jpg, .jpeg or .gif names, where the real host would
            // send its own file or an error.
            return new Response(200, "image/png", Placeholder.png(request.host + request.path));
        }
        return Response.status(404);
    }

    private void serve(Socket socket) {
        try {
            InputStream in = new BufferedInputStream(socket.getInputStream());
            OutputStream out = socket.getOutputStream();
            String line = readLine(in);
            if (line == null) {
                return;
            }
            String[] parts = line.split(" ");
            String defaultHost = null;
            if ("CONNECT".equals(parts[0])) {
                while (!readLine(in).isEmpty()) {
                    // headers of the CONNECT
                }
                out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                out.flush();
                defaultHost = parts[1].split(":")[0];
                final SSLSocket tls = (SSLSocket) mTls.getSocketFactory()
                        .createSocket(socket, defaultHost, socket.getPort(), true);
                tls.setUseClientMode(false);
                in = new BufferedInputStream(tls.getInputStream());
                out = tls.getOutputStream();
                line = readLine(in);
                if (line == null) {
                    return;
                }
                parts = line.split(" ");
            }
            final Map<String, String> headers = new LinkedHashMap<String, String>();
            for (String header = readLine(in); header != null && !header.isEmpty(); header = readLine(in)) {
                final int colon = header.indexOf(':');
                headers.put(header.substring(0, colon).trim().toLowerCase(Locale.US), header.substring(colon + 1).trim());
            }
            final String length = headers.get("content-length");
            // Only Content-Length sizes the body, so a request sent with chunked transfer encoding
            // is read here with an empty body, whereas an HTTP/1.1 server must decode chunked
            // request bodies.
            final byte[] body = new byte[length == null ? 0 : Integer.parseInt(length)];
            for (int read = 0; read < body.length; ) {
                final int n = in.read(body, read, body.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            final URI uri = URI.create(parts[1]);
            String host = uri.getHost() != null ? uri.getHost() : headers.get("host");
            if (host == null) {
                host = defaultHost;
            }
            host = host.split(":")[0];
            final Request request = new Request(parts[0], host, uri.getRawPath(),
                    parseQuery(uri.getRawQuery()), headers, body);
            requests.add(request);
            final Response response = answer(request);
            // Every answer carries the reason phrase X and Connection: close, so each connection
            // serves exactly one request and the client must open a new one for the next, unlike
            // HTTP/1.1 hosts that keep connections open by default.
            out.write(("HTTP/1.1 " + response.status + " X\r\nContent-Type: " + response.type
                    + "\r\nContent-Length: " + response.body.length + "\r\nConnection: close\r\n\r\n")
                    .getBytes(StandardCharsets.US_ASCII));
            out.write(response.body);
            out.flush();
        } catch (Exception e) {
            // The client went away; nothing to answer.
        } finally {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    static Map<String, String> parseQuery(String query) {
        final Map<String, String> result = new LinkedHashMap<String, String>();
        if (query == null || query.isEmpty()) {
            return result;
        }
        for (String pair : query.split("&")) {
            final int eq = pair.indexOf('=');
            try {
                result.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (Exception ignored) {
            }
        }
        return result;
    }

    private static String readLine(InputStream in) throws IOException {
        final ByteArrayOutputStream line = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1 && c != '\n') {
            if (c != '\r') {
                line.write(c);
            }
        }
        return c == -1 && line.size() == 0 ? null : line.toString("UTF-8");
    }

    /** The TLS side: a key made by keytool for the HTTPS hosts, trusted by this JVM. */
    private static SSLContext tls() throws Exception {
        final File store = new File("target/replacement-tls.p12");
        if (!store.exists()) {
            final Process keytool = new ProcessBuilder(
                    new File(System.getProperty("java.home"), "bin/keytool").getPath(),
                    "-genkeypair", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                    "-alias", "replacement", "-dname", "CN=replacement", "-storetype", "PKCS12",
                    "-keystore", store.getPath(), "-storepass", "replacement",
                    "-ext", "SAN=" + StubData.HTTPS_HOSTS).inheritIO().start();
            if (keytool.waitFor() != 0) {
                throw new IllegalStateException("keytool failed");
            }
        }
        final KeyStore keys = KeyStore.getInstance("PKCS12");
        final FileInputStream in = new FileInputStream(store);
        try {
            keys.load(in, "replacement".toCharArray());
        } finally {
            in.close();
        }
        System.setProperty("javax.net.ssl.trustStore", store.getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStorePassword", "replacement");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        final KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, "replacement".toCharArray());
        final SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        return context;
    }
}
