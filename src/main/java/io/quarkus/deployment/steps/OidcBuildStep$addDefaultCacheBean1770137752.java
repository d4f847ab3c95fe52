/*
 * Builds the OIDC token cache supplier from OidcConfig and the supplier stored under "proxykey51",
 * then stores it as "proxykey62" in the startup context.
 */
package io.quarkus.deployment.steps;

import io.quarkus.oidc.runtime.OidcConfig;
import io.quarkus.oidc.runtime.OidcRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

import java.util.function.Supplier;

/**
 * Publishes the supplier of the OIDC token introspection and user info cache as "proxykey62".
 */
public class OidcBuildStep$addDefaultCacheBean1770137752 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        Object[] slots = new Object[3];
        context.setCurrentBuildStepName("OidcBuildStep.addDefaultCacheBean");
        deploy_0(context, slots);
    }

    public void deploy_0(StartupContext context, Object[] slots) {
        slots[0] = new OidcRecorder();
        slots[2] = Config.OidcConfig;
        // The value under "proxykey51" is put there by an earlier task, which must therefore run
        // first.
        context.putValue("proxykey62", ((OidcRecorder) slots[0]).setupTokenCache((OidcConfig) slots[2], (Supplier) context.getValue("proxykey51")));
    }
}
