/*
 * Builds grid cells for service types. Each cell loads the service image with Glide and shows the
 * name above a ￥-prefixed price. When the adapter was made in submit mode, each cell also shows a
 * rating bar and sets the vertical divider's height. The mode flag is fixed at construction, so
 * every cell of one adapter takes the same branch. Cells are recycled through a ViewHolder stored
 * in the view tag.
 */
package com.zaltevo.ylcapplication.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatRatingBar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.order.entity.GridService;
import com.zaltevo.ylcapplication.util.ViewUtil;

import java.util.List;

public class TypeGridAdapter extends ArrayAdapter<GridService.ServiceManageListBean> {
    private Context mContext;
    private int mResourceId;
    /**
     * Chosen once in the constructor; true turns on the rating bar and the taller divider for all
     * cells.
     */
    private boolean isSubmit;

    public TypeGridAdapter(@NonNull Context context, @LayoutRes int resource, @NonNull List<GridService.ServiceManageListBean> objects, boolean isSubmit) {
        super(context, resource, objects);
        this.mContext = context;
        this.mResourceId = resource;
        this.isSubmit = isSubmit;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        GridService.ServiceManageListBean managerListBean = getItem(position);
        View view;
        ViewHolder viewHolder;
        if (convertView == null) {
            // Always inflates item_grid_type; the resource passed to the constructor only reaches
            // the superclass.
            view = LayoutInflater.from(getContext()).inflate(R.layout.item_grid_type, null);
            viewHolder = new ViewHolder();
            viewHolder.typeImage = view.findViewById(R.id.iv_type);
            viewHolder.typeName = view.findViewById(R.id.tv_type_name);
            viewHolder.ratingBar = view.findViewById(R.id.rb_still);
            viewHolder.verticalLine = view.findViewById(R.id.line_vertical);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }
        if (managerListBean != null) {
            Glide.with(mContext).load(managerListBean.getImgUrl()).into(viewHolder.typeImage);
            // Name and price are joined with a newline. For example, name Wash with price 30 gives
            // the two lines Wash and ￥30, with the number printed by String.valueOf for whatever
            // type getPrice returns.
            viewHolder.typeName.setText(managerListBean.getName().concat("\n￥").concat(String.valueOf(managerListBean.getPrice())));
            // The cast requires the divider's parent in item_grid_type to be a RelativeLayout, and
            // the params object is edited in place.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewHolder.verticalLine.getLayoutParams();
            if (isSubmit) {
                viewHolder.ratingBar.setVisibility(View.VISIBLE);
                // getStill sets both the star count and the rating, so a value of 3 draws three
                // stars, all filled.
                viewHolder.ratingBar.setNumStars(managerListBean.getStill());
                viewHolder.ratingBar.setRating(managerListBean.getStill());
                // ViewUtil.dp2px converts 120 dp to pixels for the current density; in the other
                // branch the height stays as the layout defines it.
                layoutParams.height = ViewUtil.dp2px(mContext, 120);
            } else {
                viewHolder.ratingBar.setVisibility(View.GONE);
            }
        }
        return view;
    }

    class ViewHolder {
        ImageView typeImage;
        TextView typeName;
        AppCompatRatingBar ratingBar;
        View verticalLine;
    }


}
