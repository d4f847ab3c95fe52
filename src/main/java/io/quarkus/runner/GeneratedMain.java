package io.quarkus.runner;

import io.quarkus.runtime.Quarkus;

/**
 * Entry point of the runnable jar: Quarkus.run loads ApplicationImpl and runs it until Ctrl-C or
 * SIGTERM.
 */
public class GeneratedMain {
    public static void main(String[] args) {
        // The call blocks until the application exits, which is why RunningApp calls it on a
        // daemon thread.
        Quarkus.run(args);
    }
}
