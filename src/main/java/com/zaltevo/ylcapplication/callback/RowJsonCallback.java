package com.zaltevo.ylcapplication.callback;

import android.content.Context;

/**
 * Callback for the errorCode/rows envelope (RowResponse) parsed by Gson into the subclass's type
 * argument. Sends the token as "app_token". Only errorCode "0" reaches onSuccess; otherwise
 * errorMessage is toasted, as in ModelJsonCallback.
 */
public abstract class RowJsonCallback<T> extends ModelJsonCallback<T> {

    public RowJsonCallback(Context context) {
        super(context);
    }
}
