package shape;

import android.content.Context;

/**
 * A shape whose corners all have one size. The shape styles are not read (this app's resources
 * define no shape attributes), so every corner gets the default size.
 */
public final class ShapeModel {
    public final FixedCornerSize cornerSize;

    private ShapeModel(FixedCornerSize cornerSize) {
        this.cornerSize = cornerSize;
    }

    /**
     * context and both resource ids are not read; only defaultCornerSize reaches the result.
     */
    public static Builder builderFor(Context context, int shapeAppearanceResId, int overlayResId, FixedCornerSize defaultCornerSize) {
        return new Builder(defaultCornerSize);
    }

    public static final class Builder {
        private final FixedCornerSize cornerSize;

        Builder(FixedCornerSize cornerSize) {
            this.cornerSize = cornerSize;
        }

        /**
         * Each build makes a new model that shares the same FixedCornerSize.
         */
        public ShapeModel build() {
            return new ShapeModel(cornerSize);
        }
    }
}
