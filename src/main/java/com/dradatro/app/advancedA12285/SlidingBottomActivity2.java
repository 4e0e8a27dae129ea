/*
 * Hosts a drawer layout with left, center and right fragment frames and a six-image bottom bar. On
 * create it requests the app's menu list. The result callback recolors views from the server's
 * color bean, tags push with the app id, and for style "Index16" also fetches the bottom-bar
 * images. It then either offers an update dialog or calls LoginMain to open the first content
 * fragment. changeFragment turns a position in the shared static list into a menu id and then
 * mounts a fragment or starts an action. The static list must be loaded before changeFragment or
 * MenuId run.
 */
package com.dradatro.app.advancedA12285;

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
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.Gravity;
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
import java.util.List;

public class SlidingBottomActivity2 extends FragmentActivity implements IChangeFragment {
    /**
     * Six slots filled by initRadios; index i lines up with entry i of upurl, downurl and types
     * once the bottom-bar response has arrived.
     */
    private ImageView radioButtons[] = new ImageView[6];
	/**
	 * Set in onCreate and returned by getInstance, so it holds the most recently created instance.
	 */
	private static SlidingBottomActivity2 activity;
	/**
	 * Written by both left-menu callbacks and read by changeFragment and MenuId; being public
	 * static, other classes can read it too.
	 */
	public static LeftAppInfoList list;
	public static AppColorBean mAppColorBean;
	public static DrawerLayout mDrawerLayout;
	public static View radio_button_group;
	private FrameLayout fl_center_frame;
	public static FrameLayout fl_left_frame,fl_right_frame;
	MiddleFragment newsFragment;
	LeftFragment leftFragment;
	RightFragment rightFragment;
	private CheckVersionBean info;
	private static final int UPDATA_CLIENT = 1;
	private static final int GET_UNDATAINFO_ERROR = 2;
	private static final int DOWN_ERROR = 3;
	/**
	 * Static, so the version comparison runs once per process: after the first menu load, later
	 * loads skip the check and call LoginMain directly.
	 */
	private static boolean flag = false;
	private AboutUsBean bean;
	private SharedPreferences sp;
	private static final String TAG = "SlidingBottomActivity2";
	private String versionName;
	private String styleNO;
	private MianViewBean mianViewBean;
	private LoadImage loadImage;

