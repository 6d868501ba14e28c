/*
 * Holds a registration reply: an Id and a Message, read and written through plain accessors.
 */
package com.belledor.dergikapak.service.data;

public class GcmRegister {

    private String Id;

    private String Message;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getMessage()
    {
        return Message;
    }

    public void setMessage(String message)
    {
        Message = message;
    }

}
