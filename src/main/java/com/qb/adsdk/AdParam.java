/*
 * Immutable ad request parameters, built with AdParamBuilder and read through getters. The
 * constructor copies each builder field once. It turns null extra into an empty string. It maps
 * both prices to sentinel values, so a built instance never holds a zero price or a null extra.
 */
package com.qb.adsdk;

public class AdParam {
    /**
     * Floor sentinel. The floor check below also maps the bid sentinel (-2) to this value.
     */
    public static final int NO_FLOOR_PRICE = -1;
    public static final int NO_BID_PRICE = -2;

    private float floorPrice;
    private float bidPrice;
    private int adType;
    private String placementId;
    private int templateType;
    private String sceneId;
    private int loadCount;
    private boolean muted;
    private int orientation;
    private String extra;

    private AdParam(AdParamBuilder builder) {
        this.floorPrice = builder.floorPrice;
        // A floor of 0 (the builder default) or -2 becomes -1. For example, setPrices(0, 5) gives
        // floor -1 and bid 5.
        if (this.floorPrice == 0 || this.floorPrice == -2) {
            this.floorPrice = NO_FLOOR_PRICE;
        }
        this.bidPrice = builder.bidPrice;
        // The bid follows the mirror rule: 0 or -1 becomes -2. For example, setPrices(-1, -1)
        // gives floor -1 and bid -2, and an unset bid is also -2.
        if (this.bidPrice == 0 || this.bidPrice == -1) {
            this.bidPrice = NO_BID_PRICE;
        }
        this.adType = builder.adType;
        this.placementId = builder.placementId;
        this.sceneId = builder.sceneId;
        this.templateType = builder.templateType;
        this.loadCount = builder.loadCount;
        this.orientation = builder.orientation;
        // Replacing null with an empty string lets getExtra callers skip a null check.
        this.extra = builder.extra == null ? "" : builder.extra;
        this.muted = builder.muted;
    }

    public int getOrientation() {
        return orientation;
    }

    public int getLoadCount() {
        return loadCount;
    }

    public String getExtra() {
        return extra;
    }

    public float getBidPrice() {
        return bidPrice;
    }

    public int getAdType() {
        return adType;
    }

    public String getPlacementId() {
        return placementId;
    }

    public int getTemplateType() {
        return templateType;
    }

    public String getSceneId() {
        return sceneId;
    }

    public float getFloorPrice() {
        return floorPrice;
    }

    public static AdParamBuilder newBuilder() {
        return new AdParamBuilder();
    }

    public boolean isMuted() {
        return muted;
    }

    /**
     * Mutable builder. Unset numbers stay 0 and unset strings stay null until build() applies the
     * price and extra rules above.
     */
    public static class AdParamBuilder {
        private float floorPrice;
        private float bidPrice;
        private int adType;
        private String placementId;
        private int templateType;
        private String sceneId;
        private int loadCount;
        private boolean muted;
        private int orientation;
        private String extra;

        public AdParamBuilder setOrientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        public AdParamBuilder setMuted(boolean muted) {
            this.muted = muted;
            return this;
        }


        public AdParamBuilder setLoadCount(int loadCount) {
            this.loadCount = loadCount;
            return this;
        }

        public AdParamBuilder setExtra(String extra) {
            this.extra = extra;
            return this;
        }

        /**
         * @param floorPrice 广告底价
         * @param bidPrice 竞价
         */
        public AdParamBuilder setPrices(float floorPrice, float bidPrice) {
            this.floorPrice = floorPrice;
            this.bidPrice = bidPrice;
            return this;
        }

        public AdParamBuilder setAdType(int adType) {
            this.adType = adType;
            return this;
        }

        public AdParamBuilder setPlacementId(String placementId) {
            this.placementId = placementId;
            return this;
        }

        public AdParamBuilder setTemplateType(int templateType) {
            this.templateType = templateType;
            return this;
        }

        public AdParamBuilder setSceneId(String sceneId) {
            this.sceneId = sceneId;
            return this;
        }

        /**
         * Each of the short-form methods below calls one setter and returns the same builder.
         */
        public AdParamBuilder placementId(String placementId) {
            return setPlacementId(placementId);
        }

        public AdParamBuilder size(float width, float height) {
            return setPrices(width, height);
        }

        public AdParamBuilder loadCount(int loadCount) {
            return setLoadCount(loadCount);
        }

        public AdParamBuilder extra(String extra) {
            return setExtra(extra);
        }

        /**
         * Every call makes a new AdParam from the current values. Changing the builder afterwards
         * does not affect instances already built.
         */
        public AdParam build() {
            return new AdParam(this);
        }
    }
}
