/*
 * Checks the auth message catalogue by reflection. Every public static String constant of
 * AuthMessages must be a key of the root bundle whose lookup is not marked missing, and a few keys
 * must render known English text.
 */
package oracle.dbtools.auth;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Locale;
import java.util.ResourceBundle;

import org.junit.jupiter.api.Test;

class AuthMessagesTest {

    @Test
    void everyKeyConstantHasItsText() throws Exception {
        ResourceBundle bundle = AuthMessages.getBundle(Locale.ROOT);
        for (Field field : AuthMessages.class.getFields()) {
            if (Modifier.isStatic(field.getModifiers()) && field.getType() == String.class) {
                String key = (String) field.get(null);
                assertTrue(bundle.containsKey(key), key);
                // A leading '!' marks a failed lookup, as missingKeyIsMarked shows, so this
                // catches keys the accessors cannot resolve.
                assertFalse(AuthMessages.get(key).startsWith("!"), key);
            }
        }
        assertEquals("JWT Public Keys Maximum Data Size", AuthMessages.get(AuthMessages.JWKS_MAX_SIZE));
        assertEquals("Invalid credentials", AuthMessages.from(AuthMessages.INVALID_CREDENTIALS).toString());
        // The argument 60 fills the message's placeholder.
        assertEquals("Invalid TTL. Must be > 60 secs.", AuthMessages.format(AuthMessages.BearerTokens_0, 60));
    }

    @Test
    void missingKeyIsMarked() {
        assertEquals("!NO_SUCH_KEY!", AuthMessages.getString("NO_SUCH_KEY"));
        assertEquals("!NO_SUCH_KEY!", AuthMessages.format("NO_SUCH_KEY", 1));
        assertEquals("!NO_SUCH_KEY!", AuthMessages.from("NO_SUCH_KEY").toString());
    }
}
