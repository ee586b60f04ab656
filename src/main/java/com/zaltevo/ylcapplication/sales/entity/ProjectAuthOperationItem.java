package com.zaltevo.ylcapplication.sales.entity;

import java.util.List;

/**
 * One project menu (operation) and the people authorised for it.
 */
public class ProjectAuthOperationItem {
    private String menuCode;
    private String menuName;
    private List<AuthorsBean> authors;

    public String getMenuCode() {
        return menuCode;
    }

    public String getMenuName() {
        return menuName;
    }

    public List<AuthorsBean> getAuthors() {
        return authors;
    }

    public static class AuthorsBean {
        private String name;

        public String getName() {
            return name;
        }
    }
}
