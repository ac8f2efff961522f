/*
 * An immutable setting is built by a nested builder that starts out typed as String, DOCUMENTED,
 * not global and not secure. The two-argument factory takes the type from the default's run-time
 * class. The three-argument factory rebuilds that result through modify() to replace the type with
 * the declared one. modify() copies every field into a fresh builder, so a setting is changed by
 * building a new one while the original stays as it was.
 */
package oracle.dbtools.plugin.api.conf;

import oracle.dbtools.common.TranslatableMessage;

/**
 * A configuration setting as the host offers it: its default, type, status, description and
 * whether it is global or secure. A setting with neither a default nor a type is text.
 */
public final class ConfigurationSetting {

    private final Object defaultValue;
    private final Class<?> type;
    private final TranslatableMessage description;
    private final ConfigurationStatus status;
    private final boolean global;
    private final boolean secure;

    private ConfigurationSetting(Builder builder) {
        this.defaultValue = builder.defaultValue;
        this.type = builder.type;
        this.description = builder.description;
        this.status = builder.status;
        this.global = builder.global;
        this.secure = builder.secure;
    }

    public static Builder setting() {
        return new Builder();
    }

    /**
     * A setting typed by its default's class.
     */
    public static ConfigurationSetting setting(Object defaultValue, TranslatableMessage description) {
        // getClass() throws NullPointerException on a null default, so a setting without a default
        // has to come from setting() and the builder. The builder has no setter for the default,
        // so it is assigned to the field directly.
        Builder builder = setting().type(defaultValue.getClass()).description(description);
        builder.defaultValue = defaultValue;
        return builder.build();
    }

    public static <T> ConfigurationSetting setting(Class<T> type, T defaultValue, TranslatableMessage description) {
        // Needed where the declared type differs from the default's own class, for example type
        // Number with an Integer default; otherwise the type would stay Integer.
        return setting(defaultValue, description).modify().type(type).build();
    }

    /**
     * @return a builder holding this setting's values.
     */
    public Builder modify() {
        Builder builder = setting().type(type).description(description).status(status).global(global).secure(secure);
        builder.defaultValue = defaultValue;
        return builder;
    }

    public Object defaultValue() {
        return defaultValue;
    }

    public Class<?> type() {
        return type;
    }

    public TranslatableMessage description() {
        return description;
    }

    public ConfigurationStatus status() {
        return status;
    }

    public boolean global() {
        return global;
    }

    public boolean secure() {
        return secure;
    }

    public static class Builder {
        private Object defaultValue;
        private Class<?> type = String.class;
        private TranslatableMessage description;
        private ConfigurationStatus status = ConfigurationStatus.DOCUMENTED;
        private boolean global;
        private boolean secure;

        private Builder() {
        }

        public Builder global(boolean global) {
            this.global = global;
            return this;
        }

        public Builder secure(boolean secure) {
            this.secure = secure;
            return this;
        }

        public Builder status(ConfigurationStatus status) {
            this.status = status;
            return this;
        }

        public Builder type(Class<?> type) {
            this.type = type;
            return this;
        }

        public Builder description(TranslatableMessage description) {
            this.description = description;
            return this;
        }

        public ConfigurationSetting build() {
            return new ConfigurationSetting(this);
        }
    }
}
