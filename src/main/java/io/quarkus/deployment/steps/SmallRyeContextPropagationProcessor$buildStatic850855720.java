/*
 * Finds ThreadContextProvider and ContextManagerExtension implementations with ServiceLoader and
 * passes both lists to configureStaticInit.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationRecorder;

import java.util.ArrayList;
import java.util.List;
import java.util.ServiceLoader;

import org.eclipse.microprofile.context.spi.ContextManagerExtension;
import org.eclipse.microprofile.context.spi.ThreadContextProvider;

/**
 * Static-init step that sets up the context manager builder which SmallRyeContextPropagationProcessor.build
 * finishes at runtime. The providers and extensions are the ones the class path declares.
 */
public class SmallRyeContextPropagationProcessor$buildStatic850855720 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        Object[] slots = new Object[4];
        context.setCurrentBuildStepName("SmallRyeContextPropagationProcessor.buildStatic");
        deploy_0(context, slots);
    }

    public void deploy_0(StartupContext context, Object[] slots) {
        slots[0] = new SmallRyeContextPropagationRecorder();
        slots[2] = new ArrayList<ThreadContextProvider>();
        // ServiceLoader.load uses the thread context class loader and creates each provider as
        // forEach reaches it. A broken provider declaration throws ServiceConfigurationError and
        // ends the task.
        ServiceLoader.load(ThreadContextProvider.class).forEach(((List) slots[2])::add);
        slots[3] = new ArrayList<ContextManagerExtension>();
        // Extensions are collected the same way into their own list in slots[3], in the order
        // ServiceLoader returns them.
        ServiceLoader.load(ContextManagerExtension.class).forEach(((List) slots[3])::add);
        ((SmallRyeContextPropagationRecorder) slots[0]).configureStaticInit((List) slots[2], (List) slots[3]);
    }
}
