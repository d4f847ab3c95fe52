/*
 * Initializes logging at runtime from the console, log and build-time log configuration, in normal
 * launch mode; nothing is stored in the startup context.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.runtime.logging.LogBuildTimeConfig;
import io.quarkus.runtime.logging.LogConfig;
import io.quarkus.runtime.logging.LoggingSetupRecorder;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

/**
 * Sets up the JBoss log manager that Quarkus.run installs, so that the program logs to the
 * console as the quarkus.log.* settings say.
 */
public class LoggingResourceProcessor$setupLoggingRuntimeInit637325110 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        Object[] slots = new Object[4];
        context.setCurrentBuildStepName("LoggingResourceProcessor.setupLoggingRuntimeInit");
        deploy_0(context, slots);
    }

    public void deploy_0(StartupContext context, Object[] slots) {
        slots[0] = new LoggingSetupRecorder(new RuntimeValue(Config.ConsoleRuntimeConfig));
        slots[2] = new ArrayList<>();
        // The same empty list is passed for all four list parameters, so they share one instance.
        // LaunchMode.valueOf resolves the NORMAL constant by name and would throw
        // IllegalArgumentException for an unknown name.
        List list = (List) slots[2];
        ((LoggingSetupRecorder) slots[0]).initializeLogging((LogConfig) Config.LogConfig, (LogBuildTimeConfig) Config.LogBuildTimeConfig,
                false, null, list, list, list, list, new RuntimeValue(Optional.empty()), LaunchMode.valueOf("NORMAL"));
    }
}
