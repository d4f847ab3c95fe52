/*
 * Builds an OpenApiRecorder from the runtime HTTP configuration and stores two results in the
 * startup context. The filter supplier goes under "proxykey71" and the OpenAPI document handler
 * under "proxykey73". The handler is built from OpenApiRuntimeConfig.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.smallrye.openapi.runtime.OpenApiRecorder;
import io.quarkus.smallrye.openapi.runtime.OpenApiRuntimeConfig;

/**
 * Publishes the OASFilter supplier ("proxykey71") and the OpenAPI document handler
 * ("proxykey73"). No endpoint is secured, so there is no automatic security filter.
 */
public class SmallRyeOpenApiProcessor$handler839556836 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        Object[] slots = new Object[3];
        context.setCurrentBuildStepName("SmallRyeOpenApiProcessor.handler");
        deploy_0(context, slots);
    }

    public void deploy_0(StartupContext context, Object[] slots) {
        slots[0] = new OpenApiRecorder(new RuntimeValue(Config.HttpConfiguration_2));
        slots[2] = Config.OpenApiRuntimeConfig;
        context.putValue("proxykey71", ((OpenApiRecorder) slots[0]).autoSecurityFilterSupplier(null));
        // The handler receives the runtime OpenAPI configuration kept in slots[2].
        context.putValue("proxykey73", ((OpenApiRecorder) slots[0]).handler((OpenApiRuntimeConfig) slots[2]));
    }
}
