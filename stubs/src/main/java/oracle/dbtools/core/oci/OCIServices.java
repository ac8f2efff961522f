/*
 * Stand-in for the OCI services, which are not reachable here: they answer from the local
 * properties file named by the system property oci.services.file.
 */
package oracle.dbtools.core.oci;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

final class OCIServices {

    private OCIServices() {
    }

    static Properties load() throws IOException {
        String file = System.getProperty("oci.services.file");
        if (file == null) {
            throw new IOException("No OCI services file: set oci.services.file");
        }
        Properties services = new Properties();
        try (Reader reader = Files.newBufferedReader(Path.of(file))) {
            services.load(reader);
        }
        return services;
    }
}
