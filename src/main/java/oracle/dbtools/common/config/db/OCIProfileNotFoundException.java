/*
 * An IOException whose message is "OCI profile not found: " followed by the name, with null
 * printed as "null".
 */
package oracle.dbtools.common.config.db;

import java.io.IOException;

public class OCIProfileNotFoundException extends IOException {
    private static final long serialVersionUID = 1L;

    public OCIProfileNotFoundException(String profile) {
        super("OCI profile not found: " + profile);
    }
}
