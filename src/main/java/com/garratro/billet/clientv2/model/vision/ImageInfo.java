/*
 * Immutable record of a frame's width, height and rotation, built through the nested Builder,
 * whose setters return the builder for chaining. Any value the caller never sets stays 0, because
 * build passes the builder's current fields straight to the private constructor.
 */
package com.garratro.billet.clientv2.model.vision;

public class ImageInfo {

    private final int width;
    private final int height;
    private final int rotation;

    /**
     * Takes rotation, width, height in that order, which differs from the getters; Builder.build
     * is its only caller.
     */
    private ImageInfo(final int rotation, final int width, final int height) {
        this.rotation = rotation;
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return this.width;
    }

    public int getHeight() {
        return this.height;
    }

    public int getRotation() {
        return this.rotation;
    }

    public static class Builder {

        private int width;
        private int height;
        private int rotation;

        public ImageInfo build() {
            return new ImageInfo(rotation, width, height);
        }

        public Builder setWidth(final int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(final int height) {
            this.height = height;
            return this;
        }

        public Builder setRotation(final int rotation) {
            this.rotation = rotation;
            return this;
        }
    }
}
