/*
 * Dagger factory for JsonRequestParser: create returns one shared factory, held lazily in
 * InstanceHolder, and each get builds a new parser through newInstance.
 */
package app.media;

import dagger.internal.Factory;

public final class JsonRequestParser_Factory implements Factory<JsonRequestParser> {
    @Override
    public JsonRequestParser get() {
        return newInstance();
    }

    public static JsonRequestParser_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static JsonRequestParser newInstance() {
        return new JsonRequestParser();
    }

    private static final class InstanceHolder {
        private static final JsonRequestParser_Factory INSTANCE = new JsonRequestParser_Factory();
    }
}
