/*
 * A small stand-in for the ACProgressLite library (cc.cloudist.acplibrary), written for this
 * project. It holds only the members the app calls.
 */
package cc.cloudist.acplibrary;

import android.content.Context;
import android.graphics.Color;

/**
 * The pie progress dialog; here the spinner takes the ring's colour and opacity.
 */
public class ACProgressPie extends ACProgressBaseDialog {

    private ACProgressPie(Builder builder) {
        super(builder.context, builder.ringColor, builder.ringAlpha, builder.bgAlpha);
    }

    public static class Builder {

        private final Context context;
        private float bgAlpha = 0.5f;
        private float ringAlpha = 0.9f;
        private int ringColor = Color.WHITE;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * The pie's animation is not drawn here, so its settings are accepted and not used.
         */
        public Builder updateType(int updateType) {
            return this;
        }

        public Builder bgAlpha(float bgAlpha) {
            this.bgAlpha = bgAlpha;
            return this;
        }

        public Builder pieces(int pieces) {
            return this;
        }

        public Builder pieAlpha(float pieAlpha) {
            return this;
        }

        public Builder pieColor(int pieColor) {
            return this;
        }

        public Builder ringAlpha(float ringAlpha) {
            this.ringAlpha = ringAlpha;
            return this;
        }

        public Builder ringColor(int ringColor) {
            this.ringColor = ringColor;
            return this;
        }

        public Builder ringThickness(int ringThickness) {
            return this;
        }

        public ACProgressPie build() {
            return new ACProgressPie(this);
        }
    }
}
