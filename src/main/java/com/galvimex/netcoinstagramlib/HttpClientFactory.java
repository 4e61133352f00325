/*
 * Builds Apache HttpClient instances in which plain http uses the stock socket factory, while
 * https connections are layered with the platform's default SSLSocketFactory and checked against
 * the requested host name. For an https request the client calls TlsSocketFactory.createSocket,
 * then connectSocket. connectSocket connects the raw socket and hands it to createLayeredSocket
 * for the TLS handshake.
 */
package com.galvimex.netcoinstagramlib;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import org.apache.http.HttpHost;
import org.apache.http.client.HttpClient;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.LayeredConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.BasicHttpClientConnectionManager;
import org.apache.http.protocol.HttpContext;

/**
 * Clients that follow the system's proxy and trust store settings. TLS goes through the platform's
 * SSLSocketFactory with host name checks, not HttpClient's SSLConnectionSocketFactory, whose
 * hostname verifier classes the platform also ships in older forms.
 */
public final class HttpClientFactory {

    public static HttpClient getHttpClient() {
        // Each call builds a new client with its own BasicHttpClientConnectionManager, which
        // manages a single connection, so clients are not shared between calls.
        return HttpClients.custom().useSystemProperties().setConnectionManager(new BasicHttpClientConnectionManager(
                RegistryBuilder.<ConnectionSocketFactory>create()
                        .register("http", PlainConnectionSocketFactory.getSocketFactory())
                        .register("https", new TlsSocketFactory()).build())).build();
    }

    private static final class TlsSocketFactory implements LayeredConnectionSocketFactory {

        @Override
        public Socket createSocket(HttpContext context) {
            return new Socket();
        }

        @Override
        public Socket connectSocket(int connectTimeout, Socket socket, HttpHost host, InetSocketAddress remoteAddress,
                InetSocketAddress localAddress, HttpContext context) throws IOException {
            if (localAddress != null) {
                socket.bind(localAddress);
            }
            socket.connect(remoteAddress, connectTimeout);
            // Passes the host name rather than the connected address, so the certificate check in
            // createLayeredSocket runs against the name the caller asked for.
            return createLayeredSocket(socket, host.getHostName(), remoteAddress.getPort(), context);
        }

        @Override
        public Socket createLayeredSocket(Socket socket, String target, int port, HttpContext context) throws IOException {
            // The final true makes closing the TLS socket also close the underlying connected
            // socket.
            final SSLSocket ssl = (SSLSocket) ((SSLSocketFactory) SSLSocketFactory.getDefault()).createSocket(socket, target, port, true);
            final SSLParameters params = ssl.getSSLParameters();
            // The HTTPS identification algorithm makes the handshake fail when the server
            // certificate does not match target.
            params.setEndpointIdentificationAlgorithm("HTTPS");
            ssl.setSSLParameters(params);
            // Handshaking here makes certificate or host name failures surface as IOException from
            // connectSocket, not on the first read or write.
            ssl.startHandshake();
            return ssl;
        }
    }
}
