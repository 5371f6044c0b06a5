/*
 * Shows the user's delivery addresses from the server in a ListView through AddressAdapter. The
 * adapter's ResultHandler sends a delete (10003) or set-default (10002) request, and a success on
 * either reloads the whole list with request 10001. Adding an address opens AddAddressActivity
 * with request code 2 and editing one (from AddressAdapter) with 11; a RESULT_OK reply to either
 * reloads the list. The boolean from the "type" extra
 * is passed on to the adapter unchanged.
 */
package cn.com.ralbevex.takeout.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.imageselect.util.http.RequestCallbackListener;
import cn.com.ralbevex.takeout.R;
import cn.com.ralbevex.takeout.bean.AddressBean;
import cn.com.ralbevex.takeout.ui.adapter.AddressAdapter;
import cn.com.ralbevex.takeout.ui.base.BaseActivity;
import cn.com.ralbevex.takeout.util.http.HttpModel;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AddressListActivity extends BaseActivity implements RequestCallbackListener {

    @BindView(R.id.tv_title_name)
    TextView title;
    @BindView(R.id.address_list)
    ListView listView;
    
    private List<AddressBean> addressBeans;
    private AddressAdapter adapter;
    /**
     * Adapter rows call back here; each call starts a request and a progress dialog, and doResult
     * closes the dialog.
     */
    AddressAdapter.ResultHandler resultHandler = new AddressAdapter.ResultHandler() {
        @Override
        public void deleteAddress(String id) {
            httpModel.deleteAddress(id, 10003);
            showProgressDialog("请稍后");
        }

        @Override
        public void update(AddressBean bean) {
            httpModel.setUpdateDefault(bean.getAddressId(), 10002);
            showProgressDialog("请稍后");
        }
    };
    HttpModel httpModel = new HttpModel(this);
    private boolean isTouch = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        ButterKnife.bind(this);
        hideStatueBar(0);
        loadView();
        loadData();
    }

    @Override
    protected void loadView() {
        getStatusBarHeight(findViewById(R.id.toplinear));
        title.setText("选择收货地址");
        // The flag comes from the "type" extra, false when absent, and is only passed on to the
        // adapter.
        isTouch = getIntent().getBooleanExtra("type", false);
    }

    @Override
    protected void loadData() {
        httpModel.getAddressList(10001);
    }

    @OnClick(R.id.address_add)
    public void onClick(View view) {
        switch (view.getId()) {
            //		新增地址
            case R.id.address_add:
                Intent intent = new Intent(this,AddAddressActivity.class);
                // Before the first load finishes addressBeans is null, so the add screen is sent a
                // count of 0.
                if (addressBeans != null) {
                    intent.putExtra("listsize", addressBeans.size());
                } else {
                    intent.putExtra("listsize", 0);
                }
                startActivityForResult(intent, 2);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 (add) or 11 (edit) with RESULT_OK reloads; a cancelled screen changes nothing.
        if(resultCode == RESULT_OK){//新增、编辑地址
            switch (requestCode) {
                case 2:
                case 11:
                    loadData();
                    break;
            }
        }
    }

    @Override
    public void doResult(String response, int requestType) {
        dismissProgressDialog();
        try{
            JSONObject object = new JSONObject(response);
            if(object.getString("code").equals("1")){
                if (requestType == 10001) {
                    // Each load builds a fresh list and adapter and replaces the old ones, so a
                    // reload never leaves duplicate rows.
                    addressBeans = new ArrayList<AddressBean>();
                    adapter = new AddressAdapter(addressBeans,this);
                    adapter.setResultHandler(resultHandler);
					adapter.setTouch(isTouch);
                    listView.setAdapter(adapter);
                    JSONArray array = object.getJSONArray("data");
                    for (int i = 0; i < array.length(); i++) {
                        AddressBean bean = JSON.parseObject(array.getString(i), AddressBean.class);
                        // Each row's address field is itself a JSON string (the one
                        // AddAddressActivity sends); it is unpacked into separate province, city,
                        // area and detail fields.
                        JSONObject json = new JSONObject(bean.getAddress());
                        bean.setProvince(json.getString("province"));
                        bean.setCity(json.getString("city"));
                        bean.setArea(json.getString("area"));
                        bean.setAddress(json.getString("address"));
                        addressBeans.add(bean);
                    }
                    adapter.notifyDataSetChanged();
                } else if (requestType == 10002 || requestType == 10003) {
                    loadData();
                }
            }else{
                if(object.isNull("msg")){
                    showToast(object.getString("result"));
                }else{
                    showToast(object.getString("msg"));
                }
            }
        }catch(Exception e){
            e.printStackTrace();
            showToast("连接服务器失败了");
        }
    }

    @Override
    public void onErr(String error) {
        dismissProgressDialog();
        showToast("网络不给力啊");
    }
}
