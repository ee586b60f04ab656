package com.zaltevo.ylcapplication.model;

import android.content.Context;

public class MapPeopleModel {

    /**
     * Holds a context field and declares a parameterless success callback.
     */
    private Context mContext;

    public interface OnMapListener {
        void onSuccess();
    }
}
