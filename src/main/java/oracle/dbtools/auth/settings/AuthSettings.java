package oracle.dbtools.auth.settings;

import static oracle.dbtools.auth.AuthMessages.from;
import static oracle.dbtools.plugin.api.conf.ConfigurationStatus.UNDOCUMENTED;

import jakarta.inject.Named;

import java.util.concurrent.TimeUnit;

import oracle.dbtools.core.secrets.TextSecret;
import oracle.dbtools.plugin.api.conf.ConfigurationSetting;
import oracle.dbtools.plugin.api.conf.TimeDuration;
import oracle.dbtools.plugin.api.di.annotations.Provides;

@Provides
public abstract class AuthSettings {

	// Settings for username/password authentication

	/**
	 * Encryption key.
	 */
	public final static String ENCRYPTION_KEY = "security.crypto.enc.password";
	/**
	 * Duration of the lock on the account
	 */
	public final static String LOCK_TIME = "security.credentials.lock.time";
	/**
	 * MAC key.
	 */
	public final static String MAC_KEY = "security.crypto.mac.password";
	/**
	 * Maximum number of failed attempts
	 */
	public final static String MAX_ATTEMPTS = "security.credentials.attempts";
	/**
	 * Credentials file.
	 */
	public final static String SECURITY_FILE_CREDENTIALS = "security.credentials.file";

	// Settings for JWT authentication

	/**
	 * Public key trusted for JWT authentication.
	 */
	public final static String SECURITY_JWT_PUBLICKEY = "security.jwt.publicKey";

	/**
	 * Enable support for Oracle JWT Client Profile
	 */
	public final static String SECURITY_JWT_PROFILE_ENABLED = "security.jwt.profile.enabled";

	/**
	 * Disable support for JWK based authentication for requested list of scopes.
	 */
	public final static String SECURITY_JWT_PROHIBITED_SCOPES = "security.jwt.profile.prohibited.scopes";

	/**
	 * Disable support for JWK based authentication for users connecting with one of the
	 * listed roles.
	 */
	public final static String SECURITY_JWT_PROHIBITED_ROLES = "security.jwt.profile.prohibited.roles";

	/**
	 * The maximum skew allowed between two clock.
	 */
	public final static String SECURITY_JWT_ALLOWED_SKEW = "security.jwt.allowed.skew";

	/**
	 * The maximum age allowed for a JWT access token in seconds.
	 * Any value >= 0 means check age.
	 * Value can be negative value that is '-1' is default value to disable the token age check
	 */
	public final static String SECURITY_JWT_ALLOWED_AGE = "security.jwt.allowed.age";

	/**
	 * JWT Public Keys Maximum Data Size
	 */
	public final static String SECURITY_JWKS_MAX_SIZE = "security.jwks.size";

	/**
	 * Connect to the JWK server must timeout after this amount of time.
	 */
	public final static String SECURITY_JWKS_CONNECTION_TIMEOUT = "security.jwks.connection.timeout";

	/**
	 * Loading of the JWK from URL must be aborted after this amount of time.
	 */
	public final static String SECURITY_JWKS_READ_TIMEOUT = "security.jwks.read.timeout";

	/**
	 * Minimum time interval that must separate successive refreshes of the cached
	 * JWKS
	 */
	public final static String JWKS_MIN_INTERVAL = "security.jwks.refresh.interval";

	/**
	 * Enable/Disable Pushed Authorization Requests endpoint
	 */
	public final static String SECURITY_PAR_ENABLED = "security.par.enabled";
	
	//
	// Pool specific properties
	//
	
	/**
	 * URL identifying the token issuer
	 */
	public final static String POOL_LEVEL_JWT_PROFILE_ISSUER = "security.jwt.profile.issuer";
 
	/**
	 * URL identifying the audience to which tokens should be bound
	 */
	public final static String POOL_LEVEL_JWT_PROFILE_AUDIENCE = "security.jwt.profile.audience";

	/**
	 * Server URL that provides keys in JSON format as defined by the JSON Web
	 * Key (JWK) specification
	 */
	public final static String POOL_LEVEL_JWT_PROFILE_JWK_URL = "security.jwt.profile.jwk.url";
	
	/**
	 * The JWT token name where the roles are present.
	 */
	public final static String POOL_LEVEL_JWT_PROFILE_ROLE_CLAIM_NAME = "security.jwt.profile.role.claim.name";
	
    /**
     * JWT Client Profile mode
     */
    public final static String SECURITY_JWT_PROFILE_MODE = "security.jwt.profile.mode";	
    
