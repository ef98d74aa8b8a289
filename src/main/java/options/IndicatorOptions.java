/*
 * Mutable holder for an indicator's slider width and the gap between sliders, read and written
 * through getters and setters; both values start at 0f.
 */
package options;

/**
 * 指示器参数
 */
public class IndicatorOptions {

    private float sliderWidth;
    private float sliderGap;

    public float getSliderWidth() {
        return sliderWidth;
    }

    public void setSliderWidth(float sliderWidth) {
        this.sliderWidth = sliderWidth;
    }

    public float getSliderGap() {
        return sliderGap;
    }

    public void setSliderGap(float sliderGap) {
        this.sliderGap = sliderGap;
    }
}
