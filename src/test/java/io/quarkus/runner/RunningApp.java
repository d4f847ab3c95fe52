/*
 * Keeps the port of the single program instance that all test classes share. start returns at once
 * once a port is set, so only the first caller's settings ever take effect. send and get build
 * requests against that port using one shared HttpClient.
 */
package io.quarkus.runner;

import io.quarkus.runtime.Application;

import java.net.ServerSocket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.Map;

/**
 * Starts the program once per JVM as GeneratedMain does, on a free port and with the given
 * settings as system properties, and sends it real HTTP requests.
 */
final class RunningApp {
    private static final HttpClient CLIENT = HttpClient.newHttpClient();
    /**
     * The port stays zero until start picks a free one.
     */
    private static int port;

    static synchronized void start(Map<String, String> settings) throws Exception {
        if (port != 0) {
            return;
        }
        // Binding port 0 makes the system pick a free port; the socket closes at the end of the
        // try block so the program can bind the port itself.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // Properties are set before the program starts, because Config reads them only once,
        // during its class initialization.
        System.setProperty("quarkus.http.port", String.valueOf(port));
        settings.forEach(System::setProperty);
        Thread main = new Thread(() -> GeneratedMain.main(new String[0]), "main-under-test");
        // The thread is a daemon so the JVM can exit after the tests even though this thread is
        // still running the program.
        main.setDaemon(true);
        main.start();
        // Polls every 100 ms for up to 60 s; a program that is up after 3 s is seen after about 30
        // polls.
        for (long end = System.currentTimeMillis() + 60_000; System.currentTimeMillis() < end; Thread.sleep(100)) {
            Application app = Application.currentApplication();
            if (app != null && app.isStarted()) {
                return;
            }
        }
        throw new IllegalStateException("the program did not start");
    }

    /** Sends a request; headers come in name, value pairs. */
    static HttpResponse<String> send(String method, String path, String... headers) throws Exception {
        // noBody sends no request body, for GET and OPTIONS alike.
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create("http://localhost:" + port + path))
                .method(method, HttpRequest.BodyPublishers.noBody());
        // Headers are read in name, value pairs; an odd count throws
        // ArrayIndexOutOfBoundsException when the last name has no value.
        for (int i = 0; i < headers.length; i += 2) {
            request.header(headers[i], headers[i + 1]);
        }
        return CLIENT.send(request.build(), HttpResponse.BodyHandlers.ofString());
    }

    static HttpResponse<String> get(String path, String... headers) throws Exception {
        return send("GET", path, headers);
    }
}
