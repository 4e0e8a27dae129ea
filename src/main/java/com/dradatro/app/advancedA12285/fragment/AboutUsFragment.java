/*
 * Shows a fixed title until the about_us answer arrives, then replaces it with the name and mobile
 * from that answer. The request starts on every onCreateView. It must start after the superclass
 * has created text, because the callback writes into that field. No progress dialog is passed, so
 * nothing shows while the request runs.
 */
package com.dradatro.app.advancedA12285.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dradatro.app.advancedA12285.R;
import com.dradatro.app.advancedA12285.bean.BaseEntity;
import com.dradatro.app.advancedA12285.net.NetTaskResultInterface;
import com.dradatro.app.advancedA12285.net.NetTool;
import com.dradatro.app.advancedA12285.parser.About_usParser;
import com.example.searchapp.bean.AboutUsBean;

/**
 * 关于我们：公司名称和电话
 */
public class AboutUsFragment extends ModuleFragment implements
		NetTaskResultInterface {

	public AboutUsFragment() {
		super("关于我们");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		NetTool.netWork(this, new About_usParser(getString(R.string.app_id)),
				null, getActivity());
		return view;
	}

	@Override
	public void netTaskResultInterface(BaseEntity myBaseEntity) {
		// A failed request arrives as null and leaves the title in place.
		if (myBaseEntity != null) {
			AboutUsBean bean = (AboutUsBean) myBaseEntity;
			text.setText(bean.getName() + "\n" + bean.getMobile());
		}
	}
}