	/**
	 * Abstract with a private constructor, so no instance can ever be created. Only the static
	 * members are used.
	 */
	private AuthSettings() {
	}

	// Default JWT values.
	public static final Boolean DEFAULT_JWT_PROFILE_ENABLED = true;
	/**
	 * These defaults must stay above the settings fields that read them, because static
	 * initializers run in textual order. Moving them below would fail to compile for simple names,
	 * and would read null through a qualified name.
	 */
	public static final Boolean DEFAULT_PAR_ENABLED = true;
	public static final int DEFAULT_JWKS_MAX_SIZE = 100000;
	public static final TimeDuration DEFAULT_JWKS_CONNECTION_TIMEOUT = new TimeDuration(5, TimeUnit.SECONDS);
	public static final TimeDuration DEFAULT_JWKS_READ_TIMEOUT = new TimeDuration(5, TimeUnit.SECONDS);
	public static final TimeDuration DEFAULT_JWT_ALLOWED_SKEW = new TimeDuration(0, TimeUnit.SECONDS);
	/**
	 * The age check is off by default. The key's own comment names -1 as the disabling value.
	 */
	public static final TimeDuration DEFAULT_JWT_ALLOWED_AGE = TimeDuration.disabled();
	public static final TimeDuration DEFAULT_JWKS_MIN_INTERVAL = new TimeDuration(10, TimeUnit.SECONDS);
    public static final JWTProfileMode DEFAULT_JWT_PROFILE_MODE = JWTProfileMode.SCHEMA;
    
	/**
	 * The encryption and MAC keys are global, secure, undocumented, typed as TextSecret, and have
	 * no default value.
	 */
	@Named(ENCRYPTION_KEY)
	private static final ConfigurationSetting _ENCRYPTION_KEY = ConfigurationSetting.setting().global(true).secure(true)
			.status(UNDOCUMENTED).type(TextSecret.class).build();

	/**
	 * Global setting with a default lock of 10 minutes.
	 */
	@Named(LOCK_TIME)
	private static final ConfigurationSetting _LOCK_TIME = ConfigurationSetting
			.setting(new TimeDuration(10, TimeUnit.MINUTES), from("CredentialsLockTimeDescription")).modify()
			.global(true).build();

	@Named(MAC_KEY)
	private static final ConfigurationSetting _MAC_KEY = ConfigurationSetting.setting().global(true).secure(true)
			.status(UNDOCUMENTED).type(TextSecret.class).build();

	/**
	 * Global int setting with a default of -1.
	 */
	@Named(MAX_ATTEMPTS)
	private static final ConfigurationSetting _MAX_ATTEMPTS = ConfigurationSetting.setting(-1, from("CredentialsAttemptsDescription")).modify().global(true).build();

	@Named(SECURITY_FILE_CREDENTIALS)
	private static final ConfigurationSetting _SECURITY_FILE_CREDENTIALS = ConfigurationSetting
			.setting().description(from("CredentialsFileDescription")).global(true).build();

	@Named(SECURITY_JWT_PUBLICKEY)
	private static final ConfigurationSetting _SECURITY_JWT_PUBLICKEY = ConfigurationSetting.setting()
			.status(UNDOCUMENTED).build();
	
	/**
	 * Defaults to true through DEFAULT_JWT_PROFILE_ENABLED. booleanValue() unboxes it, so that
	 * constant must not be null.
	 */
	@Named(SECURITY_JWT_PROFILE_ENABLED)
	private static final ConfigurationSetting _SECURITY_JWT_PROFILE_ENABLED = ConfigurationSetting
			.setting(DEFAULT_JWT_PROFILE_ENABLED.booleanValue(), from("JWT_PROFILE_ENABLED")).modify()
			.global(false).build();

	/**
	 * Typed by the JWTProfileMode enum, with SCHEMA as the default.
	 */
	@Named(SECURITY_JWT_PROFILE_MODE)
	private static final ConfigurationSetting _SECURITY_JWT_PROFILE_MODE = ConfigurationSetting
			.setting(JWTProfileMode.class, DEFAULT_JWT_PROFILE_MODE, from("JWT_PROFILE_MODE")).modify()
			.global(false).build();	
	
	/**
	 * Defaults to zero seconds of skew.
	 */
	@Named(SECURITY_JWT_ALLOWED_SKEW)
	private static final ConfigurationSetting _SECURITY_JWT_ALLOWED_SKEW = ConfigurationSetting
			.setting(DEFAULT_JWT_ALLOWED_SKEW, from("JWT_ALLOWED_SKEW")).modify().global(false)
			.build();
	
