package app.core.action.image;

/**
 * Interface for managing image directories.
 * This interface provides a method to set the name of the directory for storing images.
 */
public interface IDirectory {

    /**
     * Sets the name of the directory where images will be stored.
     * This method should be used to define the directory to be used by the image handling
     * operations in the application.
     *
     * @return The name of the directory used for storing images.
     */
    String setImageDirectoryName();
}
