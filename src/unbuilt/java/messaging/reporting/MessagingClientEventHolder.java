/*
 * Wraps one MessagingClientEvent in an immutable holder built through a Builder, exposing it as
 * protobuf field 1 and turning the whole holder into bytes through encode.
 */
package messaging.reporting;

import com.google.firebase.encoders.proto.Protobuf;
import com.google.firebase.messaging.K_2;
import com.google.firebase.messaging.reporting.MessagingClientEvent;

public final class MessagingClientEventHolder {
    /**
     * Built with no event set, so its getter returns null.
     */
    private static final MessagingClientEventHolder defaultInstance = new Builder().build();

    private final MessagingClientEvent

    messagingEvent;

    MessagingClientEventHolder(MessagingClientEvent messagingEvent) {
        this.messagingEvent = messagingEvent;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Protobuf(tag = 1)
    public MessagingClientEvent getMessagingEvent() {
        return messagingEvent;
    }

    public byte[] encode() {
        return K_2.a(this);
    }

    public static final class Builder {
        private MessagingClientEvent

        messagingEvent = null;

        /**
         * Package-private; outside code gets a Builder through newBuilder.
         */
        Builder() {
        }

        public Builder setMessagingEvent(MessagingClientEvent messagingEvent) {
            this.messagingEvent

            = messagingEvent;

            return this;
        }

        /**
         * Each build call creates a new holder with the event set so far.
         */
        public MessagingClientEventHolder build() {
            return new MessagingClientEventHolder(this.messagingEvent

            );
        }
    }
}
