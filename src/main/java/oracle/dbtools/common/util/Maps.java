package oracle.dbtools.common.util;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

public final class Maps {

    private Maps() {
    }

    /**
     * @return the entries of actual that expected lacks or holds with another value.
     */
    public static <K, V> Map<K, V> difference(Map<K, V> expected, Map<K, V> actual) {
        Map<K, V> difference = new LinkedHashMap<>();
        for (Map.Entry<K, V> entry : actual.entrySet()) {
            if (!expected.containsKey(entry.getKey()) || !Objects.equals(expected.get(entry.getKey()), entry.getValue())) {
                difference.put(entry.getKey(), entry.getValue());
            }
        }
        return difference;
    }
}
