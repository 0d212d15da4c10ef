/*
 * Sets up the app when the process starts and keeps the user's session and device details.
 * onCreate installs the crash handler, calls CommonUtils.loadServerConfig, then runs initConfig,
 * and only then starts JPush. initConfig fills the static accessToken and device fields from the
 * ConfigStore properties file. Login data and the token are stored as keys in that same file. The
 * saved address is kept separately in a SharedPreferences file named "address", reached through
 * the prefs field, which binds lazily and is cleared with resetPrefs after each address save or
 * load.
 */
package com.elnenia.rigar.flowerdating;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.telephony.TelephonyManager;

import cn.jpush.android.api.JPushInterface;

import com.elnenia.rigar.flowerdating.common.CommonUtils;
import com.elnenia.rigar.flowerdating.util.StringUtils;
import com.elnenia.rigar.flowerdating.entity.Address;
import com.elnenia.rigar.flowerdating.entity.User;

import java.util.Hashtable;
import java.util.Properties;
import java.util.UUID;

public class AppContext extends Application {

    /**
     * Set in onCreate, so it is null until the Application has been created.
     */
    public static Context appContext;

    /**
     * Written as the city of every saved address, whatever the Address object holds; getAddress
     * never reads it back.
     */
    private static String city="广州市";

    /**
     * Static so other classes can read the token without an instance. It is filled by
     * loadAccessToken, saveUserWithToken and getLoginUser, and set back to null by logout.
     */
    public static String accessToken = null;
    public static String deviceNumber = null;

    public static String deviceModel = null;
    public static String osVersion = null;
    public static String appVersion = null;

    /**
     * Bound to the first file name passed to saveToPrefs or getFromPrefs and kept until resetPrefs
     * sets it to null. A call naming a different file before that reset still uses the file
     * already bound.
     */
    private SharedPreferences prefs;//本地存储
    private String savedImagePath;

    /**
     * Not stored itself: on each start initConfig sets it from whether a stored accessToken
     * exists.
     */
    private boolean loggedIn = false;
    private String userId = null;

    private Hashtable<String, Object> cache = new Hashtable<String, Object>();

    private Handler handler = new MessageHandler(this);

    /**
     * Requires prefs to be bound already. apply() saves the change in the background, so the write
     * is not on disk when this method returns.
     */
    private void putValue(String k, String v) {// 存
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(k, v);
        editor.apply();
    }

    private String getValue(String k, String def) {// 取
        return prefs.getString(k, def);
    }

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * Order matters here. loadAccessToken must run before the loggedIn check, and loadDeviceId may
     * write a new device_id to the config file. The getter calls also need the package manager, so
     * this runs from onCreate after appContext is set.
     */
    private void initConfig() {// 检测存储的图片路径是否存在，如否，则取默认路径
        savedImagePath = getConfig("save_image_path");
        if (StringUtils
                .isEmpty(savedImagePath)) {
            putConfig("save_image_path", ConfigStore.appDir);
            savedImagePath = ConfigStore.appDir;
        }
        loadAccessToken();
        if (!StringUtils.isEmpty(accessToken)) {// 如果目标变量为null或者是长度为0则返回true
            loggedIn = true;
        }
        deviceNumber = loadDeviceId();
        deviceModel = getDeviceModel();
        osVersion = getOsVersion();
        appVersion = getAppVersion();
    }


    /**
     * Builds "<version_name>_<versionName>_<versionCode>". For example, versionName "1.2" and
     * versionCode 5 give "..._1.2_5". Any exception gives the can_not_find_version_name string
     * instead.
     */
    public String getAppVersion() {
        String version = null;
        try {
            PackageInfo info = getPackageManager().getPackageInfo(
                    getPackageName(), 0);
            version = getString(R.string.version_name) + "_" + info.versionName
                    + "_" + info.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
            version = getString(R.string.can_not_find_version_name);
        }
        return version;
    }

    /**
     * 获得properties配置信息
     */
    public String getConfig(String str) {
        // Each call reloads the whole config file from disk, so there is no in-memory cache. A
        // missing key returns null.
        return ConfigStore.getInstance(this)
                .getProperty(str);
    }


