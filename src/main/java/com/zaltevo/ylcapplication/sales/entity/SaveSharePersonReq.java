/*
 * A request body that pairs one id with a list of child ids. The fields have no access modifier,
 * so code in the same package can read and assign them directly as well as through the accessors.
 */
package com.zaltevo.ylcapplication.sales.entity;

import java.util.List;

public class SaveSharePersonReq {
    String id;
    /**
     * Null until set; the setter stores the given list reference, so later changes to that list
     * show up here.
     */
    List<String> childSetIds;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<String> getChildSetIds() {
        return childSetIds;
    }

    public void setChildSetIds(List<String> childSetIds) {
        this.childSetIds = childSetIds;
    }


}
