/*
 * Builds dynamic proxies for an interface, and a handler that forwards each proxied call to a
 * target object. The forwarding looks the invoked method up again through the target's class
 * loader, so the interface and the target's classes may come from different loaders. newProxy and
 * forwardingHandler both return null for null input, so newProxy(type, forwardingHandler(null)) is
 * null. A separate helper checks flag membership, with the debug-build key rule.
 */
package proxy.compat;

import android.os.Build;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Collection;

public class ProxyUtils {
    private static class ForwardingHandler implements InvocationHandler {
        private final Object target;

        public ForwardingHandler(Object target) {
            this.target = target;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            // The lookup runs on every call, with no caching, and uses the loader of the target's
            // own class.
            ClassLoader loader = this.target.getClass().getClassLoader();
            try {
                return ProxyUtils.resolveMethod(method, loader).invoke(this.target, args);
            } catch (InvocationTargetException ite) {
                // Unwrapping rethrows what the target method itself threw, so callers see the same
                // exception as a direct call.
                throw ite.getTargetException();
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Reflection failed for method " + method, e);
            }
        }
    }

    public static <T> T newProxy(Class<T> type, InvocationHandler invocationHandler) {
        // The proxy is defined in this class's loader, so type must be visible from it.
        return invocationHandler == null ? null : type.cast(Proxy.newProxyInstance(ProxyUtils.class.getClassLoader(), new Class[]{type}, invocationHandler));
    }

    // Debug builds also accept the key with a ":dev" suffix.
    public static boolean isFlagEnabled(Collection<String> flags, String key) {
        return flags.contains(key) || (isDebugBuild() && flags.contains(new StringBuilder(String.valueOf(key)).append(":dev").toString()));
    }

    public static InvocationHandler forwardingHandler(Object target) {
        return target == null ? null : new ForwardingHandler(target);
    }

    public static Method resolveMethod(Method method, ClassLoader loader) throws ClassNotFoundException, NoSuchMethodException {
        // Loads and initializes the class of the same name in the given loader, then finds a
        // method declared directly on it with that name and those parameter types.
        return Class.forName(method.getDeclaringClass().getName(), true, loader).getDeclaredMethod(method.getName(), method.getParameterTypes());
    }

    private static boolean isDebugBuild() {
        // Build.TYPE is compared with Android's two non-release build types.
        return "eng".equals(Build.TYPE) || "userdebug".equals(Build.TYPE);
    }
}
