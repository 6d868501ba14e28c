package com.belledor.piriidcore.models;

/**
 * One mailing list; title and desc come from storage, selected holds the user's switch state.
 */
public class MailingModel {

    private String title;
    private String desc;
    /**
     * False after parsing unless the stored entry has a selected field; after that only
     * setSelected changes it.
     */
    private boolean selected;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
