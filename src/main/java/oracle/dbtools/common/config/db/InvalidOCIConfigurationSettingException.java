/*
 * An IOException for a bad configuration setting, whose message is exactly the caller's text.
 */
package oracle.dbtools.common.config.db;

import java.io.IOException;

public class InvalidOCIConfigurationSettingException extends IOException {
    private static final long serialVersionUID = 1L;

    public InvalidOCIConfigurationSettingException(String message) {
        super(message);
    }
}
