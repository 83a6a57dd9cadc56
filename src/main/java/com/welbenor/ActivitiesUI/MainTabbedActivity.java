/*
 * Entry screen of the app. onCreate starts analytics, loads StaticExercisesList and sets up three
 * tabs kept in step with a ViewPager in both directions. Muscle buttons carry a group id in their
 * tag: a first tap highlights the button and has MaskOutMan overlay that group's mask on the
 * current page's body image, and a second tap opens ExerciseListActivity for that group. Other
 * handlers share the app, open the store page or the warm-up info, and the menu opens the list in
 * search mode.
 */
package com.welbenor.ActivitiesUI;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.welbenor.jeuler.wingymandroidnative.DifferentTools;
import com.welbenor.jeuler.wingymandroidnative.MainPageTabsPagerAdapter;
import com.welbenor.jeuler.wingymandroidnative.StaticExercisesList;
import com.welbenor.wingymexercises.OtherInfoWarmUp;
import com.welbenor.wingymexercises.R;
import com.flurry.android.FlurryAgent;
import com.google.android.material.tabs.TabLayout;
import com.kobakei.ratethisapp.RateThisApp;

public class MainTabbedActivity extends AppCompatActivity {

    /**
     * Tag of the highlighted button; previousButton and previousBackground keep that button and
     * its own background so it can be restored.
     */
    String mSelectedBtnTag;
    Drawable previousBackground;
    View previousButton;
    enum Pages {FRONT_PAGE, BACK_PAGE, ABOUT_PAGE}
    /**
     * Page whose body image carries the current mask; starts as the front page.
     */
    Pages mLastManChanged = Pages.FRONT_PAGE;
    private boolean mBatcheResponded = false;

    private ViewPager mViewPager;
    private MainPageTabsPagerAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        FlurryAgent.setLogEnabled(false);
        
        FlurryAgent.logEvent( "We are in the app" );

        /* Create an Analytics Session */
        FlurryAgent.init(this, "YOUR_FLURRY_API_KEY");
        // Loaded here, ahead of the screens that index
        // StaticExercisesList.getInstance().mExercisesList.
        StaticExercisesList.Init(this,R.xml.exercises);

        // ----- container layout define ------
        setContentView(R.layout.activity_main_tabbed);

        Toolbar toolbar = findViewById(R.id.main_toolbar);
        toolbar.setTitle(R.string.ApplicationTitle);
        setSupportActionBar(toolbar);

        TabLayout tabLayout = findViewById(R.id.main_tab_layout);
        tabLayout.addTab(tabLayout.newTab().setText(R.string.FrontCaption));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.BackCaption));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.About));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        RateThisApp.Config config = new RateThisApp.Config(3, 5);
        RateThisApp.init(config);
        RateThisApp.onStart(this);
        RateThisApp.showRateDialogIfNeeded(this);

        mViewPager = findViewById(R.id.main_pager);

        // The tab count is passed so the pager's page count matches the three tabs.
        mAdapter = new MainPageTabsPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
        mViewPager.setAdapter(mAdapter);

        // The page listener moves the tab indicator on swipes, and the tab listener below moves
        // the pager on tab taps.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mViewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    public void onOtherInfoClick(View v){
        Intent intent = new Intent(this, OtherInfoWarmUp.class);
        startActivity(intent);

    }

    public void onShareButton(View v){
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        String shareBodyText = this.getString(R.string.ShareBody);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, this.getString(R.string.ApplicationTitle));
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareBodyText);
        startActivity(Intent.createChooser(shareIntent,this.getString(R.string.ShareViaCaption)));
    }

    public void onReviewBtnClick(View v){
        String appPackageName = this.getPackageName();
        Uri uri = Uri.parse("market://details?id=" + appPackageName);
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // The store opens in its own task and is kept out of the history stack.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        // If no app handles the market scheme, startActivity throws ActivityNotFoundException and
        // the store's web page is opened instead.
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    public void onBtnClick(View v){
        Object tag = v.getTag();
        if(tag != null) {
            String ngroup = tag.toString();
            // Tapping the already selected button logs the group's name and opens its exercise
            // list; tapping another button only moves the selection.
            if(mSelectedBtnTag == ngroup){
                FlurryAgent.logEvent( this.getString(
                        DifferentTools.
                                MusclesInfo.
                                get(ngroup).
                                StringId
                ) );
                Intent intent = new Intent(this, ExerciseListActivity.class);
                intent.putExtra("m_grp_id",ngroup);
                startActivity(intent);
            } else {
                mSelectedBtnTag = ngroup;
                // The old button's background is restored before the new one's is saved, so the
                // highlight colour is never stored as an original background.
                if(previousButton != null)
                    previousButton.setBackground(previousBackground);
                previousBackground = v.getBackground();
                previousButton = v;
                v.setBackgroundColor(ContextCompat.getColor(this, R.color.buttonColor));
                MaskOutMan();
            }
        }
    }

    public void MaskOutMan() {
        int newPage = mViewPager.getCurrentItem();
        ImageView manImageView = null;
        // Page index maps to Pages by position: 0 front, 1 back, 2 about. When the current page
        // differs from the masked one, the old page's plain image is restored first.
        if(Pages.values()[newPage] != mLastManChanged){
            // Restore the plain image on the page that was masked last
            switch (mLastManChanged){
                case FRONT_PAGE:
                    manImageView = findViewById(R.id.background_frontman_id);
                    manImageView.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.front_man));
                    break;
                case BACK_PAGE:
                    manImageView = findViewById(R.id.background_backman_id);
                    manImageView.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.back_man));
                    break;
            }
            mLastManChanged = Pages.values()[newPage];
        }
        // Mask drawable named after the selected tag; a tag of 5 gives mask5.
        int maskResId = DifferentTools.getDrawableResIdByName(this,"mask" + mSelectedBtnTag);
        // With the front page masked, switching to the back tab and tapping a button reverts the
        // front image to front_man and shows the mask on the back image.
        switch (Pages.values()[newPage]){
            case FRONT_PAGE:
                manImageView = findViewById(R.id.background_frontman_id);
                break;
            case BACK_PAGE:
                manImageView = findViewById(R.id.background_backman_id);
                break;
        }
        if(manImageView != null){
            manImageView.setImageDrawable(ContextCompat.getDrawable(this, maskResId));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.search_list) {
            Intent intent = new Intent(this, ExerciseListActivity.class);
            // No "m_grp_id" extra is sent, so ExerciseListActivity opens in search mode.
            intent.putExtra("set_routine_id", getIntent().getLongExtra("set_routine_id", 0));
            startActivity(intent);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_activity_menu, menu);
        return true;
    }

}
