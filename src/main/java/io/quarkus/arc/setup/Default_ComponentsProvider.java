/*
 * Builds the list of beans that the ArC container starts with and wraps it in a Components value.
 * Each synthetic bean is parsed from its identifier into a class and an optional qualifier. Its
 * instance is fetched from ArcRecorder.supplierMap only when the container first creates it, so
 * the recorder tasks must have filled that map by then. The other beans are built by suppliers
 * that look up their dependencies through Arc.container(), set private fields with inject or call
 * hidden constructors with construct. Bean answers the container's questions about types,
 * qualifiers and scope. Request-scoped beans hand out a proxy that finds the active request's
 * instance on every call.
 */
package io.quarkus.arc.setup;

import io.quarkus.arc.Arc;
import io.quarkus.arc.Components;
import io.quarkus.arc.ComponentsProvider;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableContext;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.netty.BossEventLoopGroup;
import io.quarkus.netty.MainEventLoopGroup;
import io.quarkus.oidc.SecurityEvent;
import io.quarkus.oidc.TenantConfigResolver;
import io.quarkus.oidc.TenantResolver;
import io.quarkus.oidc.TokenIntrospectionCache;
import io.quarkus.oidc.TokenStateManager;
import io.quarkus.oidc.UserInfoCache;
import io.quarkus.oidc.runtime.DefaultTenantConfigResolver;
import io.quarkus.oidc.runtime.OidcAuthenticationMechanism;
import io.quarkus.oidc.runtime.OidcIdentityProvider;
import io.quarkus.oidc.runtime.TenantConfigBean;
import io.quarkus.runtime.ExecutorRecorder;
import io.quarkus.runtime.annotations.CommandLineArguments;
import io.quarkus.security.identity.CurrentIdentityAssociation;
import io.quarkus.smallrye.openapi.runtime.OpenApiDocumentService;
import io.quarkus.security.identity.IdentityProvider;
import io.quarkus.security.identity.IdentityProviderManager;
import io.quarkus.security.runtime.AnonymousIdentityProvider;
import io.quarkus.security.runtime.QuarkusIdentityProviderManagerImpl;
import io.quarkus.security.runtime.SecurityIdentityAssociation;
import io.quarkus.security.spi.runtime.AuthorizationController;
import io.quarkus.vertx.http.runtime.CurrentVertxRequest;
import io.quarkus.vertx.http.runtime.security.HttpAuthenticationMechanism;
import io.quarkus.vertx.http.runtime.security.HttpAuthenticator;
import io.quarkus.vertx.http.runtime.security.HttpAuthorizer;
import io.quarkus.vertx.http.runtime.security.HttpSecurityPolicy;
import io.quarkus.vertx.http.runtime.security.PathMatchingHttpSecurityPolicy;
import io.smallrye.health.SmallRyeHealthReporter;
import io.vertx.ext.web.RoutingContext;

import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;

import org.eclipse.microprofile.config.ConfigProvider;
import org.eclipse.microprofile.openapi.OASFilter;

import javax.enterprise.context.ContextNotActiveException;
import javax.enterprise.context.RequestScoped;
import javax.enterprise.context.spi.CreationalContext;
import javax.enterprise.inject.Any;
import javax.enterprise.inject.Instance;
import javax.inject.Singleton;

/**
 * The beans of the program, found by ArC through META-INF/services: the synthetic beans whose
 * values the SyntheticBeansProcessor tasks put into ArcRecorder.supplierMap, and the beans that the
 * security filters and the REST, health and OpenAPI handlers look up.
 */
public class Default_ComponentsProvider implements ComponentsProvider {

