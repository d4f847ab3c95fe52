package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.smallrye.health.runtime.SmallRyeHealthGroupHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeHealthHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeLivenessHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeReadinessHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeStartupHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeWellnessHandler;
import io.quarkus.vertx.http.runtime.BasicRoute;
import io.quarkus.vertx.http.runtime.HandlerType;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;
import io.vertx.core.Handler;

import java.util.function.Supplier;

public class VertxHttpProcessor$initializeRouter1092737031 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.initializeRouter");
        // Forty-four slots fit indexes 0 to 43: the recorder is at 0, route and handler objects
        // and their aliases use 2 to 41, and the two configurations sit at 42 and 43.
        deploy_0(context, new Object[44]);
    }

    public void deploy_0(StartupContext context, Object[] resources) {
        /* 42 */ resources[42] = (HttpBuildTimeConfig) Config.HttpBuildTimeConfig;
        /* 43 */ resources[43] = (HttpConfiguration) Config.HttpConfiguration_2;
        // The recorder is built once from the build-time configuration and the
        // RuntimeValue-wrapped runtime configuration, and it is reused for every addRoute call and
        // for initializeRouter.
        RuntimeValue value = new RuntimeValue((HttpConfiguration) resources[43]);
        /* 0 */ resources[0] = (VertxHttpRecorder) new VertxHttpRecorder((HttpBuildTimeConfig) resources[42], value);
        /* 2 */ resources[2] = (BasicRoute) new BasicRoute();
        ((BasicRoute) resources[2]).setPath("/swagger-ui");
        /* 3 */ resources[3] = resources[2];
        ((VertxHttpRecorder) resources[0]).addRoute((RuntimeValue) context.getValue("proxykey60"), (BasicRoute) resources[3], (Handler) context.getValue("proxykey68"), HandlerType.NORMAL);
        /* 4 */ resources[4] = (BasicRoute) new BasicRoute();
        ((BasicRoute) resources[4]).setPath("/swagger-ui*");
        /* 5 */ resources[5] = resources[4];
        ((VertxHttpRecorder) resources[0]).addRoute((RuntimeValue) context.getValue("proxykey60"), (BasicRoute) resources[5], (Handler) context.getValue("proxykey68"), HandlerType.NORMAL);
        // Creates a router separate from the one under "proxykey60". This must run before the
        // health routes, which read "proxykey147" right after it, and the finalizeRouter task
        // later mounts this router on the main one at "/q/". The Supplier from "proxykey51" is the
        // same one the preinitializeRouter task passes when it creates the main router.
        context.putValue("proxykey147", ((VertxHttpRecorder) resources[0]).initializeRouter((Supplier) context.getValue("proxykey51")));
        /* 6 */ resources[6] = (BasicRoute) new BasicRoute();
        ((BasicRoute) resources[6]).setPath("/health");
        /* 7 */ resources[7] = resources[6];
        /* 8 */ resources[8] = (SmallRyeHealthHandler) new SmallRyeHealthHandler();
        /* 9 */ resources[9] = resources[8];
        ((VertxHttpRecorder) resources[0]).addRoute((RuntimeValue) context.getValue("proxykey147"), (BasicRoute) resources[7], (Handler) resources[9], HandlerType.BLOCKING);
        /* 10 */ resources[10] = (BasicRoute) new BasicRoute();
        ((BasicRoute) resources[10]).setPath("/health/live");
        /* 11 */ resources[11] = resources[10];
        /* 12 */ resources[12] = (SmallRyeLivenessHandler) new SmallRyeLivenessHandler();
        /* 13 */ resources[13] = resources[12];
        ((VertxHttpRecorder) resources[0]).addRoute((RuntimeValue) context.getValue("proxykey147"), (BasicRoute) resources[11], (Handler) resources[13], HandlerType.BLOCKING);
        /* 14 */ resources[14] = (BasicRoute) new BasicRoute();
        ((BasicRoute) resources[14]).setPath("/health/ready");
        /* 15 */ resources[15] = resources[14];
        /* 16 */ resources[16] = (SmallRyeReadinessHandler) new SmallRyeReadinessHandler();
        /* 17 */ resources[17] = resources[16];
        ((VertxHttpRecorder) resources[0]).addRoute((RuntimeValue) context.getValue("proxykey147"), (BasicRoute) resources[15], (Handler) resources[17], HandlerType.BLOCKING);
        /* 18 */ resources[18] = (BasicRoute) new BasicRoute();
        ((BasicRoute) resources[18]).setPath("/health/group");
        /* 19 */ resources[19] = resources[18];
        /* 20 */ resources[20] = (SmallRyeHealthGroupHandler) new SmallRyeHealthGroupHandler();
        /* 21 */ resources[21] = resources[20];
        ((VertxHttpRecorder) resources[0]).addRoute((RuntimeValue) context.getValue("proxykey147"), (BasicRoute) resources[19], (Handler) resources[21], HandlerType.BLOCKING);
        /* 22 */ resources[22] = (BasicRoute) new BasicRoute();
        ((BasicRoute) resources[22]).setPath("/health/well");
        /* 23 */ resources[23] = resources[22];
        /* 24 */ resources[24] = (SmallRyeWellnessHandler) new SmallRyeWellnessHandler();
        /* 25 */ resources[25] = resources[24];
        ((VertxHttpRecorder) resources[0]).addRoute((RuntimeValue) context.getValue("proxykey147"), (BasicRoute) resources[23], (Handler) resources[25], HandlerType.BLOCKING);
        /* 26 */ resources[26] = (BasicRoute) new BasicRoute();
        ((BasicRoute) resources[26]).setPath("/health/started");
        /* 27 */ resources[27] = resources[26];
        /* 28 */ resources[28] = (SmallRyeStartupHandler) new SmallRyeStartupHandler();
        /* 29 */ resources[29] = resources[28];
        ((VertxHttpRecorder) resources[0]).addRoute((RuntimeValue) context.getValue("proxykey147"), (BasicRoute) resources[27], (Handler) resources[29], HandlerType.BLOCKING);
        /* 30 */ resources[30] = (BasicRoute) new BasicRoute();
        ((BasicRoute) resources[30]).setPath("/swagger");
        /* 31 */ resources[31] = resources[30];
        ((VertxHttpRecorder) resources[0]).addRoute((RuntimeValue) context.getValue("proxykey60"), (BasicRoute) resources[31], (Handler) context.getValue("proxykey73"), HandlerType.BLOCKING);
        /* 32 */ resources[32] = (BasicRoute) new BasicRoute();
        ((BasicRoute) resources[32]).setPath("/swagger.json");
        /* 33 */ resources[33] = resources[32];
        ((VertxHttpRecorder) resources[0]).addRoute((RuntimeValue) context.getValue("proxykey60"), (BasicRoute) resources[33], (Handler) context.getValue("proxykey73"), HandlerType.NORMAL);
        /* 34 */ resources[34] = (BasicRoute) new BasicRoute();
        ((BasicRoute) resources[34]).setPath("/swagger.yaml");
        /* 35 */ resources[35] = resources[34];
        ((VertxHttpRecorder) resources[0]).addRoute((RuntimeValue) context.getValue("proxykey60"), (BasicRoute) resources[35], (Handler) context.getValue("proxykey73"), HandlerType.NORMAL);
        /* 36 */ resources[36] = (BasicRoute) new BasicRoute();
        ((BasicRoute) resources[36]).setPath("/swagger.yml");
        /* 37 */ resources[37] = resources[36];
        ((VertxHttpRecorder) resources[0]).addRoute((RuntimeValue) context.getValue("proxykey60"), (BasicRoute) resources[37], (Handler) context.getValue("proxykey73"), HandlerType.NORMAL);
        /* 38 */ resources[38] = (BasicRoute) new BasicRoute();
        ((BasicRoute) resources[38]).setPath("/");
        ((BasicRoute) resources[38]).setOrder(10001);
        /* 39 */ resources[39] = resources[38];
        ((VertxHttpRecorder) resources[0]).addRoute((RuntimeValue) context.getValue("proxykey60"), (BasicRoute) resources[39], (Handler) context.getValue("proxykey145"), HandlerType.NORMAL);
        /* 40 */ resources[40] = (BasicRoute) new BasicRoute();
        ((BasicRoute) resources[40]).setPath("/*");
        ((BasicRoute) resources[40]).setOrder(10001);
        /* 41 */ resources[41] = resources[40];
        ((VertxHttpRecorder) resources[0]).addRoute((RuntimeValue) context.getValue("proxykey60"), (BasicRoute) resources[41], (Handler) context.getValue("proxykey145"), HandlerType.NORMAL);
    }
}
