package oracle.dbtools.common.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import oracle.dbtools.common.SecureConfiguration;

public final class ConfigFiles {

    private ConfigFiles() {
    }

    /**
     * The content of a configuration file: a properties XML document holding every property,
     * secrets in their plain text.
     */
    public static InputStream toInputStream(SecureConfiguration conf) throws IOException {
        Properties properties = new Properties();
        for (String key : conf.propertyNames()) {
            properties.setProperty(key, conf.get(key));
        }
        ByteArrayOutputStream content = new ByteArrayOutputStream();
        properties.storeToXML(content, null);
        return new ByteArrayInputStream(content.toByteArray());
    }
}
