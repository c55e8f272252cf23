/*
 * A small stand-in for the ACProgressLite library (cc.cloudist.acplibrary), written for this
 * project. It holds only the members the app calls.
 */
package cc.cloudist.acplibrary;

import android.content.Context;
import android.graphics.Color;

/**
 * The flower progress dialog; here the spinner takes the theme colour.
 */
public class ACProgressFlower extends ACProgressBaseDialog {

    private ACProgressFlower(Builder builder) {
        super(builder.context, builder.themeColor, 1f, 0.5f);
    }

    public static class Builder {

        private final Context context;
        private int themeColor = Color.WHITE;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * The petals are not drawn here, so their direction and fade colour are accepted and not
         * used.
         */
        public Builder direction(int direction) {
            return this;
        }

        public Builder themeColor(int themeColor) {
            this.themeColor = themeColor;
            return this;
        }

        public Builder fadeColor(int fadeColor) {
            return this;
        }

        public ACProgressFlower build() {
            return new ACProgressFlower(this);
        }
    }
}
