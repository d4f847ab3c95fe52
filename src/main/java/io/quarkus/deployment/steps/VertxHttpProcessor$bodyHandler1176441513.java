/*
 * Builds a VertxHttpRecorder from the build-time and runtime HTTP configuration and stores the
 * body handler it creates in the startup context under "proxykey58", where later startup tasks can
 * read it.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;

public class VertxHttpProcessor$bodyHandler1176441513 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.bodyHandler");
        deploy_0(context, new Object[4]);
    }

    public void deploy_0(StartupContext context, Object[] resources) {
        /* 2 */ resources[2] = (HttpBuildTimeConfig) Config.HttpBuildTimeConfig;
        /* 3 */ resources[3] = (HttpConfiguration) Config.HttpConfiguration_2;
        // The runtime configuration is wrapped in a RuntimeValue because the recorder's
        // constructor takes it in that form, while the build-time configuration is passed
        // directly.
        RuntimeValue value = new RuntimeValue((HttpConfiguration) resources[3]);
        /* 0 */ resources[0] = (VertxHttpRecorder) new VertxHttpRecorder((HttpBuildTimeConfig) resources[2], value);
        context.putValue("proxykey58", ((VertxHttpRecorder) resources[0]).createBodyHandler());
    }
}
