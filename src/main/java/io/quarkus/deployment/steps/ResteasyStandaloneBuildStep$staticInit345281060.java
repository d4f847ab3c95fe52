package io.quarkus.deployment.steps;

import io.quarkus.resteasy.runtime.standalone.ResteasyStandaloneRecorder;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

import org.jboss.resteasy.core.ResteasyDeploymentImpl;
import org.jboss.resteasy.spi.ResteasyDeployment;

/**
 * Static-init step that starts the JAX-RS deployment served under "/"; the program has no
 * resources yet, so the deployment answers 404 for every path.
 */
public class ResteasyStandaloneBuildStep$staticInit345281060 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        Object[] slots = new Object[3];
        context.setCurrentBuildStepName("ResteasyStandaloneBuildStep.staticInit");
        deploy_0(context, slots);
    }

    public void deploy_0(StartupContext context, Object[] slots) {
        slots[0] = new ResteasyStandaloneRecorder(new RuntimeValue(Config.HttpConfiguration_2));
        // A fresh deployment with nothing registered.
        slots[2] = new ResteasyDeploymentImpl();
        ((ResteasyStandaloneRecorder) slots[0]).staticInit((ResteasyDeployment) slots[2], "/");
    }
}
