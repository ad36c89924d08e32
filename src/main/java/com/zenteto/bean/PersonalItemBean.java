package com.zenteto.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One row of the profile editor: fieldType 0 is a section title (title), 1 a field row
 * (titleName and value). The field type is also the row's item type.
 */
public class PersonalItemBean implements MultiItemEntity {

    private int fieldType;
    private String title;
    private String titleName;
    private String value;

    public PersonalItemBean(int fieldType, String title, String titleName, String value) {
        this.fieldType = fieldType;
        this.title = title;
        this.titleName = titleName;
        this.value = value;
    }

    @Override
    public int getItemType() {
        return fieldType;
    }

    public int getFieldType() {
        return fieldType;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleName() {
        return titleName;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
