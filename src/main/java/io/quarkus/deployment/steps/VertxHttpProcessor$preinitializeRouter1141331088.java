/*
 * Creates the main router and its Mutiny wrapper before the other HTTP routing tasks run. The
 * router returned by initializeRouter is stored under "proxykey60" and read back at once to build
 * the Mutiny router stored under "proxykey63". The initializeRouter task reads "proxykey60", and
 * the finalizeRouter task reads both keys.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;

import java.util.function.Supplier;

public class VertxHttpProcessor$preinitializeRouter1141331088 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.preinitializeRouter");
        deploy_0(context, new Object[4]);
    }

    public void deploy_0(StartupContext context, Object[] resources) {
        /* 2 */ resources[2] = (HttpBuildTimeConfig) Config.HttpBuildTimeConfig;
        /* 3 */ resources[3] = (HttpConfiguration) Config.HttpConfiguration_2;
        RuntimeValue value = new RuntimeValue((HttpConfiguration) resources[3]);
        /* 0 */ resources[0] = (VertxHttpRecorder) new VertxHttpRecorder((HttpBuildTimeConfig) resources[2], value);
        context.putValue("proxykey60", ((VertxHttpRecorder) resources[0]).initializeRouter((Supplier) context.getValue("proxykey51")));
        // This must follow the previous put, because its argument is fetched from "proxykey60",
        // which only the line above sets.
        context.putValue("proxykey63", ((VertxHttpRecorder) resources[0]).createMutinyRouter((RuntimeValue) context.getValue("proxykey60")));
    }
}
