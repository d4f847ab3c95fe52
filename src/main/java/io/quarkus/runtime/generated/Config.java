/*
 * Builds one SmallRyeConfig during class initialization and installs it both as Quarkus's config
 * and as the MicroProfile config. It then fills each root once from that config. The fields are
 * final, so a property set after this class loads is never seen. The fallback interceptor means
 * that a lookup of quarkus.oidc.default-tenant.client-id with no value of its own is answered from
 * quarkus.oidc.client-id. Startup tasks read the fields directly, such as
 * Config.HttpBuildTimeConfig in the static-resources step.
 */
package io.quarkus.runtime.generated;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.configuration.ConfigInstantiator;
import io.quarkus.runtime.configuration.ConfigUtils;
import io.quarkus.runtime.configuration.QuarkusConfigFactory;
import io.quarkus.vertx.http.runtime.HttpHostConfigSource;
import io.smallrye.config.FallbackConfigSourceInterceptor;
import io.smallrye.config.SmallRyeConfig;

import org.eclipse.microprofile.config.spi.ConfigProviderResolver;

/**
 * The configuration roots that the startup tasks read, filled once from application.properties,
 * system properties and environment variables, with Quarkus's defaults for the rest.
 */
public class Config {
    public static final io.quarkus.runtime.ThreadPoolConfig ThreadPoolConfig;
    public static final io.quarkus.vertx.core.runtime.config.VertxConfiguration VertxConfiguration;
    /**
     * The static-resources step reads this build-time root together with HttpConfiguration_2.
     */
    public static final io.quarkus.vertx.http.runtime.HttpBuildTimeConfig HttpBuildTimeConfig;
    /**
     * This is the runtime HTTP root that the static-resources step wraps in a RuntimeValue.
     */
    public static final io.quarkus.vertx.http.runtime.HttpConfiguration HttpConfiguration_2;
    public static final io.quarkus.runtime.LiveReloadConfig LiveReloadConfig_2;
    public static final io.quarkus.runtime.shutdown.ShutdownConfig ShutdownConfig;
    public static final io.quarkus.runtime.logging.LogConfig LogConfig;
    public static final io.quarkus.runtime.logging.LogBuildTimeConfig LogBuildTimeConfig;
    public static final io.quarkus.runtime.console.ConsoleRuntimeConfig ConsoleRuntimeConfig;
    public static final io.quarkus.runtime.TlsConfig TlsConfig;
    public static final io.quarkus.oidc.runtime.OidcConfig OidcConfig;
    public static final io.quarkus.smallrye.openapi.runtime.OpenApiRuntimeConfig OpenApiRuntimeConfig;
    /**
     * It is passed unchanged to the Swagger UI handler.
     */
    public static final io.quarkus.swaggerui.runtime.SwaggerUiRuntimeConfig SwaggerUiRuntimeConfig;
    public static final io.quarkus.resteasy.runtime.ResteasyVertxConfig ResteasyVertxConfig;

    static {
        // The host has no default in HttpConfiguration; a Quarkus application gets it from this
        // low-priority source.
        SmallRyeConfig config = ConfigUtils.configBuilder(true, LaunchMode.NORMAL)
                .withSources(new HttpHostConfigSource(Integer.MIN_VALUE + 100))
                // The default OIDC tenant is read from quarkus.oidc.*, which ConfigInstantiator
                // would look for under quarkus.oidc.default-tenant.*.
                .withInterceptors(new FallbackConfigSourceInterceptor(name -> name.replace("quarkus.oidc.default-tenant.", "quarkus.oidc.")))
                .build();
        // Both registrations happen before any root is filled below.
        QuarkusConfigFactory.setConfig(config);
        // The config is registered against the context class loader of the thread running this
        // initializer.
        ConfigProviderResolver.instance().registerConfig(config, Thread.currentThread().getContextClassLoader());
        // An exception from any handleObject call aborts class initialization with
        // ExceptionInInitializerError; later uses of Config then fail with NoClassDefFoundError.
        ThreadPoolConfig = ConfigInstantiator.handleObject(io.quarkus.runtime.ThreadPoolConfig::new);
        VertxConfiguration = ConfigInstantiator.handleObject(io.quarkus.vertx.core.runtime.config.VertxConfiguration::new);
        HttpBuildTimeConfig = ConfigInstantiator.handleObject(io.quarkus.vertx.http.runtime.HttpBuildTimeConfig::new);
        HttpConfiguration_2 = ConfigInstantiator.handleObject(io.quarkus.vertx.http.runtime.HttpConfiguration::new);
        LiveReloadConfig_2 = ConfigInstantiator.handleObject(io.quarkus.runtime.LiveReloadConfig::new);
        ShutdownConfig = ConfigInstantiator.handleObject(io.quarkus.runtime.shutdown.ShutdownConfig::new);
        LogConfig = ConfigInstantiator.handleObject(io.quarkus.runtime.logging.LogConfig::new);
        LogBuildTimeConfig = ConfigInstantiator.handleObject(io.quarkus.runtime.logging.LogBuildTimeConfig::new);
        ConsoleRuntimeConfig = ConfigInstantiator.handleObject(io.quarkus.runtime.console.ConsoleRuntimeConfig::new);
        TlsConfig = ConfigInstantiator.handleObject(io.quarkus.runtime.TlsConfig::new);
        // This must run before the two assignments below, which write into its defaultTenant.
        OidcConfig = ConfigInstantiator.handleObject(io.quarkus.oidc.runtime.OidcConfig::new);
        // ConfigInstantiator fills only the fields a class declares; these two are inherited.
        OidcConfig.defaultTenant.authServerUrl = config.getOptionalValue("quarkus.oidc.auth-server-url", String.class);
        // As with the line above, a missing setting yields an empty Optional, and the plain
        // quarkus.oidc.* name passes through the fallback rewrite unchanged.
        OidcConfig.defaultTenant.clientId = config.getOptionalValue("quarkus.oidc.client-id", String.class);
        OpenApiRuntimeConfig = ConfigInstantiator.handleObject(io.quarkus.smallrye.openapi.runtime.OpenApiRuntimeConfig::new);
        SwaggerUiRuntimeConfig = ConfigInstantiator.handleObject(io.quarkus.swaggerui.runtime.SwaggerUiRuntimeConfig::new);
        ResteasyVertxConfig = ConfigInstantiator.handleObject(io.quarkus.resteasy.runtime.ResteasyVertxConfig::new);
    }
}
