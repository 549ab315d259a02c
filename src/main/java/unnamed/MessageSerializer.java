/*
 * Converts stored messages for a store. Writing delegates to the message's own writeTo, and
 * reading parses from a file stream. Any exception while parsing returns the shared default
 * message instead of failing.
 */
package unnamed;

import java.io.FileInputStream;
import java.io.IOException;

    public final class MessageSerializer implements StoreSerializer {

    public static final MessageSerializer INSTANCE = new MessageSerializer();
    public static final StoredMessage defaultMessage = StoredMessage.defaultInstance();

    @Override
    public final Object defaultValue() {
        return defaultMessage;
    }

    @Override
    public final Completion writeTo(Object t, MessageOutput output) throws IOException {
        ((StoredMessage) t).writeTo(output);
        return Completion.INSTANCE;
    }

    @Override
    public final Object readFrom(FileInputStream input) {
        try {
            return StoredMessage.parseFrom(input);
        } catch (Exception e) {
            return defaultMessage;
        }
    }

}
