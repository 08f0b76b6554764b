package net.syrabex.shop.models;

/**
 * One file for the files endpoint: its name and its base64 content.
 */
public class ImageUpload {
    private String name;
    private String content;

    public ImageUpload(String name, String content) {
        this.name = name;
        this.content = content;
    }
}
