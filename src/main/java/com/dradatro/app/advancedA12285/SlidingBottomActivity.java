/*
 * Builds a drawer screen with left, right and center frames, loads the app's configuration from
 * the network, colors the views from it, offers an APK update, and swaps the center content by
 * menu id. onCreate starts a LeftParser request. Its callback, newsNetTaskResultInterface, stores
 * the result in the static list, applies colors and, for style "Index13", calls bottomimage. That
 * second request fills upurl, downurl and types, then opens the second bottom item. The version
 * check runs once per process. A mismatch posts UPDATA_CLIENT to handler, which leads to the
 * dialog, the download, the signature comparison and finally the installer.
 */
package com.dradatro.app.advancedA12285;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.baidu.android.pushservice.PushManager;
import com.example.searchapp.MainActivity;
import com.example.searchapp.bean.AboutUsBean;
import com.example.searchapp.bean.CheckVersionBean;
import com.dradatro.app.advancedA12285.bean.AppColorBean;
import com.dradatro.app.advancedA12285.bean.BaseEntity;
import com.dradatro.app.advancedA12285.bean.LeftAppInfoBean;
import com.dradatro.app.advancedA12285.bean.LeftAppInfoList;
import com.dradatro.app.advancedA12285.bean.MianViewBean;
import com.dradatro.app.advancedA12285.bean.MianViewstlyBean;
import com.dradatro.app.advancedA12285.define.view.PagerSlidingTabStrip;
import com.dradatro.app.advancedA12285.fragment.AboutUsFragment;
import com.dradatro.app.advancedA12285.fragment.IChangeFragment;
import com.dradatro.app.advancedA12285.fragment.ImageFragment;
import com.dradatro.app.advancedA12285.fragment.LotteryFragment;
import com.dradatro.app.advancedA12285.fragment.MainFragment;
import com.dradatro.app.advancedA12285.fragment.MemBerFragment;
import com.dradatro.app.advancedA12285.fragment.MiddleFragment;
import com.dradatro.app.advancedA12285.fragment.NewsFragment;
import com.dradatro.app.advancedA12285.fragment.Order_2Fragment;
import com.dradatro.app.advancedA12285.fragment.ProductFragment;
import com.dradatro.app.advancedA12285.fragment.RssFragment;
import com.dradatro.app.advancedA12285.fragment.SingleFragment;
import com.dradatro.app.advancedA12285.fragment.SiteSearch2Fragment;
import com.dradatro.app.advancedA12285.fragment.SupplyFragment;
import com.dradatro.app.advancedA12285.net.NetTaskResultInterface;
import com.dradatro.app.advancedA12285.net.NetTool;
import com.dradatro.app.advancedA12285.parser.About_usParser;
import com.dradatro.app.advancedA12285.parser.LeftParser;
import com.dradatro.app.advancedA12285.parser.Main_view_Parser;
import com.dradatro.app.advancedA12285.tool.Debug;
import com.dradatro.app.advancedA12285.tool.Info;
import com.dradatro.app.advancedA12285.tool.LoadImage;
import com.dradatro.app.advancedA12285.view.MyProgressDialog;
import com.dradatro.shopping.ShoppingFragment;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/**
 * Implements IChangeFragment so fragments can ask this activity to replace the center frame by
 * list position. Static fields expose the drawer, the frames and the loaded configuration to other
 * classes.
 */
