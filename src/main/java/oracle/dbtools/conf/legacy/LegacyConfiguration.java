package oracle.dbtools.conf.legacy;

public final class LegacyConfiguration {

    private LegacyConfiguration() {
    }

    /**
     * @return the resource a configuration of the given name is stored under.
     */
    public static String name(String name) {
        return name + ".xml";
    }
}