	private List<MianViewstlyBean> list_MianViewstlyBean;
	private MyProgressDialog myProgressDialog;
	/**
	 * upurl, downurl and types are parallel lists appended by netTaskResultInterface in response
	 * order; nothing here clears them, so a second response appends after the first.
	 */
	private List<String> upurl = new ArrayList<String>();
	private List<String> downurl = new ArrayList<String>();
	private List<String> types = new ArrayList<String>();
    /**
     * Records every fragment committed by changeFragment; onBackPressed trims it but always keeps
     * at least one entry.
     */
    private List<Fragment> list_fragment;
    @Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);

		list_fragment = new ArrayList<Fragment>();
		position_which = getIntent().getIntExtra("position", 0);
		// Must come before setContentView; Android rejects window features requested after content
		// has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.main3);
		activity = this;
		Info.bottom = 16;
		try {
			// A failure here is only printed, and versionName stays null.
			versionName = this.getVersionName();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Created before the request because NetTool receives this dialog, and the result
		// callbacks close it through the same field.
		myProgressDialog = new MyProgressDialog(this, this
				.getString(R.string.loading));
		LeftParser loginParse = new LeftParser(this.getString(R.string.app_id));
		// The response goes to newsNetTaskResultInterface, which dereferences leftFragment and
		// rightFragment; those are only created by init() on the next line, so the response must
		// arrive after init() has run.
		NetTool.netWork(newsNetTaskResultInterface, loginParse, myProgressDialog, this);
		init();
		sp = getSharedPreferences("person_info", Context.MODE_PRIVATE);

		// Push: 无账号初始化，用api key绑定
		PushManager.startWork(getApplicationContext(),
				0,
				getMetaValue(this, "api_key"));
		// Listeners are attached now, but clicks are ignored until the bottom-bar response has
		// supplied six image urls.
		initRadios();
		// The listener passed here is what fills bottom buttons whose bitmaps were not ready when
		// button_change asked for them.
		loadImage = new LoadImage(this, loadListener);

	}

	/**
	 * Returns null when the context or key is null, when the package lookup fails (the exception
	 * is swallowed), when the manifest has no metadata, or when the key is absent.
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

	/**
	 * 得到客户端的版本号
	 */
	private String getVersionName() throws Exception {
		// 获取包管理者
		PackageManager pm = getPackageManager();
		// 由包管理者获取包信息
		PackageInfo info = pm.getPackageInfo(getPackageName(), 0);
		// This manifest version string is later compared, trimmed and ignoring case, with the
		// version reported by the server.
		return info.versionName;
	}

	/**
	 * Returns null until the first onCreate has run.
	 */
	public static SlidingBottomActivity2 getInstance() {
		return activity;
	}

	/**
	 * Stores the views in the static fields and mounts the three fragments in a single
	 * transaction, so they are attached together.
	 */
	private void init() {

		radio_button_group = findViewById(R.id.radio_button_group);

		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

		// The shadow is drawn only for the start-edge drawer.
		mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow, Gravity.START);
		fl_left_frame = (FrameLayout) findViewById(R.id.left_frame);
		fl_center_frame = (FrameLayout) findViewById(R.id.center_frame);
		fl_right_frame = (FrameLayout) findViewById(R.id.right_frame);
		FragmentTransaction t = getSupportFragmentManager().beginTransaction();
		leftFragment = new LeftFragment();
		t.replace(R.id.left_frame, leftFragment);
		rightFragment = new RightFragment();
		// The context is assigned before commit, so it is already set when the fragment is
		// attached.
		rightFragment.context = this;
		t.replace(R.id.right_frame, rightFragment);
		newsFragment = new MiddleFragment();
		t.replace(R.id.center_frame, newsFragment);
		// The commit runs asynchronously. The data callbacks later touch static views on
		// LeftFragment, RightFragment and MiddleFragment, so those views must exist by the time a
		// response arrives.
		t.commit();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	/**
	 * 友盟统计分析
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// Paired with MobclickAgent.onPause below so the analytics session brackets the visible
		// period.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * 从服务器得到更新的数据
	 */
	public NetTaskResultInterface newsNetTaskResultInterface_left = new NetTaskResultInterface() {

		@Override
		public void netTaskResultInterface(BaseEntity myBaseEntity) {
			// Used when the "More" entry reloads the menu. It repeats the main callback's adapter
			// refresh and left/right recoloring, but skips push tagging, title-bar coloring,
			// bottom images and the version check.
			if (myBaseEntity != null) {
				list = (LeftAppInfoList) myBaseEntity;
				Info.mLeftAppInfoList = list;
				// getAdapter(list) is called once to test and again to refresh; if it returns
				// null, a toast is shown and no colors are applied.
				if (leftFragment.getAdapter(list) != null) {
					leftFragment.getAdapter(list).notifyDataSetChanged();
					rightFragment.getAdapter(list).notifyDataSetChanged();

					info = list.getInfos();
					mAppColorBean = list.getColorBean();
					// Requires at least one menu entry, because the app id is always taken from
					// index 0.
					Info.app_id = list.getList().get(0).getAppId();

					change2RGB(mAppColorBean.getMod_top_bg());

					// These are static fields, so the fixed values apply to every tab strip
					// created afterwards.
					PagerSlidingTabStrip.dividerColor = 0x1A000000;
					PagerSlidingTabStrip.underlineColor = 0x1A000000;
					PagerSlidingTabStrip.indicatorColor = 0xFF666666;
					LeftFragment.left.setBackgroundColor(change2RGB(mAppColorBean.getLeft_bg()));
					RightFragment.right.setBackgroundColor(change2RGB(mAppColorBean.getRight_bg()));
				} else {
					Toast.makeText(SlidingBottomActivity2.this, "adapter 是空啊", Toast.LENGTH_SHORT).show();
				}
			}
			// Closed whether or not the response was null, so a failed request does not leave the
			// dialog showing.
			myProgressDialog.closeProgressDialog();
		}
	};
	
	/**
     * 从服务器得到更新的数据
     */
    public NetTaskResultInterface newsNetTaskResultInterface = new NetTaskResultInterface() {

        @Override
        public void netTaskResultInterface(BaseEntity myBaseEntity) {
            // Main startup callback. It refreshes both drawer adapters, stores the update info and
            // color bean, and applies the colors.
            if (myBaseEntity != null) {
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
                    // Tags this device with the first entry's app id so pushes can be addressed by
                    // tag.
                    PushManager.setTags(getApplicationContext(), tags);

                    // change2RGB expects "[r,g,b]" text; for example "[51,102,204]" becomes
                    // Color.rgb(51,102,204).
                    int color = change2RGB(mAppColorBean.getMod_top_bg());
                    MiddleFragment.liner.setBackgroundColor(color);
                    MiddleFragment.tv_title.setTextColor(change2RGB(mAppColorBean.getMod_name()));
                    MiddleFragment.tabs.setBackgroundColor(change2RGB(mAppColorBean.getMod_class_bg()));

                    PagerSlidingTabStrip.dividerColor = 0x1A000000;
                    PagerSlidingTabStrip.underlineColor = 0x1A000000;
                    PagerSlidingTabStrip.indicatorColor = 0xFF666666;
                    LeftFragment.left.setBackgroundColor(change2RGB(mAppColorBean.getLeft_bg()));
                    RightFragment.right.setBackgroundColor(change2RGB(mAppColorBean.getRight_bg()));
                    // Only a style number equal to "Index16", ignoring case, triggers the
                    // bottom-bar image request; for other styles types stays empty.
                    styleNO = Info.mLeftAppInfoList.getList().get(0).getStyleNO();
                    if (styleNO.equalsIgnoreCase("Index16")) {
                        bottomimage();
                    }
                    if (!flag) {
                        // Both strings are trimmed, so "2.1 " and "2.1" count as equal and go
                        // straight to LoginMain; "2.0" against "2.1" posts UPDATA_CLIENT instead.
                        if (versionName.trim().equalsIgnoreCase(list.getInfos().getVerSion().trim())) {
                            LoginMain();
                        } else {
                            // The dialog is reached through the handler rather than shown
                            // directly, which is the same route the download thread uses.
                            Message msg = new Message();
                            msg.what = UPDATA_CLIENT;
                            handler.sendMessage(msg);

                        }
                        flag = true;
                    } else {
                        LoginMain();
                    }
                } else {
                    Toast.makeText(SlidingBottomActivity2.this, "adapter 是空啊", Toast.LENGTH_SHORT).show();
                }
            }
            myProgressDialog.closeProgressDialog();
        }
    };

	
	
	/**
	 * Created as a field initializer while the activity is constructed on the main thread, so
	 * messages sent from the download thread are handled on the UI thread.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case UPDATA_CLIENT:
				// 对话框通知用户升级程序
				showUpdataDialog();
				break;
			case GET_UNDATAINFO_ERROR:
				// 服务器超时
				Toast.makeText(getApplicationContext(), "获取服务器更新信息失败", Toast.LENGTH_LONG)
						.show();
				// Even after an error, the content area is still opened through LoginMain.
				LoginMain();
				break;
			case DOWN_ERROR:
				// 下载apk失败
				Toast.makeText(getApplicationContext(), "下载新版本失败", Toast.LENGTH_LONG).show();
				LoginMain();
				break;
			}
		}
	};

	/**
	 * 显示更新对话框
	 */
	protected void showUpdataDialog() {
		AlertDialog.Builder builer = new AlertDialog.Builder(this);
		builer.setTitle("版本升级");
		// Relies on info having been set from list.getInfos() in the startup callback.
		builer.setMessage(info.getMsg());
		// 当点确定按钮时从服务器上下载 新的apk 然后安装
		builer.setPositiveButton("确定", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				Log.i(TAG, "下载apk,更新");
				// Confirming starts the download; cancelling, handled below, opens content through
				// LoginMain instead.
				downLoadApk();
			}
		});
		// 当点取消按钮时进行登录
		builer.setNegativeButton("取消", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				LoginMain();
			}
		});
		AlertDialog dialog = builer.create();
		dialog.show();
	}

	/*
	 * 从服务器中下载APK
	 */
	protected void downLoadApk() {
		final ProgressDialog pd; // 进度条对话框
		// The progress dialog is built and shown on the UI thread; the download and checks run on
		// the new thread.
		pd = new ProgressDialog(this);
		pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		pd.setMessage("正在下载更新");
		pd.show();
		new Thread() {
			@Override
			public void run() {
				try {
					// Returns null when external storage is not mounted; the signature check then
					// fails and the error path runs.
					File file = getFileFromServer(info.getUrl(), pd);
					// 睡眠3秒
					sleep(3000);
					// An archive whose signatures or package name differ from this app's is
					// rejected by throwing, which sends it through the same catch block as a
					// network failure.
					if (!isSignedLikeThisApp(file)) {
						throw new IllegalStateException("apk signature mismatch");
					}
					// The dialog is dismissed only after the installer intent has been started.
					installApk(file);
					pd.dismiss(); // 结束掉进度条对话框
				} catch (Exception e) {
					pd.dismiss();
					Message msg = new Message();
					msg.what = DOWN_ERROR;
					// On any failure the dialog is dismissed and DOWN_ERROR is posted, so the
					// handler shows a toast and falls back to LoginMain on the UI thread.
					handler.sendMessage(msg);
					e.printStackTrace();
				}
			}
		}.start();
	}

	/**
	 * Returns true only when the archive parses, carries signatures, declares this app's package
	 * name, and its signature array equals the installed one element by element in order. For
	 * example, an archive signed by the same single key passes; one with an extra signature fails
	 * on length.
	 */
	private boolean isSignedLikeThisApp(File file) {
		if (file == null) {
			return false;
		}
		PackageManager pm = getPackageManager();
		PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(),
				PackageManager.GET_SIGNATURES);
		if (archive == null || archive.signatures == null
				|| !getPackageName().equals(archive.packageName)) {
			return false;
		}
		try {
			PackageInfo installed = pm.getPackageInfo(getPackageName(),
					PackageManager.GET_SIGNATURES);
			return installed.signatures != null
					&& Arrays.equals(installed.signatures, archive.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			// If this app's own package cannot be found, the result is false.
			return false;
		}
	}

	// 安装apk
	protected void installApk(File file) {
		// Hands the file to whatever activity handles the package-archive MIME type, passing a
		// file Uri.
		Intent intent = new Intent();
		// 执行动作
		intent.setAction(Intent.ACTION_VIEW);
		// 执行的数据类型
		intent.setDataAndType(Uri.fromFile(file),
				"application/vnd.android.package-archive");
		startActivity(intent);
	}

	/**
	 * 从服务器下载apk保存到SD卡，SD卡未挂载时返回null
	 */
	public static File getFileFromServer(String path, ProgressDialog pd) throws Exception {
		// When storage is not mounted the method returns null without opening any connection.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			URL url = new URL(path);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			// Only the connect phase has a 5000 ms limit.
			conn.setConnectTimeout(5000);
			// 文件大小作为进度条的最大值
			pd.setMax(conn.getContentLength());
			InputStream is = conn.getInputStream();
			// Always writes to the same name at the storage root, overwriting any earlier
			// download.
			File file = new File(Environment.getExternalStorageDirectory(), "updata.apk");
			FileOutputStream fos = new FileOutputStream(file);
			BufferedInputStream bis = new BufferedInputStream(is);
			// Progress is reported as cumulative bytes, the same unit as the maximum. For example,
			// reads of 1024, 1024 and 500 bytes report 1024, 2048 and then 2548.
			byte[] buffer = new byte[1024];
			int len;
			int total = 0;
			try {
				while ((len = bis.read(buffer)) != -1) {
					fos.write(buffer, 0, len);
					total += len;
					// 更新下载进度
					pd.setProgress(total);
				}
			} finally {
				// The finally block closes the streams even if a read fails; the exception still
				// reaches downLoadApk's catch.
				fos.close();
				bis.close();
				is.close();
			}
			return file;
		}
		return null;
	}

	/**
	 * 以下是登陆Main方法
	 */
	private void LoginMain() {
		Debug.out("查看按钮数组：" + types);
		// 设置默认的标题
        if (types.size() > 1) // 底部按钮还没加载时，由 netTaskResultInterface 打开
            changeFragment(MenuId(types.get(1)));
		change2RGB(mAppColorBean.getMod_class_bg());
	}
	/**
	 * Removes the brackets, splits on commas and parses the first three parts. "[255,128,0]" gives
	 * Color.rgb(255,128,0). "[255, 128, 0]" throws NumberFormatException because parseInt does not
	 * trim spaces, and fewer than three parts throw an index exception.
	 */
	private int change2RGB(String bean) {
		String[] str = bean.replace("[", "").replace("]", "").split(",");
		int r = Integer.parseInt(str[0]);
		int g = Integer.parseInt(str[1]);
		int b = Integer.parseInt(str[2]);
		return Color.rgb(r, g, b);
	}

    private int position_which = 0;
	/**
	 * 根据位置去切换不同的Fragment
	 */
	@Override
	public void changeFragment(int position) {
		// Turns a list position into a menu id, highlights the matching bottom button, and then
		// either replaces the center frame or performs an action and returns early.
		FragmentTransaction t = getSupportFragmentManager().beginTransaction();
		Fragment newsFragment;
		String meunId = null;
		
        // Positions 0 to 25 read that index of the static list, so the list must be at least that
        // long. Position 100 sets "More" and falls through to the default break. Any other
        // position leaves meunId null.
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
            default:
                break;
        }
		

        // Stops at the first bottom entry whose type matches ignoring case and uses the same index
        // into radioButtons.
        for (int i = 0; i < types.size(); i++) {
			if (radioButtons == null || radioButtons.length == 0) {
				continue;
			}
			if (meunId.equalsIgnoreCase(types.get(i))){

				Debug.out("位置7："+meunId+"//"+types.get(i));
				
				button_change(radioButtons[i]);
				break;
			}
		}
        
		// Ids are compared ignoring case. Most ids build a fragment from the position. MD009 does
		// nothing. DingSo, CallTel and MyMap start an activity, dialog or request and return
		// before any commit. An unknown id only shows a toast.
		if (meunId.equalsIgnoreCase("MD000")) {// 首页
			newsFragment = new MainFragment(position);
		} else if (meunId.equalsIgnoreCase("MD001")) {// 新闻
			newsFragment = new NewsFragment("0", 0,position);
		} else if (meunId.equalsIgnoreCase("MD002")) {// 会员单位
			newsFragment = new MemBerFragment("0", 0,position);
		} else if (meunId.equalsIgnoreCase("MD003")) {// 货源信息
			newsFragment = new SupplyFragment("0", 0,position);
		} else if (meunId.equalsIgnoreCase("MD004")) {// 产品目录
			newsFragment = new ProductFragment("0", 0,position);
		} else if (meunId.equalsIgnoreCase("MD005")) {
			newsFragment = new SingleFragment(position);
		} else if (meunId.equalsIgnoreCase("MD006")) {// 图片广场
			newsFragment = new ImageFragment("0", 0,position);
		} else if (meunId.equalsIgnoreCase("MD007")) {// 商品购物
			// Stored before the shopping fragment is created, for both MD007 and MD010.
			Info.shopping_position=position;
			newsFragment = new ShoppingFragment("0", 0,position);
		} else if (meunId.equalsIgnoreCase("MD008")) {// 订货记录
			newsFragment = new Order_2Fragment(position);
		} else if (meunId.equalsIgnoreCase("MD009")) {
			return;
		} else if (meunId.equalsIgnoreCase("MD010")) {
			Info.shopping_position=position;
			newsFragment = new ShoppingFragment("0", 0,position);
		} else if (meunId.equalsIgnoreCase("Lottery")) {
			newsFragment = new LotteryFragment(position);
		}
		else if (meunId.equalsIgnoreCase("DingSo")) {
			Intent intent = new Intent(this, MainActivity.class);
			startActivity(intent);
			return;
		} else if (meunId.equalsIgnoreCase("AppSearch")) {// 站内搜索
			newsFragment = new SiteSearch2Fragment();
		} else if (meunId.equalsIgnoreCase("AboutUs")) {// 关于我们、联系方式、意见反馈
			newsFragment = new AboutUsFragment();
		} else if (meunId.equalsIgnoreCase("Rss")) {// Rss
			newsFragment = new RssFragment();
		} else if (meunId.equalsIgnoreCase("CallTel")) {
			// 启动电话拨打
			showLoginTipDialog();
			return;
		} else if (meunId.equalsIgnoreCase("MyMap")) {// 百度地图
			About_usParser parser = new About_usParser(getResources().getString(R.string.app_id));
			// The dialog is closed right after the request is issued; the map opens later from
			// newsNetTaskResultInterface2.
			NetTool.netWork(newsNetTaskResultInterface2, parser, myProgressDialog, this);
			myProgressDialog.closeProgressDialog();
			return;
		}
		 else if (meunId.equalsIgnoreCase("More")) {
	        	// A new dialog replaces the field, so newsNetTaskResultInterface_left closes this
	        	// one rather than an older instance.
	        	newsFragment =new LeftFragment();
	        	myProgressDialog = new MyProgressDialog(this, this.getString(R.string.loading));
	    		LeftParser loginParse = new LeftParser(this.getString(R.string.app_id));
	    		NetTool.netWork(newsNetTaskResultInterface_left, loginParse, myProgressDialog, this);
	        } 
		else {
			Toast.makeText(this, "模块是空啊", Toast.LENGTH_SHORT).show();
			return;
		}
		list_fragment.add(newsFragment);
		// replace is not added to the back stack, and commitAllowingStateLoss lets the switch run
		// even after state has been saved, at the risk of the change being lost on restore.
		t.replace(R.id.center_frame, newsFragment);
		t.commitAllowingStateLoss();
	}

	/**
	 * 得到服务器的数据，然后判断
	 */
	public NetTaskResultInterface newsNetTaskResultInterface1 = new NetTaskResultInterface() {

		@Override
		public void netTaskResultInterface(BaseEntity myBaseEntity) {
			// Only an AboutUsBean response is used. ACTION_DIAL opens the dialer with the number
			// filled in but does not place the call. Any other response only closes the dialog.
			if (myBaseEntity != null && myBaseEntity instanceof AboutUsBean) {
				bean = (AboutUsBean) myBaseEntity;

				if (bean != null && bean.getMobile() != null) {
					// 意图：想启动拨号界面。
					Intent intent = new Intent(Intent.ACTION_DIAL);
					// 指定拨打的号码
					intent.setData(Uri.parse("tel:"+ bean.getMobile().trim()));
					// 开启系统拨号器
					startActivity(intent);
				} else {
					Toast.makeText(activity, "获取电话号码失败！", Toast.LENGTH_SHORT).show();
				}
			}else{    
				myProgressDialog.closeProgressDialog();
			}
			
		}
	};

	/**
	 * 得到服务器的数据，然后判断
	 */
	public NetTaskResultInterface newsNetTaskResultInterface2 = new NetTaskResultInterface() {

		@Override
		public void netTaskResultInterface(BaseEntity myBaseEntity) {
			// The coordinates and name are stored in the Info statics before startActivity, so
			// they are in place when the map activity starts.
			if (myBaseEntity != null && myBaseEntity instanceof AboutUsBean) {
				bean = (AboutUsBean) myBaseEntity;
				Intent intent = new Intent(SlidingBottomActivity2.this,
						BaiduMapActivity.class);
				
				 Info.memberDetailLat = bean.getLat();
				 Info.memberDetailLng = bean.getLng();
				 Info.companyName = bean.getName();
				
				startActivity(intent);
			}
			else{
				myProgressDialog.closeProgressDialog();
			}
		}
	};

	/**
	 * 拨打电话
	 */
	public void showLoginTipDialog() {
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		// 标题
		dialog.setTitle(R.string.dialogtip);
		dialog.setMessage(R.string.pleasedail)// 显示内容
				.setPositiveButton(R.string.dialok,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// The number is requested only when isLogin() is false; for a
								// logged-in user the confirm button does nothing beyond the
								// dialog's own dismissal.
								if (!isLogin()) {
									dialog.cancel();

									// 获取关于我们中的电话号码
									About_usParser parser = new About_usParser(
											getResources().getString(
													R.string.app_id));
									NetTool.netWork(newsNetTaskResultInterface1,
											parser, myProgressDialog,
											SlidingBottomActivity2.this);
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
							}// 点击为"取消"隐藏对话框
						}).show();
	}

	/**
	 * 从sp读取登陆状态
	 */
	public boolean isLogin() {
		// Reassigns the shared sp field to the "login" file, so after this call sp no longer
		// points at "person_info".
		sp = getSharedPreferences("login", Context.MODE_PRIVATE);
		return sp.getBoolean("isLogin", false);
	}

	/**
	 * 重写返回键
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	    // super runs first, then the newest record is dropped; a single remaining entry is kept.
	    if (list_fragment.size() > 1) {
            list_fragment.remove(list_fragment.size() - 1);
        }
	}

	// 退出时的时间
	private long exitTime = 0;

	/**
	 * 重写按键分发方法，当点击返回的时候，提示退出
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean isbool = false;
		// Only a back key-down while the fragment back stack is empty is intercepted; every other
		// event goes to the default dispatch.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN
				&& getSupportFragmentManager().getBackStackEntryCount() == 0) {
			// Double-press exit. With exitTime 0, a press at 10000 ms shows the toast and records
			// 10000. A second press at 11500 (1500 apart) exits, while one at 12500 (2500 apart)
			// shows the toast again.
			if ((System.currentTimeMillis() - exitTime) > 2000) {
				Toast.makeText(getApplicationContext(), "再按一次退出程序",
						Toast.LENGTH_SHORT).show();
				exitTime = System.currentTimeMillis();
				isbool = false;
			}

			else {
				// 退出
				this.finish();
				// 停止推送
				PushManager.stopWork(this);
				// After finishing and stopping push, the whole process is ended rather than only
				// this activity.
				android.os.Process.killProcess(android.os.Process.myPid());
				isbool = true;
			}
		} else {
			isbool = super.dispatchKeyEvent(event);
		}

		return isbool;
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// A missing extra yields 0, which opens the first menu entry.
		int position = intent.getIntExtra("position", 0);
		changeFragment(position);
	}

	public void bottomimage() {
		// styleNO must already be set by the startup callback before this runs.
		Main_view_Parser parser = new Main_view_Parser(activity.getString(R.string.app_id),styleNO);
		// No progress dialog is passed, yet the callback still closes the myProgressDialog field.
		NetTool.netWork(netTaskResultInterface, parser, null, this);
	}

	public void initRadios() {
		
		// Layout ids radio16_button0 to radio16_button5 become indices 0 to 5, which must line up
		// with the bottom-bar lists.
		radioButtons[0] = (ImageView)findViewById(R.id.radio16_button0);
		radioButtons[1] = (ImageView)findViewById(R.id.radio16_button1);
		radioButtons[2] = (ImageView)findViewById(R.id.radio16_button2);
		radioButtons[3] = (ImageView)findViewById(R.id.radio16_button3);
		radioButtons[4] = (ImageView)findViewById(R.id.radio16_button4);
		radioButtons[5] = (ImageView)findViewById(R.id.radio16_button5);
		
		radioButtons[0].setOnClickListener(listener);
		radioButtons[1].setOnClickListener(listener);
		radioButtons[2].setOnClickListener(listener);
		radioButtons[3].setOnClickListener(listener);
		radioButtons[4].setOnClickListener(listener);
		radioButtons[5].setOnClickListener(listener);

	}

	public NetTaskResultInterface netTaskResultInterface = new NetTaskResultInterface() {
		@Override
		public void netTaskResultInterface(BaseEntity myBaseEntity) {
			// Appends each style entry's normal url, pressed url and menu id in response order,
			// then opens the second entry. This requires at least two entries.
			if (myBaseEntity != null) {
				mianViewBean = (MianViewBean) myBaseEntity;
				list_MianViewstlyBean = mianViewBean.getList_MianViewstlyBean();
				for (int i = 0; i < list_MianViewstlyBean.size(); i++) {
					upurl.add(list_MianViewstlyBean.get(i).getImageUrl());
					downurl.add(list_MianViewstlyBean.get(i).getImageUrlOn());
					types.add(list_MianViewstlyBean.get(i).getMenuId());
				}
				changeFragment(MenuId(types.get(1)));
			}
			myProgressDialog.closeProgressDialog();
		}
	};

   public void button_change(ImageView radioButton) {
        // 全部按钮显示普通状态的图片
        for (int i = 0; i < radioButtons.length; i++) {
            radioButtons[i].setTag(upurl.get(i));
            Bitmap bitmap = loadImage.getBitmap(upurl.get(i));
            if (bitmap != null) {
                radioButtons[i].setImageBitmap(bitmap);
            }
        }
        // 选中的按钮显示按下状态的图片
        for (int j = 0; j < radioButtons.length; j++) {
            // Only a view that is one of the six buttons matches; it then gets its pressed url as
            // tag and, if available, its pressed bitmap.
            if (radioButton == radioButtons[j]) {
                radioButtons[j].setTag(downurl.get(j));
                Bitmap bitmap = loadImage.getBitmap(downurl.get(j));
                if (bitmap != null) {
                    radioButtons[j].setImageBitmap(bitmap);
                }
                break;
            }
        }
    }
     

	private LoadImage.ImageLoadListener loadListener = new LoadImage.ImageLoadListener() {

		@Override
		public void imageLoadOk(Bitmap bitmap, String url) {
			// 普通状态
			for (int i = 0; i < radioButtons.length; i++) {
				ImageView imageView = (ImageView) radioButtons[i].findViewWithTag(url);
				if (imageView != null) {
					imageView.setImageBitmap(bitmap);
				}

			}
		}
	};


	public View.OnClickListener listener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Clicks do nothing until six normal-state urls are present.
			if (upurl.size() < radioButtons.length) // 底部按钮还没加载
				return;
			// Buttons 0 to 4 open the menu entry for types 0 to 4 through MenuId; button 5 always
			// passes 100, which changeFragment treats as "More".
			switch (v.getId()) {
			case R.id.radio16_button0:
				button_change((ImageView) findViewById(R.id.radio_button0));
				changeFragment(MenuId(types.get(0)));
				break;
			case R.id.radio16_button1:
				button_change((ImageView) findViewById(R.id.radio_button1));
				changeFragment(MenuId(types.get(1)));
				break;
			case R.id.radio16_button2:
				button_change((ImageView) findViewById(R.id.radio_button2));
				changeFragment(MenuId(types.get(2)));
				break;
			case R.id.radio16_button3:
				button_change((ImageView) findViewById(R.id.radio_button3));
				changeFragment(MenuId(types.get(3)));
				break;
			case R.id.radio16_button4:
				button_change((ImageView) findViewById(R.id.radio_button3));
				changeFragment(MenuId(types.get(4)));
				break;
			case R.id.radio16_button5:
				button_change((ImageView) findViewById(R.id.radio_button3));
				changeFragment(100);
				break;
			}
		}

	};
	
	/**
	 * Finds the first list entry whose id equals meunId, comparing case-sensitively unlike
	 * changeFragment. No match returns 0. For example, with ids [MD000, MD001, AboutUs], "AboutUs"
	 * gives 2 and "X" gives 0, which opens the first entry.
	 */
	private int MenuId(String meunId) {
		int position = 0;
		for (int i = 0; i < list.getList().size(); i++) {
			if (list.getList().get(i).getMenuId().equals(meunId)) {
				position = i;
				break;
			}
		}
		return position;

	}
}
