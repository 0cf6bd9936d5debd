package app.image;

/**
 * A face in an image, as fractions of the image's width and height.
 */
public class FaceRegion {

    private final float left;
    private final float top;
    private final float width;
    private final float height;

    public FaceRegion(float left, float top, float width, float height) {
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
    }

    /**
     * The face's top edge in an image of the given height.
     */
    public double getTop(int imageHeight) {
        return top * imageHeight;
    }

    /**
     * The face's height in an image of the given height.
     */
    public double getHeight(int imageHeight) {
        return height * imageHeight;
    }
}
