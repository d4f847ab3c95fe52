/*
 * Creates the ArC container, registers the permission listener stored under "proxykey41" and
 * stores the bean container under "proxykey135". The listener and the shutdown context are read
 * from the startup context, so the tasks that put them there must run before this one. Any failure
 * stops startup as a RuntimeException.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.ArcContainer;
import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.arc.runtime.BeanContainerListener;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Static-init step that starts the ArC container and publishes the bean container as
 * "proxykey135", after the permission listener of "proxykey41" has seen it.
 */
public class ArcProcessor$generateResources1325531031 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        // The slots array holds the recorder and intermediate values by index while deploy_0 runs.
        Object[] slots = new Object[4];
        context.setCurrentBuildStepName("ArcProcessor.generateResources");
        deploy_0(context, slots);
    }

    public void deploy_0(StartupContext context, Object[] slots) {
        try {
            slots[0] = new ArcRecorder();
            ArcRecorder recorder = (ArcRecorder) slots[0];
            // The container is kept in slots[2] so that initBeanContainer can receive it after the
            // listener list is built.
            slots[2] = recorder.initContainer((ShutdownContext) context.getValue("io.quarkus.runtime.ShutdownContext"), null);
            slots[3] = new ArrayList<>();
            ((List) slots[3]).add((BeanContainerListener) context.getValue("proxykey41"));
            // The listener list holds exactly one entry, the one taken from "proxykey41".
            context.putValue("proxykey135", recorder.initBeanContainer((ArcContainer) slots[2], (List) slots[3]));
        } catch (Exception thrown) {
            // Every exception, checked or not, is wrapped, so callers of deploy only ever see a
            // RuntimeException.
            throw new RuntimeException(thrown);
        }
    }
}
