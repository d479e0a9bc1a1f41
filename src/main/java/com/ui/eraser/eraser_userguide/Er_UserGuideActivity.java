/*
 * Runs a seven-page onboarding pager. onCreate finds the views and sends clicks on Skip, Next and
 * the Next background to one onClick handler. It fills GuidePagerAdapter with the pages and empty
 * titles, binds the dot indicator and a ViewPagerListener, and then turns the guide setting off.
 * onClick either moves the pager one page forward or finishes, depending on the Next label.
 * onDestroy detaches the adapter from the pager and drops most view references.
 */
package com.ui.eraser.eraser_userguide;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bg.brochuremaker.R;
import com.rd.PageIndicatorView;
import com.ui.view.MyViewPager;

import java.util.ArrayList;

import com.rd.animation.type.AnimationType;
import unnamed.AppSettings;
import unnamed.BaseActivity;
import androidx.fragment.app.FragmentManager;
import unnamed.ViewPagerListener;
import unnamed.GuideStepFiveFragment;
import unnamed.UserGuideFourFragment;
import unnamed.GuideStepOneFragment;
import unnamed.GuideStepSixFragment;
import unnamed.UserGuideThreeFragment;
import unnamed.UserGuideSevenFragment;
import unnamed.GuideStepTwoFragment;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * Onboarding screen with seven guide pages. It can be left only through Skip or the Done label on
 * Next, because Back is ignored.
 */
public class Er_UserGuideActivity extends BaseActivity implements View.OnClickListener {

  public static final String TAG = Er_UserGuideActivity.class.getSimpleName();
  public TextView skipButton;
  public TextView nextButton;
  public PageIndicatorView pageIndicator;
  public MyViewPager viewPager;
  public GuidePagerAdapter pagerAdapter;

  /**
   * This class only looks these views up; onDestroy releases titleText and descriptionText, and
   * the sub-option views are never written here.
   */
  public TextView titleText;
  public TextView descriptionText;
  public TextView subOptionTitleOne;
  public TextView subOptionDescriptionOne;
  public TextView subOptionTitleTwo;
  public TextView subOptionDescriptionTwo;

