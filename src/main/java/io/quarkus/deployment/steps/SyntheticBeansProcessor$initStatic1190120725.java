/*
 * Static-init counterpart of the runtime bean table: reads one value from proxykey111, puts it
 * into a map under its bean identifier and passes that map to ArcRecorder.initStaticSupplierBeans.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.HashMap;
import java.util.Map;

public class SyntheticBeansProcessor$initStatic1190120725 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        Object[] slots = new Object[4];
        context.setCurrentBuildStepName("SyntheticBeansProcessor.initStatic");
        deploy_0(context, slots);
    }

    public void deploy_0(StartupContext context, Object[] slots) {
        slots[0] = new ArcRecorder();
        slots[2] = new HashMap<>();
        {
            Object val = context.getValue("proxykey111");
            ((Map<String, Object>) slots[2]).put("io_quarkus_smallrye_reactivemessaging_runtime_SmallRyeReactiveMessagingRecorder$SmallRyeReactiveMessagingContext_97d170e1550eee4afc0af065b78cda302a97674c", val);
        }
        // slots[3] aliases the map in slots[2], so the recorder gets the one-entry map built just
        // above.
        slots[3] = slots[2];
        {
            ArcRecorder recorder = (ArcRecorder) slots[0];
            recorder.initStaticSupplierBeans((Map) slots[3]);
        }
    }
}
