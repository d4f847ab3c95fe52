/*
 * Configures Vert.x through a VertxRecorder using the Supplier stored under "proxykey51", two new
 * empty HashMaps, the NORMAL launch mode and the shared ShutdownContext, then stores the result of
 * forceStart under "proxykey88".
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.runtime.VertxRecorder;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

public class VertxProcessor$build609260703 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxProcessor.build");
        // Six slots: the recorder is at 0, and each map takes two slots, 2 and 3 and then 4 and 5,
        // because each is aliased once before use.
        deploy_0(context, new Object[6]);
    }

    public void deploy_0(StartupContext context, Object[] resources) {
        /* 0 */ resources[0] = (VertxRecorder) new VertxRecorder();
        /* 2 */ resources[2] = (HashMap) new HashMap();
        /* 3 */ resources[3] = resources[2];
        /* 4 */ resources[4] = (HashMap) new HashMap();
        /* 5 */ resources[5] = resources[4];
        ((VertxRecorder) resources[0]).configureVertx((Supplier) context.getValue("proxykey51"), (Map) resources[3], LaunchMode.NORMAL, (ShutdownContext) context.getValue("io.quarkus.runtime.ShutdownContext"), (Map) resources[5]);
        // forceStart receives the same Supplier that was passed to configureVertx and runs only
        // after that call returns.
        context.putValue("proxykey88", ((VertxRecorder) resources[0]).forceStart((Supplier) context.getValue("proxykey51")));
    }
}
