/*
 * Checks, with default settings, the Swagger UI redirect and pages, the root index page and the
 * 404 for an unknown path.
 */
package io.quarkus.runner;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.http.HttpResponse;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class StartTest {

    @BeforeAll
    static void start() throws Exception {
        RunningApp.start(Map.of());
    }

    @Test
    void swaggerUiLoadsTheDocumentFromSwaggerPath() throws Exception {
        // HttpClient does not follow redirects by default, so the 302 from /swagger-ui to
        // /swagger-ui/ is seen directly.
        HttpResponse<String> redirect = RunningApp.get("/swagger-ui");
        assertEquals(302, redirect.statusCode());
        assertEquals("/swagger-ui/", redirect.headers().firstValue("location").orElse(null));
        HttpResponse<String> page = RunningApp.get("/swagger-ui/");
        assertEquals(200, page.statusCode());
        // The url value comes from the index page written at startup, while the bundle script is
        // served from the UI jar's openapi-ui folder.
        assertTrue(page.body().contains("url: '/swagger'"), page.body());
        assertEquals(200, RunningApp.get("/swagger-ui/swagger-ui-bundle.js").statusCode());
    }

    @Test
    void rootServesTheIndexPage() throws Exception {
        HttpResponse<String> page = RunningApp.get("/");
        assertEquals(200, page.statusCode());
        assertTrue(page.body().contains("href=\"/swagger-ui\""), page.body());
    }

    @Test
    void unknownPathIsNotFoundFromTheRestLayer() throws Exception {
        // A path with no resource is expected to give 404 with an empty body.
        HttpResponse<String> response = RunningApp.get("/no-such-resource");
        assertEquals(404, response.statusCode());
        // The router's own 404, when no route takes the request, carries an HTML page instead.
        assertEquals("", response.body());
    }
}
