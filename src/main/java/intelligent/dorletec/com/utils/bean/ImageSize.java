package intelligent.dorletec.com.utils.bean;

/**
 * The size (dp) a chat image is shown at, and the list position it was computed for.
 */
public class ImageSize {

    private int width;
    private int height;
    private int position;

    public ImageSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
