/*
 * Creates the two HTTP security handlers and the permission listener from the HTTP configuration
 * and stores them in the startup context. Each role policy configured under auth.rolePolicy is
 * wrapped in a supplier, alongside the built-in deny, permit and authenticated policies. That map
 * goes to initPermissions together with the configuration. ArcProcessor.generateResources reads
 * "proxykey41", so this task must run before it.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.PolicyConfig;
import io.quarkus.vertx.http.runtime.security.AuthenticatedHttpSecurityPolicy;
import io.quarkus.vertx.http.runtime.security.DenySecurityPolicy;
import io.quarkus.vertx.http.runtime.security.HttpSecurityRecorder;
import io.quarkus.vertx.http.runtime.security.PermitSecurityPolicy;
import io.quarkus.vertx.http.runtime.security.RolesAllowedHttpSecurityPolicy;
import io.quarkus.vertx.http.runtime.security.SupplierImpl;

import java.util.HashMap;
import java.util.Map;

/**
 * Static-init step that publishes the authentication filter ("proxykey39"), the authorization
 * filter ("proxykey40") and the bean container listener that hands the configured permissions and
 * policies to PathMatchingHttpSecurityPolicy ("proxykey41", read by ArcProcessor.generateResources).
 */
public class HttpSecurityProcessor$setupAuthenticationMechanisms1840628556 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        Object[] slots = new Object[4];
        context.setCurrentBuildStepName("HttpSecurityProcessor.setupAuthenticationMechanisms");
        deploy_0(context, slots);
    }

    public void deploy_0(StartupContext context, Object[] slots) {
        slots[2] = Config.HttpBuildTimeConfig;
        HttpBuildTimeConfig config = (HttpBuildTimeConfig) slots[2];
        slots[0] = new HttpSecurityRecorder(new RuntimeValue(Config.HttpConfiguration_2), config);
        HttpSecurityRecorder recorder = (HttpSecurityRecorder) slots[0];
        // The proactive flag from auth decides how the authentication handler is built.
        context.putValue("proxykey39", recorder.authenticationMechanismHandler(config.auth.proactive));
        context.putValue("proxykey40", recorder.permissionCheckHandler());
        // Named role policies first, then the three built-in policies under their fixed names.
        slots[3] = new HashMap<>();
        Map<String, Object> policies = (Map<String, Object>) slots[3];
        for (Map.Entry<String, PolicyConfig> policy : config.auth.rolePolicy.entrySet()) {
            // Each configured name maps to a supplier of a policy holding that entry's allowed
            // roles.
            policies.put(policy.getKey(), new SupplierImpl<>(new RolesAllowedHttpSecurityPolicy(policy.getValue().rolesAllowed)));
        }
        // Built-ins are put after the loop, so a configured role policy named "deny", "permit" or
        // "authenticated" is overwritten; a configured "deny" ends up as DenySecurityPolicy.
        policies.put("deny", new SupplierImpl<>(new DenySecurityPolicy()));
        policies.put("permit", new SupplierImpl<>(new PermitSecurityPolicy()));
        policies.put("authenticated", new SupplierImpl<>(new AuthenticatedHttpSecurityPolicy()));
        // The raw Map cast passes the Object-valued map where initPermissions expects its own
        // value type.
        context.putValue("proxykey41", recorder.initPermissions(config, (Map) policies));
    }
}
