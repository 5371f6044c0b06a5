/*
 * Builds the parameter maps for the takeout app's server calls and hands each one to a single
 * TaskUtil, created from the listener passed to the constructor. Every public method fills a fresh
 * HashMap of string fields, joins a base address from Constants with an endpoint path, and passes
 * the map, an optional file map and the caller's requestCode through unchanged. Many calls read
 * the logged-in user's id from the shared static Constants.user, so that field must be set before
 * they run. The methods return nothing, so whatever comes back is delivered by TaskUtil, not by
 * this class.
 */
package cn.com.ralbevex.takeout.util.http;

import cn.com.imageselect.util.http.RequestCallbackListener;
import cn.com.imageselect.util.http.TaskUtil;
import cn.com.ralbevex.takeout.util.Constants;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HttpModel{
	/**
	 * Created once per instance in the constructor and reused by every request method, so all
	 * calls from one HttpModel share the same listener.
	 */
	private TaskUtil mUtils;

	public HttpModel(RequestCallbackListener callbackListener) {
		mUtils = new TaskUtil(callbackListener);
	}
	/**
	 * Sends only the phone number, under the same "userMobile" key that passLoading and
	 * passRegister use.
	 */
	public void  getSMS(String mobile,int requestCode) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("userMobile",mobile);
		mUtils.doRequest(Constants.BASE_URL+Constants.SMS, params, null, requestCode);
	}

	public void  register(String userMobile,String smsCode,int requestCode) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("userName",userMobile);
		params.put("code",smsCode);
		// Posts to the PASSLOADING endpoint with the phone as "userName" and the SMS code as
		// "code", while passLoading uses "userMobile" and "passWord" on the same path.
		mUtils.doRequest(Constants.BASE_URL+Constants.PASSLOADING, params, null, requestCode);
	}
	public void imgFile(String path,int requestCode) {
		Map<String,String> params=new HashMap<String, String>();
		// The fixed "imgsType" value matches the "files" key used for the file map below.
		params.put("imgsType", "files");
		Map<String,File> files=null;
		if(path!=null){
			 files=new HashMap<String, File>();
			files.put("files", new File(path));
		}
		// Uploads go to the upload host, Constants.UPLOAD_URL, not to BASE_URL. A null path sends
		// the request with a null file map.
		mUtils.doRequest(Constants.UPLOAD_URL+Constants.IMGFILE, params, files, requestCode);
	}
	public void imgFile(List<File> list,int requestCode) {
		Map<String,String> params=new HashMap<String, String>();
		params.put("imgsType", "files");
		Map<String,List<File>> files=null;
		if(list!=null){
			files=new HashMap<String, List<File>>();
			files.put("files", list);
		}
		// Same upload host as the single-file upload, but sent through doImgRequest because the map
		// holds a list of files under one "files" key. A null list sends a null file map.
		mUtils.doImgRequest(Constants.UPLOAD_URL+Constants.IMGFILE, params, files, requestCode);
	}

	/**
	 * Only the name, signature and header URL come from the caller; the mobile and id are read
	 * from Constants.user, so this needs a logged-in user.
	 */
	public void userInformation(String userName, String signature, String headerUrl, int requestCode) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("userName", userName);
		params.put("userMobile", Constants.user.getUserMobile());
		params.put("headerUrl", headerUrl);
		params.put("signature", signature);
		params.put("id", Constants.user.getId());
		mUtils.doRequest(Constants.BASE_URL + Constants.USERINFORMATION, params, null, requestCode);
	}

	public void record(String content, String contact, int requestCode) {
		Map<String, String> params = new HashMap<String, String>();
		// The content goes out as "msg" and the contact as "msgs".
		params.put("msg", content);
		params.put("msgs", contact);
		mUtils.doRequest(Constants.BASE_URL+Constants.RECORD, params, null,requestCode);
	}

	public void passLoading(String phone, String password,int requestCode) {
		Map<String,String> params = new HashMap<String, String>();
		params.put("userMobile",phone);
		params.put("passWord",password);
		mUtils.doRequest(Constants.BASE_URL+Constants.PASSLOADING, params,null,requestCode);
	}
	/**
	 * Unlike register, this posts to PASSREGISTER and carries a password along with the phone and
	 * the SMS code.
	 */
	public void passRegister(String mobile,String pass,String code,int requestCode) {
		Map<String,String> params = new HashMap<String, String>();
		params.put("userMobile",mobile);
		params.put("passWord",pass);
		params.put("code",code);
		mUtils.doRequest(Constants.BASE_URL+Constants.PASSREGISTER, params,null,requestCode);
	}
	/**
	 * The user id comes from the argument rather than from Constants.user, and both the old
	 * password and an SMS code are sent.
	 */
	public void updatePass(String id,String oldPwd,String newPwd,String smsCode,int requestCode) {
		Map<String,String> params = new HashMap<String, String>();
		params.put("id",id);
		params.put("oldPwd",oldPwd);
		params.put("newPwd",newPwd);
		params.put("smsCode",smsCode);
		mUtils.doRequest(Constants.BASE_URL+Constants.UPDATEPASS, params,null,requestCode);
	}
	/**
	 * The phone is sent twice, as "userName" and as "useMobile", and the code goes out as
	 * "smsCode", not as "code" as in passRegister.
	 */
	public void forgetPass(String phone,String newPwd,String code,int requestCode) {
		Map<String,String> params = new HashMap<String, String>();
		params.put("userName",phone);
		params.put("newPwd",newPwd);
		params.put("smsCode",code);
		params.put("useMobile",phone);
		mUtils.doRequest(Constants.BASE_URL+Constants.FORGETPASS, params,null,requestCode);
	}

	public void realname(String userId,String card,String userName,int requestCode) {
		Map<String,String> params = new HashMap<String, String>();
		params.put("id",userId);
		params.put("idCard",card);
		params.put("userName",userName);
		mUtils.doRequest(Constants.BASE_URL+Constants.REALNAME, params,null,requestCode);
	}
	/**
	 * No fields are added, so the request carries an empty parameter map.
	 */
	public void getHomeType(int requestCode) {
		HashMap<String,String> params=new HashMap<String, String>();
		mUtils.doRequest(Constants.BASE_URL+Constants.HOMETYPE, params,null,requestCode);
	}
	/**
	 * Page size is fixed at "10" here and in getOrder, getCollectionList and getSearch; pageNum is
	 * passed as the caller's string with no parsing or range check.
	 */
	public void getHomeList(String genre,String pageNum,String productType,int requestCode) {
		Map<String,String> params = new HashMap<String, String>();
		params.put("genre",genre);
		params.put("pageNum",pageNum);
		params.put("pageSize", "10");
		params.put("productType", productType);
		mUtils.doRequest(Constants.BASE_URL+Constants.HOMELIST, params,null,requestCode);
	}
	/**
	 * Works without a login: if no user is stored, or the stored id is the empty string, "userId"
	 * is sent as "0". For example, with Constants.user null the map becomes productId plus userId
	 * "0"; with a user whose id is "57" it carries "57".
	 */
	public void getListDetail(String productId,int requestCode) {
		Map<String,String> params = new HashMap<String, String>();
		params.put("productId",productId);
		// The null check must come first, because getId() is called on Constants.user in the
		// nested test.
		if(Constants.user!=null){
			if(Constants.user.getId().equals("")){
				params.put("userId", "0");
			}else {
				params.put("userId", Constants.user.getId());
			}
		}else {
			params.put("userId", "0");
		}
		mUtils.doRequest(Constants.BASE_URL+Constants.LISTDETAIL, params,null,requestCode);
	}
	/**
	 * The type id goes out under "productTypeId", not "productType" as in getHomeList.
	 */
	public void getAdvertising(String typeId,int requestCode) {
		Map<String,String> params = new HashMap<String, String>();
		params.put("productTypeId",typeId);
		mUtils.doRequest(Constants.BASE_URL+Constants.ADVERTISING, params,null,requestCode);
	}
	/**
	 * Unlike getListDetail, this reads Constants.user.getId() directly with no fallback to "0", so
	 * a user must be stored. The same precondition applies to every later method that sends
	 * "userId", apart from getSearch, which sends none.
	 */
	public void addFollow(String productId,int requestCode) {
		Map<String,String> params = new HashMap<String, String>();
		params.put("productId",productId);
		params.put("userId",Constants.user.getId());
		mUtils.doRequest(Constants.BASE_URL+Constants.FOLLOW, params,null,requestCode);
	}
	/**
	 * The quantity is passed as a string and sent under "projectNum".
	 */
	public void addCar(String productId,String num,int requestCode) {
		Map<String,String> params = new HashMap<String, String>();
		params.put("productId",productId);
		params.put("userId",Constants.user.getId());
		params.put("projectNum",num);
		mUtils.doRequest(Constants.BASE_URL+Constants.ADDCAR, params,null,requestCode);
	}
	public void getCar(int requestCode) {
		Map<String,String> params = new HashMap<String, String>();
		params.put("userId",Constants.user.getId());
		mUtils.doRequest(Constants.BASE_URL+Constants.GETCAR, params,null,requestCode);
	}
	/**
	 * Only "userId" is sent, so the request names no product or cart line.
	 */
	public void deleteCar(int requestCode) {
		Map<String,String> params = new HashMap<String, String>();
		params.put("userId",Constants.user.getId());
		mUtils.doRequest(Constants.BASE_URL+Constants.DELETECAR, params,null,requestCode);
	}

	/**
	 * Has the same shape as getUserCouponList and getCoupon; only the endpoint constant differs.
	 */
	public void getCouponList(int requestCode) {
		Map<String,String> params = new HashMap<String, String>();
		params.put("userId",Constants.user.getId());
		mUtils.doRequest(Constants.BASE_URL+Constants.COUPONLIST, params,null,requestCode);
	}

	public void getUserCouponList(int requestCode) {
		Map<String,String> params = new HashMap<String, String>();
		params.put("userId",Constants.user.getId());
		mUtils.doRequest(Constants.BASE_URL+Constants.COUPONBYUSER, params,null,requestCode);
	}

	/**
	 * Pairs the stored user id with the chosen coupon id.
	 */
	public void getCouponReceive(String couponId,int requestCode) {
		Map<String,String> params = new HashMap<String, String>();
		params.put("userId",Constants.user.getId());
		params.put("couponId",couponId);
		mUtils.doRequest(Constants.BASE_URL+Constants.COUPONRECEIVE, params,null,requestCode);
	}

	public void getAddressList(int requestCode) {
		Map<String,String> params = new HashMap<String, String>();
		params.put("userId",Constants.user.getId());
		mUtils.doRequest(Constants.BASE_URL+Constants.ADDRESSLIST, params,null,requestCode);
	}
	/**
	 * Sends the six address fields with the stored user id and no address id; updataAddress sends
	 * the same fields plus "addressId".
	 */
	public void setAddress(String address,String mobile,String sex,String tag,String userName,int requestCode) {
		Map<String,String> params = new HashMap<String, String>();
		params.put("userId",Constants.user.getId());
		params.put("address",address);
		params.put("mobile",mobile);
		params.put("sex",sex);
		params.put("tag",tag);
		params.put("userName",userName);
		mUtils.doRequest(Constants.BASE_URL+Constants.ADDADDRESS, params,null,requestCode);
	}
	/**
	 * Sends only the user and address ids; the server endpoint decides what the default change
	 * means.
	 */
	public void setUpdateDefault(String addressId,int requestCode) {
		Map<String,String> params = new HashMap<String, String>();
		params.put("userId",Constants.user.getId());
		params.put("addressId",addressId);
		mUtils.doRequest(Constants.BASE_URL+Constants.UPDATEDEFAULT, params,null,requestCode);
	}
	public void deleteAddress(String addressId,int requestCode) {
		Map<String,String> params = new HashMap<String, String>();
		params.put("userId",Constants.user.getId());
		params.put("addressId",addressId);
		mUtils.doRequest(Constants.BASE_URL+Constants.DELADDRESS, params,null,requestCode);
	}
	public void updataAddress(String addressId,String address,String mobile,String sex,String tag,String userName,int requestCode) {
		Map<String,String> params = new HashMap<String, String>();
		params.put("userId",Constants.user.getId());
		params.put("addressId",addressId);
		params.put("address",address);
		params.put("mobile",mobile);
		params.put("sex",sex);
		params.put("tag",tag);
		params.put("userName",userName);
		mUtils.doRequest(Constants.BASE_URL+Constants.UPDATEADDRESS, params,null,requestCode);
	}
	/**
	 * All prices and ids arrive as strings and are sent exactly as given, with no formatting or
	 * totals computed here. The list argument is sent under the key "lists", and the note text
	 * under "node".
	 */
	public void submitOrder(String addressId,String amountsPayable,String couponId,String discountedPrice
	,String node,String shippingPrice,String list,int requestCode) {
		Map<String,String> params = new HashMap<String, String>();
		params.put("userId",Constants.user.getId());
		params.put("addressId",addressId);
		params.put("amountsPayable",amountsPayable);
		params.put("couponId",couponId);
		params.put("discountedPrice",discountedPrice);
		params.put("node",node);
		params.put("shippingPrice",shippingPrice);
		params.put("lists",list);
		mUtils.doRequest(Constants.BASE_URL+Constants.SUBMITORDER, params,null,requestCode);
	}
	public void getCoupon(int requestCode) {
		Map<String,String> params = new HashMap<String, String>();
		params.put("userId",Constants.user.getId());
		mUtils.doRequest(Constants.BASE_URL+Constants.GETCOUPON, params,null,requestCode);
	}
	/**
	 * The state argument is sent as "orderState" next to the paging fields.
	 */
	public void getOrder(String state,String pageNum,int requestCode) {
		Map<String,String> params = new HashMap<String, String>();
		params.put("userId",Constants.user.getId());
		params.put("orderState",state);
		params.put("pageNum",pageNum);
		params.put("pageSize", "10");
		mUtils.doRequest(Constants.BASE_URL+Constants.GETORDER, params,null,requestCode);
	}
	public void getCollectionList(String pageNum,int requestCode) {
		Map<String,String> params = new HashMap<String, String>();
		params.put("userId",Constants.user.getId());
		params.put("pageNum",pageNum);
		params.put("pageSize", "10");
		mUtils.doRequest(Constants.BASE_URL+Constants.COLLECTIONLIST, params,null,requestCode);
	}
	/**
	 * Sends no "userId", so search does not depend on Constants.user.
	 */
	public void getSearch(String keyWord,String pageNum,int requestCode) {
		Map<String,String> params = new HashMap<String, String>();
		params.put("keyWord",keyWord);
		params.put("pageNum",pageNum);
		params.put("pageSize", "10");
		mUtils.doRequest(Constants.BASE_URL+Constants.SEARCH, params,null,requestCode);
	}
}
