/*
 * Creates the application's executor. It builds an ExecutorRecorder from the generated
 * ThreadPoolConfig and calls setupRunTime with the shutdown context, NORMAL launch mode, and the
 * thread factory and context handler found under proxykey26 and proxykey37. The result is
 * published as proxykey46, which the Vert.x build task reads as its ExecutorService.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.ExecutorRecorder;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.ThreadPoolConfig;
import io.quarkus.runtime.generated.Config;

import java.util.concurrent.ThreadFactory;

import org.jboss.threads.ContextHandler;

public class ThreadPoolSetup$createExecutor2117483448 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        Object[] slots = new Object[3];
        context.setCurrentBuildStepName("ThreadPoolSetup.createExecutor");
        deploy_0(context, slots);
    }

    public void deploy_0(StartupContext context, Object[] slots) {
        slots[2] = Config.ThreadPoolConfig;
        slots[0] = new ExecutorRecorder(((ThreadPoolConfig) slots[2]));
        {
            Object shutdownContext = context.getValue("io.quarkus.runtime.ShutdownContext");
            {
                // The launch mode is fixed to NORMAL here rather than read from the context.
                LaunchMode arg1 = LaunchMode.NORMAL;

                Object arg2 = context.getValue("proxykey26");

                Object arg3 = context.getValue("proxykey37");

                ExecutorRecorder recorder = (ExecutorRecorder) slots[0];
                // The values are cast to ShutdownContext, ThreadFactory and ContextHandler, so
                // non-null values of other types stored under those keys throw ClassCastException.
                context.putValue("proxykey46", recorder.setupRunTime((ShutdownContext) shutdownContext, arg1, (ThreadFactory) arg2, (ContextHandler) arg3));
            }
        }
    }
}
