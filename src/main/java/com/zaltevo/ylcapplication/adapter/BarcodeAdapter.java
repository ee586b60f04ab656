package com.zaltevo.ylcapplication.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.entity.DeviceBarcode;

import java.util.List;

/**
 * Device barcode rows. Type 0 is the device list, type 1 shows the barcode: only there the row's
 * button is shown, and pressing it calls the operate listener with the row position.
 */
public class BarcodeAdapter extends ArrayAdapter<DeviceBarcode> {

    public interface OnOperateListener {
        void onOperate(int position);
    }

    private int mResource;
    private int mType;
    private OnOperateListener mOnOperateListener;

    public BarcodeAdapter(@NonNull Context context, @LayoutRes int resource, @NonNull List<DeviceBarcode> objects, int type) {
        super(context, resource, objects);
        mResource = resource;
        mType = type;
    }

    public void setOnOperateListener(OnOperateListener listener) {
        mOnOperateListener = listener;
    }

    @NonNull
    @Override
    public View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(mResource, parent, false);
        }
        View operate = convertView.findViewById(R.id.btn_operate);
        operate.setVisibility(mType == 1 ? View.VISIBLE : View.GONE);
        operate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnOperateListener != null) {
                    mOnOperateListener.onOperate(position);
                }
            }
        });
        return convertView;
    }
}
