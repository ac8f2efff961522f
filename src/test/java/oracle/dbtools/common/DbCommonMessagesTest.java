/*
 * Checks the common database message catalogue. Every public static String constant of
 * DbCommonMessages must exist in the root bundle and resolve without the '!' marker. Formatting
 * must insert its arguments, and an unknown key must come back as !KEY!.
 */
package oracle.dbtools.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Locale;
import java.util.ResourceBundle;

import org.junit.jupiter.api.Test;

class DbCommonMessagesTest {

    @Test
    void everyKeyConstantHasItsText() throws Exception {
        ResourceBundle bundle = DbCommonMessages.getBundle(Locale.ROOT);
        int keys = 0;
        for (Field field : DbCommonMessages.class.getFields()) {
            if (Modifier.isStatic(field.getModifiers()) && field.getType() == String.class) {
                String key = (String) field.get(null);
                assertTrue(bundle.containsKey(key), key);
                assertFalse(DbCommonMessages.get(key).startsWith("!"), key);
                keys++;
            }
        }
        // Counts constants rather than bundle keys, so 94 changes whenever a key constant is added
        // or removed. The next line shows the bundle also holds keys, such as
        // ConfigurationValues.0, that have no constant.
        assertEquals(94, keys);
        assertTrue(bundle.containsKey("ConfigurationValues.0") && bundle.containsKey("JDBCException.0"));
    }

    @Test
    void formatsWithArguments() {
        String text = DbCommonMessages.format(DbCommonMessages.MAX_RETRY_ATTEMPTS_REACHED, 3, 5, "timeout");
        assertTrue(text.contains("3") && text.contains("5") && text.contains("timeout"), text);
        assertEquals(text, DbCommonMessages.from(DbCommonMessages.MAX_RETRY_ATTEMPTS_REACHED, 3, 5, "timeout").toString());
    }

    @Test
    void missingKeyIsMarked() {
        assertEquals("!NO_SUCH_KEY!", DbCommonMessages.get("NO_SUCH_KEY"));
        assertEquals("!NO_SUCH_KEY!", DbCommonMessages.format("NO_SUCH_KEY", 1));
    }
}
