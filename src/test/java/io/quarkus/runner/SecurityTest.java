/*
 * Sets up path permissions with four policies, permit, deny, authenticated and a role policy that
 * requires admin, and checks them as an anonymous client. It also checks that no CORS headers are
 * added while CORS is off. Like the other test classes, these settings reach the program only if
 * this class starts it first.
 */
package io.quarkus.runner;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.net.http.HttpResponse;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class SecurityTest {

    @BeforeAll
    static void start() throws Exception {
        // Paths with no rule stay open, so /swagger.json is denied while /swagger.yaml, with no
        // rule, is not.
        RunningApp.start(Map.of(
                "quarkus.http.auth.permission.open.paths", "/q/health/live",
                "quarkus.http.auth.permission.open.policy", "permit",
                "quarkus.http.auth.permission.closed.paths", "/swagger.json,/no-such-resource",
                "quarkus.http.auth.permission.closed.policy", "deny",
                "quarkus.http.auth.permission.login.paths", "/q/health/ready",
                "quarkus.http.auth.permission.login.policy", "authenticated",
                "quarkus.http.auth.policy.admins.roles-allowed", "admin",
                "quarkus.http.auth.permission.admin.paths", "/q/health/started",
                "quarkus.http.auth.permission.admin.policy", "admins"));
    }

    @Test
    void permissionsApplyToEveryRouteForTheAnonymousIdentity() throws Exception {
        assertEquals(200, RunningApp.get("/q/health/live").statusCode());
        assertEquals(200, RunningApp.get("/q/health/well").statusCode(), "no rule");
        assertEquals(200, RunningApp.get("/swagger.yaml").statusCode(), "no rule");
        // Deny, authenticated and the admins role policy are all expected to give an anonymous
        // request 401 with a Bearer challenge, not 403; /no-such-resource is expected to be
        // refused before routing could answer 404.
        for (String path : new String[] { "/swagger.json", "/no-such-resource", "/q/health/ready", "/q/health/started" }) {
            HttpResponse<String> response = RunningApp.get(path);
            assertEquals(401, response.statusCode(), path);
            assertEquals("Bearer", response.headers().firstValue("www-authenticate").orElse(null), path);
        }
    }

    @Test
    void corsFilterAddsNoHeadersWhenCorsIsOff() throws Exception {
        // This is the same preflight CorsTest sends, but here quarkus.http.cors is not set.
        HttpResponse<String> response = RunningApp.send("OPTIONS", "/q/health", "Origin", "http://client.example",
                "Access-Control-Request-Method", "GET");
        assertFalse(response.headers().firstValue("access-control-allow-origin").isPresent());
    }
}
