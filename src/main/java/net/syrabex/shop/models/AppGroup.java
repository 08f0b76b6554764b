/*
 * Holds one app group as read from JSON. Each field maps to a snake_case key through
 * @SerializedName and carries @Expose, so Gson includes it even when set to handle only exposed
 * fields. The getters and setters just read and write the fields, with no checks. A key missing
 * from the JSON leaves the id at 0, a boolean at false and a String at null.
 */
package net.syrabex.shop.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AppGroup {
    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("is_url_external")
    @Expose
    private boolean isUrlExternal;
    @SerializedName("launch_url")
    @Expose
    private String launchUrl;
    /**
     * The three display settings requires_fullscreen, allow_fullscreen_toggle and toggle_location
     * are stored as received; nothing in this class makes them consistent with each other.
     */
    @SerializedName("requires_fullscreen")
    @Expose
    private boolean requiresFullscreen;
    @SerializedName("allow_fullscreen_toggle")
    @Expose
    private boolean allowFullscreenToggle;
    @SerializedName("toggle_location")
    @Expose
    private String toggleLocation;
    /**
     * Mapped from is_default and read through isIsDefault. When the key is missing it stays false.
     */
    @SerializedName("is_default")
    @Expose
    private boolean isDefault;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isIsUrlExternal() {
        return isUrlExternal;
    }

    public void setIsUrlExternal(boolean isUrlExternal) {
        this.isUrlExternal = isUrlExternal;
    }

    public String getLaunchUrl() {
        return launchUrl;
    }

    public void setLaunchUrl(String launchUrl) {
        this.launchUrl = launchUrl;
    }

    public boolean isRequiresFullscreen() {
        return requiresFullscreen;
    }

    public void setRequiresFullscreen(boolean requiresFullscreen) {
        this.requiresFullscreen = requiresFullscreen;
    }

    public boolean isAllowFullscreenToggle() {
        return allowFullscreenToggle;
    }

    public void setAllowFullscreenToggle(boolean allowFullscreenToggle) {
        this.allowFullscreenToggle = allowFullscreenToggle;
    }

    public String getToggleLocation() {
        return toggleLocation;
    }

    public void setToggleLocation(String toggleLocation) {
        this.toggleLocation = toggleLocation;
    }

    public boolean isIsDefault() {
        return isDefault;
    }

    public void setIsDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

}
