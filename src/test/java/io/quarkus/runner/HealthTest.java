/*
 * Checks the health endpoints under /q/health with default settings. First all of them must report
 * UP. Then a DOWN check is registered straight into the liveness registry, which works because the
 * program runs in this JVM. The register and remove calls sit in try/finally, so the failing check
 * cannot leak into the other test, whose run order JUnit does not fix.
 */
package io.quarkus.runner;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.smallrye.health.api.HealthRegistry;
import io.smallrye.health.api.HealthType;
import io.smallrye.health.registry.HealthRegistries;

import java.net.http.HttpResponse;
import java.util.List;
import java.util.Map;

import org.eclipse.microprofile.health.HealthCheck;
import org.eclipse.microprofile.health.HealthCheckResponse;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class HealthTest {

    @BeforeAll
    static void start() throws Exception {
        RunningApp.start(Map.of());
    }

    @Test
    void everyRouteFamilyIsUpUnderQ() throws Exception {
        // Each path must answer 200 with UP in the body; the path is the failure message, so a
        // failure names the endpoint.
        for (String path : List.of("/q/health", "/q/health/live", "/q/health/ready", "/q/health/started",
                "/q/health/well", "/q/health/group")) {
            HttpResponse<String> response = RunningApp.get(path);
            assertEquals(200, response.statusCode(), path);
            assertTrue(response.body().contains("\"status\": \"UP\""), path + ": " + response.body());
        }
    }

    @Test
    void downLivenessCheckFailsLivenessAndTheWholeButNotReadiness() throws Exception {
        // The static registry fetched here is the one the program in this JVM reads.
        HealthRegistry liveness = HealthRegistries.getRegistry(HealthType.LIVENESS);
        HealthCheck failing = () -> HealthCheckResponse.down("failing-check");
        liveness.register("failing-check", failing);
        try {
            for (String path : List.of("/q/health", "/q/health/live")) {
                HttpResponse<String> response = RunningApp.get(path);
                // A single DOWN liveness check makes both the overall and the liveness endpoints
                // answer 503 and name the check in the body.
                assertEquals(503, response.statusCode(), path);
                assertTrue(response.body().contains("\"status\": \"DOWN\""), path + ": " + response.body());
                assertTrue(response.body().contains("failing-check"), path + ": " + response.body());
            }
            // Readiness does not include liveness checks, so it stays at 200.
            assertEquals(200, RunningApp.get("/q/health/ready").statusCode());
        } finally {
            // The check is removed even when an assertion fails, so later tests see only UP checks
            // again.
            liveness.remove("failing-check");
        }
    }
}
