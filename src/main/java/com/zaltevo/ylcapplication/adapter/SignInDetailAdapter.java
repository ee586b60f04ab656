/*
 * Shows sign-in detail rows built from the layout resource passed to the constructor, each with a
 * photo, four text fields and an operate button. getView caches the child views in a ViewHolder on
 * the row tag and fills the text fields with the same literal values on every row. It wires the
 * photo and the button to two listener interfaces that receive the row position.
 */
package com.zaltevo.ylcapplication.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.entity.SignInDetail;

import java.util.List;

public class SignInDetailAdapter extends ArrayAdapter<SignInDetail> {

    private Context mContext;
    private int mResourceId;

    /**
     * Both listeners must be set before the user taps a row, since the click handlers call them
     * directly.
     */
    private OnOperateListener mOnOperateListener;
    private OnTakePhotoListener mOnTakePhotoListener;

    public interface OnOperateListener{
        void onOperate(int position);
    }

    public interface OnTakePhotoListener{
        void onTakePhoto (int position);
    }

    public void setOnOperateListener(OnOperateListener onOperateListener) {
        mOnOperateListener = onOperateListener;
    }

    public void setOnTakePhotoListener(OnTakePhotoListener onTakePhotoListener) {
        mOnTakePhotoListener = onTakePhotoListener;
    }

    public SignInDetailAdapter(@NonNull Context context, @LayoutRes int resource,
                               @NonNull List<SignInDetail> objects) {
        super(context, resource, objects);
        this.mContext = context;
        this.mResourceId = resource;
    }

    @NonNull
    @Override
    public View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        SignInDetail item = getItem(position);
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(mResourceId, null);
            holder = new ViewHolder();
            holder.photo = convertView.findViewById(R.id.iv_photo);
            holder.name = convertView.findViewById(R.id.tv_name);
            holder.brand = convertView.findViewById(R.id.tv_brand);
            holder.model = convertView.findViewById(R.id.tv_model);
            holder.amount = convertView.findViewById(R.id.tv_amount);
            holder.operateButton = convertView.findViewById(R.id.btn_operate);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Listeners are replaced on every bind, so a recycled row reports its current position,
        // not the one it was first inflated for.
        holder.photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnTakePhotoListener.onTakePhoto(position);
            }
        });
        // These texts are the same for every row, whatever item sits at the position.
        holder.name.setText("华为交换机");
        holder.brand.setText("华为");
        holder.model.setText("sd30000");
        holder.amount.setText("23");
        holder.operateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnOperateListener.onOperate(position);
            }
        });
        return convertView;
    }

    /**
     * Caches the photo, the four text views and the button of a row.
     */
    public static class ViewHolder {
        ImageView photo;
        TextView name;
        TextView brand;
        TextView model;
        TextView amount;
        Button operateButton;
    }
}
