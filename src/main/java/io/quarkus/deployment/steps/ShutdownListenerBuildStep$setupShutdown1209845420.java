/*
 * Gives the shutdown recorder, built from ShutdownConfig, a list holding the one listener stored
 * under "proxykey149". The task that stores that listener must run first.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.runtime.shutdown.ShutdownConfig;
import io.quarkus.runtime.shutdown.ShutdownRecorder;
import io.quarkus.runtime.shutdown.ShutdownListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers the graceful shutdown filter of "proxykey149" as the shutdown listener that
 * Application.stop runs.
 */
public class ShutdownListenerBuildStep$setupShutdown1209845420 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        Object[] slots = new Object[4];
        context.setCurrentBuildStepName("ShutdownListenerBuildStep.setupShutdown");
        deploy_0(context, slots);
    }

    public void deploy_0(StartupContext context, Object[] slots) {
        slots[2] = Config.ShutdownConfig;
        slots[0] = new ShutdownRecorder((ShutdownConfig) slots[2]);
        // The list is typed for ShutdownListener, and the value from the startup context is cast
        // to that type as it is added.
        slots[3] = new ArrayList<ShutdownListener>();
        ((List) slots[3]).add((ShutdownListener) context.getValue("proxykey149"));
        ((ShutdownRecorder) slots[0]).setListeners((List) slots[3]);
    }
}
