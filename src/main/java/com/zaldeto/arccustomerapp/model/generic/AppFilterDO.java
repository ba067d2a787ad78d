package com.zaldeto.arccustomerapp.model.generic;

/**
 * One row of a filter or day picker: its title, whether it is ticked, the value sent for it
 * (the title unless given), whether it is a body part, and an optional header and description.
 */
public class AppFilterDO {

    private String title;
    private boolean selected;
    private String value;
    private boolean bodyPart;
    private String header;
    private String desc;

    public AppFilterDO(String title, boolean selected) {
        this(title, selected, title, false, "", "");
    }

    public AppFilterDO(String title, boolean selected, String value, boolean bodyPart) {
        this(title, selected, value, bodyPart, "", "");
    }

    public AppFilterDO(String title, boolean selected, String header, String desc) {
        this(title, selected, title, false, header, desc);
    }

    public AppFilterDO(String title, boolean selected, String value, boolean bodyPart, String header, String desc) {
        this.title = title;
        this.selected = selected;
        this.value = value;
        this.bodyPart = bodyPart;
        this.header = header;
        this.desc = desc;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getValue() {
        return value;
    }

    public boolean isBodyPart() {
        return bodyPart;
    }

    public String getHeader() {
        return header;
    }

    public String getDesc() {
        return desc;
    }
}
