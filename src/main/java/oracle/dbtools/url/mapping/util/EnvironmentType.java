package oracle.dbtools.url.mapping.util;

/**
 * The kind of database a pool reaches: a container database's root, a pluggable database, or
 * unknown when it could not be determined.
 */
public enum EnvironmentType {
	UNKNOWN,
	CDB,
	PDB
}
