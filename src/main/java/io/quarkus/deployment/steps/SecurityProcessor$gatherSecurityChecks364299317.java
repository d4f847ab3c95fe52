/*
 * Builds the table of security checks for the four security interceptors at startup and hands it
 * to the recorder. Eight checks are made first, two from each recorder factory (rolesAllowed,
 * permitAll, authenticated, denyAll), and each is stored in the StartupContext under its own
 * string key. A builder is then stored the same way, and each interceptor's constructor and
 * intercept method are registered on it with their own check, read back by key. The results array
 * holds the recorder and the parameter-type arrays for this one run, and create is called only
 * after every addMethod, so the builder holds all eight entries.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.security.runtime.SecurityCheckRecorder;
import io.quarkus.security.spi.runtime.SecurityCheck;

public class SecurityProcessor$gatherSecurityChecks364299317 implements StartupTask {

    /**
     * Records the build step name on the context, then runs deploy_0 with a twelve-slot array;
     * deploy_0 writes indices 0 and 2 through 11.
     */
    public void deploy(final StartupContext context) {
        context.setCurrentBuildStepName("SecurityProcessor.gatherSecurityChecks");
        final Object[] results = new Object[12];
        deploy_0(context, results);
    }

    public void deploy_0(final StartupContext context, final Object[] results) {
        results[0] = new SecurityCheckRecorder();
        results[2] = new String[] { "" };
        // Each rolesAllowed call gets its own one-element array and returns a separate check, so
        // the roles interceptor's constructor and intercept entries do not share one object.
        context.putValue("proxykey76", ((SecurityCheckRecorder) results[0]).rolesAllowed((String[]) results[2]));
        results[3] = new String[] { "" };
        context.putValue("proxykey77", ((SecurityCheckRecorder) results[0]).rolesAllowed((String[]) results[3]));
        // Every factory is called twice, and each result goes under a distinct key, giving each
        // registered method its own check instance.
        context.putValue("proxykey78", ((SecurityCheckRecorder) results[0]).permitAll());
        context.putValue("proxykey79", ((SecurityCheckRecorder) results[0]).permitAll());
        context.putValue("proxykey80", ((SecurityCheckRecorder) results[0]).authenticated());
        context.putValue("proxykey81", ((SecurityCheckRecorder) results[0]).authenticated());
        context.putValue("proxykey82", ((SecurityCheckRecorder) results[0]).denyAll());
        context.putValue("proxykey83", ((SecurityCheckRecorder) results[0]).denyAll());
        // The builder must be stored before the addMethod calls below, which fetch it by this key
        // each time, so every entry lands in this single builder.
        context.putValue("proxykey85", ((SecurityCheckRecorder) results[0]).newBuilder());
        // Constructors are registered under the JVM name <init> with an empty parameter-type
        // array, while intercept entries list InvocationContext as their only parameter type.
        results[4] = new String[] {};
        ((SecurityCheckRecorder) results[0]).addMethod((RuntimeValue) context.getValue("proxykey85"),
                "io.quarkus.security.runtime.interceptor.PermitAllInterceptor", "<init>", (String[]) results[4],
                (SecurityCheck) context.getValue("proxykey78"));
        results[5] = new String[] { "javax.interceptor.InvocationContext" };
        ((SecurityCheckRecorder) results[0]).addMethod((RuntimeValue) context.getValue("proxykey85"),
                "io.quarkus.security.runtime.interceptor.PermitAllInterceptor", "intercept", (String[]) results[5],
                (SecurityCheck) context.getValue("proxykey79"));
        results[6] = new String[] {};
        ((SecurityCheckRecorder) results[0]).addMethod((RuntimeValue) context.getValue("proxykey85"),
                "io.quarkus.security.runtime.interceptor.AuthenticatedInterceptor", "<init>", (String[]) results[6],
                (SecurityCheck) context.getValue("proxykey80"));
        results[7] = new String[] { "javax.interceptor.InvocationContext" };
        ((SecurityCheckRecorder) results[0]).addMethod((RuntimeValue) context.getValue("proxykey85"),
                "io.quarkus.security.runtime.interceptor.AuthenticatedInterceptor", "intercept", (String[]) results[7],
                (SecurityCheck) context.getValue("proxykey81"));
        // The roles interceptor uses keys 76 and 77, which come from rolesAllowed, while keys 78
        // to 83 go in pairs to the permit-all, authenticated and deny-all interceptors.
        results[8] = new String[] {};
        ((SecurityCheckRecorder) results[0]).addMethod((RuntimeValue) context.getValue("proxykey85"),
                "io.quarkus.security.runtime.interceptor.RolesAllowedInterceptor", "<init>", (String[]) results[8],
                (SecurityCheck) context.getValue("proxykey76"));
        results[9] = new String[] { "javax.interceptor.InvocationContext" };
        ((SecurityCheckRecorder) results[0]).addMethod((RuntimeValue) context.getValue("proxykey85"),
                "io.quarkus.security.runtime.interceptor.RolesAllowedInterceptor", "intercept", (String[]) results[9],
                (SecurityCheck) context.getValue("proxykey77"));
        results[10] = new String[] {};
        ((SecurityCheckRecorder) results[0]).addMethod((RuntimeValue) context.getValue("proxykey85"),
                "io.quarkus.security.runtime.interceptor.DenyAllInterceptor", "<init>", (String[]) results[10],
                (SecurityCheck) context.getValue("proxykey82"));
        results[11] = new String[] { "javax.interceptor.InvocationContext" };
        ((SecurityCheckRecorder) results[0]).addMethod((RuntimeValue) context.getValue("proxykey85"),
                "io.quarkus.security.runtime.interceptor.DenyAllInterceptor", "intercept", (String[]) results[11],
                (SecurityCheck) context.getValue("proxykey83"));
        ((SecurityCheckRecorder) results[0]).create((RuntimeValue) context.getValue("proxykey85"));
    }
}
