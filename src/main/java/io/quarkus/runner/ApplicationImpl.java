/*
 * Keeps one StartupContext that every task shares. Class initialization creates it and runs the
 * static-init tasks, which can publish values under "proxykeyNN" keys. doStart adds the
 * command-line arguments, installs the event-loop detector published earlier, and runs the runtime
 * tasks against the same context; doStop closes it. Values pass between tasks only through string
 * keys, so a task moved ahead of the one that publishes its input finds no value under that key.
 */
package io.quarkus.runner;

import io.quarkus.bootstrap.runner.Timing;
import io.quarkus.deployment.steps.*;
import io.quarkus.runtime.Application;
import io.quarkus.runtime.BlockingOperationControl;
import io.quarkus.runtime.IOThreadDetector;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

/**
 * The application that Quarkus.run loads by name. Class initialization runs the static-init
 * tasks; doStart runs the runtime tasks in the order in which their "proxykeyNN" values are
 * published and read, ending with the opened HTTP socket.
 */
public class ApplicationImpl extends Application {
    /**
     * The field is static, so the context created during class loading is the one doStart and
     * doStop later use.
     */
    static final StartupContext STARTUP_CONTEXT;

    static {
        // Marks when static initialization begins, for the timing that doStart prints at the end.
        Timing.staticInitStarted(false);
        STARTUP_CONTEXT = new StartupContext();
        // These tasks run once, when the class loads and in this order; the first one publishes
        // "proxykey24", which doStart reads.
        run(new VertxCoreProcessor$ioThreadDetector1463825589(),
                new SmallRyeReactiveMessagingProcessor$build1403496486(),
                new SyntheticBeansProcessor$initStatic1190120725(),
                new SecurityProcessor$gatherSecurityChecks364299317(),
                new SmallRyeContextPropagationProcessor$buildStatic850855720(),
                new HttpSecurityProcessor$setupAuthenticationMechanisms1840628556(),
                new ArcProcessor$generateResources1325531031(),
                new ResteasyStandaloneBuildStep$staticInit345281060());
    }

    public ApplicationImpl() {
        super(false);
    }

    /**
     * Tasks run one after another on the calling thread; an exception from one ends the loop, so
     * the tasks after it never deploy.
     */
    private static void run(StartupTask... tasks) {
        for (StartupTask task : tasks) {
            task.deploy(STARTUP_CONTEXT);
        }
    }

    @Override
    protected void doStart(String[] args) {
        // The arguments are stored before any runtime task runs, so each of them can read them
        // from the context.
        STARTUP_CONTEXT.setCommandLineArguments(args);
        // The detector from the static-init step becomes the only entry of the array and is
        // installed before any runtime task runs; the cast throws ClassCastException if another
        // type was stored under that key.
        BlockingOperationControl.setIoThreadDetector(new IOThreadDetector[] { (IOThreadDetector) STARTUP_CONTEXT.getValue("proxykey24") });
        // For example, the thread factory ("proxykey26") and the context handler ("proxykey37")
        // are published before ThreadPoolSetup's task, the static-resource and Swagger UI handlers
        // come before the router is initialized and finalized, and the socket opens last.
        run(new LoggingResourceProcessor$setupLoggingRuntimeInit637325110(),
                new VertxCoreProcessor$createVertxThreadFactory1036986175(),
                new VertxCoreProcessor$createVertxContextHandlers784870001(),
                new ThreadPoolSetup$createExecutor2117483448(),
                new SmallRyeContextPropagationProcessor$build1300494616(),
                new VertxCoreProcessor$eventLoopCount1012482323(),
                new VertxCoreProcessor$build1776260624(),
                new VertxProcessor$build609260703(),
                new VertxHttpProcessor$bodyHandler1176441513(),
                new VertxHttpProcessor$cors1355075351(),
                new VertxHttpProcessor$preinitializeRouter1141331088(),
                new HttpSecurityProcessor$initBasicAuth1881575400(),
                new OidcBuildStep$addDefaultCacheBean1770137752(),
                new OidcBuildStep$setup635434700(),
                new SmallRyeOpenApiProcessor$handler839556836(),
                new SwaggerUiProcessor$registerSwaggerUiHandler1166208104(),
                new ResteasyStandaloneBuildStep$boot1866225954(),
                new SyntheticBeansProcessor$initRuntime975230615(),
                new StaticResourcesProcessor$runtimeInit734215666(),
                new VertxHttpProcessor$initializeRouter1092737031(),
                new VertxHttpProcessor$finalizeRouter1136011590(),
                new ShutdownListenerBuildStep$setupShutdown1209845420(),
                new VertxHttpProcessor$openSocket1866188241());
        // This line is reached only when every runtime task has returned normally.
        Timing.printStartupTime(getName(), "1.0.0-SNAPSHOT", "2.10.4.Final",
                "cdi, oidc, resteasy, security, smallrye-context-propagation, smallrye-health, smallrye-openapi, smallrye-reactive-messaging, swagger-ui, vertx",
                "prod", false, false);
    }

    @Override
    protected void doStop() {
        // Closing the shared context is the only work done on stop.
        STARTUP_CONTEXT.close();
    }

    @Override
    public String getName() {
        // The same name is passed to the startup line printed at the end of doStart.
        return "http-service";
    }
}
