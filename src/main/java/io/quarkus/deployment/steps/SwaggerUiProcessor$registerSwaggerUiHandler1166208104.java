/*
 * Writes a Swagger UI index page into a fresh temporary folder and finds the folder or jar that
 * IndexHtmlCreator was loaded from. It pairs the two as static web roots, and the recorder
 * combines them with the /swagger-ui base path, the Swagger UI runtime configuration and the
 * shutdown context into a handler stored under "proxykey68". Any checked failure, such as an I/O
 * error while writing the page or a bad code-source URI, propagates out of deploy as a
 * RuntimeException.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.swaggerui.runtime.SwaggerUiRecorder;
import io.quarkus.swaggerui.runtime.SwaggerUiRuntimeConfig;
import io.quarkus.vertx.http.runtime.devmode.FileSystemStaticHandler.StaticWebRootConfiguration;
import io.smallrye.openapi.ui.IndexHtmlCreator;
import io.smallrye.openapi.ui.Option;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Publishes the Swagger UI handler as "proxykey68". Its index.html, written to a temporary
 * folder, loads the OpenAPI document from /swagger; the other UI files are served from the
 * smallrye-open-api-ui jar.
 */
public class SwaggerUiProcessor$registerSwaggerUiHandler1166208104 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        Object[] slots = new Object[5];
        context.setCurrentBuildStepName("SwaggerUiProcessor.registerSwaggerUiHandler");
        deploy_0(context, slots);
    }

    public void deploy_0(StartupContext context, Object[] slots) {
        try {
            slots[0] = new SwaggerUiRecorder();
            // A new, uniquely named directory is created on each start, so one run does not write
            // over another run's page.
            Path index = Files.createTempDirectory("swagger-ui");
            Files.write(index.resolve("index.html"), IndexHtmlCreator.createIndexHtml(new HashMap<>(Map.of(Option.url, "/swagger"))));
            // deleteOnExit removes entries in reverse order of registration, so the file,
            // registered second, goes before its folder; registering them the other way round
            // would leave a non-empty folder that cannot be deleted.
            index.toFile().deleteOnExit();
            index.resolve("index.html").toFile().deleteOnExit();
            slots[2] = index.toString();
            // Turns the code-source URL into a file-system path; toURI can throw
            // URISyntaxException, which the catch below wraps.
            slots[3] = Paths.get(IndexHtmlCreator.class.getProtectionDomain().getCodeSource().getLocation().toURI()).toString();
            // The temporary folder is served from its top level, while the second location is
            // served only from entries under META-INF/resources/openapi-ui.
            slots[4] = List.of(new StaticWebRootConfiguration((String) slots[2], ""),
                    new StaticWebRootConfiguration((String) slots[3], "META-INF/resources/openapi-ui"));
            // The shutdown context is not created here; it is looked up in the startup context
            // under its class name.
            context.putValue("proxykey68", ((SwaggerUiRecorder) slots[0]).handler((String) slots[2], "/swagger-ui", (List) slots[4],
                    (SwaggerUiRuntimeConfig) Config.SwaggerUiRuntimeConfig, (ShutdownContext) context.getValue("io.quarkus.runtime.ShutdownContext")));
        } catch (Exception thrown) {
            throw new RuntimeException(thrown);
        }
    }
}
