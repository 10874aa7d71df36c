// Replacement for GalleryFinal (cn.finalteam.galleryfinal, not served): the picker's colours.
package cn.finalteam.galleryfinal;

import android.graphics.Color;

public class ThemeConfig {
    private final int titleBarBgColor, checkSelectedColor;

    private ThemeConfig(Builder b) {
        titleBarBgColor = b.titleBarBgColor;
        checkSelectedColor = b.checkSelectedColor;
    }

    public int getTitleBarBgColor() {
        return titleBarBgColor;
    }

    public int getCheckSelectedColor() {
        return checkSelectedColor;
    }

    public static class Builder {
        private int titleBarBgColor = Color.DKGRAY, checkSelectedColor = Color.BLUE;

        public Builder setTitleBarBgColor(int color) {
            titleBarBgColor = color;
            return this;
        }

        public Builder setCheckSelectedColor(int color) {
            checkSelectedColor = color;
            return this;
        }

        /** Colours of the floating camera button and the crop frame, parts not rebuilt. */
        public Builder setFabNornalColor(int color) {
            return this;
        }

        /**
         * Like the two setters beside it, this drops the colour, while GalleryFinal's builder
         * keeps it in the ThemeConfig it builds.
         */
        public Builder setFabPressedColor(int color) {
            return this;
        }

        public Builder setCropControlColor(int color) {
            return this;
        }

        public ThemeConfig build() {
            return new ThemeConfig(this);
        }
    }
}
