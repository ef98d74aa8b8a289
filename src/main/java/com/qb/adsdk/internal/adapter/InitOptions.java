/*
 * Holds the flags passed to AdPlatform.init and on to each network's initActual. Values are set
 * through Builder and cannot be changed afterwards. With nothing set, the builder gives
 * personalized false, debug false and an empty channel.
 */
package com.qb.adsdk.internal.adapter;

public class InitOptions {

  /**
   * 是否开启个性化广告
   */
  private boolean personalized;

  /**
   * 是否开启调试
   */
  private boolean debug;

  private String channel;

  private boolean verbose;

  private InitOptions() {
  }

  /**
   * Copies the builder's fields, so later changes to the builder do not affect this object.
   */
  public InitOptions(Builder builder) {
    this.personalized = builder.personalized;
    this.debug = builder.debug;
    this.channel = builder.channel;
  }

  public String getChannel() {
    return channel;
  }

  public boolean isDebug() {
    return debug;
  }

  public boolean isPersonalized() {
    return personalized;
  }

  public static final class Builder {

    /**
     * 是否开启个性化广告
     */
    private boolean personalized;

    /**
     * 是否开启调试
     */
    private boolean debug;

    /**
     * Starts empty instead of null, so getChannel returns "" when setChannel is never called.
     */
    private String channel = "";

    public InitOptions build() {
      return new InitOptions(this);
    }

    public Builder setChannel(String channel) {
      this.channel = channel;
      return this;
    }

    public Builder setDebug(boolean debug) {
      this.debug = debug;
      return this;
    }

    public Builder setPersonalized(boolean personalized) {
      this.personalized = personalized;
      return this;
    }
  }
}
