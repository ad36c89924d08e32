package com.zenteto.commonlib.bean;

/**
 * A gift of the gift list: id, name, price in coins, icon, animation (subType 2 plays the SVGA at
 * giftUrl full screen, others show a banner). selected is the pick in the gift panel, not sent.
 */
public class GiftBean {

    private int id;
    private String name;
    private int price;
    private String iconUrl;
    private String giftUrl;
    private int subType;
    private transient boolean selected;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getPrice() {
        return price;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getGiftUrl() {
        return giftUrl;
    }

    public int getSubType() {
        return subType;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
