package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.smallrye.reactivemessaging.runtime.SmallRyeReactiveMessagingRecorder;

import java.util.ArrayList;
import java.util.List;

/**
 * Static-init step that publishes the reactive messaging context as "proxykey111"; the program
 * declares no mediators, workers, emitters or channels, so all four lists are empty.
 */
public class SmallRyeReactiveMessagingProcessor$build1403496486 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        Object[] slots = new Object[3];
        context.setCurrentBuildStepName("SmallRyeReactiveMessagingProcessor.build");
        deploy_0(context, slots);
    }

    public void deploy_0(StartupContext context, Object[] slots) {
        slots[0] = new SmallRyeReactiveMessagingRecorder();
        slots[2] = new ArrayList<>();
        // One empty list serves all four parameters, and nothing is added to it.
        List list = (List) slots[2];
        context.putValue("proxykey111", ((SmallRyeReactiveMessagingRecorder) slots[0]).createContext(list, list, list, list));
    }
}