    /**
     * Numeric fields are turned into text with + "" so getAddress can parse them back. The final
     * resetPrefs lets the next prefs caller bind to its own file.
     */
    public void saveAddress(Address addressInfo){
        saveToPrefs("address", "id", addressInfo.getId() + "");
        saveToPrefs("address", "userId", addressInfo.getUserId() + "");
        saveToPrefs("address", "latitude", addressInfo.getLatitude() + "");
        saveToPrefs("address", "longitude", addressInfo.getLongitude() + "");
        //存入的城市信息固定为AppContext.city中指定的
        saveToPrefs("address", "city", city);
        saveToPrefs("address", "district", addressInfo.getDistrict());
        saveToPrefs("address", "type", addressInfo.getType() + "");
        saveToPrefs("address", "address", addressInfo.getAddress());
        saveToPrefs("address", "detail", addressInfo.getDetail());
        saveToPrefs("address", "contactName", addressInfo.getContactName());
        saveToPrefs("address", "contactPhone", addressInfo.getContactPhone());
        resetPrefs();

    }
    /**
     * Merges phone plus an optional headPic and nickName into the config file. An empty headPic or
     * nickName leaves any stored value in place. The phone must be non-null, because Properties,
     * being a Hashtable, rejects null values. The stored token is not changed.
     */
    public void saveUser(final User loginUser) {
        loggedIn = true;
        // An anonymous subclass with an instance initializer builds the whole set of keys, so
        // mergeProperties rewrites the file only once.
        putConfig(new Properties(){{
            setProperty("user.phone", loginUser.getPhone());
            if(!StringUtils.isEmpty(loginUser.getHeadPic())){
                setProperty("user.headPic", loginUser.getHeadPic());
            }
            if(!StringUtils.isEmpty(loginUser.getNickName())){
                setProperty("user.nickName", loginUser.getNickName());
            }

        }});

    }


    /**
     * Sets the static token before writing to disk, and ConfigStore swallows write errors, so the
     * in-memory login can hold even when the file was not updated. deviceModel and deviceNumber
     * must be non-null, which initConfig ensures when it has already run.
     */
    public void saveUserWithToken(final User loginUser, final String accessToken) {
        loggedIn = true;
        AppContext.accessToken = accessToken;
        putConfig(new Properties(){{
            setProperty("user.phone", loginUser.getPhone());
            setProperty("user.deviceModel", deviceModel);
            setProperty("user.deviceNumber", deviceNumber);
            setProperty("accessToken", accessToken);
            if(!StringUtils.isEmpty(loginUser.getHeadPic())){
                setProperty("user.headPic", loginUser.getHeadPic());
            }
            if(!StringUtils.isEmpty(loginUser.getNickName())){
                setProperty("user.nickName", loginUser.getNickName());
            }

        }});

    }

    /**
     * A single-key read-modify-write of the whole config file.
     */
    public void putConfig(String k, String v) {
        ConfigStore.getInstance(this)
                .setProperty(k, v);
    }

    public void saveToPrefs(String f, String k, String v) {
        if (prefs == null)
            prefs = getPrefs(f);
        putValue(k, v);
    }

    /**
     * Keys in ps overwrite keys already stored; other keys are left alone.
     */
    public void putConfig(Properties ps) {
        ConfigStore.getInstance(this)
                .mergeProperties(ps);
    }

    /**
     * Keys that are not present are ignored. The file is rewritten even when nothing was removed.
     */
    public void removeConfig(String... k) {
        ConfigStore.getInstance(this)
                .removeProperties(k);
    }

    public SharedPreferences getPrefs(String name) {
        return getSharedPreferences(name, Context.MODE_PRIVATE);
    }


    /**
     * Returns null when no token key is stored, and the static field follows that value.
     */
    public String loadAccessToken() {

        accessToken = getConfig("accessToken");
        return accessToken;
    }


    public String getFromPrefs(String f, String k, String def) {
        if (prefs == null)
            prefs = getPrefs(f);
        return getValue(k, def);
    }

    public String getDeviceModel() {
        return android.os.Build.MODEL;//Model
    }

    public String getOsVersion() {
        return android.os.Build.VERSION.RELEASE;//SysVersion
    }

