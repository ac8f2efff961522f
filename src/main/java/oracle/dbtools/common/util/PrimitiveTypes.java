package oracle.dbtools.common.util;

public final class PrimitiveTypes {

    private PrimitiveTypes() {
    }

    /**
     * Parses a configuration value. Boolean is the only type supported: any text other than
     * "true", in any case, is false.
     */
    public static <T> T valueOf(String text, Class<T> type) {
        if (type != Boolean.class) {
            throw new IllegalArgumentException("Not a supported type: " + type.getName());
        }
        return type.cast(Boolean.valueOf(text));
    }
}
