package oracle.dbtools.auth;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import oracle.dbtools.common.TranslatableMessage;

/**
 * Message keys for the auth module and lookups against a resource bundle that shares this class's
 * name. A missing key comes back as "!key!" instead of throwing.
 */
public class AuthMessages {
	
	/**
	 * Maximum number of failed attempts
	 */
	public static final String CredentialsAttemptsDescription = "CredentialsAttemptsDescription";
	/**
	 * Enable support for Oracle JWT Client Profile
	 */
	public static final String JWT_PROFILE_ENABLED = "JWT_PROFILE_ENABLED";
	/**
	 * security.jwt.profile.mode
	 */
	public static final String JWT_PROFILE_MODE = "JWT_PROFILE_MODE";
	/**
	 * Duration of the lock on the account
	 */
	public static final String CredentialsLockTimeDescription = "CredentialsLockTimeDescription";
	/**
	 * User is not authorized for action
	 */
	public static final String NOT_AUTHORIZED = "NOT_AUTHORIZED";
	/**
	 * Server URL that provides keys in JSON format as defined in JWT Client Profile Configuration
	 */
	public static final String JWT_PROFILE_JWK_URL = "JWT_PROFILE_JWK_URL";
	/**
	 * Loading of the JWK from URL must be aborted after this amount of time.
	 */
	public static final String JWKS_READ_TIMEOUT = "JWKS_READ_TIMEOUT";
	/**
	 * Invalid TTL. Must be >= TTL - 60 secs.
	 */
	public static final String BearerTokens_3 = "BearerTokens.3";
	/**
	 * JWT Public Keys Maximum Data Size
	 */
	public static final String JWKS_MAX_SIZE = "JWKS_MAX_SIZE";
	/**
	 * Enable/Disable Pushed Authorization Requests endpoint
	 */
	public static final String PAR_ENABLED = "PAR_ENABLED";
	/**
	 * Minimum time interval that must separate successive refreshes of the cached JWKS
	 */
	public static final String JWKS_MIN_INTERVAL = "JWKS_MIN_INTERVAL";
	/**
	 * URL identifying the audience to which tokens should be bound
	 */
	public static final String JWT_PROFILE_AUDIENCE = "JWT_PROFILE_AUDIENCE";
	/**
	 * Invalid TTL. Must be > 60 secs.
	 */
	public static final String BearerTokens_0 = "BearerTokens.0";
	/**
	 * The maximum skew allowed between two clock.
	 */
	public static final String JWT_ALLOWED_SKEW = "JWT_ALLOWED_SKEW";
	/**
	 * Invalid IP reuse. Must be false or not set
	 */
	public static final String BearerTokens_2 = "BearerTokens.2";
	/**
	 * Invalid TTL. Must be >= TTL - 60 secs.
	 */
	public static final String BearerTokens_1 = "BearerTokens.1";
	/**
	 * Connect to the JWK server must timeout after this amount of time.
	 */
	public static final String JWKS_CONNECTION_TIMEOUT = "JWKS_CONNECTION_TIMEOUT";
	/**
	 * Description of the credentials file setting
	 */
	public static final String CredentialsFileDescription = "CredentialsFileDescription";
	/**
	 * URL identifying the token issuer
	 */
	public static final String JWT_PROFILE_ISSUER = "JWT_PROFILE_ISSUER";
	/**
	 * The maximum age allowed for a JWT access token in seconds. Any value >= 0 means check age.
	 * Value can be negative value that is '-1' is default value to disable the token age check
	 */
	public static final String JWT_ALLOWED_AGE = "JWT_ALLOWED_AGE";
	/**
	 * Attribute in JWT tokens that contains the roles for the user
	 */
	public static final String JWT_PROFILE_ROLE_CLAIM = "JWT_PROFILE_ROLE_CLAIM";
	/**
	 * Invalid credentials
	 */
	public static final String INVALID_CREDENTIALS = "INVALID_CREDENTIALS";
	
	/**
	 * The bundle is looked up under this class's fully qualified name, so its property files must
	 * use the same base name and package.
	 */
	private static final String BUNDLE_NAME = "oracle.dbtools.auth.AuthMessages";
	/**
	 * Created when the class initializes. If no bundle exists at all, ResourceBundle.getBundle
	 * throws, the class fails to initialize, and every static method fails with it.
	 */
	private static final AuthMessages INSTANCE = new AuthMessages();
	private final ResourceBundle m_bundle;

	private AuthMessages()
	{
		// The locale is fixed here, once. A later change to the default locale does not affect
		// m_bundle; use getBundle(Locale) for another locale.
		m_bundle = ResourceBundle.getBundle(BUNDLE_NAME, Locale.getDefault(), AuthMessages.class.getClassLoader());
	}

	/**
	 * Creates a translatable message for a message id.
	 * 
	 * @param messageId
	 *            the id of the message for translation.
	 * @return a translatable message.
	 */
	public static TranslatableMessage from(String messageId)
	{
		// An empty argument array, so this builds the same message as the varargs overload called
		// with no arguments.
		return AuthMessages.from(messageId, new Object[0]);
	}

	/**
	 * Creates a translatable message for a message id.
	 * 
	 * @param messageId
	 *            the id of the message for translation.
	 * @param arguments
	 *            the arguments of the message.
	 * @return a translatable message.
	 */
	public static TranslatableMessage from(String messageId, Object... arguments)
	{
		// No bundle lookup happens here, so an unknown messageId is not detected at this point.
		return new TranslatableMessage(AuthMessages.class, messageId, "", arguments);
	}

	protected String getStringImpl(String key) {
		try {
			return m_bundle.getString(key);
		} catch (MissingResourceException e) {
			// Example: a missing NOT_AUTHORIZED yields "!NOT_AUTHORIZED!", which makes the gap
			// visible in output.
			return '!' + key + '!';
		}
	}

	public static String getString(String key) {
		return INSTANCE.getStringImpl(key);
	}

	public static String get(String key) {
		return getString(key);
	}

	/**
	 * The bundle value is a MessageFormat pattern: "{0}" takes the first argument and single
	 * quotes escape text. Only a missing key is caught; a malformed pattern throws
	 * IllegalArgumentException to the caller.
	 */
	protected String formatImpl(String key, Object... arguments) {
		try {
			return MessageFormat.format(m_bundle.getString(key), arguments);
		} catch (MissingResourceException e) {
			return '!' + key + '!';
		}
	}

	public static String format(String key, Object... arguments) {
		return INSTANCE.formatImpl(key, arguments);
	}

	/**
	 * A value that is one letter returns its char code, for example "A" gives 65. Any other value
	 * is parsed as a decimal int. A missing key yields "!key!", which Integer.valueOf rejects with
	 * NumberFormatException.
	 */
	public final Integer getIntegerImpl(String key) {
		String s = getStringImpl(key);
		if (s.length() == 1 && Character.isLetter(s.charAt(0))) {
			return (int) s.charAt(0);
		}
		return Integer.valueOf(s);
	}

	public static Integer getInteger(String key) {
		return INSTANCE.getIntegerImpl(key);
	}
	
    public static ResourceBundle getBundle(Locale locale){
        // A null locale means the default locale at call time. This is a fresh lookup, not
        // m_bundle, although ResourceBundle caches loaded bundles itself.
        return ResourceBundle.getBundle(BUNDLE_NAME, locale == null ? Locale.getDefault() : locale, AuthMessages.class.getClassLoader());
    }
    
    /**
     * Returns the bundle for the default locale that was in effect when this class was
     * initialized.
     */
    public static ResourceBundle getBundle(){
        return INSTANCE.m_bundle;
    }

}
