/*
 * Lists the module names of a LeftAppInfoList in a ListView. A tap closes the host activity's
 * drawers and asks the host to switch to the module at that row. The adapter takes
 * Info.mLeftAppInfoList the first time a view is built, or whatever list getAdapter was last
 * given. setView and open are the two hooks RightFragment overrides to record its own view and
 * send taps elsewhere.
 */
package com.dradatro.app.advancedA12285;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dradatro.app.advancedA12285.bean.LeftAppInfoList;
import com.dradatro.app.advancedA12285.fragment.IChangeFragment;
import com.dradatro.app.advancedA12285.tool.Info;

/**
 * 左菜单（也是“更多”）：模块的列表，点击打开那个模块
 */
public class LeftFragment extends Fragment {

	/**
	 * Holds the last menu view built by a LeftFragment itself; RightFragment's override writes its
	 * own field, so this one never holds a right menu.
	 */
	public static View left;
	private ModuleAdapter adapter = new ModuleAdapter();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		ListView view = new ListView(getActivity());
		// Fills the list only when none is set yet, so a list given to getAdapter before the view
		// was built is kept.
		if (adapter.list == null) {
			adapter.list = Info.mLeftAppInfoList;
		}
		view.setAdapter(adapter);
		view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View item,
					int position, long id) {
				((DrawerLayout) getActivity().findViewById(R.id.drawer_layout))
						.closeDrawers();
				// Passes the row index unchanged, so the row order must match the positions the
				// host uses.
				open(position);
			}
		});
		setView(view);
		return view;
	}

	protected void setView(View view) {
		left = view;
	}

	/**
	 * The host activity must implement IChangeFragment, or the cast throws ClassCastException.
	 */
	protected void open(int position) {
		((IChangeFragment) getActivity()).changeFragment(position);
	}

	/**
	 * Swaps the list of the one adapter this fragment owns and returns that same adapter, so the
	 * menu view and the caller share it.
	 */
	public BaseAdapter getAdapter(LeftAppInfoList list) {
		adapter.list = list;
		return adapter;
	}

	private static class ModuleAdapter extends BaseAdapter {

		LeftAppInfoList list;

		@Override
		public int getCount() {
			// Counts a null list as empty, so the menu shows no rows before the configuration has
			// arrived.
			return list == null ? 0 : list.getList().size();
		}

		@Override
		public Object getItem(int position) {
			return list.getList().get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Casting a recycled row is sound because every row is inflated from
			// simple_list_item_1, whose root is a TextView.
			TextView view = (TextView) convertView;
			if (view == null) {
				view = (TextView) LayoutInflater.from(parent.getContext())
						.inflate(android.R.layout.simple_list_item_1, parent,
								false);
			}
			view.setText(list.getList().get(position).getName());
			return view;
		}
	}
}
