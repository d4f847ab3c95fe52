/*
 * Computes the event loop thread count from the generated VertxConfiguration with
 * calculateEventLoopThreads and publishes it under proxykey32 for later startup tasks.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;
import io.quarkus.vertx.core.runtime.config.VertxConfiguration;

public class VertxCoreProcessor$eventLoopCount1012482323 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        Object[] slots = new Object[3];
        context.setCurrentBuildStepName("VertxCoreProcessor.eventLoopCount");
        deploy_0(context, slots);
    }

    public void deploy_0(StartupContext context, Object[] slots) {
        slots[0] = new VertxCoreRecorder();
        slots[2] = Config.VertxConfiguration;
        {
            VertxConfiguration arg1 = (VertxConfiguration) slots[2];
            // This task reads nothing from the context, so it depends on no key written by an
            // earlier task.
            context.putValue("proxykey32", ((VertxCoreRecorder) slots[0]).calculateEventLoopThreads(arg1));
        }
    }
}
