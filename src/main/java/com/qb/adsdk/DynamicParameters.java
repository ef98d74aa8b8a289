/*
 * Immutable bundle of five string identifiers. Both constructors are private, so it can only be
 * made through DynamicParametersBuilder. Any value not set on the builder stays null. toString
 * prints all five, each wrapped in single quotes.
 */
package com.qb.adsdk;

public class DynamicParameters {

    private String qbAppId;
    private String ttAppId;
    private String gdtAppId;
    private String gromoreBottomUnitId;
    private String gromoreBottomUnitId2;

    private DynamicParameters() {
    }

    /**
     * Builder values are copied once here, so setting them again after build() only affects later
     * builds.
     */
    private DynamicParameters(DynamicParametersBuilder builder) {
        this.qbAppId = builder.qbAppId;
        this.ttAppId = builder.ttAppId;
        this.gdtAppId = builder.gdtAppId;
        this.gromoreBottomUnitId = builder.gromoreBottomUnitId;
        this.gromoreBottomUnitId2 = builder.gromoreBottomUnitId2;
    }

    public String getGdtAppId() {
        return gdtAppId;
    }

    public String getGromoreBottomUnitId() {
        return this.gromoreBottomUnitId;
    }

    public String getGromoreBottomUnitId2() {
        return this.gromoreBottomUnitId2;
    }

    public String getQbAppId() {
        return this.qbAppId;
    }

    public String getTtAppId() {
        return this.ttAppId;
    }

    public static final class DynamicParametersBuilder {
        private String qbAppId;
        private String ttAppId;
        private String gdtAppId;
        private String gromoreBottomUnitId;
        private String gromoreBottomUnitId2;

        public DynamicParametersBuilder setGdtAppId(String gdtAppId) {
            this.gdtAppId = gdtAppId;
            return this;
        }

        public DynamicParametersBuilder setGromoreBottomUnitId(String gmBottomUnitId) {
            this.gromoreBottomUnitId = gmBottomUnitId;
            return this;
        }

        public DynamicParametersBuilder setGromoreBottomUnitId2(String gmBottomUnitId2) {
            this.gromoreBottomUnitId2 = gmBottomUnitId2;
            return this;
        }

        /**
         * Stores its argument as qbAppId, whatever the parameter is called.
         */
        public DynamicParametersBuilder setQbAppId(String ambAppId) {
            this.qbAppId = ambAppId;
            return this;
        }

        public DynamicParametersBuilder setTtAppId(String ttAppId) {
            this.ttAppId = ttAppId;
            return this;
        }

        public DynamicParameters build() {
            return new DynamicParameters(this);
        }
    }

    @Override
    public String toString() {
        // Each value is quoted, so an unset field prints as qbAppId='null'.
        return "DynamicParameters{" +
                "qbAppId='" + qbAppId + '\'' +
                ", ttAppId='" + ttAppId + '\'' +
                ", gdtAppId='" + gdtAppId + '\'' +
                ", gromoreBottomUnitId='" + gromoreBottomUnitId + '\'' +
                ", gromoreBottomUnitId2='" + gromoreBottomUnitId2 + '\'' +
                '}';
    }
}
