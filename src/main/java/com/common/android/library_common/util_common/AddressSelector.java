/*
 * Drives a four-level cascading picker over a TreeNode hierarchy, with one tab and one adapter per
 * level, all sharing a single ListView. A row tap records the position, clears every deeper level,
 * and queues the chosen node's children as a Handler message. When that message is handled, the
 * next level's adapter is shown; if there are no children, the current selection is reported to
 * the TreeCallback instead. Tab clicks only switch which already loaded adapter the list shows.
 * The selected-index fields, the four lists and currentTab are shared state read by the adapters,
 * the handler and the reporting code.
 */
package com.common.android.library_common.util_common;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.common.android.library_common.R;

import java.util.List;

/**
 * Listens for row taps on its own ListView; the tab constants also give the order of levels, from
 * 0 for the outermost to 3 for the innermost.
 */
public class AddressSelector implements AdapterView.OnItemClickListener {

	private static final int TAB_PROVINCE = 0;
	private static final int TAB_CITY = 1;
	private static final int TAB_DISTRICT = 2;
	private static final int TAB_TOWN = 3;
	/**
	 * Level whose list is on screen; onItemClick uses it to decide which adapter a tapped position
	 * belongs to.
	 */
	private int currentTab = TAB_PROVINCE;

	/**
	 * Message codes for the handler; each message carries that level's List<TreeNode> in
	 * Message.obj.
	 */
	private static final int MSG_PROVINCE = 0;
	private static final int MSG_CITY = 1;
	private static final int MSG_DISTRICT = 2;
	private static final int MSG_TOWN = 3;

	private static final int NO_SELECTION = -1;
	/**
	 * Each is NO_SELECTION or an index into the matching list, and all deeper ones are reset
	 * whenever a shallower level changes.
	 */
	private int provinceSelected = NO_SELECTION;
	private int citySelected = NO_SELECTION;
	private int districtSelected = NO_SELECTION;
	private int townSelected = NO_SELECTION;
	private OnConfirmListener confirmListener;

	/**
	 * Positions last tapped at each level, passed to OnConfirmListener; they are written only by
	 * onItemClick, not by setSelectedAddress.
	 */
	public int provinceIndex;
	public int cityIndex;
	public int districtIndex;
	public int townIndex;

	private Context context;
	private final LayoutInflater inflater;
	private View rootView;
	private TextView tvClose;
	private TextView tvSelect;
    private TextView tvProvince;
    private TextView tvCity;
    private TextView tvDistrict;
    private TextView tvTown;
	private View indicator;
	private LinearLayout tabLayout;
	private ProgressBar progressBar;
	private ListView listView;

	private ProvinceAdapter provinceAdapter;
	private CityAdapter cityAdapter;
	private DistrictAdapter districtAdapter;
	private TownAdapter townAdapter;
    private List<TreeNode> provinces;
	private List<TreeNode> cities;
	private List<TreeNode> districts;
	private List<TreeNode> towns;

