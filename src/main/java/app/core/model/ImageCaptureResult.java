package app.core.model;

/**
 * State of one camera capture: whether a picture was taken and whether it reached the server.
 */
public class ImageCaptureResult {
    private boolean imageCaptured = false;
    private boolean imageUploaded = false;

    public void setIsImageCaptured(boolean imageCaptured) {
        this.imageCaptured = imageCaptured;
    }

    public void setIsImageUploaded(boolean imageUploaded) {
        this.imageUploaded = imageUploaded;
    }
}
