/*
 * Builds an EnvironmentDescriptor for one data source target by running two independent probes:
 * whether the database can resolve the name APEX_RELEASE, and whether its connection descriptor
 * reports a container database. As a Callable it can be handed to an executor; call() runs the
 * APEX probe first, then the environment type probe. Neither probe lets an exception escape:
 * unexpected failures are logged as warnings wrapped in the nested exception types, and expected
 * ones quietly yield false or UNKNOWN.
 */
package oracle.dbtools.url.mapping.db.targets;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.concurrent.Callable;

import oracle.dbtools.common.config.db.DataSourceIdentifier;
import oracle.dbtools.common.jdbc.ConfigurationIsTemplateException;
import oracle.dbtools.common.jdbc.ConnectionPoolConfigurationException;
import oracle.dbtools.common.pools.ConnectionDescriptor;
import oracle.dbtools.common.pools.DataSourceTarget;
import oracle.dbtools.plugin.api.logging.Log;
import oracle.dbtools.url.mapping.util.EnvironmentType;

public class EnvironmentDescriptorLoader implements Callable<EnvironmentDescriptor> {
	private final Log log;
	private final DataSourceTarget target;
    /**
     * An anonymous PL/SQL block whose only effect is the name_resolve call; if the name cannot be
     * resolved the database raises an error, which reaches isApexAvailable as a SQLException and
     * counts as APEX being absent.
     */
    private final static String APEX_VERSION_QUERY = "declare  context number := 0;" + 
            "  schema  varchar2(30);" + 
            "  part1   varchar2(30);" + 
            "  part2   varchar2(30);" + 
            "  dblink  varchar2(128);" + 
            "  part1_type number;" + 
            "  object_number number;" + 
            "begin" + 
            "  dbms_utility.name_resolve('APEX_RELEASE', context, schema," + 
            "part1, part2, dblink, part1_type, object_number);" + 
            "end;";


    public EnvironmentDescriptorLoader(DataSourceTarget target) {
		this.target = target;
        // The log is taken from the target once and reused for every warning this loader writes.
        this.log = target.log();
	}

	@Override
	public EnvironmentDescriptor call() throws Exception {
		boolean isApexAvailable = isApexAvailable(target); 

		EnvironmentType envType = getEnvType(target);
		return new EnvironmentDescriptor(isApexAvailable, envType, target);
	}

	private EnvironmentType getEnvType(DataSourceTarget target) {
		// Stays UNKNOWN whenever no descriptor can be obtained or inspecting it fails.
		EnvironmentType envType = EnvironmentType.UNKNOWN;
		try {
			ConnectionDescriptor descriptor = null;
			try {
				descriptor = target.connectionDescriptor();
			} catch (ClassCastException | NullPointerException  e) {
				// the profile could not be resolved into a connection descriptor. ignore.
				return envType;
			}
			// Once a descriptor exists there are only two outcomes: true gives CDB, false gives
			// PDB.
			boolean isCDB = descriptor.isCDB();
			if (isCDB) {
				envType = EnvironmentType.CDB;
			} else {
				envType = EnvironmentType.PDB;
			}
		} catch (ConfigurationIsTemplateException e) {
			// nothing to do for template configurations
		} catch (Exception e) {
			log.warning(new CannotDetermineEnvironmentTypeException(e, target.id()));
			// be robust: log and fall back to UNKNOWN
		}
		return envType;
	}

	private boolean isApexAvailable(DataSourceTarget target) {
        // Success is judged only by the block executing; the result set is never read, and all
        // three resources are closed in reverse order.
        try (Connection connection = target.getConnection();
                PreparedStatement stmt = connection.prepareStatement(APEX_VERSION_QUERY);
                ResultSet rs = stmt.executeQuery()) {

            return true;
        } catch (ClassCastException | NullPointerException e) {
			// the profile could not be resolved into a connection. ignore.
            return false;
		} catch (ConnectionPoolConfigurationException e) {
			return false;
		} catch (SQLException e) {
			return false;
        } catch (ConfigurationIsTemplateException e) {
            // nothing to do for template configurations
            return false;
        } catch (Exception e) {
            log.warning(new CannotCheckApexAvailabilityException(e, target.id()));
			return false;
            // be robust. not a fatal error
        }
    }

	/**
	 * Exists only to carry the pool id and cause into the warning log.
	 */
	public static final class CannotCheckApexAvailabilityException extends Exception {
        private static final long serialVersionUID = 1L;

		public CannotCheckApexAvailabilityException(Throwable cause, DataSourceIdentifier id) {
			super("Could not query APEX availability in pool " + id, cause);
		}
	}

	public static final class CannotDetermineEnvironmentTypeException extends Exception {
		private static final long serialVersionUID = 1L;

		public CannotDetermineEnvironmentTypeException(Throwable cause, DataSourceIdentifier id) {
			super("Could not determine the environment type in pool " + id, cause);
		}
	}

}
