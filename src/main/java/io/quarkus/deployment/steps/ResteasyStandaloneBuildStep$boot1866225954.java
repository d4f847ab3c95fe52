/*
 * Starts the standalone JAX-RS recorder with the shared shutdown context and then builds its
 * Vert.x request handler. The handler is stored under "proxykey145" in the startup context. It
 * needs the supplier under "proxykey51" and the executor under "proxykey46", so the tasks that
 * store them must run first.
 */
package io.quarkus.deployment.steps;

import io.quarkus.resteasy.runtime.ResteasyVertxConfig;
import io.quarkus.resteasy.runtime.standalone.ResteasyStandaloneRecorder;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

import java.util.concurrent.Executor;
import java.util.function.Supplier;

/**
 * Publishes the JAX-RS request handler for "/" and "/*" as "proxykey145"; it runs requests on the
 * executor of "proxykey46".
 */
public class ResteasyStandaloneBuildStep$boot1866225954 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        Object[] slots = new Object[3];
        context.setCurrentBuildStepName("ResteasyStandaloneBuildStep.boot");
        deploy_0(context, slots);
    }

    public void deploy_0(StartupContext context, Object[] slots) {
        slots[0] = new ResteasyStandaloneRecorder(new RuntimeValue(Config.HttpConfiguration_2));
        slots[2] = Config.ResteasyVertxConfig;
        ResteasyStandaloneRecorder recorder = (ResteasyStandaloneRecorder) slots[0];
        // start runs before vertxRequestHandler, so the handler is built from a recorder that has
        // already started.
        recorder.start((ShutdownContext) context.getValue("io.quarkus.runtime.ShutdownContext"), false);
        // Both values read here come from earlier tasks; the ResteasyVertxConfig in slots[2] is
        // the third argument.
        context.putValue("proxykey145", recorder.vertxRequestHandler((Supplier) context.getValue("proxykey51"),
                (Executor) context.getValue("proxykey46"), (ResteasyVertxConfig) slots[2]));
    }
}
