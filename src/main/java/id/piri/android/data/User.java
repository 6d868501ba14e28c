package id.piri.android.data;

import java.util.List;

/**
 * A PiriID user as Gson reads it from the token check answer or an account's "user" data, e.g.
 * {"name":"...","email":"...","image":"...","roles":["..."]}.
 */
public class User {

    /**
     * Gson fills the fields by name, so each must match its JSON key. A missing key leaves null,
     * including roles.
     */
    private String name;
    private String email;
    private String image;
    private List<String> roles;

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getImage() {
        return image;
    }

    public List<String> getRoles() {
        return roles;
    }
}
