package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;

/**
 * Static-init step that publishes the detector of Vert.x event-loop threads as "proxykey24";
 * the application hands it to BlockingOperationControl before the runtime tasks run.
 */
public class VertxCoreProcessor$ioThreadDetector1463825589 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        Object[] slots = new Object[1];
        context.setCurrentBuildStepName("VertxCoreProcessor.ioThreadDetector");
        deploy_0(context, slots);
    }

    public void deploy_0(StartupContext context, Object[] slots) {
        slots[0] = new VertxCoreRecorder();
        // This task runs from the static block, so "proxykey24" is present before doStart reads it
        // at the start of the runtime tasks.
        context.putValue("proxykey24", ((VertxCoreRecorder) slots[0]).detector());
    }
}
