/*
 * Holds four integer SPI settings mapped to JSON keys. The no-arg constructor fills each setting
 * with its default constant, so keys missing from the input keep those defaults. The copy
 * constructor copies all four values from another instance, which must not be null.
 */
package com.intel.sensing.fdk.model.entity;

import com.fasterxml.jackson.annotation.JsonProperty;

public class SPIEntity {
    public static final int DEFAULT_SPEED = 40000;
    public static final int DEFAULT_FRAMRE_SIZE = 8;
    public static final int DEFAULT_PHASE = 0;
    public static final int DEFAULT_POLARITY = 0;

    @JsonProperty("Speed")
    private int speed;
    @JsonProperty("FrameSize")
    private int frameSize;
    @JsonProperty("Phase")
    private int phase;
    @JsonProperty("Polarity")
    private int polarity;

    /**
     * Defaults are assigned here, so when Jackson builds this object, any key missing from the
     * JSON keeps its default.
     */
    public SPIEntity() {
        speed = DEFAULT_SPEED;
        frameSize = DEFAULT_FRAMRE_SIZE;
        phase = DEFAULT_PHASE;
        polarity = DEFAULT_POLARITY;
    }

    public SPIEntity(SPIEntity spi) {
        this.speed = spi.speed;
        this.frameSize = spi.frameSize;
        this.phase = spi.phase;
        this.polarity = spi.polarity;
    }

    @JsonProperty("Speed")
    public int getSpeed() {
        return speed;
    }

    @JsonProperty("Speed")
    public void setSpeed(int speed) {
        this.speed = speed;
    }

    @JsonProperty("FrameSize")
    public int getFrameSize() {
        return frameSize;
    }

    @JsonProperty("FrameSize")
    public void setFrameSize(int frameSize) {
        this.frameSize = frameSize;
    }

    @JsonProperty("Phase")
    public int getPhase() {
        return phase;
    }

    @JsonProperty("Phase")
    public void setPhase(int phase) {
        this.phase = phase;
    }

    @JsonProperty("Polarity")
    public int getPolarity() {
        return polarity;
    }

    /**
     * The annotation binds this setter to the "Polarity" key, so Jackson uses it although its name
     * differs from the getter's.
     */
    @JsonProperty("Polarity")
    public void setPrpolarity(int polarity) {
        this.polarity = polarity;
    }
}
