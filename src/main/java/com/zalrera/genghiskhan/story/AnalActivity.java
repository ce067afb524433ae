/*
 * Shows a list of 25 chapter titles under an adaptive banner ad and opens the detail screen for
 * the tapped row. The tap does not send the chapter through the Intent; it writes the row position
 * into the static selectedIndex, and AnalDetails reads that field in its own onCreate. The static
 * textSize is shared the same way, so a font size set on one detail screen carries over to the
 * next. The ad view is created in onCreate before loadAd runs, and the lifecycle callbacks pass
 * pause, resume and destroy on to it.
 */
package com.zalrera.genghiskhan.story;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.zalrera.genghiskhan.MainActivity;
import com.zalrera.genghiskhan.R;

public class AnalActivity extends Activity {

    private AdView adView;

    /**
     * Static, so it lives as long as the process does and is shared by every instance of this
     * screen and of AnalDetails; the valid range is 0 to 24, matching the adapter's 25 rows.
     */
    static int selectedIndex = 0;
    /**
     * Body text size in sp that AnalDetails reads and changes; 20 is only the starting value,
     * because the font buttons write back to this field.
     */
    public static int textSize = 20;
    FrameLayout adContainer;

    /** Determine the full screen width in dp to use for the ad width.
     */
    private AdSize buildAdSize() {
        // Converts the screen width from pixels to dp, because the adaptive size call takes a
        // width in dp.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = outMetrics.widthPixels;

        // For example, 1080 px at density 3.0 gives 360 dp; the cast drops any fraction, so 1080
        // px at density 2.625 gives 411 dp.
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private void loadAd() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .build();

        // The size is put on the view before the request is loaded, because the view needs a size
        // to load a banner.
        AdSize adSize = buildAdSize();

        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    @Override
    public void onBackPressed() {

        //redirect to main activity
        Intent i = new Intent(this, MainActivity.class);
        // If a MainActivity instance is already in the back stack, CLEAR_TOP finishes every
        // activity above it and brings that instance forward instead of stacking a new one.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);

        // Finishes this screen once the main screen has been started.
        super.onBackPressed();

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);

        adContainer = findViewById(R.id.ad_view_container);

        // adView must be assigned before loadAd runs, because loadAd dereferences it without a
        // null check.
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.banner_ads));
        adContainer.addView(adView);
        loadAd();

        Typeface font = Typeface.createFromAsset(this.getAssets(), "fonts/EmilysCandy-Regular.ttf");
        TextView title = findViewById(R.id.titleTxt);
        title.setText(R.string.title_activity_anal);
        title.setTypeface(font);

        ListView listView = findViewById(R.id.listView1);

        // Adapter listing the chapter titles
        listView.setAdapter(new ChapterAdapter(this));

        // Click opens the chapter view
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Row position equals chapter index, so position 3 makes the detail screen load
                // the chapter stored as book03.
                selectedIndex = position;

                Intent intent = new Intent(getApplicationContext(),
                        AnalDetails.class);
                startActivity(intent);
            }
        });

    }

    public class ChapterAdapter extends BaseAdapter {

        private Context mContext;
        private LayoutInflater mInflater;
        private BookTitles mBookTitles;

        ChapterAdapter(Context context) {
            mContext = context;
            mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mBookTitles = new BookTitles();
        }

        @Override
        public int getCount() {
            // Fixed at 25, matching the 25 ids filled in by BookTitles and the 0 to 24 range that
            // AnalDetails handles.
            return 25;
        }

        @Override
        public Object getItem(int position) {
            // The position itself serves as both the item and its id; no other data object backs a
            // row.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // The font is loaded from assets again on every call, including calls for recycled
            // rows.
            Typeface customTypeface = Typeface.createFromAsset(AnalActivity.this.getAssets(), "fonts/EmilysCandy-Regular.ttf");
            // A recycled row view is reused, and only a null convertView triggers inflation.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.list_item_layout, parent, false);
            }
            TextView textView = convertView.findViewById(R.id.text);
            textView.setTypeface(customTypeface);
            // The list entry is a string resource id, so setText(int) looks up the title text from
            // resources.
            textView.setText(mBookTitles.getTitleIds().get(position));
            textView.setTextColor(Color.parseColor("#012012"));

            return convertView;
        }
    }

    @Override
    public void onDestroy() {
        // The null check guards against adView never having been assigned, for example when
        // onCreate failed before reaching it.
        if (adView != null) {
            adView.destroy();
        }

        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Pauses the ad along with the screen; onResume below resumes it before the activity
        // resumes.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (adView != null) {
            adView.resume();
        }
        super.onResume();
    }
}
