/*
 * Asks a new VertxCoreRecorder for its execution context handler and stores it under "proxykey37"
 * in the shared startup context. It must deploy before any task that reads that key, which is the
 * order ApplicationImpl.doStart uses.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;

/**
 * Publishes the execution context handler as "proxykey37" for ThreadPoolSetup.createExecutor.
 */
public class VertxCoreProcessor$createVertxContextHandlers784870001 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        Object[] slots = new Object[1];
        context.setCurrentBuildStepName("VertxCoreProcessor.createVertxContextHandlers");
        deploy_0(context, slots);
    }

    public void deploy_0(StartupContext context, Object[] slots) {
        slots[0] = new VertxCoreRecorder();
        context.putValue("proxykey37", ((VertxCoreRecorder) slots[0]).executionContextHandler());
    }
}
