/*
 * Immutable slot description holding a source name, a channel and a slot code. Both constructors
 * are private, so it can only be made through AdSlotInfoBuilder. Any field not set on the builder
 * stays null.
 */
package com.qb.adsdk;

public class AdSlotInfo {

    private String sourceName;
    private String channel;
    private String slotCode;

    private AdSlotInfo() {
    }

    private AdSlotInfo(AdSlotInfoBuilder builder) {
        this.slotCode = builder.slotCode;
        this.channel = builder.channel;
        this.sourceName = builder.sourceName;
    }

    public String getSourceName() {
        return this.sourceName;
    }

    public String getChannel() {
        return this.channel;
    }

    public String getSlotCode() {
        return this.slotCode;
    }

    public static final class AdSlotInfoBuilder {
        private String slotCode;
        private String channel;
        private String sourceName;

        public AdSlotInfoBuilder setSourceName(String sourceName) {
            this.sourceName = sourceName;
            return this;
        }

        public AdSlotInfoBuilder setChannel(String ch) {
            this.channel = ch;
            return this;
        }

        public AdSlotInfoBuilder setSlotCode(String slotCode) {
            this.slotCode = slotCode;
            return this;
        }

        /**
         * Copies the builder's current values into a new instance, so later builder changes do not
         * reach it.
         */
        public AdSlotInfo build() {
            return new AdSlotInfo(this);
        }
    }
}
