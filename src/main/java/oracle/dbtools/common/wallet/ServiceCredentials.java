/*
 * Holds the service's user and password and the container database's user and password. Only code
 * in this package can construct one, as WalletCredentials.credentials does.
 */
package oracle.dbtools.common.wallet;

import oracle.dbtools.core.secrets.TextSecret;

/**
 * The administrator credentials of a database service and of its container database.
 */
public final class ServiceCredentials {

    private final String adminUser;
    private final TextSecret adminPassword;
    private final String cdbAdminUser;
    private final TextSecret cdbAdminPassword;

    /**
     * Stores the references as given, nulls included, without copying the secrets.
     */
    ServiceCredentials(String adminUser, TextSecret adminPassword, String cdbAdminUser, TextSecret cdbAdminPassword) {
        this.adminUser = adminUser;
        this.adminPassword = adminPassword;
        this.cdbAdminUser = cdbAdminUser;
        this.cdbAdminPassword = cdbAdminPassword;
    }
}
