/*
 * Builds an HttpSecurityRecorder from the runtime and build-time HTTP configuration. It stores the
 * result of setupBasicAuth under "proxykey30" in the startup context, where later tasks can read
 * it by that key.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.security.HttpSecurityRecorder;

/**
 * Publishes the supplier of the basic authentication mechanism bean as "proxykey30".
 */
public class HttpSecurityProcessor$initBasicAuth1881575400 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        Object[] slots = new Object[3];
        context.setCurrentBuildStepName("HttpSecurityProcessor.initBasicAuth");
        deploy_0(context, slots);
    }

    public void deploy_0(StartupContext context, Object[] slots) {
        slots[2] = Config.HttpBuildTimeConfig;
        // The build-time configuration in slots[2] goes both to the recorder's constructor and to
        // setupBasicAuth.
        slots[0] = new HttpSecurityRecorder(new RuntimeValue(Config.HttpConfiguration_2), (HttpBuildTimeConfig) slots[2]);
        context.putValue("proxykey30", ((HttpSecurityRecorder) slots[0]).setupBasicAuth((HttpBuildTimeConfig) slots[2]));
    }
}
