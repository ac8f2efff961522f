package oracle.dbtools.common;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * The extended resource bundle which allows TranslatableMessage to be created
 *
 */
public class DbCommonMessages {
  /**
   * Displayed if the user account has an expired password for login to the database.
   */
    public static final String PASSWORD_EXPIRED_SCHEMA = "PASSWORD_EXPIRED_SCHEMA";
            /**
   * Displayed by the database if the CMAN (Connection Manager) rejects a JDBC connection request.
   */
    public static final String CMAN_REFUSED_BASED_ON_SERVICE_ACL_FILTERING = "CMAN_REFUSED_BASED_ON_SERVICE_ACL_FILTERING";
            /**
   * C: Describes whether JDBC authentication is enabled.
   */
    public static final String JDBC_AUTH_ENABLED_DESCRIPTION = "JDBC_AUTH_ENABLED_DESCRIPTION";
            /**
   * C: Description for the TNS alias.
   */
    public static final String TNS_ALIAS_DESCRIPTION = "TNS_ALIAS_DESCRIPTION";
                /**
   * UCP used to indicate pool has been taken out of service, it will allow currently borrowed connections to return before terminating.
   */
    public static final String POOL_DESTROY_TIMEOUT_DESCRIPTION = "POOL_DESTROY_TIMEOUT_DESCRIPTION";
                /**
   * Error raised by the basic authentication strategy.
   */
    public static final String BASIC_AUTHENTICATION_STRATEGY_ERROR = "BASIC_AUTHENTICATION_STRATEGY_ERROR";
            /**
   * C: Location of the directory where the tnsnames.ora file exists.
   */
    public static final String TNS_DIRECTORY_DESCRIPTION = "TNS_DIRECTORY_DESCRIPTION";
            /**
   * Used to state that connections are prevented as all of them are in use.
   */
    public static final String ALL_CONNECTIONS_IN_USE = "ALL_CONNECTIONS_IN_USE";
            /**
   * Used to state a requested item does not exist, accepts a string parameter for decoration.
   */
    public static final String DOES_NOT_EXIST = "DOES_NOT_EXIST";
            /**
   * Used to state that an invalid profile name has been supplied.
   */
    public static final String INVALID_PROFILE = "INVALID_PROFILE";
            /**
   * Used to indicate the password for access to the wallet is missing.
   */
    public static final String MISSING_WALLET_PASSWORD = "MISSING_WALLET_PASSWORD";
            /**
   * C: Describes authentication type used for the database connection, for example, basic, assertion, etc.
   */
    public static final String DB_CONN_AUTH_PROVIDER_DESCRIPTION = "DB_CONN_AUTH_PROVIDER_DESCRIPTION";
            /**
   * UCP maximum limit for number of connections in the the pool.
   */
    public static final String JDBC_MAX_LIMIT_DESCRIPTION = "JDBC_MAX_LIMIT_DESCRIPTION";
            /**
   * The servicename file value does not appear to be a valid file path. Accepts a string parameter for decoration.
   */
    public static final String HOSTS_SERVICENAME_NULL_PATH = "HOSTS_SERVICENAME_NULL_PATH";
            /**
   * C: Location of the wallet ZIP file. If a value is not set, user must provide a Database Connection Profile when creating a connection.
   */
    public static final String DB_WALLET_ZIP = "DB_WALLET_ZIP";
            /**
   * Used to indicate that the account requested for login is locked and unable to authenticate.
   */
    public static final String ACCOUNT_LOCKED = "ACCOUNT_LOCKED";
            /**
   * Used to indicate that an error occured reading from a socket based connection.
   */
    public static final String CONN_SOCKET_READ_ERROR = "CONN_SOCKET_READ_ERROR";
            /**
   * The exception message sent back by the database to indicate an attempt to login exceeds the allowance of logins for the database.
   */
    public static final String MAX_SESSIONS_EXCEEDED = "MAX_SESSIONS_EXCEEDED";
            /**
   * Description used to describe the REST SQL service.
   */
    public static final String RestEnabledSQLDescription = "RestEnabledSQLDescription";
            /**
   * The message indicates the client needs to close and reopen a  Oracle Rest Data Service resultset to allow refresh of the data on the server.This message accepts an integer parameter for the ordinal number of the open resultset.
   */
    public static final String HTTP_ENTITY_VERSION_MISMATCH = "HTTP_ENTITY_VERSION_MISMATCH";
            /**
   * C: Returns full database driver class name.
   */
    public static final String JDBC_DRIVER_NAME_DESCRIPTION = "JDBC_DRIVER_NAME_DESCRIPTION";
            /**
   *  Message used to indicate that a pool should have a property on the connection set or jwt profile id, but the connection has either failed to set it or it was not provided.
   */
    public static final String BAD_POOL_JWT_PROFILE_CONFIGURATION = "BAD_POOL_JWT_PROFILE_CONFIGURATION";
            /**
   * General message re configuration not being configured correctly.
   */
    public static final String BAD_CONFIGURATION = "BAD_CONFIGURATION";
            /**
   * UCP thread by thread tracking of connections and statements currently in use.
   */
    public static final String TRACK_RESOURCES_DESCRIPTION = "TRACK_RESOURCES_DESCRIPTION";
            /**
   * Used to append to SQL Exceptions indicating this was done by the server and is a possible indicator that the SQL sent may cause the error.
   */
    public static final String SERVER_SQL_ERROR = "SERVER_SQL_ERROR";
            /**
   * C: Describes the Profile to be used for the connection.
   */
    public static final String DB_CONN_PROFILE_DESCRIPTION = "DB_CONN_PROFILE_DESCRIPTION";
            /**
   * String to indicate that a container could not be set on the response.
   */
    public static final String SET_CONTAINER_FAILED = "SET_CONTAINER_FAILED";
            /**
   * An unexpected Oracle UCP erorr with a parameter.
   */
    public static final String UNEXPECTED_POOL_ERROR = "UNEXPECTED_POOL_ERROR";
            /**
   * UCP timeout to indicate time in seconds a connection can be inactive before it is terminated.
   */
    public static final String INVALID_POOL_TIMEOUT_DESCRIPTION = "INVALID_POOL_TIMEOUT_DESCRIPTION";
            /**
   * Basic stem of a series of parameterized messages used by property bundles in the modules.
   */
    public static final String ConfigurationValues_0 = "ConfigurationValues.0";
            /**
   * The servicename has failed because the file cant be found the parameter value is the file.
   */
    public static final String HOSTS_SERVICENAME_FILE_NOT_FOUND = "HOSTS_SERVICENAME_FILE_NOT_FOUND";
            /**
   * C: This property is required for the PL/SQL Gateway.
   */
    public static final String PLSQL_GW_MODE_DESCRIPTION = "PLSQL_GW_MODE_DESCRIPTION";
            /**
   * Used to indicate a configuration is invalid.
   */
    public static final String INVALID_CONFIGURATION = "INVALID_CONFIGURATION";
            /**
   * String used to append to (search /m) a set of other messages about trying to fix a connnection description parsing failure (for naming service compliance)
   */
    public static final String CONNDESC_INVALID_REPLACEMENT = "CONNDESC_INVALID_REPLACEMENT";
            /**
   * NetException thrown when a problem occurs reading an Oracle Native Network connection.
   */
    public static final String ORACLE_NET_NS_NETEXCEPTION = "ORACLE_NET_NS_NETEXCEPTION";
            /**
   * C: Location of the wallet cache folder.
   */
    public static final String DB_WALLET_CACHE_DESCRIPTION = "DB_WALLET_CACHE_DESCRIPTION";
            /**
   * C: User for establishing the database connection. If the user is not set, the user will be prompted.
   */
    public static final String USER_DESCRIPTION = "USER_DESCRIPTION";
            /**
   * Help message to indicate, if setting, that the archive updated files are not to be changed, and if a file needs updating the operation should fail.
   */
    public static final String UNMODIFIED_WALLET_ARCHIVE = "UNMODIFIED_WALLET_ARCHIVE";
            /**
   * A configured provider could not be found when trying to generate an authentication token.
   */
    public static final String INVALID_AUTH_PROVIDER = "INVALID_AUTH_PROVIDER";
            /**
   * UCP lower limit for number of connections maintained in the cache on a periodic basis.
   */
    public static final String JDBC_MIN_LIMIT_DESCRIPTION = "JDBC_MIN_LIMIT_DESCRIPTION";
            /**
   * Basic error message for bad DBtools configuration.
   */
    public static final String BAD_DBTOOLS_CONFIGURATION = "BAD_DBTOOLS_CONFIGURATION";
            /**
   * C: Location of the wallet ZIP file for the selected service in the connection.
   */
    public static final String DB_WALLET_ZIP_SERVICE = "DB_WALLET_ZIP_SERVICE";
            /**
   * C: Defines the database connection to be used.
   */
    public static final String CUSTOM_URL_DESCRIPTION = "CUSTOM_URL_DESCRIPTION";
            /**
   * Used to label the DOCTABLE parameter for mod_plsql.
   */
    public static final String OWA_DOCTABLE = "OWA_DOCTABLE";
            /**
   * C: Indicates the configuration is a template.
   */
    public static final String CONFIGURATION_IS_TEMPLATE = "CONFIGURATION_IS_TEMPLATE";
            /**
   * C: Amount of time before an inactive connection can be closed by a pool.
   */
    public static final String JDBC_INACTIVITY_TIMEOUT_DESCRIPTION = "JDBC_INACTIVITY_TIMEOUT_DESCRIPTION";
            /**
   * Given claim name isn't in a format compatible with JSON pointer.
   */
    public static final String INVALID_ROLE_CLAIM_NAME_JSON_POINTER = "INVALID_ROLE_CLAIM_NAME_JSON_POINTER";
            /**
   * Used to indicate that CMAN has refused a connection request based on its rule set.
   */
    public static final String CMAN_REFUSED_BASED_ON_FILTERING_RULES = "CMAN_REFUSED_BASED_ON_FILTERING_RULES";
            /**
   * Indicates that TNS Listener could not find an instance based on the client connection.
   */
    public static final String TNS_LISTENER_COULD_NOT_FIND_INSTANCE_FOR_CLIENT_CONNECTION = "TNS_LISTENER_COULD_NOT_FIND_INSTANCE_FOR_CLIENT_CONNECTION";
            /**
   * UCP maximum limit for number of statements associated with the individual connections in the pool.
   */
    public static final String JDBC_MAX_STATEMENTS_LIMIT_DESCRIPTION = "JDBC_MAX_STATEMENTS_LIMIT_DESCRIPTION";
            /**
   * Used to indicate invalid credentials have been supplied.
   */
    public static final String INVALID_CREDENTIALS = "INVALID_CREDENTIALS";
            /**
   * C: Maximum number of retry attempts for database connection creation.
   */
    public static final String JDBC_RETRY_COUNT = "JDBC_RETRY_COUNT";
            /**
   * C: Region where the database is located.
   */
    public static final String DB_CONN_REGION_DESCRIPTION = "DB_CONN_REGION_DESCRIPTION";
            /**
   * UCP amount of time a connection can be retained, the connection will be closed when the next time it is returned back to the pool.
   */
    public static final String MaxConnectionReuseTimeDescription = "MaxConnectionReuseTimeDescription";
            /**
   * Password expired which means attempt to use, indicates no retry is necessary.
   */
    public static final String PASSWORD_EXPIRED = "PASSWORD_EXPIRED";
            /**
   * Parameterized string to indicate an operation failed after a number of retries, the first parameter will be the number of retries, second the maximum number, third the error.
   */
    public static final String MAX_RETRY_ATTEMPTS_REACHED = "MAX_RETRY_ATTEMPTS_REACHED";
            /**
   * UCP flag to configure JMX interfaces.
   */
    public static final String JDBC_UCP_ENABLE_JMX = "JDBC_UCP_ENABLE_JMX";
            /**
   * Service suffex a Suffix to be appended to database service names without a fully qualified domain name.
   */
    public static final String SERVICE_NAME_SUFFIX_DESCRIPTION = "SERVICE_NAME_SUFFIX_DESCRIPTION";
            /**
   * Describes the NV_GET_OBJECT_TYPE property defined in the ConnectionPropertyVector and that the default value is  "ORACLE_JDBC_TYPE " constant.
   */
    public static final String CONNECTION_PROPERTY_VECTOR_DEFAULT_GET_OBJECT_TYPE = "CONNECTION_PROPERTY_VECTOR_DEFAULT_GET_OBJECT_TYPE";
            /**
   * UCP initial limit for number of connections maintained in the cache on a periodic basis.
   */
    public static final String JDBC_INITIAL_LIMIT_DESCRIPTION = "JDBC_INITIAL_LIMIT_DESCRIPTION";
            /**
   * Pool used to indicate it is in an invalid state to a request, accepts a string parameter with name.
   */
    public static final String POOL_INVALID_LIFE_CYCLE_STATE = "POOL_INVALID_LIFE_CYCLE_STATE";
            /**
   * UCP amount in time in seconds a statement can be retained before it is closed when the connection returns back to the pool.
   */
    public static final String StatementTimeDescription = "StatementTimeDescription";
            /**
   * The message indicates that the wallet Archive file is invalid.
   */
    public static final String INVALID_WALLET_ARCHIVE = "INVALID_WALLET_ARCHIVE";
            /**
   * C: Description for driver type.
   */
    public static final String JDBC_DRIVER_TYPE_DESCRIPTION = "JDBC_DRIVER_TYPE_DESCRIPTION";
            /**
   * C: Connection OCID description.
   */
    public static final String DBTOOLS_CONN_OCID_DESCRIPTION = "DBTOOLS_CONN_OCID_DESCRIPTION";
            /**
   * String used to append to (search /m) a set of other messages about trying to fix a connnection description parsing failure (for naming service compliance)
   */
    public static final String CONNDESC_FOUND_NOT_EXACT = "CONNDESC_FOUND_NOT_EXACT";
            /**
   * C: Net service name port number-
   */
    public static final String PORT_DESCRIPTION = "PORT_DESCRIPTION";
            /**
   * Used in a message to indicate an invalid request is likely to succeed if retried later.
   */
    public static final String INVALID_RETRY_LATER = "INVALID_RETRY_LATER";
            /**
   * UCP amount of time a connection can be inactive before it is automatically closed.
   */
    public static final String DB_IDLE_TIMEOUT_DESCRIPTION = "DB_IDLE_TIMEOUT_DESCRIPTION";
            /**
   * Description for database host.
   */
    public static final String HOST_DESCRIPTION = "HOST_DESCRIPTION";
            /**
   * Used to indicate that a profile name is missing.
   */
    public static final String MISSING_PROFILE = "MISSING_PROFILE";
            /**
   * String used to append to (search /m) a set of other messages about trying to fix a connnection description parsing failure (for naming service compliance)
   */
    public static final String CONNDESC_FOUND_NOT_ENOUGH = "CONNDESC_FOUND_NOT_ENOUGH";
            /**
   * Invalid JWK url resource scheme.
   */
    public static final String INVALID_JWK_URL_SCHEME = "INVALID_JWK_URL_SCHEME";
            /**
   * UCP if no connection is available then wait this many milliseconds before failing.
   */
    public static final String JDBC_CONNECTION_WAIT_TIMEOUT = "JDBC_CONNECTION_WAIT_TIMEOUT";
            /**
   * C: Describes the type of database connection, for example normal, shared, pooled.
   */
    public static final String DB_CONN_TYPE_DESCRIPTION = "DB_CONN_TYPE_DESCRIPTION";
            /**
   * UCP maximum number of times a connection can be reused, the connection will be closed when the next time it is returned back to the pool.
   */
    public static final String MaxConnectionReuseCountDescription = "MaxConnectionReuseCountDescription";
            /**
   * Used to state that a service does not exist.
   */
    public static final String SERVICE_DOES_NOT_EXIST = "SERVICE_DOES_NOT_EXIST";
            /**
   * Description of the administrative role equivalent (e.g., "sysdba") for use at connection setup time
   */
    public static final String AuthAdminRoleDescription = "AuthAdminRoleDescription";
            /**
   * Used to indicate password is missing.
   */
    public static final String MISSING_PASSWORD = "MISSING_PASSWORD";
            /**
   * Used to state a requested item does not exist within and a container.
   */
    public static final String CONTAINER_DOES_NOT_EXIST = "CONTAINER_DOES_NOT_EXIST";
            /**
   * Used to indicate that the account opened for login is locked and unable to access the any service.
   */
    public static final String ACCOUNT_LOCKED_SCHEMA = "ACCOUNT_LOCKED_SCHEMA";
            /**
   * Message indicating that the proxy is not authorized.
   */
    public static final String PROXY_NOT_AUTHORIZED = "PROXY_NOT_AUTHORIZED";
            /**
   * Could not initialize instance principal.
   */
    public static final String ERR_INSTANCE_PRINCIPAL = "ERR_INSTANCE_PRINCIPAL";
            /**
   * C: SID database value. Either SID/SERVICE_NAME is required to connect to the database.
   */
    public static final String SID_DESCRIPTION = "SID_DESCRIPTION";
            /**
   * C: Service Name database value. Either SID/SERVICE_NAME is required to connect to the database.
   */
    public static final String SERVICE_DESCRIPTION = "SERVICE_DESCRIPTION";
            /**
   * C: Location of the wallet ZIP file.
   */
    public static final String DB_WALLET_ZIP_PATH = "DB_WALLET_ZIP_PATH";
            /**
   * String used to append to (search /m) a set of other messages about trying to fix a connnection description parsing failure when a net value is invalid
   */
    public static final String CONNDESC_INVALID_VALUE = "CONNDESC_INVALID_VALUE";
            /**
   * C: Source used to automatically set user and password credentials.
   */
    public static final String DIRECT_CONNECTION_CREDENTIALS_SOURCE_DESCRIPTION = "DIRECT_CONNECTION_CREDENTIALS_SOURCE_DESCRIPTION";
            /**
   * C: Password for establishing the database connection. If the password is not set, the password will be prompted.
   */
    public static final String PASSWORD_DESCRIPTION = "PASSWORD_DESCRIPTION";
            /**
   * The servicename has failed the last modified time has updated.
   */
    public static final String HOSTS_SERVICENAME_LAST_MODIFIED_ERR = "HOSTS_SERVICENAME_LAST_MODIFIED_ERR";
            /**
   * A JDBC DBError, this is used to pass JDBC errors through.
   */
    public static final String JDBCException_0 = "JDBCException.0";
            /**
   * Error message stating proxy user not allowed to log into target db user
   */
    public static final String PROXY_BLACKLISTED = "PROXY_BLACKLISTED";
            /**
   * The method to use to handle connection cleanup, accepted values are NONE, WARN, FAIL, RECOVER.
   */
    public static final String CONNECTION_CLEANUP_MODE_DESCRIPTION = "CONNECTION_CLEANUP_MODE_DESCRIPTION";
            /**
   * Basic error message for bad host service lookup, parameter for context.
   */
    public static final String HOSTS_SERVICENAME_ERROR = "HOSTS_SERVICENAME_ERROR";
  /**
   * Base name of the properties files that hold the texts for the keys above. Each key equals its
   * constant's name, except ConfigurationValues_0 and JDBCException_0, whose keys contain a dot
   * that a Java identifier cannot.
   */
  private static final String BUNDLE_NAME = "oracle.dbtools.common.DbCommonMessages";