    /**
     * A device_id already in config is reused. Otherwise TelephonyManager is tried; a missing
     * permission makes it throw SecurityException, which is treated as no id. The chosen value is
     * then saved so later starts return the same id.
     */
    public String loadDeviceId() {
        String sid = getConfig("device_id");
        if (StringUtils.isEmpty(sid)) {
            final TelephonyManager tm = (TelephonyManager) this.getBaseContext()
                    .getSystemService(Context.TELEPHONY_SERVICE);
            try {
                sid = tm.getDeviceId();
            } catch (SecurityException e) {
                sid = null;
            }
            // 取不到设备号时（无权限或新系统）用随机号代替，保存后下次启动沿用
            if (StringUtils.isEmpty(sid)) {
                sid = UUID.randomUUID().toString();
            }
            putConfig("device_id", sid);
        }
        return sid;
    }


    public boolean isLoggedIn() {
        return loggedIn;
    }

    /**
     * Clearing the cookie after the user keys means two separate rewrites of the config file.
     */
    public void logout() {
        clearUserData();
        clearCookie();
        loggedIn = false;
        accessToken = null;
        userId = null;
    }

    public void clearUserData() {
        userId = null;
        loggedIn = false;

        // Removes every key that saveUserWithToken writes, plus user.pwd, which getLoginUser also
        // reads.
        removeConfig(new String[]{"user.phone", "user.pwd", "user.deviceModel", "user.deviceNumber", "user.headPic", "user.nickName", "accessToken"});
    }

    /**
     * Returns null with no stored token. Otherwise it rebuilds the User from the config keys and
     * refreshes the static token. Keys that were never saved come back as null fields.
     */
    public User getLoginUser() {
        User loginUser = null;
        if (StringUtils.isEmpty(getConfig("accessToken"))) {
            return null;
        } else {
            accessToken = getConfig("accessToken");
            loginUser = new User();
            loginUser.setPhone(getConfig("user.phone"));
            loginUser.setPassword(getConfig("user.pwd"));
            loginUser.setHeadPic(getConfig("user.headPic"));
            loginUser.setNickName(getConfig("user.nickName"));
            loginUser.setDeviceModel(getConfig("user.deviceModel"));
            loginUser.setDeviceNumber(getConfig("user.deviceNumber"));
        }
        return loginUser;
    }



    /**
     * 清除cookie
     */
    public void clearCookie() {
        removeConfig(new String[]{"cookie"});
    }

    public void resetPrefs() {
        prefs = null;
    }

    /**
     * Defaults stand in for missing keys, so an address that was never saved comes back with id 0,
     * coordinates 0.0, district "0" and empty texts. A stored value that is not numeric makes the
     * parse calls throw NumberFormatException.
     */
    public Address getAddress(){
        Address addressInfo = new Address();
        addressInfo.setId(Long.parseLong(getFromPrefs("address", "id", "0")));
        addressInfo.setUserId(Long.parseLong(getFromPrefs("address", "userId", "0")));
        addressInfo.setLatitude(Double.parseDouble(getFromPrefs("address", "latitude", "0")));
        addressInfo.setLongitude(Double.parseDouble(getFromPrefs("address", "longitude", "0")));
        addressInfo.setDistrict(getFromPrefs("address", "district", "0"));
        addressInfo.setType(Integer.valueOf(getFromPrefs("address", "type", "0")));
        addressInfo.setAddress(getFromPrefs("address", "address", ""));
        addressInfo.setDetail(getFromPrefs("address", "detail", ""));
        addressInfo.setContactName(getFromPrefs("address", "contactName", ""));
        addressInfo.setContactPhone(getFromPrefs("address", "contactPhone", ""));
        resetPrefs();
        return addressInfo;

    }
    @Override
    public void onCreate() {
        // The crash handler is set up first so that failures during the setup below reach it. It
        // captures the previous default handler when it is created here.
        super.onCreate();

        //注册App异常崩溃处理器
        Thread.setDefaultUncaughtExceptionHandler(AppException
                .getAppExceptionHandler());

        appContext = getApplicationContext();
        CommonUtils.loadServerConfig(this);
        initConfig();

        // Debug mode is set before init so it applies from the start of JPush setup.
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);


    }


}
