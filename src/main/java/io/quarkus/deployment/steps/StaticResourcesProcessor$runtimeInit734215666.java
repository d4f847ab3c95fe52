/*
 * Builds a static-resources handler from the HTTP build-time and runtime configuration and the two
 * paths added below. It stores whatever `start` returns in the shared startup context under
 * "proxykey140", where later tasks using the same context can read it.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.StaticResourcesRecorder;

import java.util.HashSet;
import java.util.Set;

/**
 * Publishes the default route ("proxykey140") that serves the files under META-INF/resources;
 * the known paths are the files the program ships there.
 */
public class StaticResourcesProcessor$runtimeInit734215666 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        Object[] slots = new Object[4];
        context.setCurrentBuildStepName("StaticResourcesProcessor.runtimeInit");
        deploy_0(context, slots);
    }

    public void deploy_0(StartupContext context, Object[] slots) {
        slots[2] = Config.HttpBuildTimeConfig;
        // The runtime HTTP root is wrapped in a RuntimeValue, while the build-time root read into
        // slot 2 is passed directly.
        slots[0] = new StaticResourcesRecorder(new RuntimeValue(Config.HttpConfiguration_2), (HttpBuildTimeConfig) slots[2]);
        slots[3] = new HashSet<String>();
        ((Set) slots[3]).add("/index.html");
        ((Set) slots[3]).add("/");
        // The key is the only link between this task and any task that reads the handler, so both
        // must use the same string.
        context.putValue("proxykey140", ((StaticResourcesRecorder) slots[0]).start((Set) slots[3]));
    }
}
