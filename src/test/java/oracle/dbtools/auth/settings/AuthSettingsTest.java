/*
 * Reads AuthSettings the way the configuration host does, collecting each static
 * ConfigurationSetting field under its @Named value. It then checks the count, and the default,
 * type, scope, security, status and description of a sample of settings.
 */
package oracle.dbtools.auth.settings;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import jakarta.inject.Named;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

import oracle.dbtools.core.secrets.TextSecret;
import oracle.dbtools.plugin.api.conf.ConfigurationSetting;
import oracle.dbtools.plugin.api.conf.ConfigurationStatus;
import oracle.dbtools.plugin.api.conf.TimeDuration;

class AuthSettingsTest {

    /**
     * Reads the settings as the configuration host does: the static @Named ConfigurationSetting
     * fields.
     */
    @Test
    void hostReadsEverySetting() throws Exception {
        Map<String, ConfigurationSetting> settings = new HashMap<>();
        for (Field field : AuthSettings.class.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) && field.getType() == ConfigurationSetting.class) {
                // getDeclaredFields also returns private fields, so access is forced before
                // reading the static value.
                field.setAccessible(true);
                // A matching field without @Named would throw NullPointerException here. Two
                // fields with the same name collapse into one entry and lower the count.
                settings.put(field.getAnnotation(Named.class).value(), (ConfigurationSetting) field.get(null));
            }
        }
        // Counts distinct names, so adding or removing a setting means changing 21.
        assertEquals(21, settings.size());

        ConfigurationSetting size = settings.get(AuthSettings.SECURITY_JWKS_MAX_SIZE);
        assertEquals(100000, size.defaultValue());
        assertEquals(Integer.class, size.type());
        assertFalse(size.global());
        assertEquals("JWT Public Keys Maximum Data Size", size.description().toString());

        ConfigurationSetting lock = settings.get(AuthSettings.LOCK_TIME);
        // TimeDuration equality compares nanoseconds, so an equal length in other units, such as
        // 600 seconds, would also pass.
        assertEquals(new TimeDuration(10, TimeUnit.MINUTES), lock.defaultValue());
        assertTrue(lock.global());
        assertEquals("Duration of the lock on the account", lock.description().toString());

        assertEquals(TimeDuration.disabled(), settings.get(AuthSettings.SECURITY_JWT_ALLOWED_AGE).defaultValue());

        ConfigurationSetting key = settings.get(AuthSettings.ENCRYPTION_KEY);
        assertTrue(key.secure() && key.global());
        // With a null default the type cannot come from setting(Object, ...), which calls
        // getClass() on the default, so it has to be set through the builder.
        assertEquals(TextSecret.class, key.type());
        assertEquals(ConfigurationStatus.UNDOCUMENTED, key.status());
        assertNull(key.defaultValue());

        ConfigurationSetting mode = settings.get(AuthSettings.SECURITY_JWT_PROFILE_MODE);
        assertEquals(JWTProfileMode.SCHEMA, mode.defaultValue());
        assertEquals(JWTProfileMode.class, mode.type());
        assertEquals("JWT Client Profile mode", mode.description().toString());

        ConfigurationSetting file = settings.get(AuthSettings.SECURITY_FILE_CREDENTIALS);
        assertNull(file.defaultValue());
        assertEquals(ConfigurationStatus.DOCUMENTED, file.status());
        assertEquals("Credentials file", file.description().toString());
    }
}