	private OnDialogCloseListener closeListener;
	private TreeCallback addressListener;
    /**
     * Color resource ids, not ARGB values; 0 means unset and keeps updateTabColors from running.
     */
    private int tabTextNormalColor;
    private int tabTextSelectedColor;
	/**
	 * Bound to the constructing thread's Looper, so every message is handled later on that thread,
	 * after the sending code has returned. Because of that delay, onItemClick can send the
	 * children first and null the lists afterwards: the handler's assignment still lands last.
	 */
	private Handler messageHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_PROVINCE:
				provinces = (List<TreeNode>) msg.obj;
				provinceAdapter.notifyDataSetChanged();
				listView.setAdapter(provinceAdapter);
				break;
			case MSG_CITY:
				cities = (List<TreeNode>) msg.obj;
				cityAdapter.notifyDataSetChanged();
				// A null or empty child list means the tapped node is a leaf, so the selection is
				// reported instead of opening a new tab, and currentTab stays at the parent level.
				if (isNotEmpty(cities)) {
					listView.setAdapter(cityAdapter);
					currentTab = TAB_CITY;
				} else {
					notifyAddressSelected();
				}
				break;
			case MSG_DISTRICT:
				districts = (List<TreeNode>) msg.obj;
				districtAdapter.notifyDataSetChanged();
				if (isNotEmpty(districts)) {
					listView.setAdapter(districtAdapter);
					currentTab = TAB_DISTRICT;
				} else {
					notifyAddressSelected();
				}
				break;
			case MSG_TOWN:
				towns = (List<TreeNode>) msg.obj;
				townAdapter.notifyDataSetChanged();
				if (isNotEmpty(towns)) {
					listView.setAdapter(townAdapter);
					currentTab = TAB_TOWN;
				} else {
					notifyAddressSelected();
				}
				break;
			}
			// Runs for every message: hides tabs whose level is empty, shows the progress bar if
			// the current adapter has no rows, then moves the indicator.
			updateTabVisibility();
			updateEmptyView();
			animateIndicatorToCurrentTab();
			return true;
		}
	});

	/**
	 * Views and adapters must exist before loadProvinces, since the handler writes to both; the
	 * first list appears only once the queued province message is handled.
	 */
	public AddressSelector(Context context, List<TreeNode> provinces) {
	    this.provinces = provinces;
		this.context = context;
		inflater = LayoutInflater.from(context);
		initViews();
		initAdapters();
		loadProvinces();
	}

	/**
	 * Posted to rootView so the tab's X and measured width are read after a layout pass, not while
	 * the views are still unmeasured.
	 */
	private void animateIndicatorToCurrentTab() {
		rootView.post(new Runnable() {
			@Override
			public void run() {
				switch (currentTab) {
				case TAB_PROVINCE:
					slideIndicatorTo(tvProvince).start();
					break;
				case TAB_CITY:
					slideIndicatorTo(tvCity).start();

					break;
				case TAB_DISTRICT:
					slideIndicatorTo(tvDistrict).start();
					break;
				case TAB_TOWN:
					slideIndicatorTo(tvTown).start();
					break;
				}
			}
		});
	}

	/**
	 * Animates the indicator's X and its layout width together under one interpolator. Width is
	 * not an animatable view property, so each frame writes the animated int into the shared
	 * LayoutParams and re-applies them; going from 120 to 80, for example, the width steps down
	 * through the in-between values.
	 */
	private AnimatorSet slideIndicatorTo(TextView tv) {
		final ObjectAnimator xAnimator = ObjectAnimator.ofFloat(indicator, "X", indicator.getX(), tv.getX());
		final ViewGroup.LayoutParams params = indicator.getLayoutParams();
		ValueAnimator widthAnimator = ValueAnimator.ofInt(params.width, tv.getMeasuredWidth());
		widthAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				params.width = (int) animation.getAnimatedValue();
				indicator.setLayoutParams(params);
			}
		});
		AnimatorSet set = new AnimatorSet();
		set.setInterpolator(new FastOutSlowInInterpolator());
		set.playTogether(xAnimator, widthAnimator);
		return set;
	}

	public View getRootView() {
		return rootView;
	}

	private void initViews() {
		// Inflated with no parent, so the caller must add getRootView() to its own container.
		rootView = inflater.inflate(R.layout.address_selector, null);
		progressBar = rootView.findViewById(R.id.progressBar);
		tvClose = rootView.findViewById(R.id.tv_close);
		tvSelect = rootView.findViewById(R.id.tv_select);
		listView = rootView.findViewById(R.id.listView);
		indicator = rootView.findViewById(R.id.indicator);
		tabLayout = (LinearLayout)rootView.findViewById(R.id.layout_tab);
		tvProvince = rootView.findViewById(R.id.textView_1);
		tvCity = rootView.findViewById(R.id.textView_2);
		tvDistrict = rootView.findViewById(R.id.textView_3);
		tvTown = rootView.findViewById(R.id.textView_4);

		tvProvince.setOnClickListener(new ProvinceTabClickListener());
		tvCity.setOnClickListener(new CityTabClickListener());
		tvDistrict.setOnClickListener(new DistrictTabClickListener());
		tvTown.setOnClickListener(new TownTabClickListener());
		listView.setOnItemClickListener(this);
		tvClose.setOnClickListener(new CloseClickListener());
		// Reports the current selection, with null for each unselected level, then passes the last
		// tapped positions to the confirm listener.
		tvSelect.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				notifyAddressSelected();
				if (confirmListener != null) {
					confirmListener.onConfirm(provinceIndex, cityIndex, districtIndex, townIndex);
				}
			}
		});
		animateIndicatorToCurrentTab();
	}

	/**
	 * Turns each level's selected index into a node from its list; a level with no list or no
	 * selection is passed as null, so a childless province is reported as (province, null, null,
	 * null).
	 */
	private void notifyAddressSelected() {
		if (addressListener != null) {
			TreeNode province = null, city = null, district = null, town = null;
			if (provinces != null && provinceSelected != NO_SELECTION) {
				province = provinces.get(provinceSelected);
			}
			if (cities != null && citySelected != NO_SELECTION) {
				city = cities.get(citySelected);
			}
			if (districts != null && districtSelected != NO_SELECTION) {
				district = districts.get(districtSelected);
			}
			if (towns != null && townSelected != NO_SELECTION) {
				town = towns.get(townSelected);
			}
			addressListener.onTreeParsed(province, city, district, town);
		}
	}

	private void initAdapters() {
		provinceAdapter = new ProvinceAdapter();
		cityAdapter = new CityAdapter();
		districtAdapter = new DistrictAdapter();
		townAdapter = new TownAdapter();
	}

	/**
	 * Shared pattern for all four adapters: rows are recycled through a ViewHolder tag, each row
	 * shows getKey(), and the row whose getLabel() equals the selected node's label is disabled to
	 * mark it as chosen.
	 */
	class ProvinceAdapter extends BaseAdapter {

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_area, parent, false);
				holder = new ViewHolder();
				holder.label = convertView.findViewById(R.id.textView);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			TreeNode node = getItem(position);
			holder.label.setText(node.getKey());
			// The comparison is by label, so every row sharing the selected node's label is
			// disabled as well.
			boolean selected = (provinceSelected != -1 && (provinces.get(provinceSelected)).getLabel().equals(node.getLabel())) ? true : false;
			holder.label.setEnabled(!selected);
			return convertView;
		}

		@Override
		public int getCount() {
			// A null list counts as zero rows, which is how the deeper levels read after they are
			// cleared.
			return provinces == null ? 0 : provinces.size();
		}

		@Override
		public TreeNode getItem(int position) {
			return provinces.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		class ViewHolder {
			TextView label;
		}
	}

	/**
	 * CityAdapter, DistrictAdapter and TownAdapter repeat ProvinceAdapter over their own list and
	 * selected index.
	 */
	class CityAdapter extends BaseAdapter {

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_area, parent, false);
				holder = new ViewHolder();
				holder.label = convertView.findViewById(R.id.textView);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			TreeNode node = getItem(position);
			holder.label.setText(node.getKey());
			boolean selected = (citySelected != -1 && (cities.get(citySelected)).getLabel().equals(node.getLabel())) ? true : false;
			holder.label.setEnabled(!selected);
			return convertView;
		}

		@Override
		public int getCount() {
			return cities == null ? 0 : cities.size();
		}

		@Override
		public TreeNode getItem(int position) {
			return cities.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		class ViewHolder {
			TextView label;
		}
	}

	class DistrictAdapter extends BaseAdapter {

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_area, parent, false);
				holder = new ViewHolder();
				holder.label = convertView.findViewById(R.id.textView);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			TreeNode node = getItem(position);
			holder.label.setText(node.getKey());
			boolean selected = (districtSelected != -1 && (districts.get(districtSelected)).getLabel().equals(node.getLabel())) ? true : false;
			holder.label.setEnabled(!selected);
			return convertView;
		}

		@Override
		public int getCount() {
			return districts == null ? 0 : districts.size();
		}

		@Override
		public TreeNode getItem(int position) {
			return districts.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		class ViewHolder {
			TextView label;
		}
	}

	class TownAdapter extends BaseAdapter {

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_area, parent, false);
				holder = new ViewHolder();
				holder.label = convertView.findViewById(R.id.textView);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			TreeNode node = getItem(position);
			holder.label.setText(node.getKey());
			boolean selected = (townSelected != -1 && (towns.get(townSelected)).getLabel().equals(node.getLabel())) ? true : false;
			holder.label.setEnabled(!selected);
			return convertView;
		}

		@Override
		public int getCount() {
			return towns == null ? 0 : towns.size();
		}

		@Override
		public TreeNode getItem(int position) {
			return towns.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		class ViewHolder {
			TextView label;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		switch (currentTab) {
		case TAB_PROVINCE: {
			TreeNode province = provinceAdapter.getItem(position);
            provinceIndex = position;

			tvProvince.setText(province.getKey());
			tvCity.setText("请选择");
			tvDistrict.setText("请选择");
			tvTown.setText("请选择");
			// Queued before the lists are cleared below; the handler runs after this method
			// returns and then fills cities, so the nulling here only drops the stale deeper
			// levels.
			loadChildren(province, MSG_CITY);
			provinceSelected = position;
			cities = null;
			districts = null;
			towns = null;
			// Notified at once so the deeper lists report zero rows until the queued message
			// arrives.
			cityAdapter.notifyDataSetChanged();
			districtAdapter.notifyDataSetChanged();
			townAdapter.notifyDataSetChanged();
			citySelected = NO_SELECTION;
			districtSelected = NO_SELECTION;
			townSelected = NO_SELECTION;
			// Refreshed last so the province list re-renders with the new choice disabled.
			provinceAdapter.notifyDataSetChanged();
			break;
		}
		case TAB_CITY: {
			TreeNode city = cityAdapter.getItem(position);
            cityIndex = position;

			tvCity.setText(city.getKey());
			tvDistrict.setText("请选择");
			tvTown.setText("请选择");
			loadChildren(city, MSG_DISTRICT);
			citySelected = position;
			districts = null;
			towns = null;
			districtAdapter.notifyDataSetChanged();
			townAdapter.notifyDataSetChanged();
			districtSelected = NO_SELECTION;
			townSelected = NO_SELECTION;
			cityAdapter.notifyDataSetChanged();
			break;
		}
		case TAB_DISTRICT: {
			TreeNode district = districtAdapter.getItem(position);
            districtIndex = position;

			tvDistrict.setText(district.getKey());
			tvTown.setText("请选择");
			loadChildren(district, MSG_TOWN);
			districtSelected = position;
			towns = null;
			townAdapter.notifyDataSetChanged();
			townSelected = NO_SELECTION;
			districtAdapter.notifyDataSetChanged();
			break;
		}
		// The innermost level has no children to load, so a town tap completes the selection at
		// once and notifies both listeners.
		case TAB_TOWN: {
			TreeNode town = townAdapter.getItem(position);
            townIndex = position;

			tvTown.setText(town.getKey());
			townSelected = position;
			townAdapter.notifyDataSetChanged();
			notifyAddressSelected();
            if (null != confirmListener) {
                confirmListener.onConfirm(provinceIndex, cityIndex, districtIndex, townIndex);
            }
			break;
		}
		default:
			break;
		}
	}

	private void loadProvinces() {
		progressBar.setVisibility(View.VISIBLE);
		// Routed through the handler like the child levels, so provinces take the same
		// show-and-update path.
		messageHandler.sendMessage(Message.obtain(messageHandler, MSG_PROVINCE, this.provinces));
	}

	private void loadChildren(TreeNode parent, int msgWhat) {
		progressBar.setVisibility(View.VISIBLE);
		// Children may be null or empty; the handler treats both as a leaf.
		List<TreeNode> children = parent.getChildren();
		messageHandler.sendMessage(Message.obtain(messageHandler, msgWhat, children));
	}

	/**
	 * The progress bar stays visible while the current list has no rows and hides once it has at
	 * least one.
	 */
	private void updateEmptyView() {
		int count = listView.getAdapter().getCount();
		progressBar.setVisibility(count > 0 ? View.GONE : View.VISIBLE);
	}

	/**
	 * The tab for currentTab gets the selected color and the other three get the normal one; both
	 * are looked up as color resource ids.
	 */
	private void updateTabColors() {
		if(currentTab != TAB_PROVINCE) {
            tvProvince.setTextColor(context.getResources().getColor(tabTextNormalColor));
        } else {
            tvProvince.setTextColor(context.getResources().getColor(tabTextSelectedColor));
        }
		if(currentTab != TAB_CITY) {
            tvCity.setTextColor(context.getResources().getColor(tabTextNormalColor));
        } else {
            tvCity.setTextColor(context.getResources().getColor(tabTextSelectedColor));
        }
		if(currentTab != TAB_DISTRICT) {
            tvDistrict.setTextColor(context.getResources().getColor(tabTextNormalColor));
        } else {
            tvDistrict.setTextColor(context.getResources().getColor(tabTextSelectedColor));
        }
		if(currentTab != TAB_TOWN) {
            tvTown.setTextColor(context.getResources().getColor(tabTextNormalColor));
        } else {
            tvTown.setTextColor(context.getResources().getColor(tabTextSelectedColor));
        }
	}

	/**
	 * A tab is shown only while its level has a non-empty list, and the current tab is disabled so
	 * tapping it again does nothing.
	 */
	private void updateTabVisibility() {
	    tvProvince.setVisibility(isNotEmpty(provinces) ? View.VISIBLE : View.GONE);
		tvCity.setVisibility(isNotEmpty(cities) ? View.VISIBLE : View.GONE);
		tvDistrict.setVisibility(isNotEmpty(districts) ? View.VISIBLE : View.GONE);
		tvTown.setVisibility(isNotEmpty(towns) ? View.VISIBLE : View.GONE);
		tvProvince.setEnabled(currentTab != TAB_PROVINCE);
		tvCity.setEnabled(currentTab != TAB_CITY);
		tvDistrict.setEnabled(currentTab != TAB_DISTRICT);
		tvTown.setEnabled(currentTab != TAB_TOWN);
		if(tabTextNormalColor != 0 && tabTextSelectedColor != 0) {
			updateTabColors();
        }
	}

	/**
	 * Linear search by getLabel(), returning the first match or null when no label matches.
	 */
	private TreeNode findByName(List<TreeNode> nodes, String name) {
		TreeNode result = null;
		for (TreeNode node : nodes) {
			if (node.getLabel().equals(name)) {
				result = node;
				break;
			}
		}
		return result;
	}

	/**
	 * Only calls the close listener; this class dismisses nothing itself.
	 */
	class CloseClickListener implements View.OnClickListener {
		@Override
		public void onClick(View view) {
			if (closeListener != null)
				closeListener.onClose();
		}
	}

	public static boolean isEmpty(List list){
        return list == null || list.size() == 0;
    }

    public static boolean isNotEmpty(List list){
        return list != null && list.size() > 0;
    }

	/**
	 * Tab listeners only switch the list to an already loaded level and scroll to its selection;
	 * they load nothing and clear nothing.
	 */
	class ProvinceTabClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			currentTab = TAB_PROVINCE;
			listView.setAdapter(provinceAdapter);
			if (provinceSelected != -1)
				listView.setSelection(provinceSelected);
			updateTabVisibility();
			animateIndicatorToCurrentTab();
		}
	}

	class CityTabClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			currentTab = TAB_CITY;
			listView.setAdapter(cityAdapter);
			if (citySelected != -1)
				listView.setSelection(citySelected);
			updateTabVisibility();
			animateIndicatorToCurrentTab();
		}
	}

	class DistrictTabClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			currentTab = TAB_DISTRICT;
			listView.setAdapter(districtAdapter);
			if (districtSelected != -1)
				listView.setSelection(districtSelected);
			updateTabVisibility();
			animateIndicatorToCurrentTab();
		}
	}

	class TownTabClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			currentTab = TAB_TOWN;
			listView.setAdapter(townAdapter);
			if (townSelected != -1)
				listView.setSelection(townSelected);
			updateTabVisibility();
			animateIndicatorToCurrentTab();
		}
	}

    /**
     * Size is in scaled pixels, as TextView.setTextSize(float) takes it.
     */
    public void setTabTextSize(float size){
        tvProvince.setTextSize(size);
        tvCity.setTextSize(size);
        tvDistrict.setTextSize(size);
        tvTown.setTextSize(size);
    }
    /**
     * Takes a color resource id, not an ARGB value.
     */
    public void setTabLayoutColor(int color){
        tabLayout.setBackgroundColor(context.getResources().getColor(color));
    }
    public void setIndicatorColor(int color) {
        indicator.setBackgroundColor(context.getResources().getColor(color));
    }
    /**
     * Color.parseColor needs a form it accepts, such as #RRGGBB, and throws
     * IllegalArgumentException otherwise.
     */
    public void setIndicatorColorByString(String color) {
        indicator.setBackgroundColor(Color.parseColor(color));
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.confirmListener = listener;
    }

    /**
     * Resource id; tab colors are applied only once both the normal and the selected ids are
     * non-zero.
     */
    public void setTabTextNormalColor(int color) {
        this.tabTextNormalColor = color;
    }
    public void setTabTextSelectedColor(int color) {
        this.tabTextSelectedColor = color;
    }

	public void setOnAddressSelectedListener(TreeCallback addressListener) {
		this.addressListener = addressListener;
	}

	public void setOnDialogCloseListener(OnDialogCloseListener closeListener) {
		this.closeListener = closeListener;
	}

	public TreeCallback getOnAddressSelectedListener() {
		return addressListener;
	}

	/**
	 * streetIndex receives townIndex.
	 */
	public static interface OnConfirmListener {
		void onConfirm(int provinceIndex, int cityIndex, int districtIndex, int streetIndex);
	}

	public static interface OnDialogCloseListener {
		void onClose();
	}

	/**
	 * 设置Selector的显示默认值
	 * @param provinceName 默认显示的省
	 * @param provinceIndex provinceName的index
	 * @param cityName 默认显示的城市
	 * @param cityIndex cityName的index
	 * @param districtName 默认显示的地区
	 * @param districtIndex districtName的index
	 * @param townName 默认显示的街道
	 * @param townIndex townName的index
	 */
	public void setSelectedAddress(String provinceName, int provinceIndex,
								   String cityName, int cityIndex,
								   String districtName, int districtIndex,
								   String townName, int townIndex) {
		// Each name must be a label present in its level's list, since the found node is used
		// without a null check. cities is set straight from the node instead of waiting for the
		// queued MSG_CITY message, because the city lookup below needs it in this same call.
		if (!TextUtils.isEmpty(provinceName)) {
			TreeNode province = findByName(provinces, provinceName);
			tvProvince.setText(province.getKey());
			loadChildren(province, MSG_CITY);
			cities = province.getChildren();
			districts = null;
			towns = null;
			cityAdapter.notifyDataSetChanged();
			districtAdapter.notifyDataSetChanged();
			townAdapter.notifyDataSetChanged();
			// The passed index, not the found node's position, becomes the selection; the adapter
			// disables the row whose label matches provinces.get(provinceIndex).
			provinceSelected = provinceIndex;
			citySelected = NO_SELECTION;
			districtSelected = NO_SELECTION;
			townSelected = NO_SELECTION;
			provinceAdapter.notifyDataSetChanged();
		}

		if (!TextUtils.isEmpty(cityName)) {
			TreeNode city = findByName(cities, cityName);
			tvCity.setText(city.getKey());
			loadChildren(city, MSG_DISTRICT);
			districts = city.getChildren();
			towns = null;
			districtAdapter.notifyDataSetChanged();
			townAdapter.notifyDataSetChanged();
			citySelected = cityIndex;
			districtSelected = NO_SELECTION;
			townSelected = NO_SELECTION;
			cityAdapter.notifyDataSetChanged();
		}

		if (!TextUtils.isEmpty(districtName)) {
			TreeNode district = findByName(districts, districtName);
			tvDistrict.setText(district.getKey());
			// After this method returns, the queued messages are handled in the order city,
			// district, town; each non-empty one moves currentTab deeper, so the list ends on the
			// deepest level that has children.
			loadChildren(district, MSG_TOWN);
			towns = district.getChildren();
			townAdapter.notifyDataSetChanged();
			districtSelected = districtIndex;
			townSelected = NO_SELECTION;
			districtAdapter.notifyDataSetChanged();
		}

		if (!TextUtils.isEmpty(townName)) {
			TreeNode town = findByName(towns, townName);
			tvTown.setText(town.getKey());
			townSelected = townIndex;
			townAdapter.notifyDataSetChanged();
		}
		// Reports synchronously, before any queued message is handled; a name left empty leaves
		// its level null in the report.
		notifyAddressSelected();
	}
}
