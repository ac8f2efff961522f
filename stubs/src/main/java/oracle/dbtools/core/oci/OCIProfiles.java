/*
 * Stand-in for the OCI SDK's reader of the OCI config file, which is not available here. It reads
 * the file named by the system property oci.config.file, by default ~/.oci/config: [PROFILE]
 * sections of key=value lines.
 */
package oracle.dbtools.core.oci;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

public final class OCIProfiles {

    private final Map<String, Map<String, String>> profiles;

    private OCIProfiles(Map<String, Map<String, String>> profiles) {
        this.profiles = profiles;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * @return the named profile, or null when the file has no such profile.
     */
    public OCIProfile getProfile(String name) {
        Map<String, String> values = profiles.get(name);
        return values == null ? null : new OCIProfile(values);
    }

    public static class Builder {

        public OCIProfiles build() throws IOException {
            Path file = Path.of(System.getProperty("oci.config.file", System.getProperty("user.home") + "/.oci/config"));
            Map<String, Map<String, String>> profiles = new HashMap<>();
            Map<String, String> profile = null;
            for (String line : Files.readAllLines(file)) {
                line = line.trim();
                if (line.startsWith("[") && line.endsWith("]")) {
                    profile = profiles.computeIfAbsent(line.substring(1, line.length() - 1), name -> new HashMap<>());
                } else if (profile != null && line.indexOf('=') > 0 && !line.startsWith("#")) {
                    profile.put(line.substring(0, line.indexOf('=')).trim(), line.substring(line.indexOf('=') + 1).trim());
                }
            }
            return new OCIProfiles(profiles);
        }
    }
}
