/*
 * Holds the app's shared settings and session: server bases, API path strings, the signed-in user,
 * the province list and permission helpers. Constants.user is the in-memory copy. setUser and
 * getUser move it to and from private preferences as JSON, and isLoging looks only at the
 * in-memory copy.
 */
package cn.com.ralbevex.takeout.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import cn.com.ralbevex.takeout.bean.Province;
import cn.com.ralbevex.takeout.bean.User;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务器地址与接口路径、当前用户、省市区数据和权限。
 */
public class Constants {
    /**
     * 服务器地址是一个设置：系统属性 takeout.server（默认本机 8080 端口），测试里可直接改下面两个字段。
     */
    public static String SERVER = System.getProperty("takeout.server", "http://127.0.0.1:8080");
    /**
     * BASE_URL and UPLOAD_URL are built from SERVER once, when the class loads, so assigning
     * SERVER afterwards does not change them.
     */
    public static String BASE_URL = SERVER + "/api";
    /**
     * 图片上传的服务器
     */
    public static String UPLOAD_URL = SERVER + "/capital";

    /**
     * Paths of the API endpoints, each starting with a slash.
     */
    public static final String SMS = "/user/sms";
    public static final String PASSLOADING = "/user/login";
    public static final String PASSREGISTER = "/user/register";
    public static final String UPDATEPASS = "/user/updatePass";
    public static final String FORGETPASS = "/user/forgetPass";
    public static final String REALNAME = "/user/realName";
    public static final String USERINFORMATION = "/user/information";
    public static final String RECORD = "/user/record";
    public static final String IMGFILE = "/file/upload";
    public static final String HOMETYPE = "/product/types";
    public static final String HOMELIST = "/product/list";
    public static final String LISTDETAIL = "/product/detail";
    public static final String ADVERTISING = "/product/advertising";
    public static final String FOLLOW = "/product/follow";
    public static final String COLLECTIONLIST = "/product/collection";
    public static final String SEARCH = "/product/search";
    public static final String ADDCAR = "/car/add";
    public static final String GETCAR = "/car/get";
    public static final String DELETECAR = "/car/delete";
    public static final String COUPONLIST = "/coupon/list";
    public static final String COUPONBYUSER = "/coupon/byUser";
    public static final String COUPONRECEIVE = "/coupon/receive";
    public static final String GETCOUPON = "/coupon/usable";
    public static final String ADDRESSLIST = "/address/list";
    public static final String ADDADDRESS = "/address/add";
    public static final String UPDATEDEFAULT = "/address/updateDefault";
    public static final String DELADDRESS = "/address/delete";
    public static final String UPDATEADDRESS = "/address/update";
    public static final String SUBMITORDER = "/order/submit";
    public static final String GETORDER = "/order/list";

    /**
     * 当前用户；id 为空表示未登录。启动页从本地恢复。
     */
    public static User user;
    /**
     * 省市区数据，启动页从 assets 读入
     */
    public static List<Province> provinceList = new ArrayList<>();
    /**
     * 启动时申请的权限
     */
    public static String[] internet = {Manifest.permission.INTERNET,
            Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * Name of the preferences file; the user's JSON is stored in it under the key "user".
     */
    private static final String PREFS = "user";

    /**
     * 申请还没有的权限，结果回到 onRequestPermissionsResult，请求码 123
     */
    public static void getPermission(String[] permissions, Activity activity) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // When everything is already granted, no request is made and onRequestPermissionsResult is
        // not called.
        if (missing.size() > 0) {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), 123);
        }
    }

    /**
     * 所需权限是否都已授予
     */
    public static boolean getExternal(Activity activity) {
        // Checks the fixed internet array. Its second entry is chosen at class load:
        // READ_MEDIA_IMAGES from SDK 33, READ_EXTERNAL_STORAGE below that. It returns false at the
        // first permission that is missing.
        for (String permission : internet) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static boolean isLoging() {
        // Needs a non-null user with a non-null, non-empty id, so a user whose id is "" counts as
        // signed out.
        return user != null && user.getId() != null && !user.getId().equals("");
    }

    /**
     * 把用户存到本地，下次启动由 getUser 读回
     */
    public static void setUser(Context context, User user) {
        // apply writes in the background. Constants.user is not touched here, so callers set it
        // themselves.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("user", JSON.toJSONString(user)).apply();
    }

    /**
     * 读回本地保存的用户，没有则为 null
     */
    public static User getUser(Context context) {
        String json = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("user", null);
        // Returns null when nothing was saved; a saved user is parsed back with fastjson.
        return json == null ? null : JSON.parseObject(json, User.class);
    }
}