	@Named(SECURITY_JWT_ALLOWED_AGE)
	private static final ConfigurationSetting _SECURITY_JWT_ALLOWED_AGE = ConfigurationSetting
			.setting(DEFAULT_JWT_ALLOWED_AGE, from("JWT_ALLOWED_AGE")).modify().global(false)
			.build();
	
	/**
	 * Defaults to 100000.
	 */
	@Named(SECURITY_JWKS_MAX_SIZE)
	private static final ConfigurationSetting _SECURITY_JWKS_MAX_SIZE = ConfigurationSetting
			.setting(DEFAULT_JWKS_MAX_SIZE, from("JWKS_MAX_SIZE")).modify().global(false).build();
	
	/**
	 * Connection and read timeouts are separate settings, each defaulting to 5 seconds.
	 */
	@Named(SECURITY_JWKS_CONNECTION_TIMEOUT)
	private static final ConfigurationSetting _SECURITY_JWK_CONNECTION_TIMEOUT = ConfigurationSetting.setting(
			DEFAULT_JWKS_CONNECTION_TIMEOUT,
			from("JWKS_CONNECTION_TIMEOUT")).modify().global(false).build();
	
	@Named(SECURITY_JWKS_READ_TIMEOUT)
	private static final ConfigurationSetting _SECURITY_JWK_READ_TIMEOUT = ConfigurationSetting.setting(
			DEFAULT_JWKS_READ_TIMEOUT,
			from("JWKS_READ_TIMEOUT")).modify().global(false).build();
	
	/**
	 * Defaults to 10 seconds between JWKS refreshes.
	 */
	@Named(JWKS_MIN_INTERVAL)
	private static final ConfigurationSetting _JWKS_MIN_INTERVAL = ConfigurationSetting.setting(
			DEFAULT_JWKS_MIN_INTERVAL,
			from("JWKS_MIN_INTERVAL")).modify().global(false).build();

	/**
	 * Prohibited scopes and roles are global, undocumented, and have no default value.
	 */
	@Named(SECURITY_JWT_PROHIBITED_SCOPES)
	private static final ConfigurationSetting _SECURITY_JWT_PROHIBITED_SCOPES = ConfigurationSetting.setting()
	.status(UNDOCUMENTED).global(true).build();		
	
	@Named(SECURITY_JWT_PROHIBITED_ROLES)
	private static final ConfigurationSetting _SECURITY_JWT_PROHIBITED_ROLES = ConfigurationSetting.setting()
	.status(UNDOCUMENTED).global(true).build();	
	
	/**
	 * These pool-level JWT profile settings carry only a description, with no default value, and
	 * are built with global(false).
	 */
	@Named(POOL_LEVEL_JWT_PROFILE_ISSUER)
	private static final ConfigurationSetting _SECURITY_POOL_LEVEL_JWT_PROFILE_ISSUER = ConfigurationSetting.setting()
			.description(from("JWT_PROFILE_ISSUER")).global(false).build();

	@Named(POOL_LEVEL_JWT_PROFILE_AUDIENCE)
	private static final ConfigurationSetting _SECURITY_POOL_LEVEL_JWT_PROFILE_AUDIENCE = ConfigurationSetting.setting()
			.description(from("JWT_PROFILE_AUDIENCE")).global(false).build();

	@Named(POOL_LEVEL_JWT_PROFILE_JWK_URL)
	private static final ConfigurationSetting _SECURITY_POOL_LEVEL_JWT_PROFILE_JWK_URL = ConfigurationSetting.setting()
			.description(from("JWT_PROFILE_JWK_URL")).global(false).build();
	
	@Named(POOL_LEVEL_JWT_PROFILE_ROLE_CLAIM_NAME)
	private static final ConfigurationSetting _SECURITY_POOL_LEVEL_JWT_PROFILE_ROLE_CLAIM_NAME = ConfigurationSetting.setting()
			.description(from("JWT_PROFILE_ROLE_CLAIM")).global(false).build();
	
	/**
	 * Defaults to true through DEFAULT_PAR_ENABLED, so it is unboxed in the same way as the
	 * profile flag.
	 */
	@Named(SECURITY_PAR_ENABLED)
	private static final ConfigurationSetting _SECURITY_PAR_ENABLED = ConfigurationSetting
			.setting(DEFAULT_PAR_ENABLED.booleanValue(), from("PAR_ENABLED")).modify().global(false).build();	
}
