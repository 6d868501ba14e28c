/*
 * Holds a user record: numeric Id, display name, username and two boolean flags.
 */
package com.belledor.dergikapak.service.data;

public class User {

    private int Id;

    private String Name;

    private String Username;

    /**
     * Booleans default to false when not set.
     */
    private boolean Approve;

    private boolean Login;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getUsername() {
        return Username;
    }

    public void setUsername(String username) {
        Username = username;
    }

    public boolean isApprove() {
        return Approve;
    }

    public void setApprove(boolean approve) {
        Approve = approve;
    }

    public boolean isLogin() {
        return Login;
    }

    public void setLogin(boolean login) {
        Login = login;
    }

}