  /**
   * Loaded once and never replaced, so all static lookups share this single bundle.
   */
  private final ResourceBundle m_bundle;

  /**
   * Created during class initialisation. If the bundle cannot be found, getBundle throws and
   * initialisation fails, so every later use of this class fails as well. BUNDLE_NAME is a
   * compile-time constant, so it is already set when the constructor runs.
   */
  private static final DbCommonMessages INSTANCE = new DbCommonMessages();

  private DbCommonMessages() {
    // The locale is read once, when the class is initialised. Later changes to the default locale
    // do not affect getString, format or getInteger. Loading through this class's own class loader
    // finds the bundle next to this class regardless of the calling thread's context loader.
    m_bundle = ResourceBundle.getBundle(BUNDLE_NAME, Locale.getDefault(), DbCommonMessages.class.getClassLoader());
  }
  /**
   * Returns an un-translated translatable message.
   *
   * @param messageId
   *          message Id to be looked up in a bundle class
   *
   * @return the translatable message
   *
   */
    public static TranslatableMessage from(String messageId) {
        // Passing an explicit empty array selects the varargs overload. Writing from(messageId)
        // here would resolve to this same one-argument method, because a fixed-arity match is
        // preferred over varargs, and would recurse until the stack overflows.
        return from(messageId, new Object[0]);
    }