    /** Synthetic bean identifiers: the bean type with "_" for ".", then the SHA-1 of its qualifiers. */
    static final String[] SYNTHETIC = {
            "io_quarkus_smallrye_reactivemessaging_runtime_SmallRyeReactiveMessagingRecorder$SmallRyeReactiveMessagingContext_97d170e1550eee4afc0af065b78cda302a97674c",
            "io_netty_channel_EventLoopGroup_6dfeb892fe74673f0da1d912091f4301b010770d",
            "io_netty_channel_EventLoopGroup_680c87c5b8808c6f92499240dd1a2c28387f21e0",
            "io_vertx_core_Vertx_97d170e1550eee4afc0af065b78cda302a97674c",
            "io_vertx_ext_web_Router_97d170e1550eee4afc0af065b78cda302a97674c",
            "io_vertx_mutiny_ext_web_Router_97d170e1550eee4afc0af065b78cda302a97674c",
            "org_eclipse_microprofile_openapi_OASFilter_97d170e1550eee4afc0af065b78cda302a97674c",
            "io_smallrye_context_SmallRyeManagedExecutor_97d170e1550eee4afc0af065b78cda302a97674c",
            "io_quarkus_vertx_http_runtime_security_BasicAuthenticationMechanism_97d170e1550eee4afc0af065b78cda302a97674c",
            "java_lang_Object_378331e485730beeab5690cc37406fbaf5d47707",
            "io_quarkus_oidc_runtime_TenantConfigBean_97d170e1550eee4afc0af065b78cda302a97674c",
            "io_quarkus_oidc_runtime_DefaultTokenIntrospectionUserInfoCache_97d170e1550eee4afc0af065b78cda302a97674c" };

    /** The qualifier each non-default hash stands for; 97d170e1… is no qualifier. */
    static final Map<String, Class<? extends Annotation>> QUALIFIERS = Map.of(
            "680c87c5b8808c6f92499240dd1a2c28387f21e0", MainEventLoopGroup.class,
            "6dfeb892fe74673f0da1d912091f4301b010770d", BossEventLoopGroup.class,
            "378331e485730beeab5690cc37406fbaf5d47707", CommandLineArguments.class);

