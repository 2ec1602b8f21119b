package app.core.action.image;

import app.core.entitymodels.ImageInfo;

import linq.ArrayList;

/**
 * Interface for handling image actions such as adding, updating, and removing images.
 * This interface provides methods to manage images in a storage and keep track of their information.
 */
public  interface IActionImage {

    /**
     * Sets the image data to be processed and handled.
     * This method is responsible for collecting and returning a list of images
     * that should be managed or updated in the system.
     *
     * @return An ArrayList of ImageInfo objects, each containing details about the image.
     */
    ArrayList<ImageInfo> setImageData();

    /**
     * Adds a new image to the storage.
     * This method should be used when a new image needs to be added to the system.
     *
     * @param imageInfo The information about the image to be added.
     * @return {@code true} if the image is successfully added, {@code false} otherwise.
     */
    boolean addImage(ImageInfo imageInfo);

    /**
     * Updates the information of an existing image.
     * This method is used to update the details of an image that is already in the system.
     *
     * @param imageInfo The updated information about the image.
     * @return {@code true} if the image information is successfully updated, {@code false} otherwise.
     */
    boolean updateImageInfo(ImageInfo imageInfo);

    /**
     * Removes an image from the storage.
     * This method should be called when an image needs to be deleted from the system.
     *
     * @param imageInfo The information about the image to be removed.
     * @return {@code true} if the image is successfully removed, {@code false} otherwise.
     */
    boolean removeImage(ImageInfo imageInfo);


}
