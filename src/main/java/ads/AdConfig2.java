/*
 * Holds one ad slot's settings as read-only values: label, paging start and size, URL,
 * description, timeout, retry count, extra key-value pairs and the enabled and cacheable switches.
 * Instances come only from the nested Builder, whose setters each store one value and return the
 * same builder for chaining. build copies the builder's current values into a new object through
 * the private constructor. Unset fields keep Java defaults, so a builder with nothing set yields
 * null strings and map, zeros and false.
 */
package ads;

import java.util.HashMap;

public class AdConfig2 {
   private final long timeout;
   private final String description;
   private final String url;
   private final int startIndex;
   /**
    * Holds the very map given to setExtras, not a copy, so later changes to that map show through
    * getExtras.
    */
   private final HashMap<String, String> extras;
   private final boolean enabled;
   private final boolean cacheable;
   private final int pageSize;
   private final String label;
   private final int retries;

   public String getLabel() {
      return this.label;
   }

   public int getPageSize() {
      return this.pageSize;
   }

   public int getStartIndex() {
      return this.startIndex;
   }

   public String getUrl() {
      return this.url;
   }

   public String getDescription() {
      return this.description;
   }

   public long getTimeout() {
      return this.timeout;
   }

   public int getRetries() {
      return this.retries;
   }

   public HashMap<String, String> getExtras() {
      return this.extras;
   }

   public boolean isEnabled() {
      return this.enabled;
   }

   public boolean isCacheable() {
      return this.cacheable;
   }

   /**
    * Reads every field from the builder once; later builder changes do not reach this instance,
    * except through the shared extras map.
    */
   private AdConfig2(Builder builder) {
      this.label = builder.label;
      this.startIndex = builder.startIndex;
      this.pageSize = builder.pageSize;
      this.description = builder.description;
      this.extras = builder.extras;
      this.enabled = builder.enabled;
      this.cacheable = builder.cacheable;
      this.url = builder.url;
      this.retries = builder.retries;
      this.timeout = builder.timeout;
   }

   public static class Builder {
      private String label;
      private int startIndex;
      private String url;
      private String description;
      private long timeout;
      private int retries;
      private int pageSize;
      private HashMap<String, String> extras;
      private boolean enabled;
      private boolean cacheable;

      /**
       * Can be called more than once; each call makes a separate instance from the values set so
       * far.
       */
      public AdConfig2 build() {
         return new AdConfig2(this);
      }

      public Builder setLabel(String label) {
         this.label = label;
         return this;
      }

      public Builder setStartIndex(int startIndex) {
         this.startIndex = startIndex;
         return this;
      }

      public Builder setPageSize(int pageSize) {
         this.pageSize = pageSize;
         return this;
      }

      public Builder setUrl(String url) {
         this.url = url;
         return this;
      }

      public Builder setDescription(String description) {
         this.description = description;
         return this;
      }

      public Builder setTimeout(long timeout) {
         this.timeout = timeout;
         return this;
      }

      public Builder setRetries(int retries) {
         this.retries = retries;
         return this;
      }

      public Builder setEnabled(boolean enabled) {
         this.enabled = enabled;
         return this;
      }

      public Builder setCacheable(boolean cacheable) {
         this.cacheable = cacheable;
         return this;
      }

      public Builder setExtras(HashMap<String, String> extras) {
         this.extras = extras;
         return this;
      }
   }
}
