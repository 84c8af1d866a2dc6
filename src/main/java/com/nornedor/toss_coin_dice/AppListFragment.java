/*
 * Builds a fixed catalog of apps and keeps only the ones whose package the PackageManager cannot
 * find on this device. It copies their names and icons into two parallel arrays for the grid
 * adapter. The click listener looks up the package name in that same filtered list, so a grid
 * position and a list index always refer to the same app. The fragment must be attached to an
 * activity when its view is created, because the install checks, the adapter context and the Play
 * Store launch all go through getActivity().
 */
package com.nornedor.toss_coin_dice;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a grid of other apps that are not installed on the device;
 * tapping one opens its Play Store page.
 */
public class AppListFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    GridView gridView;
    private String mParam1;
    private String mParam2;

    /**
     * An app counts as installed only if getPackageInfo returns normally; NameNotFoundException
     * means the package is absent. Any other exception is not caught and propagates.
     */
    private boolean isPackageInstalled(String packagename) {
        PackageManager pm = getActivity().getPackageManager();
        boolean installed = false;
        try {
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_app, container, false);

        gridView = view.findViewById(R.id.grid_container);

        // Declared final so the anonymous click listener can capture it; this one list supplies
        // the grid labels, the icons and the click lookups.
        final List<AppItem> items = getAppItems();

        int count = items.size();
        String[] values = new String[count];

        int[] res_ids = new int[count];

        // Fills both arrays at the same index. For example, if two apps remain, values[0] and
        // res_ids[0] both come from items.get(0), and values[1] and res_ids[1] from items.get(1).
        for (int i = 0; i < values.length; i++) {
            values[i] = items.get(i).getName();
            res_ids[i] = items.get(i).getIconRes();
        }

        AppGridAdapter adapter = new AppGridAdapter(getActivity(), values, res_ids);
        gridView.setAdapter(adapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The position i indexes items directly, which is valid because the adapter arrays
                // were built from items in the same order.
                String packageName = items.get(i).getPackageName();

                // Appends the package name as the id query parameter of the Play Store details
                // URL; ACTION_VIEW lets the system pick a browser or store app to open it.
                Intent gotoPlaystore = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
                startActivity(gotoPlaystore);

            }
        });

        return view;
    }

    /**
     * Rebuilds the catalog on every call and queries the PackageManager once per entry, so the
     * result reflects the install state at that moment. The initial capacity of 2 only sizes the
     * first allocation; the list grows as the eight entries are added. If every app is installed,
     * the result is empty and the grid shows nothing.
     */
    public List<AppItem> getAppItems(){
        List<AppItem> appItems = new ArrayList<AppItem>(2);

        appItems.add(new AppItem("Network Switch","com.examplestudio.networkswitch", R.drawable.network_switch));
        appItems.add(new AppItem("Stop music","com.examplestudio.musicofftimer", R.drawable.stop_music));
        appItems.add(new AppItem("Toss Coin, Roll Dice","com.exampledev.toss_coin_dice", R.drawable.toss_coin_dice));
        appItems.add(new AppItem("Battery Alarm","website.exampledev.batterychargedalarm", R.drawable.battery_alarm));
        appItems.add(new AppItem("True Face Mirror","website.exampledev.truefacemirror", R.drawable.face_mirror));
        appItems.add(new AppItem("Mirror Reader","website.exampledev.mirrorReader", R.drawable.mirror_reader));
        appItems.add(new AppItem("Who's Calling","website.exampledev.whoiscalling", R.drawable.whos_calling));
        appItems.add(new AppItem("Get APK","website.exampledev.getapk", R.drawable.get_apk));

        // Only offer apps that are not installed yet
        List<AppItem> not_installed_apps = new ArrayList<AppItem>();
        // Filtering keeps the catalog order, which fixes the order of the grid cells.
        for(AppItem item: appItems){
            if(!isPackageInstalled(item.getPackageName())) {
                not_installed_apps.add(item);
            }
        }
        return not_installed_apps;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The parameters are read only when getArguments() is non-null; otherwise both stay
        // null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * Renders each cell from two parallel arrays. getCount uses labels.length, so iconIds must be
     * at least as long as labels, or getView reads past its end.
     */
    public class AppGridAdapter extends BaseAdapter {
        private Context context;
        private final String[] labels;
        public int[] iconIds;

        public AppGridAdapter(Context context, String[] labels, int[] iconIds) {
            this.context = context;
            this.labels = labels;
            this.iconIds = iconIds;
        }

        @Override
        public int getCount() {
            return labels.length;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            View view;
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // A null convertView means no recycled cell is available, so a new grid_item view is
            // inflated. Both branches set the text and the image, so a reused cell never keeps the
            // previous position's label or icon.
            if (convertView == null) {

                // get layout from grid_item.xml
                view = inflater.inflate(R.layout.grid_item, null);

                // set value into textview
                TextView textView = view.findViewById(R.id.grid_item_text);
                textView.setText(labels[position]);

                // set the app icon
                ImageView imageView = view.findViewById(R.id.grid_item_image);
                imageView.setImageResource(iconIds[position]);

            } else {
                view = convertView;

                TextView textView = view.findViewById(R.id.grid_item_text);
                textView.setText(labels[position]);

                ImageView imageView = view.findViewById(R.id.grid_item_image);
                imageView.setImageResource(iconIds[position]);
            }

            return view;
        }
    }

    /**
     * Holds an app's display name, package name and drawable resource id. It has no setters, so an
     * entry does not change after it is added to the catalog.
     */
    private class AppItem{
        private String name;
        private String packageName;
        private int iconRes;

        public AppItem(String name, String packageName, int iconRes) {
            this.name = name;
            this.packageName = packageName;
            this.iconRes = iconRes;
        }

        public String getName() {
            return name;
        }

        public String getPackageName() {
            return packageName;
        }

        public int getIconRes() {
            return iconRes;
        }

    };
}
