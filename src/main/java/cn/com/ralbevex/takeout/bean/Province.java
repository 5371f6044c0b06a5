/*
 * Models one province with its cities, where each city holds its area names. LunchActivity fills a
 * list of these from an asset with fastjson. getCitys flattens the city objects into a plain list
 * of names.
 */
package cn.com.ralbevex.takeout.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 省份及其下的城市、区县，来自 assets/province.json，供选择地区用。
 */
public class Province {
    private String name;
    private List<City> city;

    /**
     * 该省所有城市的名字，顺序与 getCity() 相同
     */
    public List<String> getCitys() {
        // Builds a fresh list on each call. city must be non-null, and an empty city list gives an
        // empty result.
        List<String> names = new ArrayList<>();
        for (City c : city) {
            names.add(c.getName());
        }
        return names;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<City> getCity() {
        return city;
    }

    public void setCity(List<City> city) {
        this.city = city;
    }

    /**
     * Static, so a JSON parser can create it without an enclosing Province.
     */
    public static class City {
        private String name;
        private List<String> area;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<String> getArea() {
            return area;
        }

        public void setArea(List<String> area) {
            this.area = area;
        }
    }
}