  /**
   * Returns an un-translated translatable message.
   *
   * @param messageId
   *          message Id to be looked up in a bundle class
   *
   * @param arguments
   *          substitutions required to format the message
   *
   * @return the translatable message
   *
   */
    public static TranslatableMessage from(String messageId, Object... arguments) {
        // No bundle lookup happens here, so an unknown id is not detected when the message is
        // created. The class is passed so the bundle can be resolved later.
        return new TranslatableMessage(DbCommonMessages.class, messageId, "", arguments);
    }

  /**
   * Returns the localized message for the given message ID,
   * or <code>"!msgId!"</code> if there's no such message, perhaps because the name is misspelled or im the wrong file.
   *
   * @param messageId a message ID, like the name of a field in the file
   * @return String, the message
   */
  protected String getStringImpl(String messageId) {
    // Only the lookup is guarded. The fallback below covers nothing but an absent key.
    try {
      // Only a missing key is caught here. A null messageId makes ResourceBundle throw
      // NullPointerException, which reaches the caller.
      return m_bundle.getString(messageId);
    } catch (MissingResourceException mre) {
      // Because the right operand is a String, the char is concatenated rather than added
      // numerically. A missing key "NO_SUCH_KEY" yields "!NO_SUCH_KEY!", which shows the bad id in
      // the output instead of throwing.
      return '!' + messageId + '!';
    }
  }

