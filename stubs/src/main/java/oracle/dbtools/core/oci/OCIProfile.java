/*
 * Stand-in for the OCI SDK's configuration file profile, which is not available here: a profile
 * read from the local OCI config file by OCIProfiles.
 */
package oracle.dbtools.core.oci;

import java.util.Map;

public final class OCIProfile implements AuthenticationProvider {

    private final Map<String, String> values;

    OCIProfile(Map<String, String> values) {
        this.values = values;
    }

    /**
     * @return the profile's value for the key, or null when it has none.
     */
    public String getProfileValue(String key) {
        return values.get(key);
    }
}
