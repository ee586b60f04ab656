package com.zaltevo.ylcapplication.entity;

import android.content.Intent;

import java.util.List;

/**
 * 一类工作(标题)及其下的宫格项
 */
public class GridWork {
    private int typeName;
    private List<GridWorkItem> workItemList;

    public GridWork(int typeName, List<GridWorkItem> workItemList) {
        this.typeName = typeName;
        this.workItemList = workItemList;
    }

    public int getTypeName() {
        return typeName;
    }

    public List<GridWorkItem> getWorkItemList() {
        return workItemList;
    }

    /**
     * 宫格项：跳转、图标、名称、角标数
     */
    public static class GridWorkItem {
        private Intent intent;
        private int img;
        private int itemName;
        private int count;

        public GridWorkItem(Intent intent, int img, int itemName) {
            this.intent = intent;
            this.img = img;
            this.itemName = itemName;
        }

        public Intent getIntent() {
            return intent;
        }

        public void setIntent(Intent intent) {
            this.intent = intent;
        }

        public int getImg() {
            return img;
        }

        public int getItemName() {
            return itemName;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}
