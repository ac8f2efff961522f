/*
 * Stand-in for the OCI SDK's identity service client, which is not available here. It lists the
 * regions of the local services file's "regions" property, a comma-separated list.
 */
package oracle.dbtools.core.oci;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class OCIIdentityClient {

    private OCIIdentityClient() {
    }

    public static Builder builder(AuthenticationProvider provider) {
        return new Builder();
    }

    public List<RegionIdentifier> listRegions() throws IOException {
        List<RegionIdentifier> regions = new ArrayList<>();
        for (String region : OCIServices.load().getProperty("regions", "").split(",")) {
            if (!region.isBlank()) {
                regions.add(new RegionIdentifier(region.trim()));
            }
        }
        return regions;
    }

    public static class Builder {

        public OCIIdentityClient build() {
            return new OCIIdentityClient();
        }
    }

    public static final class RegionIdentifier {
        private final String regionName;

        RegionIdentifier(String regionName) {
            this.regionName = regionName;
        }

        public String getRegionName() {
            return regionName;
        }
    }
}
