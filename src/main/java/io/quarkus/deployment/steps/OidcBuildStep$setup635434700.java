/*
 * Builds the OIDC tenant supplier from OidcConfig, the supplier under "proxykey51" and the TLS
 * configuration, and stores it as "proxykey65" in the startup context.
 */
package io.quarkus.deployment.steps;

import io.quarkus.oidc.runtime.OidcConfig;
import io.quarkus.oidc.runtime.OidcRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.TlsConfig;
import io.quarkus.runtime.generated.Config;

import java.util.function.Supplier;

/**
 * Publishes the supplier of the OIDC tenant bean, built from the quarkus.oidc.* settings, as
 * "proxykey65".
 */
public class OidcBuildStep$setup635434700 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        Object[] slots = new Object[4];
        context.setCurrentBuildStepName("OidcBuildStep.setup");
        deploy_0(context, slots);
    }

    public void deploy_0(StartupContext context, Object[] slots) {
        slots[0] = new OidcRecorder();
        slots[2] = Config.OidcConfig;
        slots[3] = Config.TlsConfig;
        // "proxykey51" must already be stored by an earlier task when this line runs.
        context.putValue("proxykey65", ((OidcRecorder) slots[0]).setup((OidcConfig) slots[2], (Supplier) context.getValue("proxykey51"), (TlsConfig) slots[3]));
    }
}
