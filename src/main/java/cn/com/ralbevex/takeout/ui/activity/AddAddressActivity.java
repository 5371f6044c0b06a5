/*
 * Form screen for creating or editing a delivery address. It fills the inputs from an AddressBean
 * passed in the intent, lets the user pick province, city and area from Constants.provinceList
 * through a CustomAreaPicker, and on submit checks the inputs and sends a create or update request
 * through HttpModel. The activity is HttpModel's callback, so doResult and onErr get the reply; a
 * success closes the screen with RESULT_OK. loadView must run before loadData, because loadData
 * reads the addressBean that loadView creates. The radio groups and the picker write sex, tag and
 * region straight onto addressBean, and submit reads them from there.
 */
package cn.com.ralbevex.takeout.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.imageselect.util.http.RequestCallbackListener;
import cn.com.imageselect.widget.CustomAreaPicker;
import cn.com.ralbevex.takeout.R;
import cn.com.ralbevex.takeout.bean.AddressBean;
import cn.com.ralbevex.takeout.ui.base.BaseActivity;
import cn.com.ralbevex.takeout.util.Constants;
import cn.com.ralbevex.takeout.util.http.HttpModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AddAddressActivity extends BaseActivity implements RequestCallbackListener {

    @BindView(R.id.people_name)
    EditText name;
    @BindView(R.id.people_phone)
    EditText phone;
    @BindView(R.id.people_city)
    TextView city;
    @BindView(R.id.people_address)
    EditText address;
    @BindView(R.id.address_sex)
    RadioGroup sexGroup;//性  别
    @BindView(R.id.address_tag)
    RadioGroup tagGroup;//标  签

    /**
     * The three index fields start at 0, so a new address opens the picker on the first province,
     * its first city and that city's first area.
     */
    private List<String> provinces;						//省份
    private int provincesIndex = 0;
    private List<String> citys;								//城市
    private int citysIndex = 0;
    private List<String> areas;								//区域
    private int areasIndex = 0;
    CustomAreaPicker picker;                //自定义dialog选择地址框
    private AddressBean addressBean;

    HttpModel httpModel = new HttpModel(this);


    private String hasAddress = "0";			//是否有地址
    private String sex = "";					//客户性别
    private String tag = "";					//标签

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addaddress);
        hideStatueBar(0);
        ButterKnife.bind(this);
        loadView();
        loadData();
    }

    @Override
    protected void loadView() {
        getStatusBarHeight(findViewById(R.id.toplinear));
        addressBean = (AddressBean) getIntent().getSerializableExtra("addressBean");
        // The caller passes its current address count; any count above zero sets hasAddress to "1".
        if (getIntent().getIntExtra("listsize", 0) > 0) {
            hasAddress = "1";
        }
        // A missing bean means create mode: a blank bean with null addressId, sex and tag. A
        // passed bean means edit mode.
        if (addressBean == null) {
            addressBean = new AddressBean();
        } else {
            name.setText(addressBean.getUserName());
            phone.setText(addressBean.getMobile());
            city.setText(addressBean.getProvince() + addressBean.getCity() + addressBean.getArea());
            address.setText(addressBean.getAddress());
            // A bean passed for editing must have non-null sex and tag, since equals is called on
            // them; sex "1" checks man and any other value checks woman.
            sexGroup.check(addressBean.getSex().equals("1")?R.id.address_man:R.id.address_woman);
            sex = addressBean.getSex();
            // Tag "1" checks home, "2" checks company, and any other value checks school.
            tagGroup.check(addressBean.getTag().equals("1")?R.id.address_home:addressBean.getTag().equals("2")?R.id.address_company:R.id.address_school);
            if (!addressBean.isDefaultFlag()) {
                hasAddress = "1";
            }
        }

        // The listeners are attached after the prefill checks, so prefilling does not go through
        // them; for a new bean, sex and tag stay null until the user taps.
        sexGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Sex is stored as "1" for man and "2" for woman; the submit check treats null as
                // not chosen.
                addressBean.setSex(checkedId == R.id.address_man?"1":"2");
            }
        });

        tagGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Tag codes are "1" home, "2" company and "3" for any other button.
                addressBean.setTag(checkedId == R.id.address_home?"1":(checkedId == R.id.address_company?"2":"3"));
            }
        });
    }

    @Override
    protected void loadData() {
        provinces = new ArrayList<String>();
        // Builds the name list the picker shows and remembers the index of the bean's province;
        // with no match the index stays 0.
        for (int i = 0; i < Constants.provinceList.size(); i++) {
            provinces.add(Constants.provinceList.get(i).getName());
            if (addressBean.getProvince() != null && addressBean.getProvince().equals(Constants.provinceList.get(i).getName())) {
                provincesIndex = i;
            }
        }
        // The city list comes from the province at provincesIndex. For a new bean the city and
        // area indexes stay 0, and a saved city missing from the list falls back to 0.
        citys = Constants.provinceList.get(provincesIndex).getCitys();
        if (addressBean.getCity() != null) {
            citysIndex = Math.max(citys.indexOf(addressBean.getCity()), 0);
        }
        // The area list comes from the City object at citysIndex inside the same province.
        areas = Constants.provinceList.get(provincesIndex).getCity().get(citysIndex).getArea();
        if (addressBean.getArea() != null) {
            areasIndex = areas.indexOf(addressBean.getArea());
        }
        // The picker reports back through three callbacks: city when the city changes, onSelect
        // when the province changes, and all when the user confirms a choice.
        picker = new CustomAreaPicker(this, provinces, citys, areas, new CustomAreaPicker.ResultHandler() {
            @Override
            public void city(int provinceIndex, int cityIndex) {
                // A new city only replaces the area list; the province's city list stays as it is.
                areas = Constants.provinceList.get(provinceIndex).getCity().get(cityIndex).getArea();
                picker.setArea(areas);
            }

            @Override
            public void onSelect(int provinceIndex) {
                // A new province replaces the city list and resets the areas to those of its first
                // city (index 0), so the area column always matches the shown city.
                citys = Constants.provinceList.get(provinceIndex).getCitys();
                picker.setCity(citys);
                areas = Constants.provinceList.get(provinceIndex).getCity().get(0).getArea();
                picker.setArea(areas);
            }

            @Override
            public void all(String pro, String cit, String ar) {
                // This is the only place that writes the region onto the bean; it also fills the
                // city text that the submit check reads.
                addressBean.setProvince(pro);
                addressBean.setCity(cit);
                addressBean.setArea(ar);
                city.setText(pro + cit + ar);
            }
        });
        // The picker starts on the indexes found above, so in edit mode it opens on the saved
        // region.
        picker.setSelected(provincesIndex);
        picker.setCitySelected(citysIndex);
        picker.setAreaSelected(areasIndex);
    }

    @OnClick({R.id.people_city, R.id.add_setup})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.people_city:
                picker.show();
                break;
            case R.id.add_setup:
                // The checks run in form order, and the first empty field shows its toast and
                // stops the submit, so no request is sent.
                if (name.getText().toString().trim().equals("")) {
                    showToast("请输入收货人姓名");
                    return;
                }
                if (phone.getText().toString().trim().equals("")) {
                    showToast("请输入收货人电话");
                    return;
                }
                if (addressBean.getSex() == null) {
                    showToast("请选择性别");
                    return;
                }
                if (city.getText().toString().trim().equals("")) {
                    showToast("请选择省市区");
                    return;
                }
                if (address.getText().toString().trim().equals("")) {
                    showToast("请输入详细地址");
                    return;
                }
                if (addressBean.getTag() == null) {
                    showToast("请选择标签");
                    return;
                }
                // The server gets one JSON string holding the detail line plus province, city and
                // area; AddressListActivity unpacks this same shape when it loads the list.
                JSONObject object = new JSONObject();
                try {
                    object.put("address",address.getText().toString().trim());
                    object.put("province",addressBean.getProvince());
                    object.put("city",addressBean.getCity());
                    object.put("area",addressBean.getArea());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // A bean without addressId is created; one with an id is updated. Both use request
                // type 10001, so doResult handles them the same way.
                if (addressBean.getAddressId() == null) {
                    httpModel.setAddress(object.toString(), phone.getText().toString().trim(), addressBean.getSex(), addressBean.getTag(), name.getText().toString().trim(), 10001);
                } else {
                    httpModel.updataAddress(addressBean.getAddressId(),object.toString(), phone.getText().toString().trim(), addressBean.getSex(), addressBean.getTag(), name.getText().toString().trim(), 10001);
                }
                // The dialog stays up until doResult or onErr closes it.
                showProgressDialog("请稍后");
                break;
        }
    }

    @Override
    public void doResult(String response, int requestType) {
        dismissProgressDialog();
        try{
            JSONObject object = new JSONObject(response);
            // Only code "1" counts as success; otherwise the toast shows msg, or result when msg
            // is missing or null.
            if(object.getString("code").equals("1")){
                if (requestType == 10001) {
                    setResult(RESULT_OK,new Intent());
                    finish();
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
