/*
 * Resolves the three OCI objects needed to turn a Database Tools connection into data source
 * settings: an authentication provider, a database client and the connection itself. The
 * constructor validates the configuration first, then takes each object from the builder or
 * creates it. It does this in that order because the client is built from the provider and the
 * connection is fetched through the client. Any failure during construction or connect is wrapped
 * in DatabaseToolsConnectionEstablishmentException.
 */
package oracle.dbtools.common.config.db;

import java.io.IOException;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import oracle.dbtools.common.DbCommonMessages;
import oracle.dbtools.common.SecureConfiguration;
import oracle.dbtools.common.util.Validator;
import oracle.dbtools.core.jdbc.DataSourceBuilder;
import oracle.dbtools.core.oci.AuthenticationProvider;
import oracle.dbtools.core.oci.InstancePrincipalProvider;
import oracle.dbtools.core.oci.OCIDBToolsConnection;
import oracle.dbtools.core.oci.OCIDatabaseClient;
import oracle.dbtools.core.oci.OCIIdentityClient;
import oracle.dbtools.core.oci.OCIProfile;
import oracle.dbtools.core.oci.OCIProfiles;
import oracle.dbtools.core.proxy.ProxyChecker;

public class OCIConnector {

    private final SecureConfiguration conf;
    private final AuthenticationProvider provider;
    private final OCIDatabaseClient dbClient;
    private final OCIDBToolsConnection dbToolsConn;

    /**
     * Objects injected through the builder skip creation, so a caller supplying dbClient and
     * dbToolsConn avoids calls to OCI here.
     */
    private OCIConnector(Builder builder) throws DatabaseToolsConnectionEstablishmentException {
        try {
            validateConfiguration(builder.conf);
            this.conf = builder.conf;
            if (builder.authProvider != null) {
                this.provider = builder.authProvider;
            } else {
                this.provider = instantiateAuthenticationProvider();
            }
            if (builder.dbClient != null) {
                this.dbClient = builder.dbClient;
            } else {
                this.dbClient = createDatabaseClient();
            }
            if (builder.dbToolsConn != null) {
                this.dbToolsConn = builder.dbToolsConn;
            } else {
                this.dbToolsConn = createDBToolsConnection();
            }
        }
        catch (Exception e) {
            throw new DatabaseToolsConnectionEstablishmentException(e);
        }
    }

    public DataSourceBuilder connect(DataSourceBuilder dataSourceBuilder) throws DatabaseToolsConnectionEstablishmentException {
        try {
            // The client applies the Database Tools connection to the given builder and returns
            // the resulting builder.
            return dbClient.createDataSource(dataSourceBuilder, this.dbToolsConn);
        }
        catch (Exception e) {
            throw new DatabaseToolsConnectionEstablishmentException(e);
        }
    }

    public AuthenticationProvider getProvider() {
        return this.provider;
    }

    /**
     * Only "oci-profile" uses a profile, taking db.ociProfile or, if that is unset, "DEFAULT". The
     * profile must pass validation and exist in the loaded profiles, or
     * OCIProfileNotFoundException is thrown. Any other value, including null, gives an instance
     * principal provider.
     */
    AuthenticationProvider instantiateAuthenticationProvider() throws IOException {
        String authStrategy = conf.get("db.authProvider");
        if (Objects.equals(authStrategy, "oci-profile")) {
            String profile = conf.get("db.ociProfile") != null ? conf.get("db.ociProfile") : getDefaultProfile();
            Validator.ValidateRespond isValidProfile = Validator.isValidOCIProfile(profile);
            if (!isValidProfile.isValid()) {
                throw new InvalidOCIConfigurationSettingException(isValidProfile.getMessage());
            }
            OCIProfiles profiles = OCIProfiles.builder().build();
            OCIProfile ociProfile = profiles.getProfile(profile);
            if (ociProfile == null) {
                throw new OCIProfileNotFoundException(profile);
            }
            return ociProfile;
        } else {
            return InstancePrincipalProvider.builder().build();
        }
    }