    @Override
    public Components getComponents() {
        List<InjectableBean<?>> beans = new ArrayList<>();
        for (String id : SYNTHETIC) {
            // The position of the last underscore splits off the hash, so
            // "io_netty_channel_EventLoopGroup_6dfeb892…" leaves "io_netty_channel_EventLoopGroup"
            // as the type part.
            int hash = id.lastIndexOf('_');
            // Every underscore in the type part becomes a dot, giving
            // "io.netty.channel.EventLoopGroup". A '$' is kept, so the nested
            // SmallRyeReactiveMessagingContext loads by its binary name. Type names listed in
            // SYNTHETIC must therefore contain no underscore of their own.
            Class<?> type = load(id.substring(0, hash).replace('_', '.'));
            // A hash that is not a key of QUALIFIERS gives null, which means the bean carries no
            // qualifier of its own.
            Class<? extends Annotation> qualifier = QUALIFIERS.get(id.substring(hash + 1));
            // An unqualified bean passes an empty set, which the Bean constructor swaps for the
            // interface's default qualifiers. A qualified bean gets the qualifier instance plus
            // @Any, so it still matches lookups made with @Any.
            Set<Annotation> qualifiers = qualifier == null ? Set.of() : Set.of(qualifier(qualifier), Any.Literal.INSTANCE);
            // The supplier is looked up by id when the bean is created, not here, so supplierMap
            // may be filled after this method returns. An id still absent at creation makes get
            // run on null and throw NullPointerException.
            beans.add(new Bean<>(id, type, qualifiers, Singleton.class, () -> ArcRecorder.supplierMap.get(id).get()));
        }
        beans.add(new Bean<>("IdentityProviderManager", IdentityProviderManager.class, Set.of(), Singleton.class, () -> {
            // Every IdentityProvider bean in the container is added first and the anonymous
            // provider last. The blocking executor calls ExecutorRecorder.getCurrent() for each
            // command, so it uses whatever executor is current when a blocking task is submitted.
            QuarkusIdentityProviderManagerImpl.Builder builder = QuarkusIdentityProviderManagerImpl.builder();
            Arc.container().select(IdentityProvider.class).forEach(builder::addProvider);
            return builder.addProvider(new AnonymousIdentityProvider())
                    .setBlockingExecutor(command -> ExecutorRecorder.getCurrent().execute(command)).build();
        }));
        beans.add(new Bean<>("PathMatchingHttpSecurityPolicy", PathMatchingHttpSecurityPolicy.class, Set.of(), Singleton.class,
                PathMatchingHttpSecurityPolicy::new));
        beans.add(new Bean<>("AuthorizationController", AuthorizationController.class, Set.of(), Singleton.class,
                AuthorizationController::new));
        // The manager is resolved now, while the policy, the mechanisms and the providers are
        // passed as Instance handles and resolved when HttpAuthenticator uses them.
        beans.add(new Bean<>("HttpAuthenticator", HttpAuthenticator.class, Set.of(), Singleton.class,
                () -> new HttpAuthenticator(instance(IdentityProviderManager.class),
                        Arc.container().select(PathMatchingHttpSecurityPolicy.class),
                        Arc.container().select(HttpAuthenticationMechanism.class),
                        (Instance) Arc.container().select(IdentityProvider.class))));
        // construct takes whichever constructor getDeclaredConstructors lists first, so these four
        // arguments must match that constructor's parameters in this order.
        beans.add(new Bean<>("HttpAuthorizer", HttpAuthorizer.class, Set.of(), Singleton.class, () -> construct(
                HttpAuthorizer.class, instance(HttpAuthenticator.class), instance(IdentityProviderManager.class),
                instance(AuthorizationController.class), Arc.container().select(HttpSecurityPolicy.class))));
        // The bean type is the CurrentIdentityAssociation interface, so Bean builds a dynamic
        // proxy for it. Each request gets its own SecurityIdentityAssociation, with its manager
        // field set by reflection.
        beans.add(new Bean<>("SecurityIdentityAssociation", CurrentIdentityAssociation.class, Set.of(), RequestScoped.class,
                () -> inject(new SecurityIdentityAssociation(), "identityProviderManager", instance(IdentityProviderManager.class))));
        // CurrentVertxRequest is a class, not an interface, so Bean gives it the hand-written
        // CurrentVertxRequestProxy instead of a dynamic proxy.
        beans.add(new Bean<>("CurrentVertxRequest", CurrentVertxRequest.class, Set.of(), RequestScoped.class,
                CurrentVertxRequest::new));
        // The OIDC mechanism and identity provider, resolving the tenant from the synthetic TenantConfigBean.
        beans.add(new Bean<>("DefaultTenantConfigResolver", DefaultTenantConfigResolver.class, Set.of(), Singleton.class, () -> {
            // All seven fields are set in one inject call before verifyResolvers runs. The names
            // must match fields declared on DefaultTenantConfigResolver itself, or inject throws
            // IllegalStateException. tenantConfigBean is resolved here, which creates the
            // synthetic TenantConfigBean from supplierMap; the other fields stay Instance handles.
            DefaultTenantConfigResolver resolver = inject(new DefaultTenantConfigResolver(),
                    "tenantResolver", Arc.container().select(TenantResolver.class),
                    "tenantConfigResolver", Arc.container().select(TenantConfigResolver.class),
                    "tenantConfigBean", instance(TenantConfigBean.class),
                    "tokenStateManager", Arc.container().select(TokenStateManager.class),
                    "tokenIntrospectionCache", Arc.container().select(TokenIntrospectionCache.class),
                    "userInfoCache", Arc.container().select(UserInfoCache.class),
                    "securityEvent", Arc.container().beanManager().getEvent().select(SecurityEvent.class));
            resolver.verifyResolvers();
            return resolver;
        }));
        // The mechanism and the identity provider below both receive the same singleton resolver,
        // so they resolve tenants through one object.
        beans.add(new Bean<>("OidcAuthenticationMechanism", OidcAuthenticationMechanism.class, Set.of(), Singleton.class,
                () -> new OidcAuthenticationMechanism(instance(DefaultTenantConfigResolver.class))));
        beans.add(new Bean<>("OidcIdentityProvider", OidcIdentityProvider.class, Set.of(), Singleton.class,
                () -> inject(new OidcIdentityProvider(), "tenantResolver", instance(DefaultTenantConfigResolver.class))));
        beans.add(new Bean<>("SmallRyeHealthReporter", SmallRyeHealthReporter.class, Set.of(), Singleton.class, () -> {
            SmallRyeHealthReporter reporter = new SmallRyeHealthReporter();
            // postConstruct is called by hand because Bean.create only runs this supplier and
            // invokes no lifecycle callbacks.
            reporter.postConstruct();
            return reporter;
        }));
        // The OASFilter comes from the synthetic OASFilter bean, and the configuration is fetched
        // when the service is first created.
        beans.add(new Bean<>("OpenApiDocumentService", OpenApiDocumentService.class, Set.of(), Singleton.class,
                () -> new OpenApiDocumentService(instance(OASFilter.class), ConfigProvider.getConfig())));
        // Only the bean list is filled; the other three arguments are empty.
        return new Components(beans, List.of(), List.of(), Map.of());
    }