  /**
   * Returns the localized message for the given message ID, or <code>"!msgId!"</code> if there's no such message.
   *
   * @param messageId a message ID, like the name of a field in the file
   * @return String, the message
   */
  public static String getString(String messageId) {
    // Delegates to the shared instance so every caller uses the same bundle and the same
    // missing-key fallback.
    return INSTANCE.getStringImpl(messageId);
  }
  /**
   * Returns the localized message for the given message ID, or <code>"!msgId!"</code> if there's no such message.
   *
   * @param messageId a message ID, like the name of a field in the file
   * @return String, the message
   */
  public static String get(String messageId) {
    // Same result as getString, including the "!id!" fallback.
    return DbCommonMessages.getString(messageId);
  }

  /**
   * Returns the localized message for the given message ID,
   * or <code>"!msgId!"</code> if there's no such message,
   * after formatting it with MessageFormat.<br>
   * See also JavaDoc for getString(messageId).
   * <p>
   * Example: format("FOO", "fooIdentifier", "invalidFooCharacter")
   *
   * @param messageId a message ID, like the name of a field in the file
   * @param arguments argument of the message
   * @return String, the translated message
   */
  protected String formatImpl(String messageId, Object ... arguments) {
    // Only the lookup failure is caught. Formatting errors propagate.
    try {
      // Bundle text is a MessageFormat pattern, so a literal apostrophe must be written twice and
      // {n} takes the n-th argument. For example, "Retried {0} of {1}" with (3, 5) gives "Retried
      // 3 of 5". Unused arguments are ignored, and a placeholder with no argument stays as "{n}".
      // A malformed pattern throws IllegalArgumentException, which is not caught here. Numbers get
      // locale grouping, so 1234 may print as "1,234".
      return MessageFormat.format(m_bundle.getString(messageId), arguments);
    } catch (MissingResourceException mre) {
      // The marker is not passed through MessageFormat, so the arguments are dropped when the key
      // is missing.
      return '!' + messageId + '!';
    }
  }

