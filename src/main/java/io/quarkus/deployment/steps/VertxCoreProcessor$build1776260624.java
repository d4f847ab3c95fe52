/*
 * Configures the Vert.x instance. It passes the generated VertxConfiguration, NORMAL launch mode,
 * the shutdown context, an empty list and the executor from proxykey46 to configureVertx, and
 * stores the result as proxykey51. It then stores the main and boss suppliers as proxykey52 and
 * proxykey53, which the runtime bean table reads.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;
import io.quarkus.vertx.core.runtime.config.VertxConfiguration;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

public class VertxCoreProcessor$build1776260624 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        Object[] slots = new Object[5];
        context.setCurrentBuildStepName("VertxCoreProcessor.build");
        deploy_0(context, slots);
    }

    public void deploy_0(StartupContext context, Object[] slots) {
        slots[0] = new VertxCoreRecorder();
        slots[2] = Config.VertxConfiguration;
        // slots[4] holds the same list as slots[3], so configureVertx receives this new, empty
        // ArrayList.
        slots[3] = new ArrayList<>();
        slots[4] = (List) slots[3];
        {
            VertxConfiguration arg1 = (VertxConfiguration) slots[2];
            LaunchMode arg2 = LaunchMode.NORMAL;
            Object shutdownContext = context.getValue("io.quarkus.runtime.ShutdownContext");

            List arg4 = (List) slots[4];
            // proxykey46 is written by the thread pool task, so that task must run first for the
            // executor to be present.
            Object executor = context.getValue("proxykey46");
            VertxCoreRecorder recorder = (VertxCoreRecorder) slots[0];
            context.putValue("proxykey51", recorder.configureVertx(arg1, arg2, (ShutdownContext) shutdownContext, arg4, (ExecutorService) executor));
        }
        // Both suppliers come from the same recorder instance that ran configureVertx, and are
        // taken only after that call returns.
        context.putValue("proxykey52", ((VertxCoreRecorder) slots[0]).mainSupplier());
        context.putValue("proxykey53", ((VertxCoreRecorder) slots[0]).bossSupplier());
    }
}
