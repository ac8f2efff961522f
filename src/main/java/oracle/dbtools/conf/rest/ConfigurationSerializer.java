package oracle.dbtools.conf.rest;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stores configuration resources as files in a folder. A resource name may hold folders, such as
 * "global/wallet/cwallet.sso".
 */
public class ConfigurationSerializer {

    private final Path folder;

    public ConfigurationSerializer(Path folder) {
        this.folder = folder;
    }

    public Updater startUpdate() {
        return new Updater();
    }

    /**
     * Collects changes; nothing is written or deleted until finish runs.
     */
    public class Updater {
        // A null content stands for a removed resource.
        private final Map<String, byte[]> changes = new LinkedHashMap<>();

        private Updater() {
        }

        public void storeConfigurationResource(String name, InputStream content) throws IOException {
            changes.put(name, content.readAllBytes());
        }

        public void removeConfigurationResource(String name) {
            changes.put(name, null);
        }

        public void finish() throws IOException {
            for (Map.Entry<String, byte[]> change : changes.entrySet()) {
                Path file = folder.resolve(change.getKey());
                if (change.getValue() == null) {
                    Files.deleteIfExists(file);
                } else {
                    Files.createDirectories(file.getParent());
                    Files.write(file, change.getValue());
                }
            }
        }
    }
}
