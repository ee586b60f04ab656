/*
 * Lists service categories. Each row shows a title and a nested grid of that category's services,
 * and a header toggle collapses the grid while remembering the choice per category. A tap on a
 * grid cell reports that service's id, name, top parent id, parallel flag, price and the row
 * position through ChooseClickListener. A tap on the operate icon reports the category's id, name
 * and position through FilterClickListener. Both listeners are called without a null check, so
 * they must be set before the user taps.
 */
package com.zaltevo.ylcapplication.order.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.adapter.TypeGridAdapter;
import com.zaltevo.ylcapplication.order.entity.GridService;
import com.zaltevo.ylcapplication.ui.widget.MyGridView;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class TypeNameGridAdapter extends ArrayAdapter<GridService> {
    private Context mContext;// 上下文
    private int mResourceId;// 服务类型大名称GridView在此类中的子项布局
    /**
     * Passed through to every nested TypeGridAdapter.
     */
    private boolean isSubmit;
    private ChooseClickListener mChooseClickListener;
    private FilterClickListener mFilterClickListener;
    /**
     * The groups the user has collapsed, so a recycled row shows its own group's state.
     */
    private final Set<GridService> mCollapsed = new HashSet<>();

    /**
     * resource is kept as the row layout that getView inflates.
     */
    public TypeNameGridAdapter(@NonNull Context context, @LayoutRes int resource, @NonNull List<GridService> objects, boolean isSubmit) {
        super(context, resource, objects);
        mContext = context;
        mResourceId = resource;
        this.isSubmit = isSubmit;
    }

    @NonNull
    @Override
    public View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        final GridService service = getItem(position);
        ViewHolder holder;
        // 当之前创建的view缓存在，不用再重新创建新的view了
        if (convertView == null) {// convertView为null说明是第一次显示item
            convertView = LayoutInflater.from(getContext()).inflate(mResourceId, null);// 利用布局文件创建View
            holder = new ViewHolder();// 创建内部类(为了优化你的ListView)
            holder.titleView = convertView.findViewById(R.id.tv_title);
            holder.hideCheckBox = convertView.findViewById(R.id.cb_hide);
            holder.operateImage = convertView.findViewById(R.id.iv_operate);// 在view中获取图片控件
            holder.typeGridView = convertView.findViewById(R.id.gv_type);
            holder.titleLayout = convertView.findViewById(R.id.ll_title);
            convertView.setTag(holder);// 把ViewHolder作为标记保存在View中
        } else {// 如果convertView不为null，说明之前已经显示进来了，那之前就已经存过了
            holder = (ViewHolder) convertView.getTag();// 那之前存进去的就直接出来用
        }

        // service is used without a null check, so the list must not hold null items.
        holder.titleView.setText(service.getName());
        // A new inner adapter is built on every bind, over this category's own service list.
        TypeGridAdapter adapter = new TypeGridAdapter(mContext, R.layout.item_grid_type, service.getServiceManageList(), isSubmit);
        holder.typeGridView.setAdapter(adapter);
        holder.typeGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The inner grid's position i indexes the category's service list directly, the
                // same list given to the inner adapter.
                mChooseClickListener.callBack(service.getServiceManageList().get(i).getId(),
                        service.getServiceManageList().get(i).getName(),
                        service.getServiceManageList().get(i).getTopParentId(),
                        service.getServiceManageList().get(i).getIsParallel(),
                        position, service.getServiceManageList().get(i).getPrice());
            }
        });

        // Effectively final alias of the holder for the listeners below, which act on this row's
        // views.
        final ViewHolder clickHolder = holder;
        holder.titleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap on the header toggles the checkbox through performClick, so the checked
                // listener below does the collapsing in one place.
                clickHolder.hideCheckBox.performClick();
            }
        });
        // The previous listener is detached before the state is restored. Otherwise setChecked on
        // a recycled row would add or remove the category that row showed before.
        holder.hideCheckBox.setOnCheckedChangeListener(null);
        holder.hideCheckBox.setChecked(mCollapsed.contains(service));
        // Grid visibility follows the collapsed set, so a collapsed category stays hidden after
        // scrolling away and back. Membership depends on GridService's equals and hashCode.
        holder.typeGridView.setVisibility(mCollapsed.contains(service) ? View.GONE : View.VISIBLE);
        holder.hideCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    mCollapsed.add(service);
                    clickHolder.typeGridView.setVisibility(View.GONE);
                } else {
                    mCollapsed.remove(service);
                    clickHolder.typeGridView.setVisibility(View.VISIBLE);
                }
            }
        });
        holder.operateImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the category itself, not a service inside it, along with the row
                // position.
                mFilterClickListener.callBack(service.getId(), service.getName(), position);
            }
        });
        return convertView;// 把view放进去做缓存
    }

    public void setChooseClickListener(ChooseClickListener chooseClickListener) {
        mChooseClickListener = chooseClickListener;
    }

    public void setFilterClickListener(FilterClickListener filterClickListener) {
        mFilterClickListener = filterClickListener;
    }

    public interface ChooseClickListener {
        void callBack(int parentId, String parentName, int topParentId, int isParallel, int position, int price);
    }

    public interface FilterClickListener {
        void callBack(int topParentId, String brand, int position);
    }

    /**
     * Views are found by id in getView and cached here in the row's tag, rather than bound by
     * annotation.
     */
    class ViewHolder {
        TextView titleView;
        CheckBox hideCheckBox;
        ImageView operateImage;
        MyGridView typeGridView;
        LinearLayout titleLayout;
    }
}
