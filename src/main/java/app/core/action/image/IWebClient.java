package app.core.action.image;

/**
 * Interface for handling image uploads to a remote server.
 * This interface provides a method to set the URL for uploading images.
 */
public interface IWebClient {

    /**
     * Sets the upload URL for images.
     * This method should be used to define the endpoint where images will be uploaded.
     *
     * @return The URL to be used for uploading images.
     */
    String setImageUploadUrl();
}
