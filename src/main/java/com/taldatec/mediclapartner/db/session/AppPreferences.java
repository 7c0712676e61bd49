/*
 * Keeps login, user, city, menu-config, advertisement, pay-action and version settings in the
 * application's default SharedPreferences, using a lazily created singleton that holds no state of
 * its own. Plain values are stored directly, while UserInfo, City and the MainFunction and
 * Advertisement lists pass through Base64Serializer as Base64 text. When a key is absent, each
 * getter falls back to a default that depends on its type: an empty string, false, -1, 0, a fresh
 * object, an empty list or null. setPassword reads the remember-login flag, so setRememberLogin
 * must be called first for a password to be kept.
 */
package com.taldatec.mediclapartner.db.session;

import android.app.Application;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.taldatec.mediclapartner.app.MApp;
import com.taldatec.mediclapartner.db.model.Advertisement;
import com.taldatec.mediclapartner.db.model.City;
import com.taldatec.mediclapartner.db.model.UserInfo;
import com.taldatec.mediclapartner.db.model.local.MainFunction;
import com.taldatec.mobolibrary.util.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 设置保存
 * 
 */
public class AppPreferences {

	private static AppPreferences instance = null;

	public static AppPreferences getInstance() {
		if (instance == null) {
			instance = new AppPreferences();
		}
		return instance;
	}

	public Application getApplication() {
		return MApp.getInstance();
	}

	public void setPassword(final String password) {
		// Stores "" instead of the password while remember-login is off, and turning the flag off
		// later does not clear a password that is already stored.
		ToastUtil.putPreference(getApplication(), "password", isRememberLogin() ? password : "");
	}

	public String getPassword() {
		return PreferenceManager.getDefaultSharedPreferences(getApplication())
				.getString("password", "");
	}

	public void setPhone(final String phone) {
		ToastUtil.putPreference(getApplication(), "phone", phone);
	}

	public String getPhone() {
		return PreferenceManager.getDefaultSharedPreferences(getApplication())
				.getString("phone", "");
	}

	public void setLogin(final boolean isLogin) {
		ToastUtil.putPreference(getApplication(), "login", isLogin);
	}

	public boolean isLoggedIn() {
		return PreferenceManager.getDefaultSharedPreferences(getApplication())
				.getBoolean("login", false);
	}
	
	

	public UserInfo getUserInfo() {
		UserInfo userInfo = new UserInfo();
		String userInfoStr = PreferenceManager
				.getDefaultSharedPreferences(getApplication()).getString(
						"userInfo", "");
		// A missing key or an IOException gives a new empty UserInfo, but if the class cannot be
		// resolved, deserialize returns null, so this method can still return null.
		if (!TextUtils.isEmpty(userInfoStr)) {
			try {
				userInfo = (UserInfo)Base64Serializer.deserialize(userInfoStr);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return userInfo;
	}	
	
	/**
	 * A null userInfo is stored as "", which getUserInfo treats as an absent key.
	 */
	public void setUserInfo(final UserInfo userInfo) {
		try {
			String userInfoStr = Base64Serializer.serialize(userInfo);
			ToastUtil.putPreference(getApplication(), "userInfo", userInfoStr);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}

	public boolean isRememberLogin() {
		return PreferenceManager.getDefaultSharedPreferences(getApplication())
				.getBoolean("isrememberlogin", false);
	}
	
	public void setRememberLogin(final boolean check) {
		ToastUtil.putPreference(getApplication(), "isrememberlogin", check);
	}
	
	public void setChooseConfig(final List<MainFunction> config){
		try {
			String configStr = Base64Serializer.serializeList(config);
			ToastUtil.putPreference(getApplication(), "choose_config", configStr);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	@SuppressWarnings("unchecked")
	public List<MainFunction> getChooseConfig(){
		List<MainFunction> config = new ArrayList<MainFunction>();
		String configStr = PreferenceManager
				.getDefaultSharedPreferences(getApplication()).getString(
						"choose_config", "");
		// Data that cannot be decoded is replaced by MainFunction.initMainConfig, which is both
		// written back and returned. A missing key gives an empty list, not that default.
		if (configStr != ""){
			try {
				config = Base64Serializer.deserializeList(configStr);
			} catch (IOException | ClassNotFoundException e) {
				e.printStackTrace();
				AppPreferences.getInstance().setChooseConfig(MainFunction.initMainConfig(getApplication()));
				config = MainFunction.initMainConfig(getApplication());
			}
		} 
		return config;
	}
	
	/**
	 * Returns -1 until setPayAction stores a value, whereas versionCode below defaults to 0.
	 */
	public int getPayAction(){
		return PreferenceManager.getDefaultSharedPreferences(getApplication()).getInt(
				"payAction", -1);
	}
	
	public void setPayAction(int payAction){
		ToastUtil.putPreference(getApplication(), "payAction", payAction);
	}
	
	public int getVersionCode(){
		return PreferenceManager.getDefaultSharedPreferences(getApplication()).getInt(
			"versionCode", 0);
	}
	
	public void setVersionCode(int code){
		ToastUtil.putPreference(getApplication(), "versionCode", code);
	}

	//app使用的city
	public City getCity(){
		City city = null;
		String cityStr = PreferenceManager.getDefaultSharedPreferences(getApplication()).getString(
				"city", "");
		// Unlike getUserInfo, this returns null when no city is stored or decoding fails, so
		// callers must check for null.
		if (!TextUtils.isEmpty(cityStr)){
			try {
				city = (City)Base64Serializer.deserialize(cityStr);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return city;
	}
	
	public void setCity(final City city){
		try {
			String cityStr = Base64Serializer.serialize(city);
			ToastUtil.putPreference(getApplication(), "city", cityStr);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}
	
	public void setAdvertisements(final List<Advertisement> advertisements){
		try {
			String advertisementsStr = Base64Serializer.serializeList(advertisements);
			ToastUtil.putPreference(getApplication(), "Advertisement", advertisementsStr);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	@SuppressWarnings("unchecked")
	public List<Advertisement> getAdvertisements(){
		// Returns null rather than an empty list when nothing is stored or decoding fails.
		List<Advertisement> advertisements = null;
		String advertisementsStr = PreferenceManager
				.getDefaultSharedPreferences(getApplication()).getString(
						"Advertisement", "");
		if (!TextUtils.isEmpty(advertisementsStr)){
			try {
				advertisements = Base64Serializer.deserializeList(advertisementsStr);
			} catch (IOException e) {
				e.printStackTrace();
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		} 
		return advertisements;
	}
}
