/*
 * Stand-in for the imageselect library's province/city/area picker: a bottom dialog with three
 * NumberPicker columns (tags "province", "city", "area") and 取消/确定 buttons (tags "cancel",
 * "ok"). Column changes are reported so the caller can supply the dependent lists; 确定 reports
 * the three chosen names.
 */
package cn.com.imageselect.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.List;

public class CustomAreaPicker {
    public interface ResultHandler {
        void city(int provinceIndex, int cityIndex);

        void onSelect(int provinceIndex);

        void all(String province, String city, String area);
    }

    private final Dialog dialog;
    private final Column province, city, area;
    private List<String> provinces, citys, areas;

    public CustomAreaPicker(Context context, List<String> provinces, List<String> citys, List<String> areas,
                            final ResultHandler handler) {
        this.provinces = provinces;
        this.citys = citys;
        this.areas = areas;
        province = new Column(context, "province");
        city = new Column(context, "city");
        area = new Column(context, "area");
        province.fill(provinces);
        city.fill(citys);
        area.fill(areas);
        province.setOnValueChangedListener((p, oldVal, newVal) -> handler.onSelect(newVal));
        city.setOnValueChangedListener((p, oldVal, newVal) -> handler.city(province.getValue(), newVal));

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        Button cancel = new Button(context);
        cancel.setText("取消");
        cancel.setTag("cancel");
        cancel.setOnClickListener(v -> dialog.dismiss());
        TextView title = new TextView(context);
        title.setText("选择地区");
        title.setGravity(Gravity.CENTER);
        Button ok = new Button(context);
        ok.setText("确定");
        ok.setTag("ok");
        ok.setOnClickListener(v -> {
            handler.all(at(this.provinces, province.getValue()), at(this.citys, city.getValue()),
                    at(this.areas, area.getValue()));
            dialog.dismiss();
        });
        bar.addView(cancel, new LinearLayout.LayoutParams(-2, -2));
        bar.addView(title, new LinearLayout.LayoutParams(0, -2, 1));
        bar.addView(ok, new LinearLayout.LayoutParams(-2, -2));
        root.addView(bar, new LinearLayout.LayoutParams(-1, -2));
        LinearLayout columns = new LinearLayout(context);
        columns.addView(province, new LinearLayout.LayoutParams(0, -2, 1));
        columns.addView(city, new LinearLayout.LayoutParams(0, -2, 1));
        columns.addView(area, new LinearLayout.LayoutParams(0, -2, 1));
        root.addView(columns, new LinearLayout.LayoutParams(-1, -2));
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** New city list for the chosen province; the city column goes back to its first entry. */
    public void setCity(List<String> list) {
        citys = list;
        city.fill(list);
    }

    /** New area list for the chosen city; the area column goes back to its first entry. */
    public void setArea(List<String> list) {
        areas = list;
        area.fill(list);
    }

    public void setSelected(int provinceIndex) {
        province.select(provinceIndex);
    }

    public void setCitySelected(int index) {
        city.select(index);
    }

    public void setAreaSelected(int index) {
        area.select(index);
    }

    public void show() {
        dialog.show();
    }

    private static String at(List<String> list, int i) {
        return list != null && i >= 0 && i < list.size() ? list.get(i) : "";
    }

    /**
     * A NumberPicker column. A public setValue that changes the value is reported to the change
     * listener as a user choice would be; the picker's own refills and preset selections are not.
     */
    private static class Column extends NumberPicker {
        private OnValueChangeListener listener;
        private boolean quiet;

        Column(Context context, String tag) {
            super(context);
            setTag(tag);
            setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        }

        void fill(List<String> items) {
            String[] values = items == null || items.isEmpty() ? new String[]{""} : items.toArray(new String[0]);
            quiet = true;
            setDisplayedValues(null);
            setMinValue(0);
            setMaxValue(values.length - 1);
            setDisplayedValues(values);
            setValue(0);
            setWrapSelectorWheel(false);
            quiet = false;
        }

        void select(int index) {
            quiet = true;
            setValue(Math.max(index, 0));
            quiet = false;
        }

        @Override
        public void setOnValueChangedListener(OnValueChangeListener l) {
            listener = l;
            super.setOnValueChangedListener(l);
        }

        @Override
        public void setValue(int value) {
            int old = getValue();
            super.setValue(value);
            if (!quiet && listener != null && getValue() != old) listener.onValueChange(this, old, getValue());
        }
    }
}
