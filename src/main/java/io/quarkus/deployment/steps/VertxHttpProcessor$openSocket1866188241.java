/*
 * Starts the HTTP server: a VertxHttpRecorder built from the HTTP configurations calls startServer
 * with the Supplier from "proxykey51", the shared ShutdownContext, the NORMAL launch mode, three
 * boolean flags, the Supplier stored under "proxykey32" and an empty list. Any Throwable leaves
 * deploy_0 through rethrow$, so checked exceptions surface without a throws clause.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

public class VertxHttpProcessor$openSocket1866188241 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.openSocket");
        deploy_0(context, new Object[6]);
    }

    public void deploy_0(StartupContext context, Object[] resources) {
        // The whole body sits inside the try, so a failure in config lookup or recorder
        // construction is rethrown the same way as one from startServer.
        try {
            /* 4 */ resources[4] = (HttpBuildTimeConfig) Config.HttpBuildTimeConfig;
            /* 5 */ resources[5] = (HttpConfiguration) Config.HttpConfiguration_2;
            RuntimeValue value = new RuntimeValue((HttpConfiguration) resources[5]);
            /* 0 */ resources[0] = (VertxHttpRecorder) new VertxHttpRecorder((HttpBuildTimeConfig) resources[4], value);
            /* 2 */ resources[2] = (List) new ArrayList();
            /* 3 */ resources[3] = resources[2];
            ((VertxHttpRecorder) resources[0]).startServer((Supplier) context.getValue("proxykey51"), (ShutdownContext) context.getValue("io.quarkus.runtime.ShutdownContext"), LaunchMode.NORMAL, false, true, (Supplier) context.getValue("proxykey32"), (List) resources[3], false);
        } catch (Throwable thrown) {
            // rethrow$ always throws, so this throw is never reached; it only lets the catch block
            // end without a normal return path.
            throw rethrow$(thrown);
        }
    }

    // Rethrows checked exceptions unchanged without declaring them.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
