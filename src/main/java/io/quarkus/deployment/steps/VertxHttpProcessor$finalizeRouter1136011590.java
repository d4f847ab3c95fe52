/*
 * Completes the HTTP router setup. A VertxHttpRecorder stores a graceful-shutdown handler under
 * "proxykey149" and mounts the router stored under "proxykey147" onto the main router stored under
 * "proxykey60" at "/q/". Three handlers read from "proxykey34", "proxykey39" and "proxykey40" are
 * wrapped in SimpleFilter objects with priorities 300, 200 and 100 and passed as a list to
 * finalizeRouter. Every context key it reads must already have been stored by an earlier task, so
 * it runs after the CORS task and both router-creating tasks.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.BeanContainer;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.LiveReloadConfig;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.runtime.shutdown.ShutdownConfig;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;
import io.quarkus.vertx.http.runtime.filters.Filters;
import io.quarkus.vertx.http.runtime.filters.GracefulShutdownFilter;
import io.vertx.core.Handler;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.Executor;
import java.util.function.Consumer;
import java.util.function.Supplier;

public class VertxHttpProcessor$finalizeRouter1136011590 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.finalizeRouter");
        // Fifteen slots cover indexes 0 to 14: the recorder is at 0, the filter list at 8, and the
        // two configurations at 13 and 14.
        deploy_0(context, new Object[15]);
    }

    public void deploy_0(StartupContext context, Object[] resources) {
        /* 13 */ resources[13] = (HttpBuildTimeConfig) Config.HttpBuildTimeConfig;
        /* 14 */ resources[14] = (HttpConfiguration) Config.HttpConfiguration_2;
        RuntimeValue value = new RuntimeValue((HttpConfiguration) resources[14]);
        /* 0 */ resources[0] = (VertxHttpRecorder) new VertxHttpRecorder((HttpBuildTimeConfig) resources[13], value);
        VertxHttpRecorder recorder = (VertxHttpRecorder) resources[0];
        // The handler is stored before finalizeRouter is called because the argument list below
        // reads it back from "proxykey149".
        context.putValue("proxykey149", recorder.createGracefulShutdownHandler());
        Object router = context.getValue("proxykey60");
        Object frameworkRouter = context.getValue("proxykey147");
        // Passes the main router, the router created by the initializeRouter task and the prefix
        // "/q/" to mountFrameworkRouter, so both routers must already be in the context.
        recorder.mountFrameworkRouter((RuntimeValue) router, (RuntimeValue) frameworkRouter, "/q/");
        /* 8 */ resources[8] = (ArrayList) new ArrayList(3);
        /* 2 */ resources[2] = (Filters.SimpleFilter) new Filters.SimpleFilter();
        ((Filters.SimpleFilter) resources[2]).setHandler((Handler) context.getValue("proxykey34"));
        ((Filters.SimpleFilter) resources[2]).setPriority(300);
        /* 3 */ resources[3] = resources[2];
        /* 4 */ resources[4] = (Filters.SimpleFilter) new Filters.SimpleFilter();
        ((Filters.SimpleFilter) resources[4]).setHandler((Handler) context.getValue("proxykey39"));
        ((Filters.SimpleFilter) resources[4]).setPriority(200);
        /* 5 */ resources[5] = resources[4];
        /* 6 */ resources[6] = (Filters.SimpleFilter) new Filters.SimpleFilter();
        ((Filters.SimpleFilter) resources[6]).setHandler((Handler) context.getValue("proxykey40"));
        ((Filters.SimpleFilter) resources[6]).setPriority(100);
        /* 7 */ resources[7] = resources[6];
        ((ArrayList) resources[8]).add(resources[3]);
        ((ArrayList) resources[8]).add(resources[5]);
        ((ArrayList) resources[8]).add(resources[7]);
        /* 9 */ resources[9] = (List) resources[8];
        /* 10 */ resources[10] = (LiveReloadConfig) Config.LiveReloadConfig_2;
        /* 11 */ resources[11] = (Optional) Optional.empty();
        /* 12 */ resources[12] = (ShutdownConfig) Config.ShutdownConfig;
        // These locals only name the arguments for the finalizeRouter call; each context read
        // depends on a value stored by an earlier task.
        Object beanContainer = context.getValue("proxykey135");
        Object routeConsumer = context.getValue("proxykey140");
        // The list keeps insertion order: the CORS filter with priority 300 first, then 200, then
        // 100.
        Object filterList = (List) resources[9];
        Object vertx = context.getValue("proxykey51");
        Object liveReloadConfig = (LiveReloadConfig) resources[10];
        Object emptyOptional = (Optional) resources[11];
        // This reads "proxykey60" again, so router is still the main router fetched above.
        router = context.getValue("proxykey60");
        Object mutinyRouter = context.getValue("proxykey63");
        Object rootPath = (String) "/";
        // Launch mode is fixed at NORMAL here instead of being read from configuration.
        Object launchMode = LaunchMode.NORMAL;
        Object gracefulShutdownFilter = context.getValue("proxykey149");
        Object shutdownConfig = (ShutdownConfig) resources[12];
        Object executor = context.getValue("proxykey46");
        // The literal false and null sit between the launch mode and the graceful-shutdown filter;
        // the executor stored under "proxykey46" comes last.
        recorder.finalizeRouter((BeanContainer) beanContainer, (Consumer) routeConsumer, (List) filterList, (Supplier) vertx, (LiveReloadConfig) liveReloadConfig, (Optional) emptyOptional, (RuntimeValue) router, (RuntimeValue) mutinyRouter, (String) rootPath, (LaunchMode) launchMode, false, null, (GracefulShutdownFilter) gracefulShutdownFilter, (ShutdownConfig) shutdownConfig, (Executor) executor);
    }
}