  /**
   * Returns the localized message for the given message ID, or <code>"!msgId!"</code> if there's no such message.
   *
   * @param messageId a message ID, like the name of a field in the file
   * @param arguments argument of the message
   * @return String, the translated message
   */
  public static String format(String messageId, Object ... arguments) {
    // Same fallback as getString, but the marker is returned without the arguments.
    return INSTANCE.formatImpl(messageId, arguments);
  }
  /**
   * Returns the localized int or char value for the given key.
   *
   * @param messageId a message ID, like the name of a field in the file
   * @return Integer, the value localized
   */
  public final Integer getIntegerImpl(String messageId) {
    // A missing key yields the "!id!" marker here, which the parse below rejects.
    String s = getStringImpl(messageId);
    // A single letter is returned as its character code rather than parsed, so "A" gives 65. A
    // single digit such as "7" is not a letter and falls through to parsing, giving 7.
    // Character.isLetter also accepts non-ASCII letters.
    if( s.length()==1 && Character.isLetter( s.charAt(0) ) ) {
      // it's a character
      return new Integer( s.charAt(0) );
    }
    // Any text that is not a plain decimal integer throws NumberFormatException. That includes
    // multi-letter words, surrounding spaces and the "!id!" marker returned for a missing key, so
    // a missing key surfaces here as an exception rather than as a marker. A sign is accepted, so
    // "-12" gives -12 and "+5" gives 5.
    return Integer.valueOf(s);
  }

