/*
 * Checks that the OpenAPI document is served as YAML or JSON depending on the file extension, the
 * Accept header or the format query. It also checks that a configured info title reaches the
 * document, which holds only if this class starts the program first in the JVM.
 */
package io.quarkus.runner;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.http.HttpResponse;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class OpenApiTest {

    @BeforeAll
    static void start() throws Exception {
        RunningApp.start(Map.of("mp.openapi.extensions.smallrye.info.title", "Configured title"));
    }

    /**
     * The content-type checks use startsWith so that a charset suffix still passes; the YAML body
     * is expected to hold an unquoted openapi key.
     */
    static void assertYaml(HttpResponse<String> response) {
        assertEquals(200, response.statusCode());
        assertTrue(response.headers().firstValue("content-type").orElse("").startsWith("application/yaml"));
        assertTrue(response.body().contains("openapi: 3.0.3"), response.body());
    }

    /**
     * The JSON body is expected to show the quoted key with spaces around the colon.
     */
    static void assertJson(HttpResponse<String> response) {
        assertEquals(200, response.statusCode());
        assertTrue(response.headers().firstValue("content-type").orElse("").startsWith("application/json"));
        assertTrue(response.body().contains("\"openapi\" : \"3.0.3\""), response.body());
    }

    @Test
    void formatFollowsPathAcceptHeaderAndQuery() throws Exception {
        // Bare /swagger with no Accept header or query is expected to be YAML.
        assertYaml(RunningApp.get("/swagger"));
        assertYaml(RunningApp.get("/swagger.yaml"));
        assertYaml(RunningApp.get("/swagger.yml"));
        assertJson(RunningApp.get("/swagger.json"));
        assertJson(RunningApp.get("/swagger", "Accept", "application/json"));
        assertJson(RunningApp.get("/swagger?format=json"));
    }

    @Test
    void titleSettingReachesTheServedDocument() throws Exception {
        assertTrue(RunningApp.get("/swagger.json").body().contains("\"title\" : \"Configured title\""));
    }
}
