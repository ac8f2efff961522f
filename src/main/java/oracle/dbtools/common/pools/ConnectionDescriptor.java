package oracle.dbtools.common.pools;

/**
 * Describes the database that a pool connects to.
 */
public interface ConnectionDescriptor {

    /**
     * @return true when the pool connects to a container database's root.
     */
    boolean isCDB();
}