  /**
   * Returns the localized int or char value for the given key.
   *
   * @param messageId a message ID, like the name of a field in the file
   * @return Integer, the value localized
   */
  public static Integer getInteger(String messageId) {
    // Can throw NumberFormatException, as described in getIntegerImpl.
    return INSTANCE.getIntegerImpl(messageId);
  }
  /**
   * returns the bundle to use with TranslatableMessages
   *
   * @param locale
   *          the end user's locale
   *
   * @return a bundle identified by {baseName}, locale, default locale, and the base bundle of the default locale
   *
   * @see java.util.ResourceBundle#getBundle(String, Locale, ClassLoader)
   *
   */
  public static ResourceBundle getBundle(Locale locale) {
    // A null locale falls back to the default locale at the time of this call, which can differ
    // from the locale fixed in INSTANCE. ResourceBundle caches loaded bundles, so repeated calls
    // with the same locale do not reload the files.
    return ResourceBundle.getBundle(BUNDLE_NAME, locale == null ? Locale.getDefault() : locale, DbCommonMessages.class.getClassLoader() );
  }
  /**
   * returns the bundle to use
   *
   * @return a bundle identified by {baseName}, locale, default locale, and the base bundle of the default locale
   *
   * @see java.util.ResourceBundle#getBundle(String, Locale, ClassLoader)
   *
   */
  public static ResourceBundle getBundle() {
    // Returns the bundle loaded at class initialisation for the default locale of that moment, not
    // the current default.
    return INSTANCE.m_bundle;
  }
}
