/*
 * Builds the runtime synthetic-bean table. It wraps two router values already in the startup
 * context as suppliers and stores them back under new keys. It then gathers eleven context values
 * into a map keyed by bean identifiers and hands that map to ArcRecorder.initRuntimeSupplierBeans.
 * Every value comes from the shared StartupContext, so each source key must have been put there by
 * an earlier startup task; for example, proxykey51, proxykey52 and proxykey53 come from the Vert.x
 * build task.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.HashMap;
import java.util.Map;

public class SyntheticBeansProcessor$initRuntime975230615 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        Object[] slots = new Object[4];
        context.setCurrentBuildStepName("SyntheticBeansProcessor.initRuntime");
        deploy_0(context, slots);
    }

    public void deploy_0(StartupContext context, Object[] slots) {
        slots[0] = new ArcRecorder();
        {
            // The router suppliers are stored under proxykey113 and proxykey114 before the map is
            // filled, because the map entries for the two Router beans read those keys back from
            // the context.
            Object mainRouter = context.getValue("proxykey60");
            ArcRecorder recorder = (ArcRecorder) slots[0];
            // The RuntimeValue cast is unchecked until it runs, so a non-null value of another
            // type under proxykey60 fails here with ClassCastException.
            context.putValue("proxykey113", recorder.createSupplier((RuntimeValue) mainRouter));
        }
        {
            Object mutinyRouter = context.getValue("proxykey63");
            ArcRecorder recorder = (ArcRecorder) slots[0];
            context.putValue("proxykey114", recorder.createSupplier((RuntimeValue) mutinyRouter));
        }
        // Synthetic bean identifiers mapped to the values that back them at runtime
        slots[2] = new HashMap<>();
        {
            Object val = context.getValue("proxykey53");
            ((Map<String, Object>) slots[2]).put("io_netty_channel_EventLoopGroup_6dfeb892fe74673f0da1d912091f4301b010770d", val);
        }
        {
            Object val = context.getValue("proxykey51");
            ((Map<String, Object>) slots[2]).put("io_vertx_core_Vertx_97d170e1550eee4afc0af065b78cda302a97674c", val);
        }
        {
            Object val = context.getValue("proxykey114");
            ((Map<String, Object>) slots[2]).put("io_vertx_mutiny_ext_web_Router_97d170e1550eee4afc0af065b78cda302a97674c", val);
        }
        {
            Object val = context.getValue("proxykey71");
            ((Map<String, Object>) slots[2]).put("org_eclipse_microprofile_openapi_OASFilter_97d170e1550eee4afc0af065b78cda302a97674c", val);
        }
        {
            Object val = context.getValue("proxykey48");
            ((Map<String, Object>) slots[2]).put("io_smallrye_context_SmallRyeManagedExecutor_97d170e1550eee4afc0af065b78cda302a97674c", val);
        }
        {
            Object val = context.getValue("proxykey113");
            ((Map<String, Object>) slots[2]).put("io_vertx_ext_web_Router_97d170e1550eee4afc0af065b78cda302a97674c", val);
        }
        {
            Object val = context.getValue("proxykey30");
            ((Map<String, Object>) slots[2]).put("io_quarkus_vertx_http_runtime_security_BasicAuthenticationMechanism_97d170e1550eee4afc0af065b78cda302a97674c", val);
        }
        {
            // Unlike the other entries, this one reads the raw command-line arguments under the
            // StartupContext's own key rather than a proxy key.
            Object val = context.getValue("io.quarkus.runtime.StartupContext.raw-command-line-args");
            ((Map<String, Object>) slots[2]).put("java_lang_Object_378331e485730beeab5690cc37406fbaf5d47707", val);
        }
        {
            Object val = context.getValue("proxykey52");
            ((Map<String, Object>) slots[2]).put("io_netty_channel_EventLoopGroup_680c87c5b8808c6f92499240dd1a2c28387f21e0", val);
        }
        {
            Object val = context.getValue("proxykey65");
            ((Map<String, Object>) slots[2]).put("io_quarkus_oidc_runtime_TenantConfigBean_97d170e1550eee4afc0af065b78cda302a97674c", val);
        }
        {
            Object val = context.getValue("proxykey62");
            ((Map<String, Object>) slots[2]).put("io_quarkus_oidc_runtime_DefaultTokenIntrospectionUserInfoCache_97d170e1550eee4afc0af065b78cda302a97674c", val);
        }
        // slots[3] refers to the same map object as slots[2], not a copy, so the recorder sees
        // every entry put in above.
        slots[3] = slots[2];
        {
            ArcRecorder recorder = (ArcRecorder) slots[0];
            // This is called once, after all eleven entries are added, so the recorder receives
            // the finished map.
            recorder.initRuntimeSupplierBeans((Map) slots[3]);
        }
    }
}
