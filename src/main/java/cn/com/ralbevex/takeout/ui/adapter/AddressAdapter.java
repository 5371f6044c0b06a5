/*
 * Shows a list of delivery addresses, one row each, and turns taps into a new default, an edit
 * screen, a delete confirmation or a picked-address result. The adapter holds the caller's list
 * and the index of the current default. getView rebinds each row and reattaches its listeners, and
 * those listeners read and change both the list and the index. Default changes and deletes go to a
 * ResultHandler set by the caller, while edits and picks go through the Activity the adapter was
 * built with.
 */
package cn.com.ralbevex.takeout.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.imageselect.util.dialog.LogOutdialog;
import cn.com.ralbevex.takeout.R;
import cn.com.ralbevex.takeout.bean.AddressBean;
import cn.com.ralbevex.takeout.ui.activity.AddAddressActivity;

import java.util.List;

public class AddressAdapter extends BaseAdapter{
    private Context context;
    private List<AddressBean> addressBeans;
    /**
     * Position of the row whose flag is true; it stays 0 when no address is flagged.
     */
    private int defaultIndex=0;
    /**
     * Read inside getView, so it affects only rows bound after setTouch is called.
     */
    private boolean isTouch=false;
    private ResultHandler resultHandler;
    LogOutdialog logOutdialog;

    public AddressAdapter(List<AddressBean> addressBeans, Context context) {
        this.addressBeans = addressBeans;
        this.context=context;
        findDefaultIndex(addressBeans);
    }

    //点击地址后处理
    public interface ResultHandler{
        void update(AddressBean addressBean);//设为默认地址
        void deleteAddress(String addressId);//处理删除地址
    }
    public void setResultHandler(ResultHandler resultHandler){
        this.resultHandler=resultHandler;
    }

    //获取默认地址
    public void findDefaultIndex(List<AddressBean> addressBeans){
        // Stops at the first flagged address, so with flags on rows 1 and 3 the index becomes 1;
        // with none flagged the previous value stays.
        for (int i = 0; i < addressBeans.size(); i++) {
            if (addressBeans.get(i).isDefaultFlag()){
                defaultIndex=i;
                return;
            }
        }
    }
    @Override
    public int getCount() {
        return addressBeans.size();
    }

    @Override
    public Object getItem(int i) {
        return addressBeans.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }
    //控制地址的跳转
    public void setTouch(boolean touch){
        this.isTouch=touch;
    }
   //获取视图
    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        //利用viewHoler优化listview
        if (view == null) {
            // Rows are inflated once and their holder is kept in the tag, so a recycled row skips
            // the view lookups.
            view = LayoutInflater.from(context).inflate(R.layout.item_address, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        //绑定视图
        AddressBean addressBean = addressBeans.get(position);
        // Every field is reset on each bind because a recycled row still shows the previous
        // address's values.
        holder.name.setText(addressBean.getUserName() + " " + addressBean.getSexString());
        holder.phone.setText(addressBean.getMobile());
        // The parts are joined with no separator between province, city, area and street address.
        holder.address.setText(addressBean.getProvince() + addressBean.getCity() + addressBean.getArea() + addressBean.getAddress());
        holder.type.setText(addressBean.getTagString());
        holder.check.setChecked(addressBean.isDefaultFlag());
        //选择地址
        holder.check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the current default only redraws its checkbox as checked; the handler is
                // not told.
                if (addressBeans.get(position).isDefaultFlag()) {
                    notifyDataSetChanged();
                    return;
                }
                // The handler gets the chosen address while its flag is still false, and the local
                // flags change only afterwards. Example: with the default on row 2, a tap on row 0
                // sends bean 0 to the handler, clears bean 2, sets bean 0, moves defaultIndex to 0
                // and redraws the list.
                if (resultHandler!=null){
                    resultHandler.update(addressBeans.get(position));
                }
                addressBeans.get(defaultIndex).setDefaultFlag(false);
                addressBeans.get(position).setDefaultFlag(true);
                defaultIndex=position;
                notifyDataSetChanged();
            }
        });
        //编辑地址，打开编辑页面
        holder.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 11 marks this edit launch when its result comes back to the
                // Activity.
                Intent intent = new Intent(context, AddAddressActivity.class);
                // The context must be an Activity for the cast below.
                intent.putExtra("addressBean", addressBeans.get(position));
                ((Activity)context).startActivityForResult(intent,11);
            }
        });
        //删除地址，点击弹出dialog
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog replaces the field on every tap. Its confirm listener reports the
                // address id and dismisses the dialog, and the list itself is left unchanged here.
                logOutdialog=new LogOutdialog(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        if (resultHandler != null) {
                            resultHandler.deleteAddress(addressBeans.get(position).getAddressId());
                        }
                        logOutdialog.dismiss();
                    }
                },context);
                logOutdialog.setTitle("确定删除该地址");
                logOutdialog.show();
            }
        });
        //点击地址回传数据
        if (isTouch) {
            // This listener is attached only when isTouch is true. It sends the tapped address
            // back as RESULT_OK and closes the Activity.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("addressBean", addressBeans.get(position));
                    ((Activity) context).setResult(Activity.RESULT_OK, intent);
                    ((Activity) context).finish();
                }
            });
        }
        return view;
    }
     //视图控制
    class ViewHolder{
        /**
         * The fields are package-private so the binding class in this package can assign and clear
         * them.
         */
        @BindView(R.id.address_name)
        TextView name;
        @BindView(R.id.address_phone)
        TextView phone;
        @BindView(R.id.address_address)
        TextView address;
        @BindView(R.id.address_check)
        CheckBox check;
        @BindView(R.id.address_edit)
        TextView edit;
        @BindView(R.id.address_delete)
        TextView delete;
        @BindView(R.id.address_type)
        TextView type;
        public ViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }
}
