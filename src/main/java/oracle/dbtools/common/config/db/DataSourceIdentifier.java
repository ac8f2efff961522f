package oracle.dbtools.common.config.db;

/**
 * Identifies a pool by its name and its pool type.
 */
public final class DataSourceIdentifier {

    private final String pool;
    private final PoolType poolType;

    private DataSourceIdentifier(String pool, PoolType poolType) {
        this.pool = pool;
        this.poolType = poolType;
    }

    public static DataSourceIdentifier of(String pool) {
        return new DataSourceIdentifier(pool, PoolType.DATABASE);
    }

    public String pool() {
        return pool;
    }

    public PoolType poolType() {
        return poolType;
    }

    @Override
    public String toString() {
        return pool;
    }

    public enum PoolType {
        DATABASE;

        /**
         * @return the name that a pool's configuration is stored under.
         */
        public String poolName(String pool) {
            return pool;
        }
    }
}
