/*
 * The public way to make ServiceCredentials, whose constructor is package-private. It passes the
 * four values through without checking them.
 */
package oracle.dbtools.common.wallet;

import oracle.dbtools.core.secrets.TextSecret;

public final class WalletCredentials {

    private WalletCredentials() {
    }

    public static ServiceCredentials credentials(String adminUser, TextSecret adminPassword, String cdbAdminUser, TextSecret cdbAdminPassword) {
        return new ServiceCredentials(adminUser, adminPassword, cdbAdminUser, cdbAdminPassword);
    }
}