  public RelativeLayout nextButtonLayout;
  public LinearLayout subOptionLayout;
  public LinearLayout nextButtonBackground;
  public ImageView rightArrowImage;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.er_activity_user_guide);
    nextButton = findViewById(R.id.btnNext);
    skipButton = findViewById(R.id.btnSkip);
    pageIndicator = findViewById(R.id.circleAdvIndicator);
    viewPager = findViewById(R.id.viewpager);
    nextButtonLayout = findViewById(R.id.layBtnNext);

    titleText = findViewById(R.id.tvTitle);
    descriptionText = findViewById(R.id.tvDescription);

    subOptionTitleOne = findViewById(R.id.txtSubOpTitleOne);
    subOptionDescriptionOne = findViewById(R.id.txtSubOpDescriptionOne);
    subOptionTitleTwo = findViewById(R.id.txtSubOpTitleTwo);
    subOptionDescriptionTwo = findViewById(R.id.txtSubOpDescriptionTwo);

    subOptionLayout = findViewById(R.id.laySubOption);

    nextButtonBackground = findViewById(R.id.btnNextBg);
    rightArrowImage = findViewById(R.id.imgRightArrow);

    // Each listener is set only if its view exists, because findViewById returns null for an id
    // that is not in the layout.
    if(skipButton != null) {
      skipButton.setOnClickListener(this);
    }

    if(nextButton != null) {
      nextButton.setOnClickListener(this);
    }

    if(nextButtonBackground != null) {
      nextButtonBackground.setOnClickListener(this);
    }

    ViewPager vp = viewPager;
    pagerAdapter = new GuidePagerAdapter(getSupportFragmentManager());

    // The pages, indicator and page listener are set up only when both the pager and the indicator
    // are present; otherwise the screen has no pages, but the setting below is still cleared.
    if (pageIndicator != null && vp != null) {

      // Fragments and titles are added in pairs, so index i of titles belongs to page i, which
      // getPageTitle relies on; seven pairs make getCount() return 7.
      pagerAdapter.fragments.add(new GuideStepOneFragment());
      pagerAdapter.titles.add("");
      pagerAdapter.fragments.add(new GuideStepTwoFragment());
      pagerAdapter.titles.add("");
      pagerAdapter.fragments.add(new UserGuideThreeFragment());
      pagerAdapter.titles.add("");
      pagerAdapter.fragments.add(new UserGuideFourFragment());
      pagerAdapter.titles.add("");
      pagerAdapter.fragments.add(new GuideStepFiveFragment());
      pagerAdapter.titles.add("");
      pagerAdapter.fragments.add(new GuideStepSixFragment());
      pagerAdapter.titles.add("");
      pagerAdapter.fragments.add(new UserGuideSevenFragment());
      pagerAdapter.titles.add("");
      vp.setAdapter(pagerAdapter);
      // The indicator is bound only after setAdapter(), so the pager already holds its seven pages
      // at that point.
      pageIndicator.setViewPager(viewPager);
      pageIndicator.setAnimationType(AnimationType.WORM);
      vp.addOnPageChangeListener(new ViewPagerListener(this));
    }
    // Runs on every create, even when the pager was not set up, so the guide setting is cleared as
    // soon as the screen opens.
    AppSettings.getInstance().setShowEraserUserGuide(false);
  }

  @Override public void onDestroy() {
    super.onDestroy();
    if (viewPager != null) {
      // Setting a null adapter detaches it from the pager before the references are dropped.
      viewPager.setAdapter(null);
      viewPager = null;
    }
    if (pagerAdapter != null) {
      pagerAdapter = null;
    }
    if (pageIndicator != null) {
      pageIndicator = null;
    }

    if (skipButton != null) {
      skipButton.setOnClickListener(null);
      skipButton = null;
    }

    if(titleText != null){
      titleText = null;
    }

    if(descriptionText != null){
      descriptionText = null;
    }

    if(nextButtonLayout != null){
      nextButtonLayout = null;
    }
  }

  @Override public void onBackPressed() {
    return;
  }

  @Override public void onClick(View view) {
    switch (view.getId()) {
      case R.id.btnNextBg:
      case R.id.btnNext:
        // The Next label decides the action: if its text equals the erase_done string the screen
        // finishes, otherwise the pager moves one page on; a null button or null text also falls
        // through to advancing.
        if (nextButton != null && nextButton.getText() != null && nextButton.getText()
            .equals(getString(R.string.erase_done))) {
          finish();
        } else {
          ViewPager vp = viewPager;
          if (vp != null) {
            // For example, on index 2 this asks for index 3; past the last index (6) ViewPager
            // clamps the request, so the view stays on the last page.
            vp.setCurrentItem(vp.getCurrentItem() + 1);
          }
        }
        break;
      case R.id.btnSkip:
        finish();
        break;
    }
  }

  /**
   * Adapter backed by two parallel lists that the activity fills; FragmentPagerAdapter keeps the
   * fragments it creates in the given fragment manager and looks them up again by position.
   */
  public class GuidePagerAdapter extends FragmentPagerAdapter {

    public final ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    public final ArrayList<String> titles = new ArrayList<String>();
    /**
     * Set by setPrimaryItem; it stays null until the pager first shows a page.
     */
    public Fragment currentFragment;

    public GuidePagerAdapter(FragmentManager fragmentManager) {
      super(fragmentManager);
    }

    @Override public int getCount() {
      return fragments.size();
    }

    @Override public CharSequence getPageTitle(int position) {
      // Throws IndexOutOfBoundsException if titles has no entry at this position.
      return titles.get(position);
    }

    // Keeps track of the fragment currently shown by the pager.
    @Override public void setPrimaryItem(ViewGroup container, int position, Object object) {
      if (currentFragment != object) {
        currentFragment = ((Fragment) object);
      }
      super.setPrimaryItem(container, position, object);
    }

    @Override public Fragment getItem(int position) {
      return fragments.get(position);
    }
  }
}
