package oracle.dbtools.common;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * A message that is resolved only when it is read, against the resource bundle that shares the
 * given class's name. A missing key comes back as "!messageId!".
 */
public class TranslatableMessage {

    private final Class<?> bundleClass;
    private final String messageId;
    private final Object[] arguments;

    /**
     * @param bundleClass
     *            the class whose fully qualified name is the bundle's base name.
     * @param messageId
     *            the id of the message for translation.
     * @param comment
     *            a note for translators; it is not part of the message.
     * @param arguments
     *            the arguments of the message.
     */
    public TranslatableMessage(Class<?> bundleClass, String messageId, String comment, Object[] arguments) {
        this.bundleClass = bundleClass;
        this.messageId = messageId;
        this.arguments = arguments;
    }

    /**
     * The message in the default locale, formatted with its arguments.
     */
    @Override
    public String toString() {
        try {
            ResourceBundle bundle = ResourceBundle.getBundle(bundleClass.getName(), Locale.getDefault(), bundleClass.getClassLoader());
            return MessageFormat.format(bundle.getString(messageId), arguments);
        } catch (MissingResourceException e) {
            return '!' + messageId + '!';
        }
    }
}
