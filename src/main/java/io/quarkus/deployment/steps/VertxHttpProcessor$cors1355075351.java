/*
 * Creates a CORSRecorder from the runtime HTTP configuration and stores its CORS handler under
 * "proxykey34"; the finalizeRouter task reads that key and wraps the handler in a filter of
 * priority 300.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.cors.CORSRecorder;

public class VertxHttpProcessor$cors1355075351 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.cors");
        deploy_0(context, new Object[3]);
    }

    public void deploy_0(StartupContext context, Object[] resources) {
        /* 2 */ resources[2] = (HttpConfiguration) Config.HttpConfiguration_2;
        /* 0 */ resources[0] = (CORSRecorder) new CORSRecorder((HttpConfiguration) resources[2]);
        // The handler is only stored here; nothing in this task attaches it to a router.
        context.putValue("proxykey34", ((CORSRecorder) resources[0]).corsHandler());
    }
}
