/*
 * Supplies credentials for java.net authentication challenges by routing each challenge to the
 * AuthenticationProvider enabled for the current request. A handler is chosen once when the class
 * loads: either a class loaded by name or DefaultAuthHandler. DefaultAuthHandler installs one
 * shared instance as the JVM default Authenticator and keeps per-thread instances in a
 * ThreadLocal. enable must be called before a request and remove after it.
 */
package net.jalvovia;

import java.net.Authenticator;
import java.net.PasswordAuthentication;

class RequestAuthenticator extends Authenticator {
    interface AuthHandler {
        RequestAuthenticator get(RequestAuthenticator instance);

        void enable(AuthenticationProvider auth, Object value);

        void remove();
    }

    AuthenticationProvider authenticator;
    int requestCount = 0;

    static AuthHandler authHandler;

    static {
        // A missing handler class selects the default; any other failure to create the handler
        // stops class initialisation.
        try {
            Class<?> authHandlerClass = Class.forName("org.jsoup.helper.RequestAuthHandler");
            authHandler = (AuthHandler) authHandlerClass.getConstructor().newInstance();
        }
        catch (ClassNotFoundException notFound) {
            authHandler = new DefaultAuthHandler();
        }
        catch (Exception exception) {
            throw new IllegalStateException(exception);
        }
    }

    RequestAuthenticator() {}

    static class DefaultAuthHandler implements AuthHandler {
        /**
         * Holds one enabled authenticator per thread, so requests on different threads keep
         * separate providers and attempt counts.
         */
        static ThreadLocal<RequestAuthenticator> threadRequest = new ThreadLocal<>();

        static {
            // Runs when DefaultAuthHandler is first used, installing the process-wide default that
            // forwards each challenge to the current thread's instance.
            setDefault(new RequestAuthenticator());
        }

        @Override
        public void enable(AuthenticationProvider auth, Object unused) {
            threadRequest.set(new RequestAuthenticator(auth));
        }

        @Override
        public void remove() {
            threadRequest.remove();
        }

        @Override
        public RequestAuthenticator get(RequestAuthenticator instance) {
            return threadRequest.get();
        }
    }

    @Override
    public final PasswordAuthentication getPasswordAuthentication() {
        // Returns null, letting the connection go on without credentials, when no instance is
        // enabled, when there is no provider, or after too many attempts. The count lives on the
        // per-request instance: the first three challenges are answered and the fourth gets null.
        RequestAuthenticator requestAuth = authHandler.get(this);

        if (requestAuth == null)
            return null;

        // check that we won't loop forever
        if (++requestAuth.requestCount > 3)
            return null;

        if (requestAuth.authenticator == null)
            return null;

        AuthenticationProvider.AuthRequest req = new AuthenticationProvider.AuthRequest(getRequestingURL(), getRequestorType(), getRequestingPrompt());
        return requestAuth.authenticator.authenticate(req);
    }

    RequestAuthenticator(AuthenticationProvider auth) {
        this.authenticator = auth;
    }

}
