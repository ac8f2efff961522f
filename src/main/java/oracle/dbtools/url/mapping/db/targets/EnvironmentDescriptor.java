package oracle.dbtools.url.mapping.db.targets;

import oracle.dbtools.common.pools.DataSourceTarget;
import oracle.dbtools.url.mapping.util.EnvironmentType;

/**
 * What a pool's database offers: whether APEX is available, and the kind of database.
 */
public class EnvironmentDescriptor {
	private final boolean apexAvailable;
	private final EnvironmentType environmentType;

	/**
	 * @param target
	 *            the pool whose database is described.
	 */
	public EnvironmentDescriptor(boolean apexAvailable, EnvironmentType environmentType, DataSourceTarget target) {
		this.apexAvailable = apexAvailable;
		this.environmentType = environmentType;
	}

	public boolean apexAvailable() {
		return apexAvailable;
	}

	public EnvironmentType environmentType() {
		return environmentType;
	}
}
