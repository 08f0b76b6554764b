/*
 * A lazily created, process-wide holder for the current User; getInstance is synchronized so that
 * concurrent first calls share one instance, and getUser returns null until setUser is called.
 */
package net.syrabex.shop.models;

/**
 * Holds the signed-in user for the whole process.
 */
public class UserManager {

    private static UserManager instance;
    private User user;

    public static synchronized UserManager getInstance() {
        if (instance == null) {
            instance = new UserManager();
        }
        return instance;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
