package com.fentatro.dorlavia.entity.detail.network;

import java.util.Map;

/**
 * This class provides a model to define your request params in a type safe way.
 * This may be used by developer to build proper request
 */
public abstract class RequestModel {

    /**
     * Returns a new builder each time; setUrl must be called before build().
     */
    public static Builder builder() {
        return new AutoValue_RequestModel.Builder();
    }

    public abstract String getTag();

    public abstract String getUrl();

    public abstract String getBody();

    public abstract Map<String, Object> getHeaders();

    public abstract Map<String, Object> getParams();

    /**
     * Only setUrl refuses null. The other setters accept it.
     */
    public static abstract class Builder {
        public abstract Builder setTag(String value);
        public abstract Builder setUrl(String value);
        public abstract Builder setBody(String value);
        public abstract Builder setHeaders(Map<String, Object> value);
        public abstract Builder setParams(Map<String, Object> value);

        public abstract RequestModel build();
    }
}
