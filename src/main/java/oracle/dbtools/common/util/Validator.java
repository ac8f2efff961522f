/*
 * Checks two kinds of configuration text against fixed rules and never throws. Each answer is a
 * ValidateRespond: valid with a null message, or invalid with a looked-up message, and null input
 * counts as invalid.
 */
package oracle.dbtools.common.util;

import java.util.regex.Pattern;

import oracle.dbtools.common.DbCommonMessages;

/**
 * Checks OCI configuration values before they are used.
 */
public final class Validator {

    /**
     * ocid1.databasetoolsconnection.&lt;realm&gt;.&lt;region&gt;.&lt;unique id&gt;
     */
    private static final Pattern DBTOOLS_CONN_OCID = Pattern.compile("ocid1\\.databasetoolsconnection(\\.[^.\\s]+){3}");
    /**
     * find searches anywhere, so one space, tab or bracket rejects a name: "my profile" and
     * "[dev]" fail, "dev-1" passes.
     */
    private static final Pattern PROFILE_FORBIDDEN = Pattern.compile("[\\s\\[\\]]");

    private Validator() {
    }

    /**
     * A profile name must not be blank and must hold no white space or brackets.
     */
    public static ValidateRespond isValidOCIProfile(String name) {
        // isBlank also catches "" and all-whitespace names, and these get the missing-profile
        // message instead of the invalid one.
        if (name == null || name.isBlank()) {
            return new ValidateRespond(false, DbCommonMessages.get(DbCommonMessages.MISSING_PROFILE));
        }
        if (PROFILE_FORBIDDEN.matcher(name).find()) {
            return new ValidateRespond(false, DbCommonMessages.get(DbCommonMessages.INVALID_PROFILE));
        }
        return new ValidateRespond(true, null);
    }

    public static ValidateRespond isValidDbToolsConnOcid(String ocid) {
        // matches must cover the whole text, and each of the three parts needs at least one
        // character with no dot or whitespace. So "ocid1.databasetoolsconnection.oc1.iad" fails,
        // since it has only two parts.
        if (ocid == null || !DBTOOLS_CONN_OCID.matcher(ocid).matches()) {
            return new ValidateRespond(false, DbCommonMessages.get(DbCommonMessages.BAD_DBTOOLS_CONFIGURATION));
        }
        return new ValidateRespond(true, null);
    }

    public static final class ValidateRespond {
        private final boolean valid;
        private final String message;

        private ValidateRespond(boolean valid, String message) {
            this.valid = valid;
            this.message = message;
        }

        public boolean isValid() {
            return valid;
        }

        public String getMessage() {
            return message;
        }
    }
}