public class SlidingBottomActivity extends FragmentActivity implements
		IChangeFragment {

	LeftFragment leftFragment;
	RightFragment rightFragment;
	MiddleFragment newsFragment;
	/**
	 * Assigned in onCreate, so getInstance returns null until the first onCreate has run.
	 */
	private static SlidingBottomActivity activity;
	private static final String TAG = "SlidingBottomActivity";
	private static final int UPDATA_CLIENT = 1;
	private static final int GET_UNDATAINFO_ERROR = 2;
	private static final int DOWN_ERROR = 3;
	public static DrawerLayout mDrawerLayout;
	public static FrameLayout fl_left_frame;
	private FrameLayout fl_center_frame;
	public static FrameLayout fl_right_frame;
	/**
	 * Replaced on every LeftParser result and read by changeFragment and MenuId, so both need a
	 * loaded result before they are called.
	 */
	public static LeftAppInfoList list;
	public static AppColorBean mAppColorBean;
	private CheckVersionBean info;
	private String versionName;
	/**
	 * Static, so only the first successful configuration load in a process compares versions;
	 * later loads go straight to LoginMain.
	 */
	private static boolean flag = false;

	public static SlidingBottomActivity getInstance() {
		return activity;
	}
	
	// 底部按钮
	public static View radio_button_group16;
	public static View radio_button_group;
	/**
	 * Slot i pairs with index i of upurl, downurl and types; the slots stay null until initRadios
	 * runs.
	 */
	private ImageView[] radioButtons = new ImageView[4];
	private LoadImage loadImage;
	private List<MianViewstlyBean> list_MianViewstlyBean;
	private MianViewBean mianViewBean;
	/**
	 * Parallel lists filled by netTaskResultInterface: upurl holds the normal image, downurl the
	 * selected image and types the menu id of each bottom button.
	 */
	private List<String> upurl =new ArrayList<String>();
	private List<String> downurl =new ArrayList<String>();
	private List<String> types=new ArrayList<String>();
	/**
	 * Copied from the first configuration entry; only the value "Index13" triggers the bottom-bar
	 * request.
	 */
	private String styleNO;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		list_fragment = new ArrayList<Fragment>();
		position_which = getIntent().getIntExtra("position", 0);
		// requestWindowFeature must come before setContentView, because the framework refuses
		// feature requests once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main2);
		activity = this;
		Info.bottom = 13;
		try {
			// If the lookup throws, the exception is only printed and versionName keeps its
			// previous value.
			versionName = getVersionName();
		} catch (Exception e) {
			e.printStackTrace();
		}

		myProgressDialog = new MyProgressDialog(this,
				getString(R.string.loading));
		 LeftParser loginParse = new LeftParser(getString(R.string.app_id));

        // The callback dereferences leftFragment and rightFragment, which init() creates
        // immediately after this call.
        NetTool.netWork(newsNetTaskResultInterface, loginParse, myProgressDialog, SlidingBottomActivity.this);
		init();

		// isLogin later reassigns sp to the "login" preferences.
		sp = this.getSharedPreferences("person_info", Context.MODE_PRIVATE);

		// Push: 以apikey的方式登录，apikey存放于manifest文件中
		PushManager.startWork(getApplicationContext(),
				0,
				getMetaValue(this, "api_key"));

		// Must run before any button_change call, because button_change walks every slot of
		// radioButtons.
		initRadios();
		loadImage = new LoadImage(SlidingBottomActivity.this, loadListener);
	}

	private SharedPreferences sp;

	/**
	 * Returns null when an argument is null, the package is not found, there is no metadata, or
	 * the key is absent; NameNotFoundException is swallowed here rather than thrown.
	 */
	public static String getMetaValue(Context context, String metaKey) {
		Bundle metaData = null;
		String apiKey = null;
		if (context == null || metaKey == null) {
			return null;
		}
		try {
			ApplicationInfo ai = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(),
							PackageManager.GET_META_DATA);
			if (null != ai) {
				metaData = ai.metaData;
			}
			if (null != metaData) {
				apiKey = metaData.getString(metaKey);
			}
		} catch (PackageManager.NameNotFoundException e) {

		}
		return apiKey;
	}

	private String getVersionName() throws Exception {
		// 获取packagemanager的实例
		PackageManager packageManager = getPackageManager();
		// 获取当前应用的包信息
		PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(),
				0);
		return packInfo.versionName;
	}

	/**
	 * Binds the drawer and the three frames, then places LeftFragment, RightFragment and
	 * MiddleFragment in a single transaction.
	 */
	private void init() {
		radio_button_group = findViewById(R.id.radio_button_group);
		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow,
				GravityCompat.START);
		fl_left_frame = (FrameLayout) findViewById(R.id.left_frame);

		fl_center_frame = (FrameLayout) findViewById(R.id.center_frame);

		fl_right_frame = (FrameLayout) findViewById(R.id.right_frame);
		FragmentTransaction t = getSupportFragmentManager().beginTransaction();
		leftFragment = new LeftFragment();
		t.replace(R.id.left_frame, leftFragment);

		// add right fragment
		rightFragment = new RightFragment();
		rightFragment.context = this;
		t.replace(R.id.right_frame, rightFragment);

		newsFragment = new MiddleFragment();
		t.replace(R.id.center_frame, newsFragment);
		// commit only schedules the transaction, so the fragments' views do not exist yet when
		// init returns.
		t.commit();

	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with MobclickAgent.onPause in onPause so that each visible period is reported.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	private MyProgressDialog myProgressDialog;
	/**
	 * Result handler for the "More" item's refetch. It repeats the main handler's adapter and
	 * color work but skips the push tags, the middle-frame colors, the bottom bar and the version
	 * check.
	 */
	public NetTaskResultInterface newsNetTaskResultInterface_left = new NetTaskResultInterface() {
		@Override
		public void netTaskResultInterface(
				BaseEntity myBaseEntity) {

			if (null != myBaseEntity) {

				list = (LeftAppInfoList) myBaseEntity;
				Info.mLeftAppInfoList = list;

				// A null adapter only shows a toast and leaves the stored fields unchanged. The
				// progress dialog is closed in every branch, including a null result.
				if (leftFragment.getAdapter(list) != null) {
					leftFragment.getAdapter(list).notifyDataSetChanged();
					rightFragment.getAdapter(list).notifyDataSetChanged();

					info = list.getInfos();

					mAppColorBean = list.getColorBean();

					// Requires at least one configuration entry, because index 0 is read directly.
					Info.app_id = list.getList().get(0).getAppId();

					change2RGB(mAppColorBean.getMod_top_bg());

					PagerSlidingTabStrip.dividerColor = 0x1a000000;
					PagerSlidingTabStrip.underlineColor = 0x1a000000;
					PagerSlidingTabStrip.indicatorColor = 0xff666666;
					LeftFragment.left.setBackgroundColor(change2RGB(mAppColorBean
							.getLeft_bg()));
					RightFragment.right.setBackgroundColor(change2RGB(mAppColorBean
							.getRight_bg()));

				} else {
					Toast.makeText(SlidingBottomActivity.this, "adapter 是空啊", Toast.LENGTH_SHORT)
							.show();
				}

			}
			myProgressDialog.closeProgressDialog();

		}
	};

	/**
	 * Main configuration handler. It updates both adapters, stores the update info and colors,
	 * tags push with the app id, colors the middle frame, then continues to the bottom bar and the
	 * version check.
	 */
	public NetTaskResultInterface newsNetTaskResultInterface = new NetTaskResultInterface() {
		@Override
		public void netTaskResultInterface(
				BaseEntity myBaseEntity) {

			if (null != myBaseEntity) {

				list = (LeftAppInfoList) myBaseEntity;
				Info.mLeftAppInfoList = list;

				if (leftFragment.getAdapter(list) != null) {
					leftFragment.getAdapter(list).notifyDataSetChanged();
					rightFragment.getAdapter(list).notifyDataSetChanged();

					info = list.getInfos();

					mAppColorBean = list.getColorBean();

					Info.app_id = list.getList().get(0).getAppId();

					List<String> tags = new ArrayList<String>();
					tags.add(list.getList().get(0).getAppId());
					PushManager.setTags(getApplicationContext(), tags);

					// Color fields are bracketed "r,g,b" strings, which change2RGB turns into
					// ints.
					int color_middle = change2RGB(mAppColorBean.getMod_top_bg());
					
					MiddleFragment.liner.setBackgroundColor(color_middle);
					MiddleFragment.tv_title.setTextColor(change2RGB(mAppColorBean.getMod_name()));
					MiddleFragment.tabs.setBackgroundColor(change2RGB(mAppColorBean.getMod_class_bg()));
					
					PagerSlidingTabStrip.dividerColor = 0x1a000000;
					PagerSlidingTabStrip.underlineColor = 0x1a000000;
					PagerSlidingTabStrip.indicatorColor = 0xff666666;
					LeftFragment.left.setBackgroundColor(change2RGB(mAppColorBean
							.getLeft_bg()));
					RightFragment.right
							.setBackgroundColor(change2RGB(mAppColorBean
									.getRight_bg()));
					
					styleNO=Info.mLeftAppInfoList.getList().get(0).getStyleNO();
					if (styleNO.equalsIgnoreCase("Index13")) {
						bottomimage();
					}

					if (!flag) {
						// Both sides are trimmed and compared case-insensitively. For example,
						// "1.2" against " 1.2 " counts as equal and leads to LoginMain, while
						// "1.3" posts UPDATA_CLIENT.
						if (versionName.trim().equalsIgnoreCase(
								list.getInfos().getVerSion().trim())) {

							// If the bottom bar has not loaded yet, LoginMain opens nothing, and
							// netTaskResultInterface opens the page itself once the bar arrives.
							LoginMain();

						} else {
							Message msg = new Message();
							msg.what = UPDATA_CLIENT;
							handler.sendMessage(msg);

						}
						flag = true;

					} else {
						LoginMain();
					}

				} else {
					Toast.makeText(SlidingBottomActivity.this, "adapter 是空啊", Toast.LENGTH_SHORT)
							.show();
				}

			}
			myProgressDialog.closeProgressDialog();

		}
	};

	/**
	 * Created while the activity is constructed on the main thread, so messages posted from the
	 * download thread are handled on the UI thread.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {

			case UPDATA_CLIENT:
				showUpdataDialog();
				break;

			case GET_UNDATAINFO_ERROR:
				// 服务器超时
				Toast.makeText(getApplicationContext(), "获取服务器更新信息失败",
						Toast.LENGTH_LONG).show();
				// Both error cases continue into LoginMain so the app still opens its default
				// page.
				LoginMain();
				break;

			case DOWN_ERROR:

				// 下载apk失败
				Toast.makeText(getApplicationContext(), "下载新版本失败",
						Toast.LENGTH_LONG).show();
				LoginMain();
				break;
			}
		}
	};

	/**
	 * The message comes from info, which the main handler stores. Confirm starts downLoadApk;
	 * cancel falls through to LoginMain.
	 */
	protected void showUpdataDialog() {

		AlertDialog.Builder builer = new AlertDialog.Builder(this);

		builer.setTitle("版本升级");

		builer.setMessage(info.getMsg());

		// 当确定按钮被点击,下载最新的apk

		builer.setPositiveButton("确定", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {

				Log.i(TAG, "下载apk,更新");

				downLoadApk();

			}

		});

		builer.setNegativeButton("取消", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {

				LoginMain();

			}

		});
		AlertDialog dialog = builer.create();

		dialog.show();

	}

	/**
	 * 从服务器中下载APK
	 */

	protected void downLoadApk() {
		final ProgressDialog pd;
		// 进度条对话框
		pd = new ProgressDialog(this);
		pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		pd.setMessage("正在下载更新");

		pd.show();
		// The download runs on a worker thread, and that thread also updates pd as bytes arrive.
		new Thread() {
			@Override
			public void run() {
				try {
					// Returns null when external storage is not mounted; isSignedLikeThisApp then
					// returns false, so that path also ends in DOWN_ERROR.
					File file = getFileFromServer(info.getUrl(), pd);
					sleep(3000);
					// A file that fails the check is deleted and an exception is thrown, so the
					// installer is launched only for an archive with this package name and the
					// same signature set.
					if (!isSignedLikeThisApp(file)) {
						if (file != null) {
							file.delete();
						}
						throw new IllegalStateException(
								"update package does not match installed application");
					}
					installApk(file);
					// 结束掉进度条对话框
					pd.dismiss();
				} catch (Exception e) {
					// Any failure dismisses pd and posts DOWN_ERROR; handler shows a toast and
					// calls LoginMain.
					pd.dismiss();
					Message msg = new Message();
					msg.what = DOWN_ERROR;
					handler.sendMessage(msg);
					e.printStackTrace();
				}

			}
		}.start();

	}

	/**
	 * Rejects archives that cannot be parsed, that carry no signatures, or whose package name
	 * differs. It then compares signatures as sets, so order does not matter. For example, archive
	 * {A} against installed {A} gives true, while {A,B} against {A} gives false.
	 */
	private boolean isSignedLikeThisApp(File file) {
		if (file == null) {
			return false;
		}
		PackageManager pm = getPackageManager();
		PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(),
				PackageManager.GET_SIGNATURES);
		if (archive == null || archive.signatures == null
				|| archive.signatures.length == 0
				|| !getPackageName().equals(archive.packageName)) {
			return false;
		}
		try {
			PackageInfo installed = pm.getPackageInfo(getPackageName(),
					PackageManager.GET_SIGNATURES);
			return installed.signatures != null
					&& new HashSet<android.content.pm.Signature>(Arrays.asList(installed.signatures))
							.equals(new HashSet<android.content.pm.Signature>(Arrays.asList(archive.signatures)));
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	// 安装apk
	protected void installApk(File file) {
		// ACTION_VIEW with a file Uri and the APK MIME type hands the file to the system
		// installer.
		Intent intent = new Intent();
		// 执行动作
		intent.setAction(Intent.ACTION_VIEW);
		// 执行的数据类型
		intent.setDataAndType(Uri.fromFile(file),
				"application/vnd.android.package-archive");
		startActivity(intent);

	}

	/**
	 * Streams the body in 1024-byte reads into updata.apk in the external storage root,
	 * overwriting any earlier copy. Reads of 1024, 1024 and 500 bytes set the progress to 1024,
	 * 2048 and 2548. Errors propagate to the caller.
	 */
	public static File getFileFromServer(String path, ProgressDialog pd)
			throws Exception {
		// 如果相等的话表示当前的sdcard挂载在手机上并且是可用的
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {

			URL url = new URL(path);

			HttpURLConnection conn = (HttpURLConnection) url.openConnection();

			conn.setConnectTimeout(5000);

			// 获取到文件的大小
			pd.setMax(conn.getContentLength());
			InputStream is = conn.getInputStream();
			File file = new File(Environment.getExternalStorageDirectory(),
					"updata.apk");

			FileOutputStream fos = new FileOutputStream(file);

			BufferedInputStream bis = new BufferedInputStream(is);

			byte[] buffer = new byte[1024];

			int len;

			int total = 0;

			try {
				while ((len = bis.read(buffer)) != -1) {

					fos.write(buffer, 0, len);

					total += len;

					// 获取当前下载量

					pd.setProgress(total);

				}
			} finally {
				// The finally block closes the streams even when a read throws.
				fos.close();

				bis.close();

				is.close();
			}

			return file;

		} else {

			return null;

		}

	}

	/**
	 * Opens the configuration entry whose menu id equals the second bottom button's type. The
	 * types.size() guard makes this a no-op until the bottom bar has loaded.
	 */
	private void LoginMain() {
		if (types.size() > 1) // 底部按钮还没加载时，由 netTaskResultInterface 打开
			changeFragment(MenuId(types.get(1)));

		change2RGB(mAppColorBean.getMod_class_bg());
	}

	/**
	 * Strips the brackets, splits on commas and parses the first three parts; for example,
	 * "[12,34,56]" gives Color.rgb(12,34,56). Extra parts are ignored. Fewer than three parts, or
	 * spaces such as "12, 34", throw, because parseInt does not trim.
	 */
	private int change2RGB(String str) {
		String str_new = str.replace("[", "").replace("]", "");
		String[] arr = str_new.split(",");

		int x = Integer.parseInt(arr[0]);
		int y = Integer.parseInt(arr[1]);
		int z = Integer.parseInt(arr[2]);

		return Color.rgb(x, y, z);
	}

	/**
	 * Records each fragment placed in the center frame; onBackPressed drops the last one but
	 * always keeps at least one.
	 */
	private List<Fragment> list_fragment;
	public View.OnClickListener listener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			// Clicks are ignored until all four image URLs have arrived, so types and downurl can
			// be indexed safely below.
			if (upurl.size() < radioButtons.length) // 底部按钮还没加载
				return;
			switch (view.getId()) {
			case R.id.radio_button0:
				button_change((ImageView) findViewById(R.id.radio_button0));
				changeFragment(MenuId(types.get(0)));
				break;
			case R.id.radio_button1:
				button_change((ImageView) findViewById(R.id.radio_button1));
				changeFragment(MenuId(types.get(1)));
				break;
			case R.id.radio_button2:
				button_change((ImageView) findViewById(R.id.radio_button2));
				changeFragment(MenuId(types.get(2)));
				break;
			case R.id.radio_button3:
				button_change((ImageView) findViewById(R.id.radio_button3));
				// Button 3 always maps to the pseudo-position 100, which changeFragment treats as
				// "More".
				changeFragment(100);
				break;

			default:
				break;
			}
		}
	};

	@Override
	public void changeFragment(int position) {
		FragmentTransaction t = getSupportFragmentManager().beginTransaction();
		String meunId = null;
		switch (position) {
		case 0:
			meunId = list.getList().get(0).getMenuId();
			break;
		case 1:
			meunId = list.getList().get(1).getMenuId();
			break;
		case 2:
			meunId = list.getList().get(2).getMenuId();
			break;
		case 3:
			meunId = list.getList().get(3).getMenuId();
			break;
		case 4:
			meunId = list.getList().get(4).getMenuId();
			break;
		case 5:
			meunId = list.getList().get(5).getMenuId();
			break;
		case 6:
			meunId = list.getList().get(6).getMenuId();
			break;
		case 7:
			meunId = list.getList().get(7).getMenuId();
			break;
		case 8:
			meunId = list.getList().get(8).getMenuId();
			break;
		case 9:
			meunId = list.getList().get(9).getMenuId();
			break;
		case 10:
			meunId = list.getList().get(10).getMenuId();
			break;
		case 11:
			meunId = list.getList().get(11).getMenuId();
			break;
		case 12:
			meunId = list.getList().get(12).getMenuId();
			break;

		case 13:
			meunId = list.getList().get(13).getMenuId();
			break;

		case 14:
			meunId = list.getList().get(14).getMenuId();
			break;

		case 15:
			meunId = list.getList().get(15).getMenuId();
			break;

		case 16:
			meunId = list.getList().get(16).getMenuId();
			break;

		case 17:
			meunId = list.getList().get(17).getMenuId();
			break;

		case 18:
			meunId = list.getList().get(18).getMenuId();
			break;

		case 19:
			meunId = list.getList().get(19).getMenuId();
			break;

		case 20:
			meunId = list.getList().get(20).getMenuId();
			break;

		case 21:
			meunId = list.getList().get(21).getMenuId();
			break;

		case 22:
			meunId = list.getList().get(22).getMenuId();
			break;

		case 23:
			meunId = list.getList().get(23).getMenuId();
			break;

		case 24:
			meunId = list.getList().get(24).getMenuId();
			break;

		case 25:
			meunId = list.getList().get(25).getMenuId();
			break;

		case 100:
			meunId = "More";
			break;

		default:
			break;
		}

		
		// 底部
		
		for(int i=0;i<types.size() && (radioButtons != null || radioButtons.length != 0);i++){
			if(meunId.equalsIgnoreCase(types.get(i))){
				Debug.out("位置7"+meunId+"//"+types.get(i));
				button_change(radioButtons[i]);
				break;
			}
		}
		
		Fragment newsFragment = null;
		
		
		// Maps the menu id to a center fragment. DingSo, CallTel, MyMap and MD009 start an
		// activity, a dialog or a request, or do nothing, and return before the center frame is
		// replaced.
		if (meunId.equalsIgnoreCase("MD000")) {

			newsFragment = new MainFragment(position);
		} else if (meunId.equalsIgnoreCase("MD001")) {

			newsFragment = new NewsFragment("0", 0, position);
		} else if (meunId.equalsIgnoreCase("MD002")) {

			newsFragment = new MemBerFragment("0", 0, position);
		} else if (meunId.equalsIgnoreCase("MD003")) {

			newsFragment = new SupplyFragment("0", 0, position);
		} else if (meunId.equalsIgnoreCase("MD004")) {

			newsFragment = new ProductFragment("0", 0, position);
		} else if (meunId.equalsIgnoreCase("MD005")) {

			newsFragment = new SingleFragment(position);
		} else if (meunId.equalsIgnoreCase("MD006")) {

			newsFragment = new ImageFragment("0", 0, position);
		} else if (meunId.equalsIgnoreCase("MD007")) {
			// ShoppingFragment callers read the position from Info.shopping_position, so it is
			// stored before the fragment is created.
			Info.shopping_position = position;
			newsFragment = new ShoppingFragment("0", 0, position);
		} else if (meunId.equalsIgnoreCase("MD008")) {
			
			newsFragment = new Order_2Fragment(position);
		} else if (meunId.equalsIgnoreCase("MD009")) {

			return;
		} else if (meunId.equalsIgnoreCase("MD010")) {
			Info.shopping_position = position;
			newsFragment = new ShoppingFragment("0", 0, position);
		} else if (meunId.equalsIgnoreCase("Lottery")) {

			newsFragment = new LotteryFragment(position);
		} else if (meunId.equalsIgnoreCase("DingSo")) {

			Intent intent = new Intent(this, MainActivity.class);
			startActivity(intent);
			return;
		} else if (meunId.equalsIgnoreCase("AppSearch")) {

			newsFragment = new SiteSearch2Fragment();
		} else if (meunId.equalsIgnoreCase("AboutUs")) {

			newsFragment = new AboutUsFragment();
		} else if (meunId.equalsIgnoreCase("Rss")) {

			newsFragment = new RssFragment();
		} else if (meunId.equalsIgnoreCase("CallTel")) {

			// 判断是否登录

			showLoginTipDialog();

			return;
		} else if (meunId.equalsIgnoreCase("MyMap")) {

			// Fetches the about-us record; newsNetTaskResultInterface2 copies its coordinates and
			// name into Info and opens BaiduMapActivity.
			About_usParser parser = new About_usParser(getResources().getString(
					R.string.app_id));
			NetTool.netWork(newsNetTaskResultInterface2, parser, myProgressDialog,
					SlidingBottomActivity.this);

			myProgressDialog.closeProgressDialog();
			return;
		} else if (meunId.equalsIgnoreCase("More")) {

			// Shows a new LeftFragment in the center and refetches the configuration into
			// newsNetTaskResultInterface_left, replacing the stored progress dialog first.
			newsFragment = new LeftFragment();
			myProgressDialog = new MyProgressDialog(this,
					getString(R.string.loading));
			LeftParser loginParse = new LeftParser(getString(R.string.app_id));
			NetTool.netWork(newsNetTaskResultInterface_left, loginParse,
					myProgressDialog, SlidingBottomActivity.this);
		} else {
			Toast.makeText(this, "模块是空啊", Toast.LENGTH_SHORT).show();
			return;
		}
		
		
		list_fragment.add(newsFragment);
		t.replace(R.id.center_frame, newsFragment);
		// commitAllowingStateLoss lets network callbacks switch pages even after the state has
		// been saved, at the cost of losing that switch if the activity is restored.
		t.commitAllowingStateLoss();

	}

	/**
	 * CallTel result handler. ACTION_DIAL only fills the dialer with the trimmed number and leaves
	 * the call to the user.
	 */
	public NetTaskResultInterface newsNetTaskResultInterface1 = new NetTaskResultInterface() {
		@Override
		public void netTaskResultInterface(
				BaseEntity myBaseEntity) {

			if (null != myBaseEntity && myBaseEntity instanceof AboutUsBean) {

				bean = (AboutUsBean) myBaseEntity;

				if (null != bean && null != bean.getMobile()) {

					Intent intent = new Intent(Intent.ACTION_DIAL);
					Uri data = Uri.parse("tel:"
							+ bean.getMobile().trim());
					intent.setData(data);
					startActivity(intent);

				} else {
					Toast.makeText(activity, "获取电话号码失败！",
							Toast.LENGTH_SHORT)
							.show();
				}

			} else {
				myProgressDialog.closeProgressDialog();
			}

		}
	};

	public NetTaskResultInterface newsNetTaskResultInterface2 = new NetTaskResultInterface() {
		@Override
		public void netTaskResultInterface(
				BaseEntity myBaseEntity) {

			if (null != myBaseEntity && myBaseEntity instanceof AboutUsBean) {

				bean = (AboutUsBean) myBaseEntity;

				Intent intent = new Intent(SlidingBottomActivity.this,
						BaiduMapActivity.class);
				Info.memberDetailLat = bean.getLat();
				Info.memberDetailLng = bean.getLng();
				Info.companyName = bean.getName();
				startActivity(intent);

			} else {
				myProgressDialog.closeProgressDialog();
			}

		}
	};

	private AboutUsBean bean;

	/**
	 * The confirm button fetches the phone number only when isLogin returns false; the cancel
	 * button just closes the dialog.
	 */
	public void showLoginTipDialog() {
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setTitle(R.string.dialogtip);
		dialog.setMessage(R.string.pleasedail)
				.setPositiveButton(R.string.dialok,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								if (!isLogin()) {
									dialog.cancel();

									About_usParser parser = new About_usParser(getResources().getString(
											R.string.app_id));
									NetTool.netWork(newsNetTaskResultInterface1, parser,
											myProgressDialog, SlidingBottomActivity.this);
									myProgressDialog.closeProgressDialog();
									
								}

							}
						})
				.setNegativeButton(R.string.dailcancel,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {

								dialog.cancel();
							}
						}).show();

	}

	/**
	 * Reads the "isLogin" flag, defaulting to false, and replaces sp with the "login" preferences
	 * as a side effect.
	 */
	public boolean isLogin() {
		sp = this.getSharedPreferences("login", Context.MODE_PRIVATE);
		return sp.getBoolean("isLogin", false);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		if (list_fragment.size() > 1)
			list_fragment.remove(list_fragment.size() - 1);
	}

	int i;

	private long exitTime = 0;

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {

		// Only the key-down of Back is intercepted, and only when the fragment back stack is
		// empty. Other events go to super.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
				// Two presses within 2000 ms exit. For example, presses at t=0 and t=1500 exit,
				// while a second press at t=2500 shows the toast again.
				if ((System.currentTimeMillis() - exitTime) > 2000) {
					Toast.makeText(getApplicationContext(), "再按一次退出程序",
							Toast.LENGTH_SHORT).show();
					exitTime = System.currentTimeMillis();
					return false;

				} else {
					// 退出程序
					finish();
					PushManager.stopWork(this);
					// Killing the process after stopping push also resets static state such as
					// flag and list for the next launch.
					android.os.Process.killProcess(android.os.Process.myPid());

					return true;

				}

			}

		}

		return super.dispatchKeyEvent(event);

	}

	private int position_which = 0;

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// A missing extra defaults to 0, which opens the first configuration entry.
		int position = intent.getIntExtra("position", 0);
		changeFragment(position);
	}
	
	// 加载底部按钮的图片和模块
	public void bottomimage() {

		// Requests the bottom-bar images for this app id and styleNO without a progress dialog.
		Main_view_Parser parser = new Main_view_Parser(
				activity.getString(R.string.app_id),styleNO);
		NetTool.netWork(netTaskResultInterface, parser, null,
				SlidingBottomActivity.this);
	}
	
	
	/**
	 * Bottom-bar result handler. Entries from index 9 onward are appended, without clearing, to
	 * the three parallel lists, and then the page for types.get(1) is opened.
	 */
	public NetTaskResultInterface netTaskResultInterface = new NetTaskResultInterface() {
		
		@Override
		public void netTaskResultInterface(BaseEntity myBaseEntity) {
			if (null != myBaseEntity) {
				
				mianViewBean = (MianViewBean) myBaseEntity;
				
				list_MianViewstlyBean = mianViewBean.getList_MianViewstlyBean();
				
				// With 13 entries, indexes 9 to 12 supply exactly the four buttons.
				for(int i=9;i<list_MianViewstlyBean.size();i++){
					
					upurl.add(list_MianViewstlyBean.get(i).getImageUrl());
					downurl.add(list_MianViewstlyBean.get(i).getImageUrlOn());
					types.add(list_MianViewstlyBean.get(i).getMenuId());
				}
				changeFragment(MenuId(types.get(1)));
			}
			myProgressDialog.closeProgressDialog();

		}
	};
	
	
	
	public void initRadios() {
		radioButtons[0] = (ImageView) findViewById(R.id.radio_button0);
		radioButtons[1] = (ImageView) findViewById(R.id.radio_button1);
		radioButtons[2] = (ImageView) findViewById(R.id.radio_button2);
		radioButtons[3] = (ImageView) findViewById(R.id.radio_button3);
		radioButtons[0].setOnClickListener(listener);
		radioButtons[1].setOnClickListener(listener);
		radioButtons[2].setOnClickListener(listener);
		radioButtons[3].setOnClickListener(listener);
	}
	
	
	//底部变
	public void button_change(ImageView radioButton) {
		Bitmap bitmap;
		for (int i = 0; i < radioButtons.length; i++) {
			radioButtons[i].setTag(upurl.get(i));
			// A null bitmap means the image is still loading; loadListener applies it when it
			// arrives.
			bitmap = loadImage.getBitmap(upurl.get(i));
			if (null != bitmap) {
				radioButtons[i].setImageBitmap(bitmap);
			}
		}
		
		for (int i = 0; i < radioButtons.length; i++) {
			if (radioButton == radioButtons[i]) {
				radioButtons[i].setTag(downurl.get(i));
				bitmap = loadImage.getBitmap(downurl.get(i));
				if (null != bitmap) {
					radioButtons[i].setImageBitmap(bitmap);
				}
				break;
			}
		}
	}

	/**
	 * findViewWithTag matches a button only if its current tag equals the URL, so an image whose
	 * URL the button has since replaced is dropped.
	 */
	private LoadImage.ImageLoadListener loadListener = new LoadImage.ImageLoadListener() {

		@Override
		public void imageLoadOk(Bitmap bitmap, String url) {
			for (int i = 0; i < radioButtons.length; i++) {
				ImageView imageView = (ImageView) radioButtons[i]
						.findViewWithTag(url);
				if (imageView != null) {
					imageView.setImageBitmap(bitmap);
				}
			}

		}
	};


	
	/**
	 * Returns the index of the first exact, case-sensitive match. If nothing matches it returns 0,
	 * so an unknown id opens the first entry.
	 */
	private int MenuId(String meunId){
		
		int position=0;
		for(int i=0;i<list.getList().size();i++){
			if(list.getList().get(i).getMenuId().equals(meunId)){
					position=i;
					break;
			}

		}
		return position;
	}
}
