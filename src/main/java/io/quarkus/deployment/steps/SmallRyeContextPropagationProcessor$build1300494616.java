/*
 * Sets up SmallRye context propagation at startup from an executor and a ShutdownContext, both
 * read from the shared StartupContext, so they must already be stored there. configureRuntime runs
 * first with both, and a managed executor built over the same executor is then stored under a new
 * key.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationRecorder;

import java.util.concurrent.ExecutorService;

public class SmallRyeContextPropagationProcessor$build1300494616 implements StartupTask {

    public void deploy(final StartupContext context) {
        context.setCurrentBuildStepName("SmallRyeContextPropagationProcessor.build");
        final Object[] results = new Object[2];
        deploy_0(context, results);
    }

    public void deploy_0(final StartupContext context, final Object[] results) {
        // The ShutdownContext is looked up by its fully qualified class name used as the key.
        results[0] = new SmallRyeContextPropagationRecorder();
        ((SmallRyeContextPropagationRecorder) results[0]).configureRuntime(
                (ExecutorService) context.getValue("proxykey46"),
                (ShutdownContext) context.getValue("io.quarkus.runtime.ShutdownContext"));
        context.putValue("proxykey48", ((SmallRyeContextPropagationRecorder) results[0])
                .initializeManagedExecutor((ExecutorService) context.getValue("proxykey46")));
    }
}
