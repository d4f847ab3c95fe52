/*
 * Checks CORS preflight answers with CORS on and one allowed origin. RunningApp starts the program
 * only once per JVM, so these settings apply only if this class's start runs first; otherwise the
 * assertions run against the settings of whichever class started it.
 */
package io.quarkus.runner;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.net.http.HttpResponse;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class CorsTest {

    @BeforeAll
    static void start() throws Exception {
        RunningApp.start(Map.of("quarkus.http.cors", "true", "quarkus.http.cors.origins", "http://allowed.example"));
    }

    /**
     * Sends an OPTIONS preflight to /q/health that asks for GET from the given origin.
     */
    static HttpResponse<String> preflight(String origin) throws Exception {
        return RunningApp.send("OPTIONS", "/q/health", "Origin", origin, "Access-Control-Request-Method", "GET");
    }

    @Test
    void preflightIsAnsweredForTheConfiguredOriginOnly() throws Exception {
        HttpResponse<String> allowed = preflight("http://allowed.example");
        assertEquals("http://allowed.example", allowed.headers().firstValue("access-control-allow-origin").orElse(null));
        assertEquals("GET", allowed.headers().firstValue("access-control-allow-methods").orElse(null));
        // An origin that is not listed gets no allow-origin header at all, rather than a different
        // value.
        assertFalse(preflight("http://other.example").headers().firstValue("access-control-allow-origin").isPresent());
    }
}