    static <T> T instance(Class<T> type) {
        // Resolves the bean for the type at call time, so each supplier gets whatever the
        // container holds when it runs.
        return Arc.container().instance(type).get();
    }

    static Class<?> load(String name) {
        try {
            // Passing false loads the class without running its static initializers. A class that
            // cannot be found becomes IllegalStateException, so getComponents stops at the first
            // bad identifier.
            return Class.forName(name, false, Default_ComponentsProvider.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Calls the package-private constructor whose parameters take these arguments in order. */
    static <T> T construct(Class<T> type, Object... args) {
        try {
            // Only the first declared constructor is tried; for HttpAuthorizer the arguments are
            // the authenticator, the manager, the controller and the policies.
            Constructor<T> constructor = (Constructor<T>) type.getDeclaredConstructors()[0];
            // setAccessible lets a constructor that is not public be called from this package.
            constructor.setAccessible(true);
            return constructor.newInstance(args);
        } catch (ReflectiveOperationException e) {
            // This also catches InvocationTargetException, so an exception thrown by the
            // constructor itself surfaces wrapped in IllegalStateException.
            throw new IllegalStateException(e);
        }
    }

    /** Sets the fields that CDI would inject: names and values in pairs. */
    static <T> T inject(T target, Object... namesAndValues) {
        try {
            // Walks the array two entries at a time: the even index holds a field name and the
            // next index its value. inject(r, "tenantResolver", x) sets r.tenantResolver to x, and
            // an odd-length array fails on its last name with ArrayIndexOutOfBoundsException.
            for (int i = 0; i < namesAndValues.length; i += 2) {
                // getDeclaredField searches only the target's own class, not its superclasses, so
                // inherited fields cannot be set this way.
                Field field = target.getClass().getDeclaredField((String) namesAndValues[i]);
                field.setAccessible(true);
                field.set(target, namesAndValues[i + 1]);
            }
            return target;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** An instance of a qualifier annotation that has no members. */
    static Annotation qualifier(Class<? extends Annotation> type) {
        // The dynamic proxy implements the annotation interface. annotationType returns the type,
        // and equals accepts any annotation of the same type. hashCode is 0, which matches the
        // Annotation rule for an annotation with no members. Any other call returns "@" plus the
        // class name, for example "@io.quarkus.netty.MainEventLoopGroup".
        return (Annotation) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (proxy, method, args) -> {
            switch (method.getName()) {
                case "annotationType":
                    return type;
                case "equals":
                    return args[0] instanceof Annotation && ((Annotation) args[0]).annotationType() == type;
                case "hashCode":
                    return 0;
                default:
                    return "@" + type.getName();
            }
        });
    }

    /** A bean with the given type and its supertypes, created by a supplier. */
    static class Bean<T> implements InjectableBean<T> {
        final String id;
        final Class<?> type;
        /**
         * Filled once in the constructor with the class, its superclasses, all interfaces reached
         * from them, and Object; getTypes returns this set as it is.
         */
        final Set<Type> types = new HashSet<>();
        final Set<Annotation> qualifiers;
        final Class<? extends Annotation> scope;
        final Supplier<T> creator;
        /**
         * Null for every scope but RequestScoped; otherwise it is the client proxy that get
         * returns.
         */
        final Object proxy;

        Bean(String id, Class<?> type, Set<Annotation> qualifiers, Class<? extends Annotation> scope, Supplier<T> creator) {
            this.id = id;
            this.type = type;
            // An empty set is replaced with InjectableBean's default qualifiers, so a bean
            // registered without qualifiers still carries the default set.
            this.qualifiers = qualifiers.isEmpty() ? InjectableBean.super.getQualifiers() : qualifiers;
            this.scope = scope;
            this.creator = creator;
            addTypes(type);
            // Object is added separately because addTypes never reaches it from an interface,
            // whose getSuperclass is null.
            types.add(Object.class);
            // A request-scoped bean gets a client proxy, so that a singleton holding it still
            // reaches the current request's instance. java.lang.reflect.Proxy works only for
            // interfaces, hence the subclass for the CurrentVertxRequest class.
            proxy = scope != RequestScoped.class ? null
                    : type == CurrentVertxRequest.class ? new CurrentVertxRequestProxy((Bean) this)
                            : Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (p, method, args) -> {
                                try {
                                    // current() is resolved on every call, so the proxy never
                                    // keeps an instance. The target's exception is rethrown
                                    // unwrapped, so callers see exactly what the real method
                                    // threw.
                                    return method.invoke(current(), args);
                                } catch (InvocationTargetException e) {
                                    throw e.getCause();
                                }
                            });
        }

        private void addTypes(Class<?> c) {
            // add returns false for a type already in the set, which ends the recursion when two
            // paths reach the same interface. For example, CurrentIdentityAssociation yields
            // itself and its superinterfaces, and the constructor then adds Object.
            if (c != null && types.add(c)) {
                addTypes(c.getSuperclass());
                for (Class<?> i : c.getInterfaces()) {
                    addTypes(i);
                }
            }
        }

        /** The instance held by the context of this bean's scope that is active on this thread. */
        T current() {
            InjectableContext context = Arc.container().getActiveContext(scope);
            // No active context, for instance when a request-scoped bean is used outside a
            // request, gives ContextNotActiveException naming both the scope and the type.
            if (context == null) {
                throw new ContextNotActiveException(scope.getName() + " is not active for " + type.getName());
            }
            // The context returns its existing instance or makes one through create with a new
            // creational context for this bean.
            return context.get(this, new CreationalContextImpl<>(this));
        }

        @Override
        public T get(CreationalContext<T> creationalContext) {
            // Returns the proxy for request-scoped beans and the real instance for all others; the
            // creational context passed in is not used.
            return proxy != null ? (T) proxy : current();
        }

        @Override
        public T create(CreationalContext<T> creationalContext) {
            // Runs the supplier and nothing else; how often this happens depends on the scope's
            // context.
            return creator.get();
        }

        @Override
        public String getIdentifier() {
            return id;
        }

        @Override
        public Set<Type> getTypes() {
            return types;
        }

        @Override
        public Set<Annotation> getQualifiers() {
            return qualifiers;
        }

        @Override
        public Class<? extends Annotation> getScope() {
            return scope;
        }

        @Override
        public Class<?> getBeanClass() {
            return type;
        }
    }

    /** Client proxy of the request-scoped CurrentVertxRequest: each call goes to the current request's instance. */
    static class CurrentVertxRequestProxy extends CurrentVertxRequest {
        /**
         * Each override forwards to bean.current(), so the proxy's own inherited state is never
         * read. Any call made outside a request throws ContextNotActiveException.
         */
        final Bean<CurrentVertxRequest> bean;

        CurrentVertxRequestProxy(Bean<CurrentVertxRequest> bean) {
            this.bean = bean;
        }

        @Override
        public RoutingContext getCurrent() {
            return bean.current().getCurrent();
        }

        @Override
        public CurrentVertxRequest setCurrent(RoutingContext current) {
            return bean.current().setCurrent(current);
        }

        @Override
        public CurrentVertxRequest setCurrent(RoutingContext current, Object otherHttpContextObject) {
            return bean.current().setCurrent(current, otherHttpContextObject);
        }

        @Override
        public Object getOtherHttpContextObject() {
            return bean.current().getOtherHttpContextObject();
        }

        @Override
        public void setOtherHttpContextObject(Object otherHttpContextObject) {
            bean.current().setOtherHttpContextObject(otherHttpContextObject);
        }
    }
}