    /**
     * Only a profile-based provider gets an explicit region. Its "region" value must exactly match
     * a region name from the identity client's list, and a profile without a region fails this
     * check. A proxy from ProxyChecker is set in every case.
     */
    private OCIDatabaseClient createDatabaseClient() throws IOException {
        // add region if not from instance principal
        OCIDatabaseClient.Builder dbClientBuilder = OCIDatabaseClient.builder(this.provider);
        if (this.provider instanceof OCIProfile) {
            OCIProfile profile = (OCIProfile) this.provider;
            String region = profile.getProfileValue("region");
            OCIIdentityClient identityClient = OCIIdentityClient.builder(profile).build();
            List<OCIIdentityClient.RegionIdentifier> listRegions = identityClient.listRegions();
            boolean match = listRegions.stream().anyMatch(regionId -> regionId.getRegionName().equals(region));
            if (!match) {
                throw new InvalidOCIConfigurationSettingException(DbCommonMessages.get("NOT_RECOGNIZED_REGION"));
            }
            dbClientBuilder.region(region);
        }
        ProxyChecker.Builder proxyBuilder = ProxyChecker.builder();
        dbClientBuilder.proxy(proxyBuilder.build());
        return dbClientBuilder.build();
    }

    private OCIDBToolsConnection createDBToolsConnection() throws IOException {
        // This OCID was already checked by validateConfiguration.
        String ocid = conf.get("db.databaseToolsConnection");
        return dbClient.createDBToolsConnection(ocid);
    }

    private String getDefaultProfile() {
        return "DEFAULT";
    }

    /**
     * A null or empty configuration, or an invalid db.databaseToolsConnection OCID, is rejected.
     * db.authProvider may be unset but otherwise must be one of the two allowed names. For
     * example, "api-key" produces the INVALID_AUTH_PROVIDER message followed directly by
     * "api-key".
     */
    private void validateConfiguration(SecureConfiguration conf) throws IOException {
        if (conf == null || conf.isEmpty()) {
            throw new InvalidOCIConfigurationSettingException(DbCommonMessages.get("INVALID_CONFIGURATION"));
        }
        Validator.ValidateRespond isValidOCID = Validator.isValidDbToolsConnOcid(conf.get("db.databaseToolsConnection"));
        if (!isValidOCID.isValid()) {
            throw new InvalidOCIConfigurationSettingException(isValidOCID.getMessage());
        }
        String authProvider = conf.get("db.authProvider");
        if (authProvider == null) {
            return;
        }
        Set<String> allowedProviders = Set.of("oci-profile", "oci-instance-principal");
        if (!allowedProviders.contains(authProvider)) {
            String message = String.format("%s%s", DbCommonMessages.get("INVALID_AUTH_PROVIDER"), authProvider);
            throw new InvalidOCIConfigurationSettingException(message);
        }
    }

    /**
     * Only a configuration is needed, and any provider, client or connection set here is used as
     * given instead of being created.
     */
    public static class Builder {

        private AuthenticationProvider authProvider;

        private SecureConfiguration conf;

        private OCIDatabaseClient dbClient;

        private OCIDBToolsConnection dbToolsConn;

        public Builder() {

        }

        public Builder authenticationProvider(AuthenticationProvider authProvider) {
            this.authProvider = authProvider;
            return this;
        }

        public OCIConnector build() throws DatabaseToolsConnectionEstablishmentException {
            return new OCIConnector(this);
        }

        public Builder configuration(SecureConfiguration conf) {
            this.conf = conf;
            return this;
        }

        public Builder dbClient(OCIDatabaseClient dbClient) {
            this.dbClient = dbClient;
            return this;
        }

        public Builder dbToolsConnection(OCIDBToolsConnection dbToolsConn) {
            this.dbToolsConn = dbToolsConn;
            return this;
        }

    }
}
