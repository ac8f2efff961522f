package oracle.dbtools.auth.settings;

/**
 * How the JWT Client Profile maps tokens to the database.
 */
public enum JWTProfileMode {
	SCHEMA
}
