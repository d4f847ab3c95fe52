/*
 * Asks a new VertxCoreRecorder for a thread factory for NORMAL launch mode and stores it under
 * "proxykey26". ApplicationImpl.doStart runs it ahead of the thread-pool task.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;

/**
 * Publishes the worker thread factory as "proxykey26" for ThreadPoolSetup.createExecutor.
 */
public class VertxCoreProcessor$createVertxThreadFactory1036986175 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        Object[] slots = new Object[1];
        context.setCurrentBuildStepName("VertxCoreProcessor.createVertxThreadFactory");
        deploy_0(context, slots);
    }

    public void deploy_0(StartupContext context, Object[] slots) {
        slots[0] = new VertxCoreRecorder();
        // valueOf resolves the enum constant by name; a name with no matching constant would throw
        // IllegalArgumentException during startup.
        context.putValue("proxykey26", ((VertxCoreRecorder) slots[0]).createThreadFactory(LaunchMode.valueOf("NORMAL")));
    }
}
